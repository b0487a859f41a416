/*
 * Connects the views of the third cloud-service layout to the activity's fields and forwards their
 * clicks. bind looks up each id in the source, casts it to the declared field type and stores it
 * on the target. Five clickable views get a debouncing listener that calls the target's single
 * onClick, which then dispatches by view id. unbind nulls the same seven fields and is meant to
 * follow bind.
 */
package com.telmevik.kuaims.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.mywidget.CleanableEditText;

public class NewCloudServiceThirdActivity$$ViewBinder<T extends NewCloudServiceThirdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so each of these
    // views must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // The debouncing wrapper ignores taps repeated in quick succession, so a double tap on cancel
    // or confirm does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_last_step, "field 'tvLastStep' and method 'onClick'");
    target.tvLastStep = (TextView) finder.castView(view, R.id.tv_last_step, "field 'tvLastStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llTitle is only bound as a field; it gets no click listener.
    target.llTitle = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'"), R.id.ll_title, "field 'llTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = (TextView) finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = (Button) finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etServiceDetail = (CleanableEditText) finder.castView(finder.findRequiredView(source, R.id.et_service_detail, "field 'etServiceDetail'"), R.id.et_service_detail, "field 'etServiceDetail'");
    target.llImgs = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_imgs, "field 'llImgs'"), R.id.ll_imgs, "field 'llImgs'");
    // bt_edit has only the click route and no field on the target, so unbind has nothing to clear
    // for it.
    view = (View) finder.findRequiredView(source, R.id.bt_edit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvCancel = null;
    target.tvLastStep = null;
    target.llTitle = null;
    target.tvAgreement = null;
    target.btConfirm = null;
    target.etServiceDetail = null;
    target.llImgs = null;
  }
}
