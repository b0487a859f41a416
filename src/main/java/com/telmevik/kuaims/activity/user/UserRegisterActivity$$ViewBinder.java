/*
 * Connects UserRegisterActivity's annotated view fields and its click handler to the inflated
 * layout. bind looks up each view by resource id in source through the Finder, casts it to the
 * field's type and stores it on the target. For the six clickable views it also installs a
 * listener that forwards to the single target.onClick, which then switches on the view id. unbind
 * clears every field again, so bind must run after the layout exists and before any field is read.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class UserRegisterActivity$$ViewBinder<T extends UserRegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The same local view is reused for each lookup, and every listener is attached to the view just
   * found, so a lookup and its setOnClickListener must stay next to each other.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text argument only describes the binding in the error raised when the id is absent from
    // source; it does not affect which view is found.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been dispatched, so a double tap produces one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Input fields and radio controls get no listener here; the activity attaches its own
    // text-change and check-change listeners after binding.
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.bt_get_code, "field 'btGetCode' and method 'onClick'");
    target.btGetCode = finder.castView(view, R.id.bt_get_code, "field 'btGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bt_confirm view is stored in the field named btRegister, so for this one entry the id
    // and the field name differ.
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btRegister' and method 'onClick'");
    target.btRegister = finder.castView(view, R.id.bt_confirm, "field 'btRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rg_type, "field 'rgType'");
    target.rgType = finder.castView(view, R.id.rg_type, "field 'rgType'");
    view = finder.findRequiredView(source, R.id.et_invite, "field 'etInvite'");
    target.etInvite = finder.castView(view, R.id.et_invite, "field 'etInvite'");
    view = finder.findRequiredView(source, R.id.rb_personal, "field 'rbPersonal'");
    target.rbPersonal = finder.castView(view, R.id.rb_personal, "field 'rbPersonal'");
    view = finder.findRequiredView(source, R.id.rb_company, "field 'rbCompany'");
    target.rbCompany = finder.castView(view, R.id.rb_company, "field 'rbCompany'");
    view = finder.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement'");
    target.cbAgreement = finder.castView(view, R.id.cb_agreement, "field 'cbAgreement'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are dropped; the click listeners set in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.etMobile = null;
    target.etPassword = null;
    target.etCode = null;
    target.btGetCode = null;
    target.btRegister = null;
    target.tvConfirm = null;
    target.tvLogin = null;
    target.rgType = null;
    target.etInvite = null;
    target.rbPersonal = null;
    target.rbCompany = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
  }
}
