/*
 * Looks up each view of the popup's inflated layout by id, casts it to the field's declared type
 * and stores it on the target, and routes clicks on four of those views to the target's onClick.
 * bind must run after the layout is inflated and before any bound field is read. unbind clears
 * every field that bind assigned so the target stops holding its views. A missing id or a view of
 * the wrong type makes binding fail with the quoted field description instead of leaving a null
 * field.
 */
package com.telmevik.kuaims.mywidget.mypopwin;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class SelectFacilitatorPopWin$$ViewBinder<T extends com.telmevik.kuaims.mywidget.mypopwin.SelectFacilitatorPopWin> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view passed to ButterKnife.bind; finder searches it for each id in
   * turn, reusing the one local view variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click handler that need this view, so an error
    // for an absent id says what depends on it.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    // castView fails with the field description if the found view is not a Button, so a layout
    // change of widget type shows up at bind time.
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    // Clicks go through a debouncing listener, which drops a second tap that arrives before the
    // first has been handled. Together with the setEnabled(false) calls in onClick, this keeps
    // confirm from reporting twice.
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
    // The toolbar is wired to onClick like the buttons, but onClick has no branch for its id, so a
    // click on it changes no state.
    view = finder.findRequiredView(source, R.id.container_toolbar, "field 'containerToolbar' and method 'onClick'");
    target.containerToolbar = finder.castView(view, R.id.container_toolbar, "field 'containerToolbar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on most views get no click listener; radio selections reach the popup through the
    // RadioGroup listeners it installs itself after binding.
    view = finder.findRequiredView(source, R.id.tv_cert_desc, "field 'tvCertDesc'");
    target.tvCertDesc = finder.castView(view, R.id.tv_cert_desc, "field 'tvCertDesc'");
    view = finder.findRequiredView(source, R.id.rb_cert_ignore, "field 'rbCertIgnore'");
    target.rbCertIgnore = finder.castView(view, R.id.rb_cert_ignore, "field 'rbCertIgnore'");
    view = finder.findRequiredView(source, R.id.rb_cert_yes, "field 'rbCertYes'");
    target.rbCertYes = finder.castView(view, R.id.rb_cert_yes, "field 'rbCertYes'");
    view = finder.findRequiredView(source, R.id.rb_cert_no, "field 'rbCertNo'");
    target.rbCertNo = finder.castView(view, R.id.rb_cert_no, "field 'rbCertNo'");
    // The popup later checks this group's children by index (0 ignore, 1 yes, 2 no), so the layout
    // must keep the three radio buttons as its first children in that order.
    view = finder.findRequiredView(source, R.id.rg_cert, "field 'rgCert'");
    target.rgCert = finder.castView(view, R.id.rg_cert, "field 'rgCert'");
    view = finder.findRequiredView(source, R.id.rb_sortby_normal, "field 'rbSortbyNormal'");
    target.rbSortbyNormal = finder.castView(view, R.id.rb_sortby_normal, "field 'rbSortbyNormal'");
    view = finder.findRequiredView(source, R.id.rb_sortby_userlevel, "field 'rbSortbyUserlevel'");
    target.rbSortbyUserlevel = finder.castView(view, R.id.rb_sortby_userlevel, "field 'rbSortbyUserlevel'");
    view = finder.findRequiredView(source, R.id.rb_sortby_credit, "field 'rbSortbyCredit'");
    target.rbSortbyCredit = finder.castView(view, R.id.rb_sortby_credit, "field 'rbSortbyCredit'");
    view = finder.findRequiredView(source, R.id.rb_sortby_looknum, "field 'rbSortbyLooknum'");
    target.rbSortbyLooknum = finder.castView(view, R.id.rb_sortby_looknum, "field 'rbSortbyLooknum'");
    view = finder.findRequiredView(source, R.id.rg_sort, "field 'rgSort'");
    target.rgSort = finder.castView(view, R.id.rg_sort, "field 'rgSort'");
    view = finder.findRequiredView(source, R.id.container_picker, "field 'containerPicker'");
    target.containerPicker = finder.castView(view, R.id.container_picker, "field 'containerPicker'");
    // A click on the content root dismisses the popup, the same as cancel.
    view = finder.findRequiredView(source, R.id.ll_contentView, "field 'llContentView' and method 'onClick'");
    target.llContentView = finder.castView(view, R.id.ll_contentView, "field 'llContentView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_action_person_normal, "field 'rbActionPersonNormal'");
    target.rbActionPersonNormal = finder.castView(view, R.id.rb_action_person_normal, "field 'rbActionPersonNormal'");
    view = finder.findRequiredView(source, R.id.rb_action_person_yp, "field 'rbActionPersonYp'");
    target.rbActionPersonYp = finder.castView(view, R.id.rb_action_person_yp, "field 'rbActionPersonYp'");
    view = finder.findRequiredView(source, R.id.rb_action_person_hz, "field 'rbActionPersonHz'");
    target.rbActionPersonHz = finder.castView(view, R.id.rb_action_person_hz, "field 'rbActionPersonHz'");
    view = finder.findRequiredView(source, R.id.rb_action_person_zb, "field 'rbActionPersonZb'");
    target.rbActionPersonZb = finder.castView(view, R.id.rb_action_person_zb, "field 'rbActionPersonZb'");
    view = finder.findRequiredView(source, R.id.rg_action_person, "field 'rgActionPerson'");
    target.rgActionPerson = finder.castView(view, R.id.rg_action_person, "field 'rgActionPerson'");
    view = finder.findRequiredView(source, R.id.ll_action_person, "field 'llActionPerson'");
    target.llActionPerson = finder.castView(view, R.id.ll_action_person, "field 'llActionPerson'");
    view = finder.findRequiredView(source, R.id.rb_action_company_normal, "field 'rbActionCompanyNormal'");
    target.rbActionCompanyNormal = finder.castView(view, R.id.rb_action_company_normal, "field 'rbActionCompanyNormal'");
    view = finder.findRequiredView(source, R.id.rb_action_company_zp, "field 'rbActionCompanyZp'");
    target.rbActionCompanyZp = finder.castView(view, R.id.rb_action_company_zp, "field 'rbActionCompanyZp'");
    view = finder.findRequiredView(source, R.id.rb_action_company_hz, "field 'rbActionCompanyHz'");
    target.rbActionCompanyHz = finder.castView(view, R.id.rb_action_company_hz, "field 'rbActionCompanyHz'");
    view = finder.findRequiredView(source, R.id.rb_action_company_zb, "field 'rbActionCompanyZb'");
    target.rbActionCompanyZb = finder.castView(view, R.id.rb_action_company_zb, "field 'rbActionCompanyZb'");
    view = finder.findRequiredView(source, R.id.rg_action_company, "field 'rgActionCompany'");
    target.rgActionCompany = finder.castView(view, R.id.rg_action_company, "field 'rgActionCompany'");
    view = finder.findRequiredView(source, R.id.ll_action_company, "field 'llActionCompany'");
    target.llActionCompany = finder.castView(view, R.id.ll_action_company, "field 'llActionCompany'");
  }

  /**
   * Sets each of the 27 fields assigned in bind to null; any later use of a field throws
   * NullPointerException. Listeners already set on the views are left in place.
   */
  @Override public void unbind(T target) {
    target.btnCancel = null;
    target.btnConfirm = null;
    target.containerToolbar = null;
    target.tvCertDesc = null;
    target.rbCertIgnore = null;
    target.rbCertYes = null;
    target.rbCertNo = null;
    target.rgCert = null;
    target.rbSortbyNormal = null;
    target.rbSortbyUserlevel = null;
    target.rbSortbyCredit = null;
    target.rbSortbyLooknum = null;
    target.rgSort = null;
    target.containerPicker = null;
    target.llContentView = null;
    target.rbActionPersonNormal = null;
    target.rbActionPersonYp = null;
    target.rbActionPersonHz = null;
    target.rbActionPersonZb = null;
    target.rgActionPerson = null;
    target.llActionPerson = null;
    target.rbActionCompanyNormal = null;
    target.rbActionCompanyZp = null;
    target.rbActionCompanyHz = null;
    target.rbActionCompanyZb = null;
    target.rgActionCompany = null;
    target.llActionCompany = null;
  }
}
