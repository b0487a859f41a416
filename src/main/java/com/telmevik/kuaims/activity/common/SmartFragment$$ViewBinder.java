/*
 * Looks up SmartFragment's radio indicator, rolling banner and view pager in the source by
 * resource id and assigns them to its fields, failing if any is absent. unbind sets the same three
 * fields back to null; no listeners are attached here.
 */
package com.telmevik.kuaims.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevik.kuaims.R;

public class SmartFragment$$ViewBinder<T extends SmartFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_smartLib_indicator, "field 'rgSmartLibIndicator'");
    target.rgSmartLibIndicator = finder.castView(view, R.id.rg_smartLib_indicator, "field 'rgSmartLibIndicator'");
    view = finder.findRequiredView(source, R.id.i3dv, "field 'i3dv'");
    target.i3dv = finder.castView(view, R.id.i3dv, "field 'i3dv'");
    view = finder.findRequiredView(source, R.id.vp_smart, "field 'vpSmart'");
    target.vpSmart = finder.castView(view, R.id.vp_smart, "field 'vpSmart'");
  }

  @Override public void unbind(T target) {
    target.rgSmartLibIndicator = null;
    target.i3dv = null;
    target.vpSmart = null;
  }
}
