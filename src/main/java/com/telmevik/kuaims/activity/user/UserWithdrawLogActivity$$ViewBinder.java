/*
 * Binds the withdraw-log activity's views to its fields by resource id and routes clicks on back,
 * the popup background and the tip text to the activity's onClick; unbind clears the same fields.
 * bind must run before the activity reads any bound field. Each lookup goes through
 * findRequiredView, so a layout lacking one of these ids fails during bind instead of leaving a
 * null field.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class UserWithdrawLogActivity$$ViewBinder<T extends UserWithdrawLogActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field assignment and the click listener, so the same view object
    // gets both.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops repeated clicks posted in quick succession, then passes the
    // clicked view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_withdrawlog, "field 'lvWithdrawlog'");
    target.lvWithdrawlog = finder.castView(view, R.id.lv_withdrawlog, "field 'lvWithdrawlog'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.view_background, "field 'viewBackground' and method 'onClick'");
    // Assigned without castView because the field is declared as a plain View.
    target.viewBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nothing, "field 'tvNothing'");
    target.tvNothing = finder.castView(view, R.id.tv_nothing, "field 'tvNothing'");
    view = finder.findRequiredView(source, R.id.ll_user_nodata, "field 'llUserNodata'");
    target.llUserNodata = view;
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onClick'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the view references; code reading these fields after unbind
    // sees null.
    target.back = null;
    target.lvWithdrawlog = null;
    target.llParent = null;
    target.viewBackground = null;
    target.tvNothing = null;
    target.llUserNodata = null;
    target.tvTip = null;
  }
}
