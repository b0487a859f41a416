/*
 * Wires the certification screen's views to the activity's fields. Clicks on the back button,
 * photo, photo-cancel and confirm views go to the activity's single onClick method, which switches
 * on the view id. bind must run before the activity touches these fields, and unbind sets them all
 * back to null.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class CertUserProfessionActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.user.CertUserProfessionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws an exception naming the field if the layout lacks that id. A
   * renamed id in the layout therefore fails here at bind time rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Butter Knife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a double tap gives one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two text fields and the parent layout get no click listener; the activity attaches its
    // own text watchers to the fields.
    view = finder.findRequiredView(source, R.id.et_cfname, "field 'etCfname'");
    target.etCfname = finder.castView(view, R.id.et_cfname, "field 'etCfname'");
    view = finder.findRequiredView(source, R.id.et_cfnumber, "field 'etCfnumber'");
    target.etCfnumber = finder.castView(view, R.id.et_cfnumber, "field 'etCfnumber'");
    view = finder.findRequiredView(source, R.id.iv_profession, "field 'ivProfession' and method 'onClick'");
    target.ivProfession = finder.castView(view, R.id.iv_profession, "field 'ivProfession'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = finder.castView(view, R.id.iv_cancel, "field 'ivCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.etCfname = null;
    target.etCfnumber = null;
    target.ivProfession = null;
    target.ivCancel = null;
    target.btConfirm = null;
    target.llParent = null;
  }
}
