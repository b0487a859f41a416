/*
 * Binds the comment screen's five views into the matching activity fields and sends clicks on the
 * back view and the confirm button to the activity's onClick. unbind clears the same five fields.
 * findRequiredView throws if an id is absent from the layout, so the layout must contain every one
 * of these ids.
 */
package com.telmevik.kuaims.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.xw.repo.xedittext.XEditText;

public class CommentShowActivity$$ViewBinder<T extends CommentShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back view serves both as a field and as a click source, so the same found view is cast
    // into the field and then gets a listener.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so a
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_evaluation, "field 'lvEvaluation'");
    target.lvEvaluation = finder.castView(view, R.id.lv_evaluation, "field 'lvEvaluation'");
    view = finder.findRequiredView(source, R.id.ll_reply, "field 'llReply'");
    target.llReply = finder.castView(view, R.id.ll_reply, "field 'llReply'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
    target.etInput = finder.castView(view, R.id.et_input, "field 'etInput'");
    // The confirm button is wired the same way as back, and both land in the single onClick, which
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields releases the views, and TaskHandler's null check on back depends on this
   * once the activity is unbound.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.lvEvaluation = null;
    target.llReply = null;
    target.etInput = null;
    target.btConfirm = null;
  }
}
