/*
 * Copies the feedback screen's views into the activity's fields and routes clicks on the back
 * button, the category label and the confirm button to the activity's single onClick, whose id
 * switch picks the action. unbind later clears those fields again. A view missing from the layout
 * makes findRequiredView fail here rather than leave a field null.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class UserFeedBackActivity$$ViewBinder<T extends UserFeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back view is both stored and given a debounced click listener that forwards to
    // target.onClick.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.ll_imgs, "field 'llImgs'");
    target.llImgs = finder.castView(view, R.id.ll_imgs, "field 'llImgs'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    // llParent and vBarrier are declared as plain View, so no cast is needed.
    target.llParent = view;
    view = finder.findRequiredView(source, R.id.v_barrier, "field 'vBarrier'");
    target.vBarrier = view;
    // The tv_useraddress view is stored under the field name tvSort.
    view = finder.findRequiredView(source, R.id.tv_useraddress, "field 'tvSort' and method 'onClick'");
    target.tvSort = finder.castView(view, R.id.tv_useraddress, "field 'tvSort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bt_confirm only gets a click listener; no field holds it, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity stops referencing its views; the click listeners set
   * in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvTitle = null;
    target.etContent = null;
    target.etPhone = null;
    target.llImgs = null;
    target.llParent = null;
    target.vBarrier = null;
    target.tvSort = null;
  }
}
