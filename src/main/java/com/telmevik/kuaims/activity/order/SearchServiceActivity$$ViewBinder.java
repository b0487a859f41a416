/*
 * Connects SearchServiceActivity's layout views to its fields and sends clicks to its onClick.
 * bind finds each required view by resource id in the given source, casts it to the field's type
 * and stores it on the target. The four clickable containers (back, district, tags, filter) also
 * get a debouncing listener that forwards to target.onClick. unbind clears the same thirteen
 * fields, so the activity no longer holds the views. bind must run before the fields are used, and
 * the activity's handler checks back for null to tell whether the views are still attached.
 */
package com.telmevik.kuaims.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class SearchServiceActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.order.SearchServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup; each findRequiredView call fails with the quoted
    // description if the id is absent from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores repeated clicks that arrive before the first one has been
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_district, "field 'llDistrict' and method 'onClick'");
    target.llDistrict = finder.castView(view, R.id.ll_district, "field 'llDistrict'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_district, "field 'tvDistrict'");
    target.tvDistrict = finder.castView(view, R.id.tv_district, "field 'tvDistrict'");
    view = finder.findRequiredView(source, R.id.ll_tags, "field 'llTags' and method 'onClick'");
    target.llTags = finder.castView(view, R.id.ll_tags, "field 'llTags'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tags, "field 'tvTags'");
    target.tvTags = finder.castView(view, R.id.tv_tags, "field 'tvTags'");
    view = finder.findRequiredView(source, R.id.ll_select, "field 'llSelect' and method 'onClick'");
    target.llSelect = finder.castView(view, R.id.ll_select, "field 'llSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select, "field 'tvSelect'");
    target.tvSelect = finder.castView(view, R.id.tv_select, "field 'tvSelect'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // line is declared as a plain View, so it is stored without a cast.
    target.line = view;
    view = finder.findRequiredView(source, R.id.lv_search_service, "field 'lvSearchService'");
    target.lvSearchService = finder.castView(view, R.id.lv_search_service, "field 'lvSearchService'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.tv_nothing, "field 'tvNothing'");
    target.tvNothing = finder.castView(view, R.id.tv_nothing, "field 'tvNothing'");
    view = finder.findRequiredView(source, R.id.tv_nothing_second, "field 'tvNothingSecond'");
    target.tvNothingSecond = finder.castView(view, R.id.tv_nothing_second, "field 'tvNothingSecond'");
    view = finder.findRequiredView(source, R.id.ll_user_nodata, "field 'llUserNodata'");
    target.llUserNodata = finder.castView(view, R.id.ll_user_nodata, "field 'llUserNodata'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views; code that runs after unbind must check for null, as
    // the handler does with back.
    target.back = null;
    target.llDistrict = null;
    target.tvDistrict = null;
    target.llTags = null;
    target.tvTags = null;
    target.llSelect = null;
    target.tvSelect = null;
    target.line = null;
    target.lvSearchService = null;
    target.ivNothing = null;
    target.tvNothing = null;
    target.tvNothingSecond = null;
    target.llUserNodata = null;
  }
}
