/*
 * Binds the prize-address screen's six annotated fields to the views with matching ids in the
 * source. It sends clicks from the back view, the location label and the confirm button to the
 * activity's onClick. Every lookup is required, so a layout missing any of these ids fails at bind
 * time. unbind only clears the six fields.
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

public class UserPrizeAddressActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.user.UserPrizeAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back view is both a stored field and a click source, so it gets a listener as well as a
    // cast.
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The view with id et_username goes into the field named tvUsername, as an XEditText.
    view = (View) finder.findRequiredView(source, R.id.et_username, "field 'tvUsername'");
    target.tvUsername = (XEditText) finder.castView(view, R.id.et_username, "field 'tvUsername'");
    view = (View) finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = (EditText) finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    // Tapping the location label is what opens the region picker in the activity's onClick.
    view = (View) finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
    target.tvLocation = (TextView) finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_detail_address, "field 'tvDetailAddress'");
    target.tvDetailAddress = (EditText) finder.castView(view, R.id.tv_detail_address, "field 'tvDetailAddress'");
    // The confirm button is found only to attach a listener. The activity holds no field for it.
    view = (View) finder.findRequiredView(source, R.id.bt_inttent_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners set during bind are not removed; only the field references are dropped.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.tvTitle = null;
    target.tvUsername = null;
    target.tvMobile = null;
    target.tvLocation = null;
    target.tvDetailAddress = null;
  }
}
