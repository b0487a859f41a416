/*
 * Wires BountyTaskActivity's layout views to its six fields and routes clicks on back and additem
 * to its onClick. bind looks up each id in source, failing if one is missing, casts the view to
 * the field's type and stores it. unbind nulls the same fields after bind.
 */
package com.telmevik.kuaims.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class BountyTaskActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.order.BountyTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Both clickable views share target.onClick, which tells them apart by view id. The debouncing
    // wrapper ignores further clicks until the current one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_task, "field 'lvTask'");
    target.lvTask = finder.castView(view, R.id.lv_task, "field 'lvTask'");
    view = finder.findRequiredView(source, R.id.tv_nothing, "field 'tvNothing'");
    target.tvNothing = finder.castView(view, R.id.tv_nothing, "field 'tvNothing'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.ll_user_nodata, "field 'llUserNodata'");
    target.llUserNodata = finder.castView(view, R.id.ll_user_nodata, "field 'llUserNodata'");
    view = finder.findRequiredView(source, R.id.additem, "field 'additem' and method 'onClick'");
    target.additem = finder.castView(view, R.id.additem, "field 'additem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Once back is null here, the activity's message handler skips its list update for late
    // replies.
    target.back = null;
    target.lvTask = null;
    target.tvNothing = null;
    target.ivNothing = null;
    target.llUserNodata = null;
    target.additem = null;
  }
}
