/*
 * Binds the step-three edit screen's layout views to the activity's fields and forwards clicks to
 * its onClick. The bind method looks up each id, casts the view into its field, and adds a
 * listener to five views: cancel, last step, agreement, confirm and edit. The title row, title
 * text, detail editor and image container are only assigned. The unbind method clears the same
 * nine fields.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.mywidget.CleanableEditText;

public class MyServiceEditThirdActivity$$ViewBinder<T extends MyServiceEditThirdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. If an id is missing from the layout, findRequiredView
    // fails with the quoted description, so a layout edit that drops a view breaks binding right
    // here.
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // Every listener calls the same target.onClick, which tells the views apart by id. The
    // debouncing base class drops a click that arrives before the previous debounced click has
    // been released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_last_step, "field 'tvLastStep' and method 'onClick'");
    target.tvLastStep = finder.castView(view, R.id.tv_last_step, "field 'tvLastStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title row and title text get no listener and are only assigned.
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_edit, "field 'btEdit' and method 'onClick'");
    target.btEdit = finder.castView(view, R.id.bt_edit, "field 'btEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast is generic, so the layout view must really be a CleanableEditText. Otherwise
    // castView fails with an error that names the field.
    view = finder.findRequiredView(source, R.id.et_service_detail, "field 'etServiceDetail'");
    target.etServiceDetail = finder.castView(view, R.id.et_service_detail, "field 'etServiceDetail'");
    view = finder.findRequiredView(source, R.id.ll_imgs, "field 'llImgs'");
    target.llImgs = finder.castView(view, R.id.ll_imgs, "field 'llImgs'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so the activity stops holding these views.
    target.tvCancel = null;
    target.tvLastStep = null;
    target.llTitle = null;
    target.tvTitle = null;
    target.tvAgreement = null;
    target.btConfirm = null;
    target.btEdit = null;
    target.etServiceDetail = null;
    target.llImgs = null;
  }
}
