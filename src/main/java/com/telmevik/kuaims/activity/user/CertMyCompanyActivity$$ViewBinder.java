/*
 * Connects CertMyCompanyActivity's layout to its view fields. bind looks up each view by id in
 * source, casts it to the field's declared type and stores it on the target. For twelve of those
 * views, bind also installs a click listener that forwards the click to the target's single
 * onClick(View). unbind undoes only the field half by nulling every field and leaves the listeners
 * on the views. Every id listed must already exist in the view hierarchy reachable from source
 * when bind runs.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.mywidget.multigridview.ProcessImageView;
import com.xw.repo.xedittext.XEditText;

/**
 * The type bound lets this binder fill any subclass of the activity, because it only touches
 * fields declared on CertMyCompanyActivity.
 */
public class CertMyCompanyActivity$$ViewBinder<T extends CertMyCompanyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how views are looked up in source. The view local is reused for each
   * lookup, one id at a time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so removing this
    // id from the layout breaks binding. The description names both the field and the onClick
    // method that depends on it.
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // castView reports a widget of the wrong type as an error that names the field, so the layout
    // must keep each id on the type declared in the activity.
    target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
    // Every clickable view gets its own debouncing listener, but all of them call the same
    // target.onClick, which branches on the view id. The debouncing base class collapses rapid
    // repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_realname, "field 'etRealname'");
    target.etRealname = (EditText) finder.castView(view, R.id.et_realname, "field 'etRealname'");
    view = (View) finder.findRequiredView(source, R.id.et_identity, "field 'etIdentity'");
    // This view must be an XEditText in the layout, because the activity sets a separator pattern
    // on it and reads getNonSeparatorText; etCompanyNum below relies on the same type.
    target.etIdentity = (XEditText) finder.castView(view, R.id.et_identity, "field 'etIdentity'");
    view = (View) finder.findRequiredView(source, R.id.iv_identity_01, "field 'ivIdentity01' and method 'onClick'");
    // The image slots are cast to ProcessImageView so the activity's handler can call setProgress
    // on them while a file uploads. The same holds for the other two identity slots and the
    // licence slot.
    target.ivIdentity01 = (ProcessImageView) finder.castView(view, R.id.iv_identity_01, "field 'ivIdentity01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_cancel_01, "field 'ivCancel01' and method 'onClick'");
    target.ivCancel01 = (ImageView) finder.castView(view, R.id.iv_cancel_01, "field 'ivCancel01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_identity_02, "field 'ivIdentity02' and method 'onClick'");
    target.ivIdentity02 = (ProcessImageView) finder.castView(view, R.id.iv_identity_02, "field 'ivIdentity02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_cancel_02, "field 'ivCancel02' and method 'onClick'");
    target.ivCancel02 = (ImageView) finder.castView(view, R.id.iv_cancel_02, "field 'ivCancel02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_identity_03, "field 'ivIdentity03' and method 'onClick'");
    target.ivIdentity03 = (ProcessImageView) finder.castView(view, R.id.iv_identity_03, "field 'ivIdentity03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_cancel_03, "field 'ivCancel03' and method 'onClick'");
    target.ivCancel03 = (ImageView) finder.castView(view, R.id.iv_cancel_03, "field 'ivCancel03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_company_name, "field 'etCompanyName'");
    target.etCompanyName = (EditText) finder.castView(view, R.id.et_company_name, "field 'etCompanyName'");
    // The founding-date field is a clickable TextView rather than an EditText, because onClick
    // opens a date picker for it instead of taking typed input.
    view = (View) finder.findRequiredView(source, R.id.tv_company_create, "field 'tvCompanyCreate' and method 'onClick'");
    target.tvCompanyCreate = (TextView) finder.castView(view, R.id.tv_company_create, "field 'tvCompanyCreate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_company_num, "field 'etCompanyNum'");
    target.etCompanyNum = (XEditText) finder.castView(view, R.id.et_company_num, "field 'etCompanyNum'");
    view = (View) finder.findRequiredView(source, R.id.iv_business_licence, "field 'ivBusinessLicence' and method 'onClick'");
    target.ivBusinessLicence = (ProcessImageView) finder.castView(view, R.id.iv_business_licence, "field 'ivBusinessLicence'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_bl_cancel, "field 'ivBlCancel' and method 'onClick'");
    target.ivBlCancel = (ImageView) finder.castView(view, R.id.iv_bl_cancel, "field 'ivBlCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button's click passes through the same onClick. While a tag-hint animation runs,
    // the activity disables this button, and that is the only other control on it.
    view = (View) finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = (Button) finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llParent has no listener. The activity passes it to ImagesUtil.selectImageByCert whenever an
    // image slot is tapped.
    view = (View) finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = (LinearLayout) finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_title_realname, "field 'tvTitleRealname'");
    target.tvTitleRealname = (TextView) finder.castView(view, R.id.tv_title_realname, "field 'tvTitleRealname'");
    view = (View) finder.findRequiredView(source, R.id.tv_title_idcard, "field 'tvTitleIdcard'");
    target.tvTitleIdcard = (TextView) finder.castView(view, R.id.tv_title_idcard, "field 'tvTitleIdcard'");
    view = (View) finder.findRequiredView(source, R.id.tv_title_idcardphoto, "field 'tvTitleIdcardphoto'");
    target.tvTitleIdcardphoto = (TextView) finder.castView(view, R.id.tv_title_idcardphoto, "field 'tvTitleIdcardphoto'");
    view = (View) finder.findRequiredView(source, R.id.tv_business_name, "field 'tvBusinessName'");
    target.tvBusinessName = (TextView) finder.castView(view, R.id.tv_business_name, "field 'tvBusinessName'");
    view = (View) finder.findRequiredView(source, R.id.tv_business_num, "field 'tvBusinessNum'");
    target.tvBusinessNum = (TextView) finder.castView(view, R.id.tv_business_num, "field 'tvBusinessNum'");
    view = (View) finder.findRequiredView(source, R.id.tv_title_business_photo, "field 'tvTitleBusinessPhoto'");
    target.tvTitleBusinessPhoto = (TextView) finder.castView(view, R.id.tv_title_business_photo, "field 'tvTitleBusinessPhoto'");
    // btEdit is bound as a TextView, not a Button. It opens the tag screen when clicked and then
    // shows the chosen tag labels.
    view = (View) finder.findRequiredView(source, R.id.bt_edit, "field 'btEdit' and method 'onClick'");
    target.btEdit = (TextView) finder.castView(view, R.id.bt_edit, "field 'btEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears all 24 fields that bind filled, in the same order. Afterwards activity.back is null,
   * and TaskHandler tests exactly that field before touching any view, so messages that arrive
   * late are ignored.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.etRealname = null;
    target.etIdentity = null;
    target.ivIdentity01 = null;
    target.ivCancel01 = null;
    target.ivIdentity02 = null;
    target.ivCancel02 = null;
    target.ivIdentity03 = null;
    target.ivCancel03 = null;
    target.etCompanyName = null;
    target.tvCompanyCreate = null;
    target.etCompanyNum = null;
    target.ivBusinessLicence = null;
    target.ivBlCancel = null;
    target.btConfirm = null;
    target.llParent = null;
    target.tvTitle = null;
    target.tvTitleRealname = null;
    target.tvTitleIdcard = null;
    target.tvTitleIdcardphoto = null;
    target.tvBusinessName = null;
    target.tvBusinessNum = null;
    target.tvTitleBusinessPhoto = null;
    target.btEdit = null;
  }
}
