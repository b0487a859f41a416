/*
 * Binds the activity's seven view fields from the given source, casting each view to its field
 * type. Clicks on the back and rule views go to the activity's onClick through a debouncing
 * listener. unbind sets the same fields back to null, and the activity's TaskHandler reads back to
 * tell whether the views are still bound.
 */
package com.telmevik.kuaims.activity.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class OrderReceiveListActivity$$ViewBinder<T extends OrderReceiveListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is missing, so every id
        // looked up here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // The debouncing listener drops a click that follows another too closely, so a double tap
        // on back calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_order_receive, "field 'rbOrderReceive'");
        target.rbOrderReceive = finder.castView(view, R.id.rb_order_receive, "field 'rbOrderReceive'");
        view = finder.findRequiredView(source, R.id.rb_order_queue, "field 'rbOrderQueue'");
        target.rbOrderQueue = finder.castView(view, R.id.rb_order_queue, "field 'rbOrderQueue'");
        view = finder.findRequiredView(source, R.id.tv_order_cooperate, "field 'tvOrderCooperate'");
        target.tvOrderCooperate = finder.castView(view, R.id.tv_order_cooperate, "field 'tvOrderCooperate'");
        view = finder.findRequiredView(source, R.id.rg_group, "field 'rgGroup'");
        target.rgGroup = finder.castView(view, R.id.rg_group, "field 'rgGroup'");
        view = finder.findRequiredView(source, R.id.vp_order_list, "field 'vpOrderList'");
        target.vpOrderList = finder.castView(view, R.id.vp_order_list, "field 'vpOrderList'");
        view = finder.findRequiredView(source, R.id.h5rule, "field 'H5rule' and method 'onClick'");
        target.H5rule = finder.castView(view, R.id.h5rule, "field 'H5rule'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // If unbind has run, a reply that arrives later finds back null and leaves the views
        // alone, because TaskHandler checks this field before touching any view.
        target.back = null;
        target.rbOrderReceive = null;
        target.rbOrderQueue = null;
        target.tvOrderCooperate = null;
        target.rgGroup = null;
        target.vpOrderList = null;
        target.H5rule = null;
    }
}
