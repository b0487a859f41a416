/*
 * Attaches the views of the add-address screen to the activity's fields. bind finds each required
 * view by id, casts it to its field type and assigns it. The back, district and confirm views are
 * wrapped in debouncing listeners that all forward to the activity's single onClick, which tells
 * them apart by view id. unbind clears every field that bind assigned.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.xw.repo.xedittext.XEditText;

public class AddUserAddressActivity$$ViewBinder<T extends AddUserAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One of three clickable views; the back, district and confirm views share the target's
    // onClick.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_addrname, "field 'etAddrname'");
    target.etAddrname = finder.castView(view, R.id.et_addrname, "field 'etAddrname'");
    // The district text view is clickable as well as bound, because tapping it opens the district
    // picker.
    view = finder.findRequiredView(source, R.id.tv_district, "field 'tvDistrict' and method 'onClick'");
    target.tvDistrict = finder.castView(view, R.id.tv_district, "field 'tvDistrict'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
    // The field is declared as a plain View, so it is assigned directly with no cast.
    target.viewBackground = view;
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Nulls each of the eight bound fields, so the activity stops holding its views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.etAddrname = null;
    target.tvDistrict = null;
    target.etAddress = null;
    target.btConfirm = null;
    target.viewBackground = null;
    target.llParent = null;
    target.tvTitle = null;
  }
}
