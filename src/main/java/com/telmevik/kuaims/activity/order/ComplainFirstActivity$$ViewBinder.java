/*
 * Connects ComplainFirstActivity's layout views to its fields and sends their clicks to its
 * onClick. bind runs once the layout exists. It finds each view by id, stores the text views and
 * the back view in the activity, and gives the back, cancel and continue views a listener that
 * hands the clicked view to target.onClick. unbind nulls the five stored fields so the activity no
 * longer holds the views.
 */
package com.telmevik.kuaims.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class ComplainFirstActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.order.ComplainFirstActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the id is missing, so the layout must
    // contain every id looked up here.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
    view = finder.findRequiredView(source, R.id.tv_contentfornotice, "field 'tvContentfornotice'");
    target.tvContentfornotice = finder.castView(view, R.id.tv_contentfornotice, "field 'tvContentfornotice'");
    view = finder.findRequiredView(source, R.id.tv_contentforhint, "field 'tvContentforhint'");
    target.tvContentforhint = finder.castView(view, R.id.tv_contentforhint, "field 'tvContentforhint'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // Cancel and continue have no field. They are looked up only to attach the click listener,
    // which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.bt_appeal_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_appeal_continue, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.tvNotice = null;
    target.tvContentfornotice = null;
    target.tvContentforhint = null;
    target.tvTitle = null;
  }
}
