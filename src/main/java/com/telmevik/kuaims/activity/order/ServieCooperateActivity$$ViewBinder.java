/*
 * Binds the activity's layout views to its fields and sends taps on six of them to its single
 * onClick method. bind looks up each id in the source with findRequiredView, casts the view to the
 * field's type, and attaches a DebouncingOnClickListener where a click is handled. unbind sets the
 * same fourteen fields back to null. bind has to run before the activity reads any of these
 * fields. After unbind, reading them gives null again.
 */
package com.telmevik.kuaims.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

/**
 * T is bounded to ServieCooperateActivity so that bind and unbind can assign its package-private
 * view fields directly.
 */
public class ServieCooperateActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.order.ServieCooperateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description when the id is absent from the source, so
    // a layout missing any of these ids fails here rather than leaving a null field behind.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The listener goes on the same view just stored in back. DebouncingOnClickListener filters
    // rapid repeat clicks before it calls doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All six listeners forward to the same target.onClick, which tells the views apart by
          // their ids.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.iv_count_reduce, "field 'ivCountReduce' and method 'onClick'");
    target.ivCountReduce = finder.castView(view, R.id.iv_count_reduce, "field 'ivCountReduce'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_count, "field 'etCount'");
    target.etCount = finder.castView(view, R.id.et_count, "field 'etCount'");
    view = finder.findRequiredView(source, R.id.iv_count_add, "field 'ivCountAdd' and method 'onClick'");
    target.ivCountAdd = finder.castView(view, R.id.iv_count_add, "field 'ivCountAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onClick'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_user_address, "field 'etUserAddress'");
    target.etUserAddress = finder.castView(view, R.id.et_user_address, "field 'etUserAddress'");
    view = finder.findRequiredView(source, R.id.tv_expiredate, "field 'tvExpiredate' and method 'onClick'");
    target.tvExpiredate = finder.castView(view, R.id.tv_expiredate, "field 'tvExpiredate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_receipt, "field 'cbReceipt'");
    target.cbReceipt = finder.castView(view, R.id.cb_receipt, "field 'cbReceipt'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
    // viewBackground is declared as a plain View, so it is stored without a castView call.
    target.viewBackground = view;
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.llTitle = null;
    target.etPrice = null;
    target.ivCountReduce = null;
    target.etCount = null;
    target.ivCountAdd = null;
    target.tvContent = null;
    target.etUserAddress = null;
    target.tvExpiredate = null;
    target.cbReceipt = null;
    target.btConfirm = null;
    target.viewBackground = null;
    target.llParent = null;
    target.tvUnit = null;
  }
}
