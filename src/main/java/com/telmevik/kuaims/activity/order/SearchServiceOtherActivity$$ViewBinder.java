/*
 * Connects each view field of the search activity to its view in the layout, and routes clicks on
 * five of those views to the activity's single onClick method. bind looks up each view by id
 * through the finder, casts it to the field's type and assigns it to the target. unbind later sets
 * the same nineteen fields back to null. The activity must call bind before any of its code reads
 * these fields, and the fields hold views only between bind and unbind.
 */
package com.telmevik.kuaims.activity.order;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.view.xlistview.XListView;
import com.xw.repo.xedittext.XEditText;

/**
 * The type parameter lets this binder fill any subclass of the search activity as well as the
 * activity itself.
 */
public class SearchServiceOtherActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.order.SearchServiceOtherActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
        // ButterKnife's DebouncingOnClickListener filters out rapid repeated clicks before it
        // forwards them. All five listeners call the same target.onClick, which picks the action
        // from the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The input box gets no click listener; the activity follows its text through a text
        // watcher instead.
        view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
        target.etInput = (XEditText) finder.castView(view, R.id.et_input, "field 'etInput'");
        view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = (TextView) finder.castView(view, R.id.tv_search, "field 'tvSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The district, tag and select rows are the clickable containers. Their inner text views,
        // bound right after each row, only display the current choice and get no listener.
        view = finder.findRequiredView(source, R.id.ll_district, "field 'llDistrict' and method 'onClick'");
        target.llDistrict = (LinearLayout) finder.castView(view, R.id.ll_district, "field 'llDistrict'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_district, "field 'tvDistrict'");
        target.tvDistrict = (TextView) finder.castView(view, R.id.tv_district, "field 'tvDistrict'");
        view = finder.findRequiredView(source, R.id.ll_tags, "field 'llTags' and method 'onClick'");
        target.llTags = (LinearLayout) finder.castView(view, R.id.ll_tags, "field 'llTags'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_tags, "field 'tvTags'");
        target.tvTags = (TextView) finder.castView(view, R.id.tv_tags, "field 'tvTags'");
        view = finder.findRequiredView(source, R.id.ll_select, "field 'llSelect' and method 'onClick'");
        target.llSelect = (LinearLayout) finder.castView(view, R.id.ll_select, "field 'llSelect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_select, "field 'tvSelect'");
        target.tvSelect = (TextView) finder.castView(view, R.id.tv_select, "field 'tvSelect'");
        // The result list and the no-data container are shown and hidden against each other by the
        // activity's message handler.
        view = finder.findRequiredView(source, R.id.lv_search_service, "field 'lvSearchService'");
        target.lvSearchService = (XListView) finder.castView(view, R.id.lv_search_service, "field 'lvSearchService'");
        view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
        target.ivNothing = (ImageView) finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
        view = finder.findRequiredView(source, R.id.tv_nothing, "field 'tvNothing'");
        target.tvNothing = (TextView) finder.castView(view, R.id.tv_nothing, "field 'tvNothing'");
        view = finder.findRequiredView(source, R.id.tv_nothing_second, "field 'tvNothingSecond'");
        target.tvNothingSecond = (TextView) finder.castView(view, R.id.tv_nothing_second, "field 'tvNothingSecond'");
        view = finder.findRequiredView(source, R.id.ll_user_nodata, "field 'llUserNodata'");
        target.llUserNodata = (LinearLayout) finder.castView(view, R.id.ll_user_nodata, "field 'llUserNodata'");
        view = finder.findRequiredView(source, R.id.gv_hot_words, "field 'gvHotWords'");
        target.gvHotWords = (GridView) finder.castView(view, R.id.gv_hot_words, "field 'gvHotWords'");
        view = finder.findRequiredView(source, R.id.ll_hot, "field 'llHot'");
        target.llHot = (LinearLayout) finder.castView(view, R.id.ll_hot, "field 'llHot'");
        view = finder.findRequiredView(source, R.id.lv_history_words, "field 'lvHistoryWords'");
        target.lvHistoryWords = (ListView) finder.castView(view, R.id.lv_history_words, "field 'lvHistoryWords'");
        view = finder.findRequiredView(source, R.id.ll_history, "field 'llHistory'");
        target.llHistory = (LinearLayout) finder.castView(view, R.id.ll_history, "field 'llHistory'");
        view = finder.findRequiredView(source, R.id.ll_help_keywords, "field 'llHelpKeywords'");
        target.llHelpKeywords = (LinearLayout) finder.castView(view, R.id.ll_help_keywords, "field 'llHelpKeywords'");
    }

    /**
     * Clears every field that bind filled, so the target no longer holds its views. Listeners
     * already set on the views are not removed here. After this runs, back is null, and the
     * activity's handler checks for that before it touches the result views.
     */
    @Override
    public void unbind(T target) {
        target.back = null;
        target.etInput = null;
        target.tvSearch = null;
        target.llDistrict = null;
        target.tvDistrict = null;
        target.llTags = null;
        target.tvTags = null;
        target.llSelect = null;
        target.tvSelect = null;
        target.lvSearchService = null;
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
