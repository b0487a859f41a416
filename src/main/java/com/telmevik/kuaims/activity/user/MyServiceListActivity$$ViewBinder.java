/*
 * Connects MyServiceListActivity's views to its fields and its click handler. bind looks up each
 * required view in the source by resource id and casts it into the matching field. It also routes
 * taps on back and additem to the activity's onClick. unbind clears the same five fields, so bind
 * must run before anything reads them.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class MyServiceListActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.user.MyServiceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error findRequiredView raises when the id is absent
    // from source, so a missing view fails binding at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener passes only the first of rapid repeated taps to doClick, so one
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.additem, "field 'additem' and method 'onClick'");
    target.additem = finder.castView(view, R.id.additem, "field 'additem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_services, "field 'lvServices'");
    target.lvServices = finder.castView(view, R.id.lv_services, "field 'lvServices'");
    view = finder.findRequiredView(source, R.id.tv_nothing, "field 'tvNothing'");
    target.tvNothing = finder.castView(view, R.id.tv_nothing, "field 'tvNothing'");
    view = finder.findRequiredView(source, R.id.ll_user_nodata, "field 'llUserNodata'");
    target.llUserNodata = finder.castView(view, R.id.ll_user_nodata, "field 'llUserNodata'");
  }

  /**
   * Only the field references are nulled; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.additem = null;
    target.lvServices = null;
    target.tvNothing = null;
    target.llUserNodata = null;
  }
}
