/*
 * Binds the address-list screen's views once its layout is inflated. Each required view is looked
 * up by id and cast into the matching field on the target. The back and add buttons get
 * ButterKnife's debounced click listeners, which forward to target.onClick. unbind clears the same
 * five fields, so the activity no longer holds its views.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenuListView;

public class UserAddressDetailActivity$$ViewBinder<T extends UserAddressDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the description string when the id is missing from the
        // layout, so a renamed id surfaces here at bind time rather than as a later null.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // Both click listeners route to the single onClick, which tells the buttons apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The list and the two empty-state views get fields only and no listener; the activity
        // sets its own item and menu listeners after binding.
        view = finder.findRequiredView(source, R.id.lv_addressdetail, "field 'lvAddressdetail'");
        target.lvAddressdetail = finder.castView(view, R.id.lv_addressdetail, "field 'lvAddressdetail'");
        view = finder.findRequiredView(source, R.id.tv_nothing, "field 'tvNothing'");
        target.tvNothing = finder.castView(view, R.id.tv_nothing, "field 'tvNothing'");
        view = finder.findRequiredView(source, R.id.additem, "field 'additem' and method 'onClick'");
        target.additem = finder.castView(view, R.id.additem, "field 'additem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_user_nodata, "field 'llUserNodata'");
        target.llUserNodata = finder.castView(view, R.id.ll_user_nodata, "field 'llUserNodata'");
    }

    /**
     * Nulls exactly the fields bind assigned; a field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.back = null;
        target.lvAddressdetail = null;
        target.tvNothing = null;
        target.additem = null;
        target.llUserNodata = null;
    }
}
