/*
 * Looks up MessageFragment's title bar, list and title text in the source by resource id and
 * assigns them to its fields, failing if any is absent. The title bar also gets a debouncing click
 * listener that forwards to the fragment's onClick. unbind nulls the same three fields so the
 * fragment drops its view references.
 */
package com.telmevik.kuaims.activity.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_titile_head, "field 'usercenterBar' and method 'onClick'");
    target.usercenterBar = finder.castView(view, R.id.ll_titile_head, "field 'usercenterBar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.msg_title, "field 'msgTitle'");
    target.msgTitle = finder.castView(view, R.id.msg_title, "field 'msgTitle'");
  }

  @Override public void unbind(T target) {
    target.usercenterBar = null;
    target.mListView = null;
    target.msgTitle = null;
  }
}
