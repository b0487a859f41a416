/*
 * Puts the withdrawal screen's views into the activity's fields. bind looks up each required view
 * by id in source, casts it to the field's type, stores it on target, and attaches the activity's
 * single onClick to four of the views. unbind clears the same thirteen fields so the activity no
 * longer holds the views. bind must run before any field is used and unbind after the last use.
 * The description strings are used only in the finder's error message when an id is absent or has
 * the wrong type.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.mywidget.CleanableEditText;
import com.xw.repo.xedittext.XEditText;

/**
 * T is bounded by the activity type, so a subclass of the activity can use this binder and reach
 * the same package-visible fields.
 */
public class UserWithDrawUnionActivity$$ViewBinder<T extends UserWithDrawUnionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when an id is missing, so every field is
   * non-null once bind returns. The single view variable is reused for each lookup in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops clicks that arrive in quick succession, so rapid taps on back
    // reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_withdrawlog, "field 'llWithdrawlog'");
    // llWithdrawlog is declared as a plain View, so it is stored without a castView call.
    target.llWithdrawlog = view;
    view = finder.findRequiredView(source, R.id.et_unionpayaccount, "field 'etUnionpayaccount'");
    target.etUnionpayaccount = finder.castView(view, R.id.et_unionpayaccount, "field 'etUnionpayaccount'");
    view = finder.findRequiredView(source, R.id.et_unionpayname, "field 'etUnionpayname'");
    target.etUnionpayname = finder.castView(view, R.id.et_unionpayname, "field 'etUnionpayname'");
    view = finder.findRequiredView(source, R.id.tv_bankName, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bankName, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.et_paypassword, "field 'etPaypassword'");
    target.etPaypassword = finder.castView(view, R.id.et_paypassword, "field 'etPaypassword'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    // The code button, back, confirm and withdraw all call the same onClick, which tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.bt_get_code, "field 'btGetCode' and method 'onClick'");
    target.btGetCode = finder.castView(view, R.id.bt_get_code, "field 'btGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onClick'");
    target.tvWithdraw = finder.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned. The click listeners set in bind are not removed
   * here.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.llWithdrawlog = null;
    target.etUnionpayaccount = null;
    target.etUnionpayname = null;
    target.tvBankName = null;
    target.etMoney = null;
    target.tvBalance = null;
    target.etPaypassword = null;
    target.tvMobile = null;
    target.etCode = null;
    target.btGetCode = null;
    target.btConfirm = null;
    target.tvWithdraw = null;
  }
}
