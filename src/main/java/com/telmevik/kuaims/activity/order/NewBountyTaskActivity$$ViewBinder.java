/*
 * Binds the views of the new bounty task page into the target activity's fields and routes clicks
 * on eight of them to its single onClick(View) method. bind looks up each required view by id in
 * source, casts it into the matching field and, for clickable views, installs a
 * DebouncingOnClickListener that forwards the click. unbind sets every field that bind filled back
 * to null, so the activity no longer holds those views.
 */
package com.telmevik.kuaims.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

/**
 * Typed on the activity so bind and unbind can write its package-visible view fields directly.
 */
public class NewBountyTaskActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.order.NewBountyTaskActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id is reported using the description string
   * passed with it rather than leaving a null field. The view local is reused for each id in turn,
   * and listeners are attached right after the cast while it still points at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener collapses rapid repeat clicks before they reach target.onClick,
    // which then picks its branch by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without a listener are only read or written by the activity, such as titles,
    // edit boxes and containers.
    view = finder.findRequiredView(source, R.id.tv_address_title, "field 'tvAddressTitle'");
    target.tvAddressTitle = finder.castView(view, R.id.tv_address_title, "field 'tvAddressTitle'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit' and method 'onClick'");
    target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_task_address, "field 'tvTaskAddress' and method 'onClick'");
    target.tvTaskAddress = finder.castView(view, R.id.tv_task_address, "field 'tvTaskAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_street, "field 'etStreet'");
    target.etStreet = finder.castView(view, R.id.et_street, "field 'etStreet'");
    view = finder.findRequiredView(source, R.id.iv_useraddress, "field 'ivUseraddress' and method 'onClick'");
    target.ivUseraddress = finder.castView(view, R.id.iv_useraddress, "field 'ivUseraddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onClick'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_is_many, "field 'tvIsMany'");
    target.tvIsMany = finder.castView(view, R.id.tv_is_many, "field 'tvIsMany'");
    view = finder.findRequiredView(source, R.id.tv_info_expiredate, "field 'tvInfoExpiredate'");
    target.tvInfoExpiredate = finder.castView(view, R.id.tv_info_expiredate, "field 'tvInfoExpiredate'");
    view = finder.findRequiredView(source, R.id.tv_expiredate, "field 'tvExpiredate' and method 'onClick'");
    target.tvExpiredate = finder.castView(view, R.id.tv_expiredate, "field 'tvExpiredate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_need_cert, "field 'tvNeedCert'");
    target.tvNeedCert = finder.castView(view, R.id.tv_need_cert, "field 'tvNeedCert'");
    view = finder.findRequiredView(source, R.id.tv_is_invoice, "field 'tvIsInvoice'");
    target.tvIsInvoice = finder.castView(view, R.id.tv_is_invoice, "field 'tvIsInvoice'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button shares the same onClick entry point, and the activity's @OnClick list
    // names the same eight ids that get listeners here.
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    // llImgs is only a container: the activity builds its image grid in code and adds it into this
    // layout.
    view = finder.findRequiredView(source, R.id.ll_imgs, "field 'llImgs'");
    target.llImgs = finder.castView(view, R.id.ll_imgs, "field 'llImgs'");
  }

  /**
   * Clears exactly the twenty fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvAddressTitle = null;
    target.llTitle = null;
    target.tvTag = null;
    target.etTitle = null;
    target.etPrice = null;
    target.tvUnit = null;
    target.tvTaskAddress = null;
    target.etStreet = null;
    target.ivUseraddress = null;
    target.tvContent = null;
    target.tvIsMany = null;
    target.tvInfoExpiredate = null;
    target.tvExpiredate = null;
    target.tvNeedCert = null;
    target.tvIsInvoice = null;
    target.tvAgreement = null;
    target.btConfirm = null;
    target.llParent = null;
    target.llImgs = null;
  }
}
