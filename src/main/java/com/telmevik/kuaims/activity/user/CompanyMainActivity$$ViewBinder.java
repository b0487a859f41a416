/*
 * Binds CompanyMainActivity's annotated view fields and click handlers to views found in a layout.
 * bind looks up each id in source with findRequiredView, casts it to the target field's declared
 * type with castView, and stores it on target. For ids that also carry a handler, it attaches a
 * DebouncingOnClickListener that forwards to target.onClick, so one method receives every click
 * and switches on the view id. unbind clears the same fields so the target no longer holds those
 * views.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

/**
 * The type parameter accepts CompanyMainActivity or any subclass, because the binder only reads
 * and writes fields declared on CompanyMainActivity itself.
 */
public class CompanyMainActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.user.CompanyMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description string that ButterKnife uses in its error message when the id
   * is missing, so a layout without one of these ids stops binding with an exception and the
   * fields after it stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for every lookup, so each setOnClickListener call must come right
    // after its own findRequiredView and before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops a second click that arrives right after the first, which keeps
    // a double tap from, for example, finishing the activity twice or opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has only a field and no handler, so it gets no listener.
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.iv_report, "field 'ivReport'");
    target.ivReport = finder.castView(view, R.id.iv_report, "field 'ivReport'");
    // The field and the click handler share one lookup, so the stored field and the clickable view
    // are the same object.
    view = finder.findRequiredView(source, R.id.ll_showmenu, "field 'llShowmenu' and method 'onClick'");
    target.llShowmenu = finder.castView(view, R.id.ll_showmenu, "field 'llShowmenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
    view = finder.findRequiredView(source, R.id.tv_release_by, "field 'tvReleaseBy'");
    target.tvReleaseBy = finder.castView(view, R.id.tv_release_by, "field 'tvReleaseBy'");
    view = finder.findRequiredView(source, R.id.ll_creategroup, "field 'llCreategroup' and method 'onClick'");
    target.llCreategroup = finder.castView(view, R.id.ll_creategroup, "field 'llCreategroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_customer, "field 'llCustomer' and method 'onClick'");
    target.llCustomer = finder.castView(view, R.id.ll_customer, "field 'llCustomer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_notice, "field 'llNotice' and method 'onClick'");
    target.llNotice = finder.castView(view, R.id.ll_notice, "field 'llNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onClick'");
    target.llMessage = finder.castView(view, R.id.ll_message, "field 'llMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView casts to the declared type of the field being assigned, so ivMsgHint is stored as a
    // TextView, and the activity later writes an unread count into it with setText.
    view = finder.findRequiredView(source, R.id.iv_msg_hint, "field 'ivMsgHint'");
    target.ivMsgHint = finder.castView(view, R.id.iv_msg_hint, "field 'ivMsgHint'");
    // This is a SwipeMenuListView, and the activity relies on that type when it calls
    // setMenuCreator and setOnMenuItemClickListener.
    view = finder.findRequiredView(source, R.id.lv_group_company, "field 'lvGroupCompany'");
    target.lvGroupCompany = finder.castView(view, R.id.lv_group_company, "field 'lvGroupCompany'");
    view = finder.findRequiredView(source, R.id.ll_company, "field 'llCompany'");
    target.llCompany = finder.castView(view, R.id.ll_company, "field 'llCompany'");
    view = finder.findRequiredView(source, R.id.iv_headimg, "field 'ivHeadimg'");
    target.ivHeadimg = finder.castView(view, R.id.iv_headimg, "field 'ivHeadimg'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.iv_mobile, "field 'ivMobile' and method 'onClick'");
    target.ivMobile = finder.castView(view, R.id.iv_mobile, "field 'ivMobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_chat, "field 'ivChat' and method 'onClick'");
    target.ivChat = finder.castView(view, R.id.iv_chat, "field 'ivChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_group_personal, "field 'lvGroupPersonal'");
    target.lvGroupPersonal = finder.castView(view, R.id.lv_group_personal, "field 'lvGroupPersonal'");
    view = finder.findRequiredView(source, R.id.ll_personal, "field 'llPersonal'");
    target.llPersonal = finder.castView(view, R.id.ll_personal, "field 'llPersonal'");
    view = finder.findRequiredView(source, R.id.ll_data, "field 'llData'");
    target.llData = finder.castView(view, R.id.ll_data, "field 'llData'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.tv_nothing, "field 'tvNothing'");
    target.tvNothing = finder.castView(view, R.id.tv_nothing, "field 'tvNothing'");
    view = finder.findRequiredView(source, R.id.tv_nothing_second, "field 'tvNothingSecond'");
    target.tvNothingSecond = finder.castView(view, R.id.tv_nothing_second, "field 'tvNothingSecond'");
    view = finder.findRequiredView(source, R.id.ll_user_nodata, "field 'llUserNodata'");
    target.llUserNodata = finder.castView(view, R.id.ll_user_nodata, "field 'llUserNodata'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    // The three request buttons (cancel, refuse, agree) are wired to the same onClick as the
    // header and menu entries, and onClick tells them apart by id.
    view = finder.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onClick'");
    target.btCancel = finder.castView(view, R.id.bt_cancel, "field 'btCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_refuse, "field 'btRefuse' and method 'onClick'");
    target.btRefuse = finder.castView(view, R.id.bt_refuse, "field 'btRefuse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_agree, "field 'btAgree' and method 'onClick'");
    target.btAgree = finder.castView(view, R.id.bt_agree, "field 'btAgree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wait_msg, "field 'llWaitMsg'");
    target.llWaitMsg = finder.castView(view, R.id.ll_wait_msg, "field 'llWaitMsg'");
  }

  /**
   * Sets every bound field back to null, including those of views that also had listeners. Code
   * that runs afterwards, such as the activity's TaskHandler, checks a bound field for null before
   * it touches views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvCompanyName = null;
    target.ivReport = null;
    target.llShowmenu = null;
    target.tvNotice = null;
    target.tvReleaseBy = null;
    target.llCreategroup = null;
    target.llCustomer = null;
    target.llNotice = null;
    target.llMessage = null;
    target.ivMsgHint = null;
    target.lvGroupCompany = null;
    target.llCompany = null;
    target.ivHeadimg = null;
    target.tvUsername = null;
    target.ivMobile = null;
    target.ivChat = null;
    target.lvGroupPersonal = null;
    target.llPersonal = null;
    target.llData = null;
    target.ivNothing = null;
    target.tvNothing = null;
    target.tvNothingSecond = null;
    target.llUserNodata = null;
    target.tvMessage = null;
    target.btCancel = null;
    target.btRefuse = null;
    target.btAgree = null;
    target.llWaitMsg = null;
  }
}
