/*
 * Binds HotCompanyActivity's back view, list and empty-state layout to its fields, routes back
 * clicks to the activity's onClick, and clears the three fields in unbind. Every view is required,
 * so a missing id or a mismatched type fails the bind.
 */
package com.telmevik.kuaims.activity.message;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.util.SuperListView;

public class HotCompanyActivity$$ViewBinder<T extends HotCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops a click that comes before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id listView is stored in the field named mListView.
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
