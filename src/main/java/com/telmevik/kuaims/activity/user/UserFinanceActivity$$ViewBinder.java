/*
 * Wires the views of UserFinanceActivity's layout into its fields and routes clicks to its
 * onClick. bind looks up each view by id in source, casts it to the field's type and stores it on
 * target. Five of them (back, tv_rechange, tv_withdraw, ll_blance_sort, ll_blance_period) also get
 * a listener that forwards the clicked view to target.onClick. unbind clears every field that bind
 * set, so bind must run before the fields are read, and unbind after the views are no longer used.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class UserFinanceActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.user.UserFinanceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is missing from the layout, so
   * every id here has to exist in the inflated hierarchy. The same local view is reused for each
   * lookup, so each setOnClickListener call must directly follow the lookup it belongs to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops a click that arrives while the previous one is still being
    // debounced. It then calls doClick, which passes the view on unchanged so onClick can switch
    // on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.tv_money_unit, "field 'tvMoneyUnit'");
    target.tvMoneyUnit = finder.castView(view, R.id.tv_money_unit, "field 'tvMoneyUnit'");
    view = finder.findRequiredView(source, R.id.tv_rechange, "field 'tvRechange' and method 'onClick'");
    target.tvRechange = finder.castView(view, R.id.tv_rechange, "field 'tvRechange'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onClick'");
    target.tvWithdraw = finder.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_accountlog, "field 'lvAccountlog'");
    target.lvAccountlog = finder.castView(view, R.id.lv_accountlog, "field 'lvAccountlog'");
    view = finder.findRequiredView(source, R.id.ll_blance_sort, "field 'llBlanceSort' and method 'onClick'");
    target.llBlanceSort = finder.castView(view, R.id.ll_blance_sort, "field 'llBlanceSort'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_blance_period, "field 'llBlancePeriod' and method 'onClick'");
    target.llBlancePeriod = finder.castView(view, R.id.ll_blance_period, "field 'llBlancePeriod'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_money_kind, "field 'tvMoneyKind'");
    target.tvMoneyKind = finder.castView(view, R.id.tv_money_kind, "field 'tvMoneyKind'");
    view = finder.findRequiredView(source, R.id.tv_money_peroid, "field 'tvMoneyPeroid'");
    target.tvMoneyPeroid = finder.castView(view, R.id.tv_money_peroid, "field 'tvMoneyPeroid'");
    view = finder.findRequiredView(source, R.id.tv_nothing, "field 'tvNothing'");
    target.tvNothing = finder.castView(view, R.id.tv_nothing, "field 'tvNothing'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    // noDataBarrier is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.nodata_barrier, "field 'noDataBarrier'");
    target.noDataBarrier = view;
  }

  /**
   * Nulls the same fifteen fields that bind assigned, dropping the target's references to the
   * views. Listeners set on the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvTitle = null;
    target.tvBalance = null;
    target.llParent = null;
    target.tvMoneyUnit = null;
    target.tvRechange = null;
    target.tvWithdraw = null;
    target.lvAccountlog = null;
    target.llBlanceSort = null;
    target.llBlancePeriod = null;
    target.tvMoneyKind = null;
    target.tvMoneyPeroid = null;
    target.tvNothing = null;
    target.ivNothing = null;
    target.noDataBarrier = null;
  }
}
