/*
 * Wires BridgeWebViewActivity's seven layout views to its fields. Taps on back, the text-setting
 * row and the accept-prize text all go to its single onClick, which tells them apart by view id.
 * unbind clears all seven fields, so the activity no longer refers to the destroyed views.
 */
package com.telmevik.kuaims.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.view.CircleLoadingView;

public class BridgeWebViewActivity$$ViewBinder<T extends BridgeWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted description, so every id here must
    // be present in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing wrapper forwards only the first of several taps in quick succession, so a
    // double tap on back reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pb_progress, "field 'pbProgress'");
    // castView casts to the declared field type, so pb_progress must be a CircleLoadingView in the
    // layout.
    target.pbProgress = finder.castView(view, R.id.pb_progress, "field 'pbProgress'");
    view = finder.findRequiredView(source, R.id.tv_smartlib_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_smartlib_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.ll_text_setting, "field 'llTextSetting' and method 'onClick'");
    target.llTextSetting = finder.castView(view, R.id.ll_text_setting, "field 'llTextSetting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_accept_prize, "field 'tvAcceptPrize' and method 'onClick'");
    target.tvAcceptPrize = finder.castView(view, R.id.tv_accept_prize, "field 'tvAcceptPrize'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * After this runs, the activity's null checks on pbProgress and llContent see null.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.pbProgress = null;
    target.tvTitle = null;
    target.llContent = null;
    target.ivShare = null;
    target.llTextSetting = null;
    target.tvAcceptPrize = null;
  }
}
