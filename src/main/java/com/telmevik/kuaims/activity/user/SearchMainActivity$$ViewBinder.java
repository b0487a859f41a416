/*
 * Connects the search screen's layout to its fields for ButterKnife. bind looks up each view by
 * resource id in source, casts it to the field's widget type and stores it on target. Seven of
 * those views also get a debounced click listener that forwards to target.onClick, so one switch
 * on the view id handles every tap. unbind later sets the same twenty fields back to null. bind
 * must run before the activity touches any field, since each field starts out null.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.xw.repo.xedittext.XEditText;

public class SearchMainActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.user.SearchMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object finder searches. findRequiredView fails with the given description if the
   * layout lacks the id, so a missing view stops binding at that point instead of leaving a field
   * null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target rather than view, so
    // reassigning view afterwards does not change what earlier listeners call.
    View view;
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
    // The listener passes the clicked view through, so onClick can tell the buttons apart by id.
    // back, etInput, tvSearch, the three section headers and ivRank all take this path.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A tap on the input field also reaches onClick, which reloads the search history and reopens
    // the suggestions panel.
    view = (View) finder.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'onClick'");
    target.etInput = (XEditText) finder.castView(view, R.id.et_input, "field 'etInput'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = (TextView) finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The grids get no click listener here; only the LinearLayout headers that wrap them do.
    view = (View) finder.findRequiredView(source, R.id.gv_search_service, "field 'gvSearchService'");
    target.gvSearchService = (GridView) finder.castView(view, R.id.gv_search_service, "field 'gvSearchService'");
    view = (View) finder.findRequiredView(source, R.id.ll_search_service, "field 'llSearchService' and method 'onClick'");
    target.llSearchService = (LinearLayout) finder.castView(view, R.id.ll_search_service, "field 'llSearchService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.gv_search_person, "field 'gvSearchPerson'");
    target.gvSearchPerson = (GridView) finder.castView(view, R.id.gv_search_person, "field 'gvSearchPerson'");
    view = (View) finder.findRequiredView(source, R.id.ll_search_person, "field 'llSearchPerson' and method 'onClick'");
    target.llSearchPerson = (LinearLayout) finder.castView(view, R.id.ll_search_person, "field 'llSearchPerson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.gv_search_company, "field 'gvSearchCompany'");
    target.gvSearchCompany = (GridView) finder.castView(view, R.id.gv_search_company, "field 'gvSearchCompany'");
    view = (View) finder.findRequiredView(source, R.id.ll_search_company, "field 'llSearchCompany' and method 'onClick'");
    target.llSearchCompany = (LinearLayout) finder.castView(view, R.id.ll_search_company, "field 'llSearchCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These empty-state views are bound without listeners; the activity only shows or hides their
    // container, llUserNodata.
    view = (View) finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = (ImageView) finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = (View) finder.findRequiredView(source, R.id.tv_nothing, "field 'tvNothing'");
    target.tvNothing = (TextView) finder.castView(view, R.id.tv_nothing, "field 'tvNothing'");
    view = (View) finder.findRequiredView(source, R.id.tv_nothing_second, "field 'tvNothingSecond'");
    target.tvNothingSecond = (TextView) finder.castView(view, R.id.tv_nothing_second, "field 'tvNothingSecond'");
    view = (View) finder.findRequiredView(source, R.id.ll_user_nodata, "field 'llUserNodata'");
    target.llUserNodata = (LinearLayout) finder.castView(view, R.id.ll_user_nodata, "field 'llUserNodata'");
    // ivRank also forwards to onClick, which opens the ranking screen.
    view = (View) finder.findRequiredView(source, R.id.iv_rank, "field 'ivRank' and method 'onClick'");
    target.ivRank = (ImageView) finder.castView(view, R.id.iv_rank, "field 'ivRank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining scroll, panel and list views are lookup-only. The activity sets their adapters
    // and visibility at runtime.
    view = (View) finder.findRequiredView(source, R.id.sll_content, "field 'sllContent'");
    target.sllContent = (ScrollView) finder.castView(view, R.id.sll_content, "field 'sllContent'");
    view = (View) finder.findRequiredView(source, R.id.ll_help_keywords, "field 'llHelpKeywords'");
    target.llHelpKeywords = (LinearLayout) finder.castView(view, R.id.ll_help_keywords, "field 'llHelpKeywords'");
    view = (View) finder.findRequiredView(source, R.id.ll_hot, "field 'llHot'");
    target.llHot = (LinearLayout) finder.castView(view, R.id.ll_hot, "field 'llHot'");
    view = (View) finder.findRequiredView(source, R.id.ll_history, "field 'llHistory'");
    target.llHistory = (LinearLayout) finder.castView(view, R.id.ll_history, "field 'llHistory'");
    view = (View) finder.findRequiredView(source, R.id.gv_hot_words, "field 'gvHotWords'");
    target.gvHotWords = (GridView) finder.castView(view, R.id.gv_hot_words, "field 'gvHotWords'");
    view = (View) finder.findRequiredView(source, R.id.lv_history_words, "field 'lvHistoryWords'");
    target.lvHistoryWords = (ListView) finder.castView(view, R.id.lv_history_words, "field 'lvHistoryWords'");
  }

  /**
   * Nulls every field that bind set. The activity's result handler tests back for null, so once
   * this has run it skips any reply that arrives later.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.etInput = null;
    target.tvSearch = null;
    target.gvSearchService = null;
    target.llSearchService = null;
    target.gvSearchPerson = null;
    target.llSearchPerson = null;
    target.gvSearchCompany = null;
    target.llSearchCompany = null;
    target.ivNothing = null;
    target.tvNothing = null;
    target.tvNothingSecond = null;
    target.llUserNodata = null;
    target.ivRank = null;
    target.sllContent = null;
    target.llHelpKeywords = null;
    target.llHot = null;
    target.llHistory = null;
    target.gvHotWords = null;
    target.lvHistoryWords = null;
  }
}
