/*
 * Binds the order list screen's six annotated view fields to views found in the given source.
 * Clicks on the back button and on the rule link both go to the screen's single onClick handler.
 * Every lookup is required, so a layout missing any of these ids fails during bind rather than
 * later. unbind clears the same six fields.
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

public class OrderReleaseListActivity$$ViewBinder<T extends OrderReleaseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener collapses rapid repeated taps. The handler receives the clicked view
    // and branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_order_release, "field 'rbOrderRelease'");
    target.rbOrderRelease = finder.castView(view, R.id.rb_order_release, "field 'rbOrderRelease'");
    view = finder.findRequiredView(source, R.id.rb_order_cooperate, "field 'rbOrderCooperate'");
    target.rbOrderCooperate = finder.castView(view, R.id.rb_order_cooperate, "field 'rbOrderCooperate'");
    view = finder.findRequiredView(source, R.id.rg_group, "field 'rgGroup'");
    target.rgGroup = finder.castView(view, R.id.rg_group, "field 'rgGroup'");
    view = finder.findRequiredView(source, R.id.vp_order_list, "field 'vpOrderList'");
    target.vpOrderList = finder.castView(view, R.id.vp_order_list, "field 'vpOrderList'");
    view = finder.findRequiredView(source, R.id.h5rule, "field 'H5rule' and method 'onClick'");
    target.H5rule = finder.castView(view, R.id.h5rule, "field 'H5rule'");
    // Uses the same onClick as back, and the view id tells the two apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set. The screen's message handler checks back for null to detect
   * that the views are gone.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.rbOrderRelease = null;
    target.rbOrderCooperate = null;
    target.rgGroup = null;
    target.vpOrderList = null;
    target.H5rule = null;
  }
}
