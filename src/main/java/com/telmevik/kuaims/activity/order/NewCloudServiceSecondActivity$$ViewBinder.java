/*
 * Wires the activity's layout views into its fields with ButterKnife's finder, and routes taps on
 * the cancel, back-step and next-step views to the target's single onClick method. bind must run
 * after the layout is set so that every required id resolves. unbind clears the same eight fields
 * so the activity no longer holds the views.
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

public class NewCloudServiceSecondActivity$$ViewBinder<T extends NewCloudServiceSecondActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the quoted description in its message, if the id is absent from
    // the source hierarchy, so every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // The debouncing listener drops further taps that arrive before the current one has been
    // handled, so a double tap does not finish the activity or open the next screen twice.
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
    // These bindings only fill fields and attach no click handler.
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.et_service_process, "field 'etServiceProcess'");
    target.etServiceProcess = finder.castView(view, R.id.et_service_process, "field 'etServiceProcess'");
    view = finder.findRequiredView(source, R.id.et_service_remark, "field 'etServiceRemark'");
    target.etServiceRemark = finder.castView(view, R.id.et_service_remark, "field 'etServiceRemark'");
    view = finder.findRequiredView(source, R.id.et_service_schedule, "field 'etServiceSchedule'");
    target.etServiceSchedule = finder.castView(view, R.id.et_service_schedule, "field 'etServiceSchedule'");
    view = finder.findRequiredView(source, R.id.bt_next_step, "field 'btNextStep' and method 'onClick'");
    target.btNextStep = finder.castView(view, R.id.bt_next_step, "field 'btNextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_imgs, "field 'llImgs'");
    target.llImgs = finder.castView(view, R.id.ll_imgs, "field 'llImgs'");
  }

  /**
   * Only the fields are reset; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvCancel = null;
    target.tvLastStep = null;
    target.llTitle = null;
    target.etServiceProcess = null;
    target.etServiceRemark = null;
    target.etServiceSchedule = null;
    target.btNextStep = null;
    target.llImgs = null;
  }
}
