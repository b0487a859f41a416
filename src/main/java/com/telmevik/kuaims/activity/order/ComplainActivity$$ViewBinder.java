/*
 * Binds the complaint screen's layout views to the matching fields of a ComplainActivity. bind
 * looks up each view by id, casts it to the field's type and assigns it. For eight of those views
 * it also installs a click listener that forwards to the activity's single onClick method. unbind
 * later clears every field that bind set, so bind must run first, after the layout is inflated.
 */
package com.telmevik.kuaims.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

/**
 * The type parameter lets the same binder fill the fields of ComplainActivity or of any subclass
 * of it. Each field must be visible in this package for the direct assignments below to compile.
 */
public class ComplainActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.order.ComplainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are resolved from source through finder, so the same code works for whatever Butter
   * Knife passes as the view root. The local view is reused for every lookup: each listener is
   * attached right after its own lookup, before the variable is overwritten.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description string when the id is missing from the layout,
    // so the layout must contain every id looked up here. The "and method 'onClick'" wording marks
    // views that also get a click listener.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // reaches onClick only once. The clicked view is passed along so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views bound from here on down to the first image have no listener and are only assigned,
    // for the activity to read or fill in.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_contentforhint, "field 'tvContentforhint'");
    target.tvContentforhint = finder.castView(view, R.id.tv_contentforhint, "field 'tvContentforhint'");
    view = finder.findRequiredView(source, R.id.tv_order_title, "field 'tvOrderTitle'");
    target.tvOrderTitle = finder.castView(view, R.id.tv_order_title, "field 'tvOrderTitle'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tv_price_name, "field 'tvPriceName'");
    target.tvPriceName = finder.castView(view, R.id.tv_price_name, "field 'tvPriceName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_id_name, "field 'tvIdName'");
    target.tvIdName = finder.castView(view, R.id.tv_id_name, "field 'tvIdName'");
    view = finder.findRequiredView(source, R.id.et_order_id, "field 'etOrderId'");
    target.etOrderId = finder.castView(view, R.id.et_order_id, "field 'etOrderId'");
    view = finder.findRequiredView(source, R.id.et_true_name, "field 'etTrueName'");
    target.etTrueName = finder.castView(view, R.id.et_true_name, "field 'etTrueName'");
    view = finder.findRequiredView(source, R.id.et_user_ID, "field 'etUserID'");
    target.etUserID = finder.castView(view, R.id.et_user_ID, "field 'etUserID'");
    view = finder.findRequiredView(source, R.id.et_user_phonenumber, "field 'etUserPhonenumber'");
    target.etUserPhonenumber = finder.castView(view, R.id.et_user_phonenumber, "field 'etUserPhonenumber'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    // The two image views and their two cancel views each get the same forwarding listener.
    // onClick has no case for their ids, so their clicks reach the default branch.
    view = finder.findRequiredView(source, R.id.iv_img_01, "field 'ivImg_01' and method 'onClick'");
    target.ivImg_01 = finder.castView(view, R.id.iv_img_01, "field 'ivImg_01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel_01, "field 'ivCancel_01' and method 'onClick'");
    target.ivCancel_01 = finder.castView(view, R.id.iv_cancel_01, "field 'ivCancel_01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_img_02, "field 'ivImg_02' and method 'onClick'");
    target.ivImg_02 = finder.castView(view, R.id.iv_img_02, "field 'ivImg_02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel_02, "field 'ivCancel_02' and method 'onClick'");
    target.ivCancel_02 = finder.castView(view, R.id.iv_cancel_02, "field 'ivCancel_02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two layouts are bound last. The activity adds its image grid into llImgs after binding.
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.ll_imgs, "field 'llImgs'");
    target.llImgs = finder.castView(view, R.id.ll_imgs, "field 'llImgs'");
  }

  /**
   * Only the view fields are nulled, so the target stops referencing its views. The click
   * listeners set in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvTitle = null;
    target.tvContentforhint = null;
    target.tvOrderTitle = null;
    target.tvTag = null;
    target.tvPriceName = null;
    target.tvPrice = null;
    target.tvIdName = null;
    target.etOrderId = null;
    target.etTrueName = null;
    target.etUserID = null;
    target.etUserPhonenumber = null;
    target.etContent = null;
    target.tvTotal = null;
    target.ivImg_01 = null;
    target.ivCancel_01 = null;
    target.ivImg_02 = null;
    target.ivCancel_02 = null;
    target.tvAgreement = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.llParent = null;
    target.llImgs = null;
  }
}
