/*
 * Binds the views of CompanyMemberActivity for ButterKnife. bind finds each view by id in the
 * source, casts it into the matching field of the target, and gives the back view a debounced
 * click listener that forwards to target.onClick. unbind clears the same four fields, and the
 * activity's handler tests back for null before it touches the lists.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class CompanyMemberActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.user.CompanyMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method this id serves, and ButterKnife puts it in
    // the error it raises when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'");
    target.tvGroupName = finder.castView(view, R.id.tv_group_name, "field 'tvGroupName'");
    view = finder.findRequiredView(source, R.id.lv_detail_company, "field 'lvDetailCompany'");
    target.lvDetailCompany = finder.castView(view, R.id.lv_detail_company, "field 'lvDetailCompany'");
    view = finder.findRequiredView(source, R.id.lv_detail_personal, "field 'lvDetailPersonal'");
    target.lvDetailPersonal = finder.castView(view, R.id.lv_detail_personal, "field 'lvDetailPersonal'");
  }

  /**
   * Nulls every field that bind set, so the target no longer holds these views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvGroupName = null;
    target.lvDetailCompany = null;
    target.lvDetailPersonal = null;
  }
}
