/*
 * Connects UserScoreExchangActivity's annotated view fields to the views of its layout and sends
 * clicks on three of them into the activity's single onClick handler. bind must run after the
 * layout is in place, because every lookup is required. unbind only clears the fields.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class UserScoreExchangActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.user.UserScoreExchangActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each view is looked up and then cast in turn. A missing id or a view of the wrong type makes
   * ButterKnife fail, and the quoted text names the field or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // back, tvTip and ivScore all forward to the same onClick, which tells them apart by view id.
    // The debouncing listener keeps a quick burst of taps from all reaching it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onClick'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.textView8, "field 'textView8'");
    target.textView8 = finder.castView(view, R.id.textView8, "field 'textView8'");
    view = finder.findRequiredView(source, R.id.iv_score, "field 'ivScore' and method 'onClick'");
    target.ivScore = finder.castView(view, R.id.iv_score, "field 'ivScore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_score_exchange, "field 'lvScoreExchange'");
    target.lvScoreExchange = finder.castView(view, R.id.lv_score_exchange, "field 'lvScoreExchange'");
  }

  /**
   * Nulls the bound fields so the activity no longer holds the views. The click listeners set in
   * bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvTip = null;
    target.tvScore = null;
    target.textView8 = null;
    target.ivScore = null;
    target.lvScoreExchange = null;
  }
}
