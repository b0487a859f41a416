/*
 * Looks up each view that CompanyCustomerActivity binds with @Bind and stores it in the matching
 * field of the target. It also sends clicks on the back view to the activity's onClick. unbind
 * later clears the same seven fields.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenuListView;

public class CompanyCustomerActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.user.CompanyCustomerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing from the layout, findRequiredView throws, and the message names the
    // given description. Every id listed here must therefore exist in the layout the activity
    // inflates.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The listener is attached to the back view before `view` is reused for the next lookup. The
    // debouncing listener ignores a second click that arrives before the first has been handled,
    // so finish runs once per tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'");
    target.tvGroupName = finder.castView(view, R.id.tv_group_name, "field 'tvGroupName'");
    view = finder.findRequiredView(source, R.id.lv_customer, "field 'lvCustomer'");
    target.lvCustomer = finder.castView(view, R.id.lv_customer, "field 'lvCustomer'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.tv_nothing, "field 'tvNothing'");
    target.tvNothing = finder.castView(view, R.id.tv_nothing, "field 'tvNothing'");
    view = finder.findRequiredView(source, R.id.tv_nothing_second, "field 'tvNothingSecond'");
    target.tvNothingSecond = finder.castView(view, R.id.tv_nothing_second, "field 'tvNothingSecond'");
    view = finder.findRequiredView(source, R.id.ll_user_nodata, "field 'llUserNodata'");
    target.llUserNodata = finder.castView(view, R.id.ll_user_nodata, "field 'llUserNodata'");
  }

  /**
   * Only the fields are cleared. The click listener stays on the back view, and the handler checks
   * `back` for null to tell whether the views are still bound.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvGroupName = null;
    target.lvCustomer = null;
    target.ivNothing = null;
    target.tvNothing = null;
    target.tvNothingSecond = null;
    target.llUserNodata = null;
  }
}
