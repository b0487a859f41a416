/*
 * Ties the activity's layout views to its fields and routes their clicks. bind looks up each id in
 * source, casts the view to the field's type and stores it on target, so it must run before any of
 * those fields is read. Four views (back, ll_realname_add, tv_checkout, ll_certification_add) also
 * get a click listener that forwards to target.onClick, which tells them apart by view id. unbind
 * sets the same ten fields back to null.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class CertMainActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.user.CertMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so an id missing from the inflated layout fails binding at
   * once and the description string names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops further clicks that arrive while one is still being handled,
    // so a double tap cannot open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_realname_add, "field 'llRealnameAdd' and method 'onClick'");
    target.llRealnameAdd = finder.castView(view, R.id.ll_realname_add, "field 'llRealnameAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the other status layouts below are only stored: they get no listener because
    // onClick does not handle their ids.
    view = finder.findRequiredView(source, R.id.ll_realname_ok, "field 'llRealnameOk'");
    target.llRealnameOk = finder.castView(view, R.id.ll_realname_ok, "field 'llRealnameOk'");
    view = finder.findRequiredView(source, R.id.tv_checkout, "field 'tvCheckout' and method 'onClick'");
    target.tvCheckout = finder.castView(view, R.id.tv_checkout, "field 'tvCheckout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_realname_no, "field 'llRealnameNo'");
    target.llRealnameNo = finder.castView(view, R.id.ll_realname_no, "field 'llRealnameNo'");
    view = finder.findRequiredView(source, R.id.ll_realname_wait, "field 'llRealnameWait'");
    target.llRealnameWait = finder.castView(view, R.id.ll_realname_wait, "field 'llRealnameWait'");
    view = finder.findRequiredView(source, R.id.ll_realname_nothing, "field 'llRealnameNothing'");
    target.llRealnameNothing = finder.castView(view, R.id.ll_realname_nothing, "field 'llRealnameNothing'");
    view = finder.findRequiredView(source, R.id.ll_certification_add, "field 'llCertificationAdd' and method 'onClick'");
    target.llCertificationAdd = finder.castView(view, R.id.ll_certification_add, "field 'llCertificationAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_certification, "field 'lvCertification'");
    target.lvCertification = finder.castView(view, R.id.lv_certification, "field 'lvCertification'");
    view = finder.findRequiredView(source, R.id.ll_realname, "field 'llRealname'");
    target.llRealname = finder.castView(view, R.id.ll_realname, "field 'llRealname'");
  }

  /**
   * Clears every field that bind set, so after unbind code that checks a field such as back for
   * null can tell that the views are gone.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.llRealnameAdd = null;
    target.llRealnameOk = null;
    target.tvCheckout = null;
    target.llRealnameNo = null;
    target.llRealnameWait = null;
    target.llRealnameNothing = null;
    target.llCertificationAdd = null;
    target.lvCertification = null;
    target.llRealname = null;
  }
}
