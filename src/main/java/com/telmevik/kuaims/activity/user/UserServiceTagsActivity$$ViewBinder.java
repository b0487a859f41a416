/*
 * Connects the views of UserServiceTagsActivity's layout to the activity's fields and sends their
 * clicks to its single onClick. bind looks up each view by id in source, casts it to the field's
 * type and stores it on target. For the seven clickable views, bind also installs a debounced
 * listener that passes the tapped view on to onClick. unbind sets the same nineteen fields back to
 * null. The activity's fields are usable only between a call to bind and a call to unbind.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class UserServiceTagsActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.user.UserServiceTagsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable holds each looked-up view in turn. The listeners below capture only
    // target, so reusing view does not change which activity receives the click.
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores a click that arrives before its reset has run on the main
    // thread after the previous click. A rapid double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners forward to the same onClick, which tells the views apart by their
        // id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_service_tag, "field 'llServiceTag'");
    target.llServiceTag = finder.castView(view, R.id.ll_service_tag, "field 'llServiceTag'");
    // There is no castView here because llIntentTag is declared as a plain View. Whatever view
    // class sv_intent_tag has in the layout is accepted.
    view = finder.findRequiredView(source, R.id.sv_intent_tag, "field 'llIntentTag'");
    target.llIntentTag = view;
    view = finder.findRequiredView(source, R.id.rg_smartLib_indicator, "field 'rgSmartLibIndicator'");
    target.rgSmartLibIndicator = finder.castView(view, R.id.rg_smartLib_indicator, "field 'rgSmartLibIndicator'");
    view = finder.findRequiredView(source, R.id.tv_employee, "field 'tvEmployee' and method 'onClick'");
    target.tvEmployee = finder.castView(view, R.id.tv_employee, "field 'tvEmployee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cooperation, "field 'tvCooperation' and method 'onClick'");
    target.tvCooperation = finder.castView(view, R.id.tv_cooperation, "field 'tvCooperation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_crowdsourcing, "field 'tvCrowdSourcing' and method 'onClick'");
    target.tvCrowdSourcing = finder.castView(view, R.id.tv_crowdsourcing, "field 'tvCrowdSourcing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_employee, "field 'ivEmployee'");
    target.ivEmployee = finder.castView(view, R.id.iv_employee, "field 'ivEmployee'");
    view = finder.findRequiredView(source, R.id.iv_cooperation, "field 'ivCooperation'");
    target.ivCooperation = finder.castView(view, R.id.iv_cooperation, "field 'ivCooperation'");
    view = finder.findRequiredView(source, R.id.iv_crowdsourcing, "field 'ivCrowdsourcing'");
    target.ivCrowdsourcing = finder.castView(view, R.id.iv_crowdsourcing, "field 'ivCrowdsourcing'");
    // The id et_content binds to the field named xet; the description string names the field, not
    // the id.
    view = finder.findRequiredView(source, R.id.et_content, "field 'xet'");
    target.xet = finder.castView(view, R.id.et_content, "field 'xet'");
    view = finder.findRequiredView(source, R.id.ll_imgs, "field 'llImgs'");
    target.llImgs = finder.castView(view, R.id.ll_imgs, "field 'llImgs'");
    view = finder.findRequiredView(source, R.id.ll_company_address, "field 'llCompanyAddress' and method 'onClick'");
    target.llCompanyAddress = finder.castView(view, R.id.ll_company_address, "field 'llCompanyAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_company_address, "field 'tvCompanyAddress'");
    target.tvCompanyAddress = finder.castView(view, R.id.tv_company_address, "field 'tvCompanyAddress'");
    view = finder.findRequiredView(source, R.id.bt_inttent_confirm, "field 'btInttentConfirm' and method 'onClick'");
    target.btInttentConfirm = finder.castView(view, R.id.bt_inttent_confirm, "field 'btInttentConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.tv_title_tip, "field 'tvTitleTip'");
    target.tvTitleTip = finder.castView(view, R.id.tv_title_tip, "field 'tvTitleTip'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.llContainer = null;
    target.btConfirm = null;
    target.llServiceTag = null;
    target.llIntentTag = null;
    target.rgSmartLibIndicator = null;
    target.tvEmployee = null;
    target.tvCooperation = null;
    target.tvCrowdSourcing = null;
    target.ivEmployee = null;
    target.ivCooperation = null;
    target.ivCrowdsourcing = null;
    target.xet = null;
    target.llImgs = null;
    target.llCompanyAddress = null;
    target.tvCompanyAddress = null;
    target.btInttentConfirm = null;
    target.tvTip = null;
    target.tvTitleTip = null;
  }
}
