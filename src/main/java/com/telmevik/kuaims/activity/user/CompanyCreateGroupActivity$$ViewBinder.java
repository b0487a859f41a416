/*
 * Binds the group-creation screen's back button, confirm text and content field to the activity
 * and routes both clicks to its onClick. unbind clears the three fields.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class CompanyCreateGroupActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.user.CompanyCreateGroupActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView throw during bind, naming the field in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The content field gets no listener here; the activity adds its own text watcher.
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
  }

  /**
   * After unbind the fields are null, so code running later must not touch these views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvConfirm = null;
    target.etContent = null;
  }
}
