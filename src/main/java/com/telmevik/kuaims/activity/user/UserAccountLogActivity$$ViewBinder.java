/*
 * Connects the account log screen's layout views to the matching fields of the activity. bind
 * looks up each required view by id and casts it into its field. It also gives the back button and
 * the tip text a debouncing click listener that forwards to target.onClick. unbind nulls the same
 * seven fields.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.view.xlistview.XListView;

public class UserAccountLogActivity$$ViewBinder<T extends UserAccountLogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Butter Knife's findRequiredView fails when the id is absent; the description string names
    // the field and method for that error.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has just handled,
    // so target.onClick does not fire twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_accountlog, "field 'lvAccountlog'");
    target.lvAccountlog = finder.castView(view, R.id.lv_accountlog, "field 'lvAccountlog'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onClick'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.tv_nothing, "field 'tvNothing'");
    target.tvNothing = finder.castView(view, R.id.tv_nothing, "field 'tvNothing'");
    view = finder.findRequiredView(source, R.id.nodata_barrier, "field 'noDataBarrier'");
    // No cast is needed because noDataBarrier is declared as a plain View.
    target.noDataBarrier = view;
  }

  /**
   * Dropping these references lets the views be released even while the target object lives on.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.lvAccountlog = null;
    target.llParent = null;
    target.tvTip = null;
    target.ivNothing = null;
    target.tvNothing = null;
    target.noDataBarrier = null;
  }
}
