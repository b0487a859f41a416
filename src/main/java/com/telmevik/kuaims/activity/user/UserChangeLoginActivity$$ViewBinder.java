/*
 * Wires the password-change screen's views into UserChangeLoginActivity. bind looks up each
 * required view in source and casts it into the matching package-private field of target. It sends
 * taps on back and tv_confirm to target.onClick through a debouncing listener. unbind nulls the
 * same five fields. bind must run before any of those fields is read, which
 * UserChangeLoginActivity does by calling ButterKnife.bind(this) in onCreate.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class UserChangeLoginActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.user.UserChangeLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only appears in the error raised when the layout lacks this id, so a
    // missing view fails here at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Both clickable views share one onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_current, "field 'etCurrent'");
    target.etCurrent = finder.castView(view, R.id.et_current, "field 'etCurrent'");
    view = finder.findRequiredView(source, R.id.et_new, "field 'etNew'");
    target.etNew = finder.castView(view, R.id.et_new, "field 'etNew'");
    view = finder.findRequiredView(source, R.id.et_again, "field 'etAgain'");
    target.etAgain = finder.castView(view, R.id.et_again, "field 'etAgain'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are dropped; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.etCurrent = null;
    target.etNew = null;
    target.etAgain = null;
    target.tvConfirm = null;
  }
}
