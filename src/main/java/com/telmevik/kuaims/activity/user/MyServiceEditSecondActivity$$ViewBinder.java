/*
 * Connects the layout's views to a MyServiceEditSecondActivity and sends clicks on three of them
 * to its onClick. bind looks up each view by resource id through the finder, casts it to the
 * field's type and stores it in the field. unbind sets the same nine fields back to null, so bind
 * has to run before the activity uses any of them.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class MyServiceEditSecondActivity$$ViewBinder<T extends MyServiceEditSecondActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this quoted description when source has no view with the id, so
    // every view listed here must exist in the layout; the text is used only in that error.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled, so
    // a rapid double tap on cancel, previous step or next step reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_last_step, "field 'tvLastStep' and method 'onClick'");
    target.tvLastStep = finder.castView(view, R.id.tv_last_step, "field 'tvLastStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title bar, the title text, the three edit boxes and the image container are only stored
    // in fields; none of them gets a click listener.
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_service_process, "field 'etServiceProcess'");
    target.etServiceProcess = finder.castView(view, R.id.et_service_process, "field 'etServiceProcess'");
    view = finder.findRequiredView(source, R.id.et_service_remark, "field 'etServiceRemark'");
    target.etServiceRemark = finder.castView(view, R.id.et_service_remark, "field 'etServiceRemark'");
    view = finder.findRequiredView(source, R.id.et_service_schedule, "field 'etServiceSchedule'");
    target.etServiceSchedule = finder.castView(view, R.id.et_service_schedule, "field 'etServiceSchedule'");
    view = finder.findRequiredView(source, R.id.bt_next_step, "field 'btNextStep' and method 'onClick'");
    target.btNextStep = finder.castView(view, R.id.bt_next_step, "field 'btNextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_imgs, "field 'llImgs'");
    target.llImgs = finder.castView(view, R.id.ll_imgs, "field 'llImgs'");
  }

  /**
   * Clears exactly the fields that bind assigned; the click listeners stay set on the views.
   */
  @Override public void unbind(T target) {
    target.tvCancel = null;
    target.tvLastStep = null;
    target.llTitle = null;
    target.tvTitle = null;
    target.etServiceProcess = null;
    target.etServiceRemark = null;
    target.etServiceSchedule = null;
    target.btNextStep = null;
    target.llImgs = null;
  }
}
