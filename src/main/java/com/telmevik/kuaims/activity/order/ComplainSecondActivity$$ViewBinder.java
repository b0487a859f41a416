/*
 * Connects ComplainSecondActivity's views to its fields and forwards clicks to its onClick. bind
 * looks up every id in the activity's layout and fills the five view fields. It gives back, cancel
 * and continue a debounced listener that calls target.onClick with the tapped view. unbind
 * releases those five fields.
 */
package com.telmevik.kuaims.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class ComplainSecondActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.order.ComplainSecondActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back view is both stored and clickable, so one lookup serves the field and the listener.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Rapid repeat taps are collapsed into one call while the first is being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A missing id makes findRequiredView throw, naming the field in the message.
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
    view = finder.findRequiredView(source, R.id.tv_contentfornotice, "field 'tvContentfornotice'");
    target.tvContentfornotice = finder.castView(view, R.id.tv_contentfornotice, "field 'tvContentfornotice'");
    view = finder.findRequiredView(source, R.id.tv_contentforhint, "field 'tvContentforhint'");
    target.tvContentforhint = finder.castView(view, R.id.tv_contentforhint, "field 'tvContentforhint'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // Cancel and continue only get listeners; they have no field, so unbind leaves them alone.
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
