/*
 * Binds the views of CompanyMsgActivity for ButterKnife. bind finds six required views by id in
 * the source and casts each one into its field on the target. The back view also gets a debounced
 * click listener that calls target.onClick, which finishes the activity. unbind clears all six
 * fields, and the handler's null check on back depends on that.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class CompanyMsgActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.user.CompanyMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lvCompanyMsg holds the pending messages, and llUserNodata is the empty-state container that
    // the handler shows in its place when no messages arrive.
    view = finder.findRequiredView(source, R.id.lv_company_msg, "field 'lvCompanyMsg'");
    target.lvCompanyMsg = finder.castView(view, R.id.lv_company_msg, "field 'lvCompanyMsg'");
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
   * Clears every view field that bind set, so later handler messages find back null and skip the
   * list update.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.lvCompanyMsg = null;
    target.ivNothing = null;
    target.tvNothing = null;
    target.tvNothingSecond = null;
    target.llUserNodata = null;
  }
}
