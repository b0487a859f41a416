/*
 * Looks up each required view of the search screen by id, casts it to the type of the matching
 * activity field and stores it there. Taps on five of those views go through debounced listeners
 * to the activity's single onClick, which switches on the view id. bind must run after the content
 * view is set and before any field is used. unbind reverses it by clearing every field that bind
 * set.
 */
package com.telmevik.kuaims.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.view.xlistview.XListView;

public class SearchBountyBusinessActivity$$ViewBinder<T extends SearchBountyBusinessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description if its id is missing from the
   * source. A layout lacking any of these fourteen ids therefore stops binding at that point
   * instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener ignores further taps on any debounced view until the main thread has
    // run its queued re-enable, so a double tap on back calls onClick once. The activity adds its
    // own 500 ms check on top of this for the popup rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_district, "field 'llDistrict' and method 'onClick'");
    target.llDistrict = finder.castView(view, R.id.ll_district, "field 'llDistrict'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_district, "field 'tvDistrict'");
    target.tvDistrict = finder.castView(view, R.id.tv_district, "field 'tvDistrict'");
    view = finder.findRequiredView(source, R.id.ll_tags, "field 'llTags' and method 'onClick'");
    target.llTags = finder.castView(view, R.id.ll_tags, "field 'llTags'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tags, "field 'tvTags'");
    target.tvTags = finder.castView(view, R.id.tv_tags, "field 'tvTags'");
    view = finder.findRequiredView(source, R.id.ll_select, "field 'llSelect' and method 'onClick'");
    target.llSelect = finder.castView(view, R.id.ll_select, "field 'llSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select, "field 'tvSelect'");
    target.tvSelect = finder.castView(view, R.id.tv_select, "field 'tvSelect'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // The divider is kept as a plain View, so no cast is needed.
    target.line = view;
    view = finder.findRequiredView(source, R.id.lv_search_service, "field 'lvSearchBounty'");
    // The list field is bound to the lv_search_service id, the same id named in the activity's
    // annotation.
    target.lvSearchBounty = finder.castView(view, R.id.lv_search_service, "field 'lvSearchBounty'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.tv_nothing, "field 'tvNothing'");
    target.tvNothing = finder.castView(view, R.id.tv_nothing, "field 'tvNothing'");
    view = finder.findRequiredView(source, R.id.tv_nothing_second, "field 'tvNothingSecond'");
    target.tvNothingSecond = finder.castView(view, R.id.tv_nothing_second, "field 'tvNothingSecond'");
    view = finder.findRequiredView(source, R.id.ll_user_nodata, "field 'llUserNodata'");
    target.llUserNodata = finder.castView(view, R.id.ll_user_nodata, "field 'llUserNodata'");
    view = finder.findRequiredView(source, R.id.additem, "field 'additem' and method 'onClick'");
    target.additem = finder.castView(view, R.id.additem, "field 'additem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the fields releases the view references. The activity's handler checks back for null
   * afterwards and skips any network result that arrives after this has run.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.llDistrict = null;
    target.tvDistrict = null;
    target.llTags = null;
    target.tvTags = null;
    target.llSelect = null;
    target.tvSelect = null;
    target.line = null;
    target.lvSearchBounty = null;
    target.ivNothing = null;
    target.tvNothing = null;
    target.tvNothingSecond = null;
    target.llUserNodata = null;
    target.additem = null;
  }
}
