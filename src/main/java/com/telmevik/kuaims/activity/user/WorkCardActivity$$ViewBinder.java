/*
 * Fills WorkCardActivity's bound fields from a found source. bind looks up each id, casts the view
 * to the field's type and stores it on the target. It also gives the back view a click listener
 * that forwards to the activity's onClick, and unbind clears the same nine fields. bind needs the
 * layout already in place, and the nulling in unbind is what later code tests to learn that the
 * views are gone.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class WorkCardActivity$$ViewBinder<T extends WorkCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id fails at bind time, and the quoted text names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.iv_headimg, "field 'ivHeadimg'");
    target.ivHeadimg = finder.castView(view, R.id.iv_headimg, "field 'ivHeadimg'");
    view = finder.findRequiredView(source, R.id.iv_gender, "field 'ivGender'");
    target.ivGender = finder.castView(view, R.id.iv_gender, "field 'ivGender'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.iv_user_cert, "field 'ivUserCert'");
    target.ivUserCert = finder.castView(view, R.id.iv_user_cert, "field 'ivUserCert'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_bundle, "field 'tvBundle'");
    target.tvBundle = finder.castView(view, R.id.tv_bundle, "field 'tvBundle'");
    view = finder.findRequiredView(source, R.id.sll_content, "field 'sllContent'");
    target.sllContent = finder.castView(view, R.id.sll_content, "field 'sllContent'");
    view = finder.findRequiredView(source, R.id.iv_seal, "field 'ivSeal'");
    target.ivSeal = finder.castView(view, R.id.iv_seal, "field 'ivSeal'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops repeated clicks that land in quick succession, so a fast
    // double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    // After destroy these fields are null, and the activity's handler checks back against null
    // before it touches any view.
    target.ivHeadimg = null;
    target.ivGender = null;
    target.tvUsername = null;
    target.ivUserCert = null;
    target.tvCompany = null;
    target.tvBundle = null;
    target.sllContent = null;
    target.ivSeal = null;
    target.back = null;
  }
}
