/*
 * Wires a view holder into the screen's fields and click handling. bind looks up five views by id
 * in the source and stores them, with casts, in the target's fields. It also routes clicks on the
 * back and add views to the target's onClick through debouncing listeners. unbind clears the five
 * fields again.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenuListView;

public class UserCaseWorkEduActivity$$ViewBinder<T extends UserCaseWorkEduActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each findRequiredView call fails with its description string if the id is absent, so a
     * layout missing any of these seven ids cannot be bound.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.lvCase, "field 'lvCase'");
        target.lvCase = (SwipeMenuListView) finder.castView(view, R.id.lvCase, "field 'lvCase'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'textTitle'");
        target.textTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'textTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
        target.ivNothing = (ImageView) finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
        view = (View) finder.findRequiredView(source, R.id.tv_nothing, "field 'tvNothing'");
        target.tvNothing = (TextView) finder.castView(view, R.id.tv_nothing, "field 'tvNothing'");
        view = (View) finder.findRequiredView(source, R.id.nodata_barrier, "field 'noDataBarrier'");
        // noDataBarrier is declared as a plain View, so it needs no cast.
        target.noDataBarrier = view;

        // Both clickable views share the one onClick handler, which tells them apart by view id.
        view = (View) finder.findRequiredView(source, R.id.back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_add, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the field references are cleared; the click listeners stay set on their views.
     */
    @Override
    public void unbind(T target) {
        target.lvCase = null;
        target.textTitle = null;
        target.ivNothing = null;
        target.tvNothing = null;
        target.noDataBarrier = null;
    }
}
