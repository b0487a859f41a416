/*
 * Attaches the map-picker screen's views to its fields and sends taps on several of them to its
 * one click handler. bind looks up each view by id in the source, which fails if the view is
 * absent, and casts it into the matching field. For six views it also installs a debouncing
 * listener that calls the target's onClick with the tapped view, so a single method switches on
 * the view id. unbind sets the same eleven fields back to null.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.telmevik.kuaims.R;
import com.xw.repo.xedittext.XEditText;

/**
 * Bounding the type parameter by the activity lets every cast below write straight into fields
 * declared on that activity or a subclass of it.
 */
public class UserMapShowActivity$$ViewBinder<T extends UserMapShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target rather than view, so
    // reassigning view later does not change what an earlier listener calls.
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
    // with the previous one, so a quick double tap on back or confirm reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The map, the pin label, both lists and the input field get a field but no listener, because
    // their behaviour is wired up inside the activity itself.
    view = finder.findRequiredView(source, R.id.mv_baidu, "field 'mvBaidu'");
    target.mvBaidu = finder.castView(view, R.id.mv_baidu, "field 'mvBaidu'");
    view = finder.findRequiredView(source, R.id.iv_mylocation, "field 'ivMylocation' and method 'onClick'");
    target.ivMylocation = finder.castView(view, R.id.iv_mylocation, "field 'ivMylocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search_enter, "field 'llSearchEnter' and method 'onClick'");
    target.llSearchEnter = finder.castView(view, R.id.ll_search_enter, "field 'llSearchEnter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.current_pointer, "field 'currentPointer'");
    target.currentPointer = finder.castView(view, R.id.current_pointer, "field 'currentPointer'");
    view = finder.findRequiredView(source, R.id.lv_map_list, "field 'lvMapList'");
    target.lvMapList = finder.castView(view, R.id.lv_map_list, "field 'lvMapList'");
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
    view = finder.findRequiredView(source, R.id.lv_search_list, "field 'lvSearchList'");
    target.lvSearchList = finder.castView(view, R.id.lv_search_list, "field 'lvSearchList'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind, reading any of these fields yields null, so code running after teardown must
    // not touch them.
    target.back = null;
    target.tvConfirm = null;
    target.mvBaidu = null;
    target.ivMylocation = null;
    target.llSearchEnter = null;
    target.currentPointer = null;
    target.lvMapList = null;
    target.etInput = null;
    target.tvSearch = null;
    target.lvSearchList = null;
    target.llSearch = null;
  }
}
