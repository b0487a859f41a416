/*
 * Binds the bounty detail screen's view fields and click handling in one pass. bind looks up each
 * view in source by its resource id, casts it and stores it in the matching field of the screen.
 * For ten ids it also attaches a listener that forwards the tapped view to the screen's single
 * onClick method, which tells the views apart by id. bind must run before the screen reads any of
 * these fields. unbind later sets the same fields back to null.
 */
package com.telmevik.kuaims.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

/**
 * T is bounded by the screen class, so bind and unbind can assign its package-private fields
 * directly, without reflection.
 */
public class BountyBusinessDetailActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.order.BountyBusinessDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails for any id that source does not contain, and the description string
   * names the field or method in that failure. A layout that lacks one of these views therefore
   * stops binding at the first missing id instead of leaving a field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The local view is reused for every lookup. Only the setOnClickListener call that directly
    // follows a click-enabled lookup reads it again, so each listener lands on the view that was
    // just found.
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Every click target gets its own listener instance, but all of them call the same
    // target.onClick. That handler must switch on the view id, and any new click id has to be
    // added both here and in its switch. Debouncing means a second tap arriving right after the
    // first may be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that the screen only fills with content, and never listens to, are looked up and cast
    // without a listener.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    // llImage is stored as a field and also made clickable. Later the screen toggles its enabled
    // state itself.
    view = finder.findRequiredView(source, R.id.ll_image, "field 'llImage' and method 'onClick'");
    target.llImage = finder.castView(view, R.id.ll_image, "field 'llImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_title, "field 'tvOrderTitle'");
    target.tvOrderTitle = finder.castView(view, R.id.tv_order_title, "field 'tvOrderTitle'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.tv_queue_num, "field 'tvQueueNum'");
    target.tvQueueNum = finder.castView(view, R.id.tv_queue_num, "field 'tvQueueNum'");
    view = finder.findRequiredView(source, R.id.tv_coper_scope, "field 'tvCoperScope'");
    target.tvCoperScope = finder.castView(view, R.id.tv_coper_scope, "field 'tvCoperScope'");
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
    // The avatar is both an image target for loading the publisher's picture and a click source,
    // so it appears in both the field list and the onClick id list.
    view = finder.findRequiredView(source, R.id.civ_user_avator, "field 'civUserAvator' and method 'onClick'");
    target.civUserAvator = finder.castView(view, R.id.civ_user_avator, "field 'civUserAvator'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_info_report, "field 'llInfoReport' and method 'onClick'");
    target.llInfoReport = finder.castView(view, R.id.ll_info_report, "field 'llInfoReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_communication, "field 'llCommunication' and method 'onClick'");
    target.llCommunication = finder.castView(view, R.id.ll_communication, "field 'llCommunication'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onClick'");
    target.llPhone = finder.castView(view, R.id.ll_phone, "field 'llPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The apply button is kept as a field and wired for clicks in the same step. The confirmation
    // dialog and login checks happen inside onClick, not here.
    view = finder.findRequiredView(source, R.id.tv_apply_for, "field 'tvApplyFor' and method 'onClick'");
    target.tvApplyFor = finder.castView(view, R.id.tv_apply_for, "field 'tvApplyFor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cert, "field 'ivCert'");
    target.ivCert = finder.castView(view, R.id.iv_cert, "field 'ivCert'");
    view = finder.findRequiredView(source, R.id.iv_invoce, "field 'ivInvoce'");
    target.ivInvoce = finder.castView(view, R.id.iv_invoce, "field 'ivInvoce'");
    view = finder.findRequiredView(source, R.id.tv_do_district, "field 'tvDoDistrict'");
    target.tvDoDistrict = finder.castView(view, R.id.tv_do_district, "field 'tvDoDistrict'");
    view = finder.findRequiredView(source, R.id.tv_traintime, "field 'tvTraintime'");
    target.tvTraintime = finder.castView(view, R.id.tv_traintime, "field 'tvTraintime'");
    view = finder.findRequiredView(source, R.id.tv_trainaddress, "field 'tvTrainaddress'");
    target.tvTrainaddress = finder.castView(view, R.id.tv_trainaddress, "field 'tvTrainaddress'");
    // The training-address icon gets its listener even while updateUI keeps it hidden. Clicks can
    // only arrive once it is made visible.
    view = finder.findRequiredView(source, R.id.iv_trainaddress, "field 'ivTrainaddress' and method 'onClick'");
    target.ivTrainaddress = finder.castView(view, R.id.iv_trainaddress, "field 'ivTrainaddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_train, "field 'llTrain'");
    target.llTrain = finder.castView(view, R.id.ll_train, "field 'llTrain'");
    view = finder.findRequiredView(source, R.id.tv_orderid, "field 'tvOrderid'");
    target.tvOrderid = finder.castView(view, R.id.tv_orderid, "field 'tvOrderid'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    // share is bound only for its click and has no field. That is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, in the same order. It does not remove the click
   * listeners set in bind.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.ivImg = null;
    target.llImage = null;
    target.tvOrderTitle = null;
    target.tvOrderPrice = null;
    target.tvQueueNum = null;
    target.tvCoperScope = null;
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
    target.tvDoDistrict = null;
    target.tvTraintime = null;
    target.tvTrainaddress = null;
    target.ivTrainaddress = null;
    target.llTrain = null;
    target.tvOrderid = null;
    target.tvTag = null;
  }
}
