/*
 * Binds the views of the service filter popup to the target's fields by resource id, and routes
 * clicks on four of those views to the target's onClick. The bind method must run after the layout
 * is inflated. Each findRequiredView throws when its id is missing, using the quoted description
 * in the message, and castView checks that the view has the field's type. The unbind method sets
 * every field that bind assigned back to null, so the target no longer holds the views.
 */
package com.telmevik.kuaims.mywidget.mypopwin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

/**
 * The binder is generic over the popup type, so any subclass of SelectServicePopWin can be bound
 * by the same binder.
 */
public class SelectServicePopWin$$ViewBinder<T extends SelectServicePopWin> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the view that the Finder searches; the popup passes its inflated contentView
   * here through ButterKnife.bind(this, contentView).
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both a field and a method because this view also receives a click
    // listener below.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = finder.<Button>castView(view, R.id.btn_cancel, "field 'btnCancel'");
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.<Button>castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The toolbar gets a click listener, which makes it clickable, but onClick has no case for its
    // id. Taps on the toolbar are therefore taken here and never reach ll_contentView, which would
    // dismiss the popup.
    view = finder.findRequiredView(source, R.id.container_toolbar, "field 'containerToolbar' and method 'onClick'");
    target.containerToolbar = finder.<RelativeLayout>castView(view, R.id.container_toolbar, "field 'containerToolbar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The radio buttons, groups and edit texts are bound without listeners; the popup attaches its
    // own listeners to them in initView.
    view = finder.findRequiredView(source, R.id.rb_all, "field 'rbAll'");
    target.rbAll = finder.<RadioButton>castView(view, R.id.rb_all, "field 'rbAll'");
    view = finder.findRequiredView(source, R.id.rb_personal, "field 'rbPersonal'");
    target.rbPersonal = finder.<RadioButton>castView(view, R.id.rb_personal, "field 'rbPersonal'");
    view = finder.findRequiredView(source, R.id.rb_company, "field 'rbCompany'");
    target.rbCompany = finder.<RadioButton>castView(view, R.id.rb_company, "field 'rbCompany'");
    view = finder.findRequiredView(source, R.id.rb_family_economy, "field 'rbFamilyEconomy'");
    target.rbFamilyEconomy = finder.<RadioButton>castView(view, R.id.rb_family_economy, "field 'rbFamilyEconomy'");
    view = finder.findRequiredView(source, R.id.rg_service_from, "field 'rgServiceFrom'");
    target.rgServiceFrom = finder.<RadioGroup>castView(view, R.id.rg_service_from, "field 'rgServiceFrom'");
    view = finder.findRequiredView(source, R.id.et_min, "field 'etMin'");
    target.etMin = finder.<EditText>castView(view, R.id.et_min, "field 'etMin'");
    view = finder.findRequiredView(source, R.id.et_max, "field 'etMax'");
    target.etMax = finder.<EditText>castView(view, R.id.et_max, "field 'etMax'");
    // The field rbNormal is bound to id rb_nearby, and the popup maps that id to the "distance"
    // sort.
    view = finder.findRequiredView(source, R.id.rb_nearby, "field 'rbNormal'");
    target.rbNormal = finder.<RadioButton>castView(view, R.id.rb_nearby, "field 'rbNormal'");
    view = finder.findRequiredView(source, R.id.rb_sortby_cooperate, "field 'rbSortbyCooperate'");
    target.rbSortbyCooperate = finder.<RadioButton>castView(view, R.id.rb_sortby_cooperate, "field 'rbSortbyCooperate'");
    view = finder.findRequiredView(source, R.id.rb_sortby_comment, "field 'rbSortbyComment'");
    target.rbSortbyComment = finder.<RadioButton>castView(view, R.id.rb_sortby_comment, "field 'rbSortbyComment'");
    view = finder.findRequiredView(source, R.id.rb_sortby_collect, "field 'rbSortbyCollect'");
    target.rbSortbyCollect = finder.<RadioButton>castView(view, R.id.rb_sortby_collect, "field 'rbSortbyCollect'");
    view = finder.findRequiredView(source, R.id.rg_service_sort, "field 'rgServiceSort'");
    target.rgServiceSort = finder.<RadioGroup>castView(view, R.id.rg_service_sort, "field 'rgServiceSort'");
    view = finder.findRequiredView(source, R.id.container_picker, "field 'containerPicker'");
    target.containerPicker = finder.<LinearLayout>castView(view, R.id.container_picker, "field 'containerPicker'");
    // A tap on this view dismisses the popup through onClick.
    view = finder.findRequiredView(source, R.id.ll_contentView, "field 'llContentView' and method 'onClick'");
    target.llContentView = finder.<RelativeLayout>castView(view, R.id.ll_contentView, "field 'llContentView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.btnCancel = null;
    target.btnConfirm = null;
    target.containerToolbar = null;
    target.rbAll = null;
    target.rbPersonal = null;
    target.rbCompany = null;
    target.rbFamilyEconomy = null;
    target.rgServiceFrom = null;
    target.etMin = null;
    target.etMax = null;
    target.rbNormal = null;
    target.rbSortbyCooperate = null;
    target.rbSortbyComment = null;
    target.rbSortbyCollect = null;
    target.rgServiceSort = null;
    target.containerPicker = null;
    target.llContentView = null;
  }
}
