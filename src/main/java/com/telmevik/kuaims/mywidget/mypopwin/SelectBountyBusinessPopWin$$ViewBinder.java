/*
 * Connects the popup's widget fields to the views in an inflated layout, then clears those fields
 * again. bind looks up each view by its resource id in source, casts it to the field's type and
 * stores it on target. The cancel, confirm, toolbar and outer content views also get a listener
 * that forwards to target.onClick, which switches on the view id. unbind nulls every field that
 * bind set, so the target must be bound again before its views are used.
 */
package com.telmevik.kuaims.mywidget.mypopwin;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class SelectBountyBusinessPopWin$$ViewBinder<T extends com.telmevik.kuaims.mywidget.mypopwin.SelectBountyBusinessPopWin> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required: if source lacks one of these ids, the finder fails with the
   * quoted text naming the field, so the layout and the field list must change together.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    // The debouncing listener drops a click that comes right after another, so a double tap does
    // not call onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.container_toolbar, "field 'containerToolbar' and method 'onClick'");
    target.containerToolbar = finder.castView(view, R.id.container_toolbar, "field 'containerToolbar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio buttons, radio groups and text fields get no click listener here; the popup
    // attaches its own check-change and text listeners after binding.
    view = finder.findRequiredView(source, R.id.rb_all, "field 'rbAll'");
    target.rbAll = finder.castView(view, R.id.rb_all, "field 'rbAll'");
    view = finder.findRequiredView(source, R.id.rb_business, "field 'rbBusiness'");
    target.rbBusiness = finder.castView(view, R.id.rb_business, "field 'rbBusiness'");
    view = finder.findRequiredView(source, R.id.rb_company, "field 'rbCompany'");
    target.rbCompany = finder.castView(view, R.id.rb_company, "field 'rbCompany'");
    view = finder.findRequiredView(source, R.id.rg_from, "field 'rgFrom'");
    target.rgFrom = finder.castView(view, R.id.rg_from, "field 'rgFrom'");
    view = finder.findRequiredView(source, R.id.et_min, "field 'etMin'");
    target.etMin = finder.castView(view, R.id.et_min, "field 'etMin'");
    view = finder.findRequiredView(source, R.id.et_max, "field 'etMax'");
    target.etMax = finder.castView(view, R.id.et_max, "field 'etMax'");
    view = finder.findRequiredView(source, R.id.rb_sortby_normal, "field 'rbSortbyNormal'");
    target.rbSortbyNormal = finder.castView(view, R.id.rb_sortby_normal, "field 'rbSortbyNormal'");
    view = finder.findRequiredView(source, R.id.rb_sortby_price, "field 'rbSortbyPrice'");
    target.rbSortbyPrice = finder.castView(view, R.id.rb_sortby_price, "field 'rbSortbyPrice'");
    view = finder.findRequiredView(source, R.id.rb_sortby_distance, "field 'rbSortbyDistance'");
    target.rbSortbyDistance = finder.castView(view, R.id.rb_sortby_distance, "field 'rbSortbyDistance'");
    view = finder.findRequiredView(source, R.id.rb_sortby_expiredate, "field 'rbSortbyExpiredate'");
    target.rbSortbyExpiredate = finder.castView(view, R.id.rb_sortby_expiredate, "field 'rbSortbyExpiredate'");
    view = finder.findRequiredView(source, R.id.rg_sort, "field 'rgSort'");
    target.rgSort = finder.castView(view, R.id.rg_sort, "field 'rgSort'");
    view = finder.findRequiredView(source, R.id.container_picker, "field 'containerPicker'");
    target.containerPicker = finder.castView(view, R.id.container_picker, "field 'containerPicker'");
    // The outer content view shares the same onClick, whose case for this id closes the popup.
    view = finder.findRequiredView(source, R.id.ll_contentView, "field 'llContentView' and method 'onClick'");
    target.llContentView = finder.castView(view, R.id.ll_contentView, "field 'llContentView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.btnCancel = null;
    target.btnConfirm = null;
    target.containerToolbar = null;
    target.rbAll = null;
    target.rbBusiness = null;
    target.rbCompany = null;
    target.rgFrom = null;
    target.etMin = null;
    target.etMax = null;
    target.rbSortbyNormal = null;
    target.rbSortbyPrice = null;
    target.rbSortbyDistance = null;
    target.rbSortbyExpiredate = null;
    target.rgSort = null;
    target.containerPicker = null;
    target.llContentView = null;
  }
}
