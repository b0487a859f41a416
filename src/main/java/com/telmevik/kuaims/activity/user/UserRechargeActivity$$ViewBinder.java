/*
 * Binds the recharge screen's eleven views into UserRechargeActivity's fields and clears them
 * again in unbind. The back button, both payment-method rows, the confirm button and the agreement
 * text get debounced click listeners. All of them call the activity's single onClick, which then
 * switches on the view id. The two radio buttons and the radio group are bound without listeners
 * here; the activity sets the group's listener itself in onCreate.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class UserRechargeActivity$$ViewBinder<T extends UserRechargeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup uses findRequiredView, so a layout missing any of these ids fails during
        // bind rather than leaving a null field. The description string names the field and method
        // in that error.
        view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
        // The debouncing listener ignores a click that follows another too closely before
        // forwarding it to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
        target.tvMobile = (TextView) finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
        view = (View) finder.findRequiredView(source, R.id.et_pay_money, "field 'etPayMoney'");
        target.etPayMoney = (EditText) finder.castView(view, R.id.et_pay_money, "field 'etPayMoney'");
        // No click listener is attached to the radio buttons themselves. Their checked state is
        // handled through rgSelector's change listener and through the row clicks below.
        view = (View) finder.findRequiredView(source, R.id.rb_Alipay, "field 'rbAlipay'");
        target.rbAlipay = (RadioButton) finder.castView(view, R.id.rb_Alipay, "field 'rbAlipay'");
        view = (View) finder.findRequiredView(source, R.id.rb_Unionpay, "field 'rbUnionpay'");
        target.rbUnionpay = (RadioButton) finder.castView(view, R.id.rb_Unionpay, "field 'rbUnionpay'");
        view = (View) finder.findRequiredView(source, R.id.rg_selector, "field 'rgSelector'");
        target.rgSelector = (RadioGroup) finder.castView(view, R.id.rg_selector, "field 'rgSelector'");
        // The whole payment row is clickable, not just its radio button. onClick then checks the
        // matching radio button itself.
        view = (View) finder.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onClick'");
        target.llAlipay = (LinearLayout) finder.castView(view, R.id.ll_alipay, "field 'llAlipay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_unionpay, "field 'llUnionpay' and method 'onClick'");
        target.llUnionpay = (LinearLayout) finder.castView(view, R.id.ll_unionpay, "field 'llUnionpay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Confirm goes through the same debounced listener, which limits how often a quick double
        // tap can start the amount checks and payment request.
        view = (View) finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
        target.btConfirm = (Button) finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The agreement text shares onClick with the buttons; its case there opens the recharge
        // rules page.
        view = (View) finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
        target.tvAgreement = (TextView) finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.back = null;
        target.tvTitle = null;
        target.tvMobile = null;
        target.etPayMoney = null;
        target.rbAlipay = null;
        target.rbUnionpay = null;
        target.rgSelector = null;
        target.llAlipay = null;
        target.llUnionpay = null;
        target.btConfirm = null;
        target.tvAgreement = null;
    }
}
