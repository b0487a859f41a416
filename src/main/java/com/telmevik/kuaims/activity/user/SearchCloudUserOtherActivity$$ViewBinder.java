/*
 * Binds the search activity's views to its fields and routes its clicks to onClick. bind looks up
 * each view by resource id in source, casts it to the field's declared type and stores it on
 * target. The quoted description is what the library reports when a required view is absent. Five
 * of the views (back, tv_search, ll_district, ll_tags, ll_select) also get a click listener that
 * forwards to target.onClick, which switches on the view id. unbind reverses the field assignments
 * but leaves those listeners attached to the views.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

/**
 * Generic over the activity type so a subclass of the activity can be bound by the same code; the
 * library selects this class by the activity's class name.
 */
public class SearchCloudUserOtherActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.user.SearchCloudUserOtherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup must succeed before the cast runs. The description mentions the method too
    // because this view also receives the listener set just below.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing base class drops a repeat click that arrives before the previous one has been
    // handled, so a double tap reaches target.onClick only once. For the three popup and tag
    // buttons the activity adds its own 500 ms check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etInput and the text views have no listener here. The activity reads etInput's text through
    // the text watcher it adds in initView.
    view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
    target.etInput = finder.castView(view, R.id.et_input, "field 'etInput'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_district, "field 'llDistrict' and method 'onClick'");
    target.llDistrict = finder.castView(view, R.id.ll_district, "field 'llDistrict'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_district, "field 'tvDistrict'");
    target.tvDistrict = finder.castView(view, R.id.tv_district, "field 'tvDistrict'");
    view = finder.findRequiredView(source, R.id.ll_tags, "field 'llTags' and method 'onClick'");
    target.llTags = finder.castView(view, R.id.ll_tags, "field 'llTags'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tags, "field 'tvTags'");
    target.tvTags = finder.castView(view, R.id.tv_tags, "field 'tvTags'");
    view = finder.findRequiredView(source, R.id.ll_select, "field 'llSelect' and method 'onClick'");
    target.llSelect = finder.castView(view, R.id.ll_select, "field 'llSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select, "field 'tvSelect'");
    target.tvSelect = finder.castView(view, R.id.tv_select, "field 'tvSelect'");
    // line is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    // The list's adapter and pull listeners are not set here. They are attached later by the
    // activity's initView, which must run after bind.
    view = finder.findRequiredView(source, R.id.lv_search_user, "field 'lvSearchUser'");
    target.lvSearchUser = finder.castView(view, R.id.lv_search_user, "field 'lvSearchUser'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.tv_nothing, "field 'tvNothing'");
    target.tvNothing = finder.castView(view, R.id.tv_nothing, "field 'tvNothing'");
    view = finder.findRequiredView(source, R.id.tv_nothing_second, "field 'tvNothingSecond'");
    target.tvNothingSecond = finder.castView(view, R.id.tv_nothing_second, "field 'tvNothingSecond'");
    view = finder.findRequiredView(source, R.id.ll_user_nodata, "field 'llUserNodata'");
    target.llUserNodata = finder.castView(view, R.id.ll_user_nodata, "field 'llUserNodata'");
    view = finder.findRequiredView(source, R.id.gv_hot_words, "field 'gvHotWords'");
    target.gvHotWords = finder.castView(view, R.id.gv_hot_words, "field 'gvHotWords'");
    view = finder.findRequiredView(source, R.id.ll_hot, "field 'llHot'");
    target.llHot = finder.castView(view, R.id.ll_hot, "field 'llHot'");
    view = finder.findRequiredView(source, R.id.lv_history_words, "field 'lvHistoryWords'");
    target.lvHistoryWords = finder.castView(view, R.id.lv_history_words, "field 'lvHistoryWords'");
    view = finder.findRequiredView(source, R.id.ll_history, "field 'llHistory'");
    target.llHistory = finder.castView(view, R.id.ll_history, "field 'llHistory'");
    view = finder.findRequiredView(source, R.id.ll_help_keywords, "field 'llHelpKeywords'");
    target.llHelpKeywords = finder.castView(view, R.id.ll_help_keywords, "field 'llHelpKeywords'");
  }

  /**
   * Nulls every field set in bind so the target stops referencing its views. Any later access to
   * those fields then sees null.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.etInput = null;
    target.tvSearch = null;
    target.llDistrict = null;
    target.tvDistrict = null;
    target.llTags = null;
    target.tvTags = null;
    target.llSelect = null;
    target.tvSelect = null;
    target.line = null;
    target.lvSearchUser = null;
    target.ivNothing = null;
    target.tvNothing = null;
    target.tvNothingSecond = null;
    target.llUserNodata = null;
    target.gvHotWords = null;
    target.llHot = null;
    target.lvHistoryWords = null;
    target.llHistory = null;
    target.llHelpKeywords = null;
  }
}
