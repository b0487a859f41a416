/*
 * Binds HotSysActivity's back button, list view and empty-data layout by id through ButterKnife,
 * and sends back-button clicks to the activity's onClick through a debouncing listener. unbind
 * sets the same three fields back to null.
 */
package com.telmevik.kuaims.activity.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class HotSysActivity$$ViewBinder<T extends HotSysActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so the layout must contain back, listView and
    // ll_user_nodata.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ll_user_nodata, "field 'llUserNodata'");
    target.llUserNodata = finder.castView(view, R.id.ll_user_nodata, "field 'llUserNodata'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.mListView = null;
    target.llUserNodata = null;
  }
}
