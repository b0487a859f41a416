/*
 * Connects OrderDetailActivity's layout to its fields and its click handler. bind looks up each
 * view by resource id in source, casts it to the field's type and stores it on target. For the
 * views named in the activity's click annotation, it also attaches a listener that forwards the
 * clicked view to target.onClick, which then branches on the view id. unbind clears the stored
 * fields again. bind must run after the activity's layout has been inflated, because every lookup
 * here is required and fails otherwise.
 */
package com.telmevik.kuaims.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

/**
 * Lives in the activity's own package so it can assign the activity's package-private fields
 * directly.
 */
public class OrderDetailActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.order.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is followed by a cast using the same id. A layout whose view has the wrong type
   * therefore fails here, with the quoted field description, rather than later when the view is
   * used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup. Each listener is attached right after its find, before view is
    // reassigned to the next one.
    View view;
    // findRequiredView fails with this description when the id is absent from the layout, so
    // removing one of these views from the XML breaks binding for the whole screen.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable has run, so
    // rapid repeat taps reach onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // p0 is the clicked view. onClick tells the views apart by its id, which is why every
          // listener here can call the same method.
          target.onClick(p0);
        }
      });
    // Bound as a field only, with no listener; taps on its images go through the callback the
    // activity sets on the view itself.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.ll_image, "field 'llImage' and method 'onClick'");
    target.llImage = finder.castView(view, R.id.ll_image, "field 'llImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Plain text views that the activity fills once the order arrives; binding only stores them.
    view = finder.findRequiredView(source, R.id.tv_order_title, "field 'tvOrderTitle'");
    target.tvOrderTitle = finder.castView(view, R.id.tv_order_title, "field 'tvOrderTitle'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.tv_queue_num, "field 'tvQueueNum'");
    target.tvQueueNum = finder.castView(view, R.id.tv_queue_num, "field 'tvQueueNum'");
    view = finder.findRequiredView(source, R.id.tv_coper_scope, "field 'tvCoperScope'");
    target.tvCoperScope = finder.castView(view, R.id.tv_coper_scope, "field 'tvCoperScope'");
    view = finder.findRequiredView(source, R.id.tv_do_address, "field 'tvDoAddress'");
    target.tvDoAddress = finder.castView(view, R.id.tv_do_address, "field 'tvDoAddress'");
    view = finder.findRequiredView(source, R.id.iv_do_address, "field 'ivDoAddress' and method 'onClick'");
    target.ivDoAddress = finder.castView(view, R.id.iv_do_address, "field 'ivDoAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_public_time, "field 'tvPublicTime'");
    target.tvPublicTime = finder.castView(view, R.id.tv_public_time, "field 'tvPublicTime'");
    view = finder.findRequiredView(source, R.id.tv_overdue_time, "field 'tvOverdueTime'");
    target.tvOverdueTime = finder.castView(view, R.id.tv_overdue_time, "field 'tvOverdueTime'");
    view = finder.findRequiredView(source, R.id.tv_need_qualify, "field 'tvNeedQualify'");
    target.tvNeedQualify = finder.castView(view, R.id.tv_need_qualify, "field 'tvNeedQualify'");
    view = finder.findRequiredView(source, R.id.tv_need_ticket, "field 'tvNeedTicket'");
    target.tvNeedTicket = finder.castView(view, R.id.tv_need_ticket, "field 'tvNeedTicket'");
    view = finder.findRequiredView(source, R.id.tv_task_content, "field 'tvTaskContent'");
    target.tvTaskContent = finder.castView(view, R.id.tv_task_content, "field 'tvTaskContent'");
    // The avatar is both a field, which the image loader draws into, and a click target.
    view = finder.findRequiredView(source, R.id.civ_user_avator, "field 'civUserAvator' and method 'onClick'");
    target.civUserAvator = finder.castView(view, R.id.civ_user_avator, "field 'civUserAvator'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_gender, "field 'ivGender'");
    target.ivGender = finder.castView(view, R.id.iv_gender, "field 'ivGender'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.iv_user_cert, "field 'ivUserCert'");
    target.ivUserCert = finder.castView(view, R.id.iv_user_cert, "field 'ivUserCert'");
    view = finder.findRequiredView(source, R.id.tv_contribution, "field 'tvContribution'");
    target.tvContribution = finder.castView(view, R.id.tv_contribution, "field 'tvContribution'");
    view = finder.findRequiredView(source, R.id.ll_tips, "field 'llTips' and method 'onClick'");
    target.llTips = finder.castView(view, R.id.ll_tips, "field 'llTips'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_info_report, "field 'llInfoReport' and method 'onClick'");
    target.llInfoReport = finder.castView(view, R.id.ll_info_report, "field 'llInfoReport'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_communication, "field 'llCommunication' and method 'onClick'");
    target.llCommunication = finder.castView(view, R.id.ll_communication, "field 'llCommunication'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onClick'");
    target.llPhone = finder.castView(view, R.id.ll_phone, "field 'llPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The apply button's click leads to a confirmation dialog in the activity before any request
    // is sent.
    view = finder.findRequiredView(source, R.id.tv_apply_for, "field 'tvApplyFor' and method 'onClick'");
    target.tvApplyFor = finder.castView(view, R.id.tv_apply_for, "field 'tvApplyFor'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_cert, "field 'ivCert'");
    target.ivCert = finder.castView(view, R.id.iv_cert, "field 'ivCert'");
    view = finder.findRequiredView(source, R.id.iv_invoce, "field 'ivInvoce'");
    target.ivInvoce = finder.castView(view, R.id.iv_invoce, "field 'ivInvoce'");
    // share is wired for clicks only and never stored, so it has no field on the activity and
    // nothing to clear in unbind.
    view = finder.findRequiredView(source, R.id.share, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets every field assigned in bind back to null so the activity no longer holds its views.
   * Listeners already attached to the views are left in place.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.ivImg = null;
    target.llImage = null;
    target.tvOrderTitle = null;
    target.tvOrderPrice = null;
    target.tvQueueNum = null;
    target.tvCoperScope = null;
    target.tvDoAddress = null;
    target.ivDoAddress = null;
    target.tvPublicTime = null;
    target.tvOverdueTime = null;
    target.tvNeedQualify = null;
    target.tvNeedTicket = null;
    target.tvTaskContent = null;
    target.civUserAvator = null;
    target.ivGender = null;
    target.tvUserName = null;
    target.ivUserCert = null;
    target.tvContribution = null;
    target.llTips = null;
    target.llInfoReport = null;
    target.llCommunication = null;
    target.llPhone = null;
    target.tvApplyFor = null;
    target.ivCert = null;
    target.ivInvoce = null;
  }
}
