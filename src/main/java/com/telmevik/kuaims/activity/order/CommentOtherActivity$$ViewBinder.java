/*
 * Connects CommentOtherActivity's view fields to the inflated layout and routes taps to its single
 * onClick method. bind walks the layout ids in a fixed order. For each id it looks the view up
 * through the ButterKnife finder, casts it to the field's type and assigns it. For ids that also
 * carry a handler, it installs a debouncing listener that forwards to target.onClick, where the
 * activity switches on the view id. unbind drops every assigned reference, so bind must run before
 * any field is read.
 */
package com.telmevik.kuaims.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

/**
 * Assigns the activity's view fields directly, which works because they are package-private and
 * this binder sits in the same package.
 */
public class CommentOtherActivity$$ViewBinder<T extends CommentOtherActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose view hierarchy is searched, and finder abstracts how a view is
   * found in it. A missing id makes findRequiredView throw with the quoted description, so a
   * layout lacking any of these ids fails at bind time rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the handler because this view serves both; the
    // string only appears in error messages.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // A debouncing listener drops a click that follows another debounced click too quickly, so a
    // fast double tap on back or confirm reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without a listener, like this label, are only assigned; the activity reads or
    // sets them itself.
    view = finder.findRequiredView(source, R.id.tv_person, "field 'tvPerson'");
    target.tvPerson = finder.castView(view, R.id.tv_person, "field 'tvPerson'");
    // The radio group and its three buttons are bound separately because the activity checks the
    // buttons directly, both to set the rating and to read it.
    view = finder.findRequiredView(source, R.id.rg_evaluate, "field 'rgEvaluate'");
    target.rgEvaluate = finder.castView(view, R.id.rg_evaluate, "field 'rgEvaluate'");
    view = finder.findRequiredView(source, R.id.rb_evaluate01, "field 'rbEvaluate01'");
    target.rbEvaluate01 = finder.castView(view, R.id.rb_evaluate01, "field 'rbEvaluate01'");
    view = finder.findRequiredView(source, R.id.rb_evaluate02, "field 'rbEvaluate02'");
    target.rbEvaluate02 = finder.castView(view, R.id.rb_evaluate02, "field 'rbEvaluate02'");
    view = finder.findRequiredView(source, R.id.rb_evaluate03, "field 'rbEvaluate03'");
    target.rbEvaluate03 = finder.castView(view, R.id.rb_evaluate03, "field 'rbEvaluate03'");
    // The rows around the rating buttons get click listeners so that tapping anywhere in a row
    // selects its button through onClick.
    view = finder.findRequiredView(source, R.id.ll_evaluate01, "field 'llEvaluate01' and method 'onClick'");
    target.llEvaluate01 = finder.castView(view, R.id.ll_evaluate01, "field 'llEvaluate01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_evaluate02, "field 'llEvaluate02' and method 'onClick'");
    target.llEvaluate02 = finder.castView(view, R.id.ll_evaluate02, "field 'llEvaluate02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_evaluate03, "field 'llEvaluate03' and method 'onClick'");
    target.llEvaluate03 = finder.castView(view, R.id.ll_evaluate03, "field 'llEvaluate03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.cb_anonymous, "field 'cbAnonymous'");
    target.cbAnonymous = finder.castView(view, R.id.cb_anonymous, "field 'cbAnonymous'");
    // The anonymous label is clickable, while the checkbox beside it only gets a field; onClick
    // checks the box when the label is tapped.
    view = finder.findRequiredView(source, R.id.tv_anonymous, "field 'tvAnonymous' and method 'onClick'");
    target.tvAnonymous = finder.castView(view, R.id.tv_anonymous, "field 'tvAnonymous'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_img_01, "field 'ivImg01' and method 'onClick'");
    target.ivImg01 = finder.castView(view, R.id.iv_img_01, "field 'ivImg01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_img_02, "field 'ivImg02' and method 'onClick'");
    target.ivImg02 = finder.castView(view, R.id.iv_img_02, "field 'ivImg02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_img_03, "field 'ivImg03' and method 'onClick'");
    target.ivImg03 = finder.castView(view, R.id.iv_img_03, "field 'ivImg03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_img_04, "field 'ivImg04' and method 'onClick'");
    target.ivImg04 = finder.castView(view, R.id.iv_img_04, "field 'ivImg04'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel_01, "field 'ivCancel01' and method 'onClick'");
    target.ivCancel01 = finder.castView(view, R.id.iv_cancel_01, "field 'ivCancel01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel_02, "field 'ivCancel02' and method 'onClick'");
    target.ivCancel02 = finder.castView(view, R.id.iv_cancel_02, "field 'ivCancel02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel_03, "field 'ivCancel03' and method 'onClick'");
    target.ivCancel03 = finder.castView(view, R.id.iv_cancel_03, "field 'ivCancel03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel_04, "field 'ivCancel04' and method 'onClick'");
    target.ivCancel04 = finder.castView(view, R.id.iv_cancel_04, "field 'ivCancel04'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Confirm goes through the same debounced path, which matters because onClick may start a
    // network submission from here.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container is clickable so that onClick can hide the soft keyboard when the user taps
    // outside the text field.
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent' and method 'onClick'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image container is bound last and has no listener; the activity adds its own image grid
    // into it after binding.
    view = finder.findRequiredView(source, R.id.ll_imgs, "field 'llImgs'");
    target.llImgs = finder.castView(view, R.id.ll_imgs, "field 'llImgs'");
  }

  /**
   * Nulls every field set in bind so the activity stops holding its views; the listeners installed
   * in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvPerson = null;
    target.rgEvaluate = null;
    target.rbEvaluate01 = null;
    target.rbEvaluate02 = null;
    target.rbEvaluate03 = null;
    target.llEvaluate01 = null;
    target.llEvaluate02 = null;
    target.llEvaluate03 = null;
    target.etContent = null;
    target.tvTotal = null;
    target.cbAnonymous = null;
    target.tvAnonymous = null;
    target.ivImg01 = null;
    target.ivImg02 = null;
    target.ivImg03 = null;
    target.ivImg04 = null;
    target.ivCancel01 = null;
    target.ivCancel02 = null;
    target.ivCancel03 = null;
    target.ivCancel04 = null;
    target.tvConfirm = null;
    target.llParent = null;
    target.llImgs = null;
  }
}
