/*
 * Fills the six text fields of the activity's popup holder from the popup's content view. bind
 * runs when the holder is constructed, and unbind nulls the same six fields.
 */
package com.telmevik.kuaims.activity.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevik.kuaims.R;

public class UserLotteryLogActivity$ViewHolder$$ViewBinder<T extends UserLotteryLogActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, so the popup layout must contain all six ids or binding fails with
    // an error naming the missing field.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
    target.tvAddr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
    view = finder.findRequiredView(source, R.id.tv_detail_address, "field 'tvDetailAddress'");
    target.tvDetailAddress = finder.castView(view, R.id.tv_detail_address, "field 'tvDetailAddress'");
    view = finder.findRequiredView(source, R.id.tv_remarks, "field 'tvRemarks'");
    target.tvRemarks = finder.castView(view, R.id.tv_remarks, "field 'tvRemarks'");
  }

  /**
   * The binder keeps nothing else, so clearing these fields releases every view it set.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvUsername = null;
    target.tvMobile = null;
    target.tvAddr = null;
    target.tvDetailAddress = null;
    target.tvRemarks = null;
  }
}
