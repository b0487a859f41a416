/*
 * Connects ComplainThirdActivity's views to its fields and its clicks to onClick. bind finds each
 * id in the activity's layout, stores the back and four text views, and attaches debounced
 * listeners to back, cancel and continue that call target.onClick. unbind nulls the stored fields.
 */
package com.telmevik.kuaims.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class ComplainThirdActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.order.ComplainThirdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so the layout must provide every id bound here.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // A second tap that arrives before the first has been handled is dropped.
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
    // Cancel and continue are looked up only to receive the listener, and no field is kept for
    // them.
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
