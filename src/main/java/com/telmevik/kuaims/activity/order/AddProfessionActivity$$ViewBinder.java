/*
 * Wires AddProfessionActivity's layout views to its fields and sends clicks on back and confirm to
 * its onClick. bind finds each view by id in source, casts it to the field's type and stores it on
 * target. The two clickable views also get a click listener. unbind sets the same eight fields to
 * null, so it belongs after bind, once the views are no longer used.
 */
package com.telmevik.kuaims.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class AddProfessionActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.order.AddProfessionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source. The text names the field and
    // method for that error message.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores further clicks until the main thread has finished handling
    // the current one, then passes the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_profession, "field 'lvProfession'");
    target.lvProfession = finder.castView(view, R.id.lv_profession, "field 'lvProfession'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.tv_nothing, "field 'tvNothing'");
    target.tvNothing = finder.castView(view, R.id.tv_nothing, "field 'tvNothing'");
    view = finder.findRequiredView(source, R.id.tv_nothing_second, "field 'tvNothingSecond'");
    target.tvNothingSecond = finder.castView(view, R.id.tv_nothing_second, "field 'tvNothingSecond'");
    view = finder.findRequiredView(source, R.id.ll_user_nodata, "field 'llUserNodata'");
    target.llUserNodata = finder.castView(view, R.id.ll_user_nodata, "field 'llUserNodata'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.lvProfession = null;
    target.ivNothing = null;
    target.tvNothing = null;
    target.tvNothingSecond = null;
    target.llUserNodata = null;
  }
}
