/*
 * Wires the views of UserEducationActivity's layout into its fields and sends their clicks to its
 * single onClick method. bind looks up each view by id and casts it to the field's type. For back,
 * tvFrom, tvTo, ivImg, ivCancel and tvConfirm it also installs a click listener that calls
 * target.onClick with the clicked view. unbind clears the same ten fields, so the activity holds
 * no view references afterwards.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.mywidget.multigridview.ProcessImageView;

public class UserEducationActivity$$ViewBinder<T extends UserEducationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, so every id used here must exist in
   * the layout. The text argument names the field, and the method, for that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before passing the view to doClick.
    // onClick then picks its branch from the view's id, so all six listeners can share one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_type, "field 'tvTitleType'");
    target.tvTitleType = finder.castView(view, R.id.tv_title_type, "field 'tvTitleType'");
    view = finder.findRequiredView(source, R.id.tv_from, "field 'tvFrom' and method 'onClick'");
    target.tvFrom = finder.castView(view, R.id.tv_from, "field 'tvFrom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_to, "field 'tvTo' and method 'onClick'");
    target.tvTo = finder.castView(view, R.id.tv_to, "field 'tvTo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onClick'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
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
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
  }

  /**
   * Clears each field that bind assigns, in the same order; a field added to bind must also be
   * cleared here.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvTitleType = null;
    target.tvFrom = null;
    target.tvTo = null;
    target.tvCount = null;
    target.etContent = null;
    target.ivImg = null;
    target.ivCancel = null;
    target.tvConfirm = null;
    target.llParent = null;
  }
}
