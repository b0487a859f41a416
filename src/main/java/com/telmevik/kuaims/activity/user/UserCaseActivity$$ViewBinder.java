/*
 * Connects the case-editing screen's layout to its activity. bind looks up each view by resource
 * id and stores ten of them in the activity's fields. It wires ten views (back, confirm, the two
 * date labels, and three image/cancel pairs) so their clicks all go to the single target.onClick,
 * which tells them apart by view id. unbind clears those same ten fields but leaves the click
 * listeners on the views. bind must run before the activity touches any of these fields, since
 * they stay null until then.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.xw.repo.xedittext.XEditText;

public class UserCaseActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.user.UserCaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails at bind time if the id is absent from the inflated layout;
   * the quoted description names the field or method that needed the view, for the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap on back or
    // confirm reaches onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title label, counter, inputs and containers are field-only bindings, so they get no
    // listener.
    view = (View) finder.findRequiredView(source, R.id.tv_title_type, "field 'tvTitleType'");
    target.tvTitleType = (TextView) finder.castView(view, R.id.tv_title_type, "field 'tvTitleType'");
    view = (View) finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_from, "field 'tvFrom' and method 'onClick'");
    target.tvFrom = (TextView) finder.castView(view, R.id.tv_from, "field 'tvFrom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_to, "field 'tvTo' and method 'onClick'");
    target.tvTo = (TextView) finder.castView(view, R.id.tv_to, "field 'tvTo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = (View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = (EditText) finder.castView(view, R.id.et_content, "field 'etContent'");
    view = (View) finder.findRequiredView(source, R.id.et_company_name, "field 'etCompanyName'");
    target.etCompanyName = (XEditText) finder.castView(view, R.id.et_company_name, "field 'etCompanyName'");
    view = (View) finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = (LinearLayout) finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = (View) finder.findRequiredView(source, R.id.ll_imgs, "field 'llImgs'");
    target.llImgs = (LinearLayout) finder.castView(view, R.id.ll_imgs, "field 'llImgs'");
    // The six image and cancel views are bound only for clicks and have no field, which is why
    // unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.iv_img_01, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_cancel_01, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_img_02, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_cancel_02, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_img_03, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_cancel_03, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields assigned in bind; code holding the activity, such as its message
   * handler, should check a field like back for null before using views after this runs.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvTitleType = null;
    target.tvConfirm = null;
    target.tvFrom = null;
    target.tvTo = null;
    target.tvCount = null;
    target.etContent = null;
    target.etCompanyName = null;
    target.llParent = null;
    target.llImgs = null;
  }
}
