/*
 * Binds each view field of the voucher activity to its layout view by id and sends clicks on the
 * back view to the activity's onClick. unbind clears the same fields. bind looks views up in the
 * given source, so it needs the content view to be inflated first. Each view it finds is cast to
 * the type of the field that receives it.
 */
package com.telmevik.kuaims.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.view.MyScrollView;

/**
 * The type bound lets this binder also serve subclasses of the activity, since bind and unbind
 * only touch fields and methods they inherit.
 */
public class ServiceVoucherActivity$$ViewBinder<T extends ServiceVoucherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup because each found view is only needed until it has been
    // cast and stored.
    View view;
    // findRequiredView fails with an error naming the given description if the id is absent from
    // the layout, so a missing view shows up at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.iv_headimg, "field 'ivHeadimg'");
    target.ivHeadimg = finder.castView(view, R.id.iv_headimg, "field 'ivHeadimg'");
    view = finder.findRequiredView(source, R.id.iv_gender, "field 'ivGender'");
    target.ivGender = finder.castView(view, R.id.iv_gender, "field 'ivGender'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_district_desc, "field 'tvDistrictDesc'");
    target.tvDistrictDesc = finder.castView(view, R.id.tv_district_desc, "field 'tvDistrictDesc'");
    view = finder.findRequiredView(source, R.id.iv_user_cert, "field 'ivUserCert'");
    target.ivUserCert = finder.castView(view, R.id.iv_user_cert, "field 'ivUserCert'");
    view = finder.findRequiredView(source, R.id.ll_user_info, "field 'llUserInfo'");
    target.llUserInfo = finder.castView(view, R.id.ll_user_info, "field 'llUserInfo'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.tv_startdate, "field 'tvStartdate'");
    target.tvStartdate = finder.castView(view, R.id.tv_startdate, "field 'tvStartdate'");
    view = finder.findRequiredView(source, R.id.tv_expiredate, "field 'tvExpiredate'");
    target.tvExpiredate = finder.castView(view, R.id.tv_expiredate, "field 'tvExpiredate'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.sll_content, "field 'sllContent'");
    target.sllContent = finder.castView(view, R.id.sll_content, "field 'sllContent'");
    view = finder.findRequiredView(source, R.id.iv_seal, "field 'ivSeal'");
    target.ivSeal = finder.castView(view, R.id.iv_seal, "field 'ivSeal'");
    // The back view is both a bound field and a click target, so its description names both. The
    // listener is attached to the same view that was just cast into the field.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener ignores further clicks that arrive in quick succession, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so onClick can switch on its id.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind nulls every field that bind assigned, so the activity keeps no references to views
    // after unbinding. The click listener stays set on the back view itself.
    target.ivHeadimg = null;
    target.ivGender = null;
    target.tvUsername = null;
    target.tvDistrictDesc = null;
    target.ivUserCert = null;
    target.llUserInfo = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvUnit = null;
    target.tvStartdate = null;
    target.tvExpiredate = null;
    target.tvContent = null;
    target.sllContent = null;
    target.ivSeal = null;
    target.back = null;
  }
}
