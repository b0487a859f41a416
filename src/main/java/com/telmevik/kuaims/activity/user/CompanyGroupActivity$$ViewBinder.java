/*
 * Finds the back view and the group list for CompanyGroupActivity and stores them in its fields.
 * Clicks on back go to the activity's onClick through a debouncing listener. unbind clears both
 * fields.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class CompanyGroupActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.user.CompanyGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing. Its message uses the description string.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_group, "field 'lvGroup'");
    target.lvGroup = finder.castView(view, R.id.lv_group, "field 'lvGroup'");
  }

  /**
   * The back view's click listener is left attached; only the fields are cleared.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.lvGroup = null;
  }
}
