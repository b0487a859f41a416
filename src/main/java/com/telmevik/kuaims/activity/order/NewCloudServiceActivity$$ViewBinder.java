/*
 * Connects the service form's layout to NewCloudServiceActivity using ButterKnife. For each of 20
 * view ids, bind looks the view up in source, casts it to the field's declared type and stores it
 * on the target. For 13 of those views it also installs a click listener. Every listener calls the
 * same target.onClick(View), so the activity tells clicks apart by view id. bind must run before
 * the activity touches any of these fields. unbind sets all 20 back to null, after which the
 * fields must not be used.
 */
package com.telmevik.kuaims.activity.order;

import android.view.View;

import com.telmevik.kuaims.R;

/**
 * The type bound lets the binder assign the activity's package-visible fields directly, since both
 * sit in the same package.
 */
public class NewCloudServiceActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.order.NewCloudServiceActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each castView and setOnClickListener that follows
    // applies to the view just found.
    View view;
    // The description string names the field and method bound to this id. ButterKnife uses it in
    // the error it raises when the id is absent from source, so a layout without this view fails
    // at bind time rather than on a later click.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // castView checks the found view against the field's declared type, so a view of the wrong
    // class fails here with the same kind of message.
    target.back = (android.widget.LinearLayout) finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops rapid repeat clicks and passes the clicked view to the
    // activity's single onClick, which switches on the view id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The title container is only looked up and stored; it gets no click handler.
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = (android.widget.LinearLayout) finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag' and method 'onClick'");
    target.tvTag = (android.widget.TextView) finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Edit fields get no click listener here; the activity attaches text watchers to them instead.
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = (com.xw.repo.xedittext.XEditText) finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.tv_useraddress, "field 'tvUseraddress' and method 'onClick'");
    target.tvUseraddress = (android.widget.TextView) finder.castView(view, R.id.tv_useraddress, "field 'tvUseraddress'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_useraddress_detail, "field 'etUseraddressDetail'");
    target.etUseraddressDetail = (com.xw.repo.xedittext.XEditText) finder.castView(view, R.id.et_useraddress_detail, "field 'etUseraddressDetail'");
    view = finder.findRequiredView(source, R.id.iv_useraddress, "field 'ivUseraddress' and method 'onClick'");
    target.ivUseraddress = (android.widget.ImageView) finder.castView(view, R.id.iv_useraddress, "field 'ivUseraddress'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_service_range, "field 'tvServiceRange' and method 'onClick'");
    target.tvServiceRange = (android.widget.TextView) finder.castView(view, R.id.tv_service_range, "field 'tvServiceRange'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The price field is bound as a plain EditText, unlike the title, address-detail and duration
    // inputs, which are XEditText.
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = (android.widget.EditText) finder.castView(view, R.id.et_price, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit' and method 'onClick'");
    target.tvUnit = (android.widget.TextView) finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_agreement_istest, "field 'tvAgreementIstest' and method 'onClick'");
    target.tvAgreementIstest = (android.widget.TextView) finder.castView(view, R.id.tv_agreement_istest, "field 'tvAgreementIstest'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_is_test, "field 'tvIsTest' and method 'onClick'");
    target.tvIsTest = (android.widget.TextView) finder.castView(view, R.id.tv_is_test, "field 'tvIsTest'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_profession, "field 'tvProfession' and method 'onClick'");
    target.tvProfession = (android.widget.TextView) finder.castView(view, R.id.tv_profession, "field 'tvProfession'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Clicks on the confirm button reach the activity's onClick, which runs the form validation.
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = (android.widget.Button) finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // No castView is needed because the field's declared type is View itself.
    view = finder.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
    target.viewBackground = view;
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = (android.widget.RelativeLayout) finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.tv_service_time, "field 'tvServiceTime' and method 'onClick'");
    target.tvServiceTime = (android.widget.TextView) finder.castView(view, R.id.tv_service_time, "field 'tvServiceTime'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_duration, "field 'etDuration'");
    target.etDuration = (com.xw.repo.xedittext.XEditText) finder.castView(view, R.id.et_duration, "field 'etDuration'");
    view = finder.findRequiredView(source, R.id.tv_service_way, "field 'tvServiceWay' and method 'onClick'");
    target.tvServiceWay = (android.widget.TextView) finder.castView(view, R.id.tv_service_way, "field 'tvServiceWay'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_service_totalby, "field 'tvServiceTotalby' and method 'onClick'");
    target.tvServiceTotalby = (android.widget.TextView) finder.castView(view, R.id.tv_service_totalby, "field 'tvServiceTotalby'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the same 20 fields that bind assigned. Listeners already set on the views are not
   * removed here, so they stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.llTitle = null;
    target.tvTag = null;
    target.etTitle = null;
    target.tvUseraddress = null;
    target.etUseraddressDetail = null;
    target.ivUseraddress = null;
    target.tvServiceRange = null;
    target.etPrice = null;
    target.tvUnit = null;
    target.tvAgreementIstest = null;
    target.tvIsTest = null;
    target.tvProfession = null;
    target.btConfirm = null;
    target.viewBackground = null;
    target.llParent = null;
    target.tvServiceTime = null;
    target.etDuration = null;
    target.tvServiceWay = null;
    target.tvServiceTotalby = null;
  }
}
