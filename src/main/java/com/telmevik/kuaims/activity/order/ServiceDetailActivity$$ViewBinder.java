/*
 * Connects ServiceDetailActivity's layout views to its fields and click handler through
 * ButterKnife's Finder. bind looks up each required view by resource id, casts five of them into
 * the matching target fields, and gives six of them debounced click listeners. Every listener
 * forwards the clicked view to target.onClick, which tells the actions apart by id. unbind clears
 * only the five view fields; the listeners stay on the views. The activity's fields and clicks are
 * only usable after bind has run.
 */
package com.telmevik.kuaims.activity.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class ServiceDetailActivity$$ViewBinder<T extends ServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the description string, if this id is missing from the
        // inflated layout, so every id used here must exist in the activity's layout.
        view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
        // The debouncing listener drops rapid repeat taps, so one tap on back cannot finish the
        // activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rg_group, "field 'rgGroup'");
        target.rgGroup = (RadioGroup) finder.castView(view, R.id.rg_group, "field 'rgGroup'");
        view = (View) finder.findRequiredView(source, R.id.vp_service_detail, "field 'vpServiceDetail'");
        target.vpServiceDetail = (ViewPager) finder.castView(view, R.id.vp_service_detail, "field 'vpServiceDetail'");
        view = (View) finder.findRequiredView(source, R.id.iv_ic_favor, "field 'ivIcFavor'");
        target.ivIcFavor = (ImageView) finder.castView(view, R.id.iv_ic_favor, "field 'ivIcFavor'");
        view = (View) finder.findRequiredView(source, R.id.tv_ic_fovor, "field 'tvIcFavor'");
        target.tvIcFavor = (TextView) finder.castView(view, R.id.tv_ic_fovor, "field 'tvIcFavor'");
        // These clickable views are not stored in fields, so the activity can reach them only
        // through the View passed to onClick.
        view = (View) finder.findRequiredView(source, R.id.share, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_favor, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_communication, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_apply_for, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are nulled; the views keep their listeners, which still hold a reference to
     * the target.
     */
    @Override public void unbind(T target) {
        target.back = null;
        target.rgGroup = null;
        target.vpServiceDetail = null;
        target.ivIcFavor = null;
        target.tvIcFavor = null;
    }
}
