/*
 * Binds the media screen's annotated fields to the views found by id in the given source, and
 * sends clicks from the confirm button and the back view to the activity's shared onClick. The
 * views must exist: each lookup is a required one. unbind clears the stored view fields
 * afterwards.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.xw.repo.xedittext.XEditText;

public class UserMediaActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.user.UserMediaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_invitor_name, "field 'etInvitorName'");
    target.etInvitorName = (EditText) finder.castView(view, R.id.et_invitor_name, "field 'etInvitorName'");
    view = (View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = (XEditText) finder.castView(view, R.id.et_content, "field 'etContent'");
    view = (View) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'ivTitle'");
    target.ivTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'ivTitle'");
    // This view is both stored in ivConfirm and given a click listener. The back view below only
    // gets a listener, so the activity keeps no field for it.
    view = (View) finder.findRequiredView(source, R.id.tv_confirm, "field 'ivConfirm' and method 'onClick'");
    target.ivConfirm = (Button) finder.castView(view, R.id.tv_confirm, "field 'ivConfirm'");
    // The listener is a DebouncingOnClickListener, so clicks pass through butterknife's debouncing
    // before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are set to null here. Listeners already set on the views stay attached.
   */
  @Override
  public void unbind(T target) {
    target.etInvitorName = null;
    target.etContent = null;
    target.tvCount = null;
    target.ivTitle = null;
    target.ivConfirm = null;
  }
}
