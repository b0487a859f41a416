/*
 * Connects ServiceListActivity's back, tv_title and ll_container views to its fields through
 * ButterKnife's Finder. The back view also gets a debounced click listener that calls the target's
 * no-argument onClick. unbind nulls the three fields but leaves the listener in place.
 */
package com.telmevik.kuaims.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class ServiceListActivity$$ViewBinder<T extends ServiceListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Back is both stored and clickable. findRequiredView fails if any of these ids is missing
        // from the layout.
        view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
        target.llContainer = (LinearLayout) finder.castView(view, R.id.ll_container, "field 'llContainer'");
    }

    @Override public void unbind(T target) {
        target.back = null;
        target.tvTitle = null;
        target.llContainer = null;
    }
}
