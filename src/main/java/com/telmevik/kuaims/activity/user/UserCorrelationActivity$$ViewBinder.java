/*
 * Connects UserCorrelationActivity's layout views to its fields and sends their clicks to its
 * onClick. Seven views are stored in fields. The three text views and the three photos also get a
 * click listener, and iv_cancel gets a listener without being stored. All listeners call the same
 * target.onClick, which decides what to do from the view id. unbind clears the seven fields.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class UserCorrelationActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.user.UserCorrelationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The service time, title and detail texts are wired to onClick too, but onClick has no
        // case for their ids, so clicking them does nothing.
        view = finder.findRequiredView(source, R.id.tv_service_time, "field 'tvServiceTime' and method 'onClick'");
        target.tvServiceTime = (TextView) finder.castView(view, R.id.tv_service_time, "field 'tvServiceTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_graduate_detail, "field 'tvGraduateDetail' and method 'onClick'");
        target.tvGraduateDetail = (TextView) finder.castView(view, R.id.tv_graduate_detail, "field 'tvGraduateDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each photo's listener lets onClick map it to an image index: photo1 to 0, photo2 to 1,
        // photo3 to 2.
        view = finder.findRequiredView(source, R.id.iv_photo1, "field 'ivPhoto1' and method 'onClick'");
        target.ivPhoto1 = (ImageView) finder.castView(view, R.id.iv_photo1, "field 'ivPhoto1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_photo2, "field 'ivPhoto2' and method 'onClick'");
        target.ivPhoto2 = (ImageView) finder.castView(view, R.id.iv_photo2, "field 'ivPhoto2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_photo3, "field 'ivPhoto3' and method 'onClick'");
        target.ivPhoto3 = (ImageView) finder.castView(view, R.id.iv_photo3, "field 'ivPhoto3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvTip is only stored, with no listener; onCreate sets its heading text from the page
        // type.
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = (TextView) finder.castView(view, R.id.tv_tip, "field 'tvTip'");
        // Bound only for its click, with no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears just the fields set in bind; the listeners remain on the views.
        target.tvServiceTime = null;
        target.tvTitle = null;
        target.tvGraduateDetail = null;
        target.ivPhoto1 = null;
        target.ivPhoto2 = null;
        target.ivPhoto3 = null;
        target.tvTip = null;
    }
}
