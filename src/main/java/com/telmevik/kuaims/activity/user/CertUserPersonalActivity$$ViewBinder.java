/*
 * Wires the personal certification screen's views to CertUserPersonalActivity. bind looks up
 * twelve views by id in source and casts each into the matching package-visible field of target.
 * Nine of them also get a click listener that forwards to target.onClick, where the view id
 * selects the action. unbind sets the same twelve fields back to null. Every lookup is required,
 * so bind only works once the layout holding all these ids has been inflated into source.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevik.kuaims.R;

public class CertUserPersonalActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.user.CertUserPersonalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one View found here gets both the field assignment and the listener, which is why the
    // local view is reused for each id in turn.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // et_realname and et_identity only get fields and no click listener; the activity observes
    // their text with watchers it adds itself.
    view = finder.findRequiredView(source, R.id.et_realname, "field 'etRealname'");
    target.etRealname = finder.castView(view, R.id.et_realname, "field 'etRealname'");
    view = finder.findRequiredView(source, R.id.et_identity, "field 'etIdentity'");
    target.etIdentity = finder.castView(view, R.id.et_identity, "field 'etIdentity'");
    view = finder.findRequiredView(source, R.id.iv_identity_01, "field 'ivIdentity01' and method 'onClick'");
    target.ivIdentity01 = finder.castView(view, R.id.iv_identity_01, "field 'ivIdentity01'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_cancel_01, "field 'ivCancel01' and method 'onClick'");
    target.ivCancel01 = finder.castView(view, R.id.iv_cancel_01, "field 'ivCancel01'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_identity_02, "field 'ivIdentity02' and method 'onClick'");
    target.ivIdentity02 = finder.castView(view, R.id.iv_identity_02, "field 'ivIdentity02'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_cancel_02, "field 'ivCancel02' and method 'onClick'");
    target.ivCancel02 = finder.castView(view, R.id.iv_cancel_02, "field 'ivCancel02'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_identity_03, "field 'ivIdentity03' and method 'onClick'");
    target.ivIdentity03 = finder.castView(view, R.id.iv_identity_03, "field 'ivIdentity03'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_cancel_03, "field 'ivCancel03' and method 'onClick'");
    target.ivCancel03 = finder.castView(view, R.id.iv_cancel_03, "field 'ivCancel03'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // ll_parent is bound without a click listener; the activity only passes it as an argument when
    // opening the image picker.
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.bt_edit, "field 'btEdit' and method 'onClick'");
    target.btEdit = finder.castView(view, R.id.bt_edit, "field 'btEdit'");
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

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay attached to
    // the views.
    target.back = null;
    target.etRealname = null;
    target.etIdentity = null;
    target.ivIdentity01 = null;
    target.ivCancel01 = null;
    target.ivIdentity02 = null;
    target.ivCancel02 = null;
    target.ivIdentity03 = null;
    target.ivCancel03 = null;
    target.btConfirm = null;
    target.llParent = null;
    target.btEdit = null;
  }
}
