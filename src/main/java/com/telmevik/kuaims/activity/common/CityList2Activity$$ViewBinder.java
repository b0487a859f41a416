/*
 * Connects CityList2Activity's annotated fields to views in its layout and sends clicks on the
 * back and GPS-city views to the activity's onClick. bind must run before those fields are used,
 * and unbind clears them so the activity stops holding the views.
 */
package com.telmevik.kuaims.activity.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

// Generated code from Butter Knife. Do not modify!
public class CityList2Activity$$ViewBinder<T extends CityList2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the layout has no such id, so binding
    // stops at the first missing view.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_gps_city, "field 'btGpsCity' and method 'onClick'");
    target.btGpsCity = finder.castView(view, R.id.bt_gps_city, "field 'btGpsCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_city_list, "field 'gvCityList'");
    target.gvCityList = finder.castView(view, R.id.gv_city_list, "field 'gvCityList'");
    view = finder.findRequiredView(source, R.id.elv_province, "field 'elvProvince'");
    target.elvProvince = finder.castView(view, R.id.elv_province, "field 'elvProvince'");
  }

  @Override public void unbind(T target) {
    // After unbind, reading these fields gives null instead of views from a torn-down layout.
    target.back = null;
    target.btGpsCity = null;
    target.gvCityList = null;
    target.elvProvince = null;
  }
}
