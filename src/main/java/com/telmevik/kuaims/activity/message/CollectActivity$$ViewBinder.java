/*
 * Connects CollectActivity's layout views to its fields and routes clicks on the back view to the
 * activity's onClick, then clears those fields in unbind. bind must run after the content view is
 * set. Each lookup is required, so a missing id or a view of the wrong type fails the whole bind
 * instead of leaving a field null.
 */
package com.telmevik.kuaims.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class CollectActivity$$ViewBinder<T extends CollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back view is looked up once and used both for the field and for the click listener
    // attached just below.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so rapid taps on back reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlex, "field 'titlex'");
    target.titlex = finder.castView(view, R.id.titlex, "field 'titlex'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.tv_nothing, "field 'tvNothing'");
    target.tvNothing = finder.castView(view, R.id.tv_nothing, "field 'tvNothing'");
    view = finder.findRequiredView(source, R.id.tv_nothing_second, "field 'tvNothingSecond'");
    target.tvNothingSecond = finder.castView(view, R.id.tv_nothing_second, "field 'tvNothingSecond'");
    view = finder.findRequiredView(source, R.id.ll_user_nodata, "field 'llUserNodata'");
    target.llUserNodata = finder.castView(view, R.id.ll_user_nodata, "field 'llUserNodata'");
  }

  /**
   * Nulls each of the eight fields that bind set, so the activity no longer holds references to
   * its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.titlex = null;
    target.llTitle = null;
    target.listView = null;
    target.ivNothing = null;
    target.tvNothing = null;
    target.tvNothingSecond = null;
    target.llUserNodata = null;
  }
}
