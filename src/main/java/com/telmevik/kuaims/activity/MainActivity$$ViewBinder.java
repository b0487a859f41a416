/*
 * Connects MainActivity's annotated view fields to the inflated layout. bind looks up each ID in
 * source, casts the view to the field's type and stores it on the target; for the four clickable
 * IDs it also installs a listener that forwards to target.onClick. unbind clears the same fields
 * so the activity no longer holds its views. bind has to run after the layout has been set,
 * because every lookup is required.
 */
package com.telmevik.kuaims.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.view.CircleLoadingView;
import com.telmevik.kuaims.mywidget.HandyTextView;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these IDs makes findRequiredView fail
   * instead of leaving a null field. The quoted description names the field, and the method where
   * there is one, in that failure message. The single view variable is reused for each ID, and a
   * listener is always attached right after the cast for the same ID.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = (FrameLayout) finder.castView(view, R.id.fl_content, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.htv_userlib, "field 'htvUserlib'");
    target.htvUserlib = (HandyTextView) finder.castView(view, R.id.htv_userlib, "field 'htvUserlib'");
    view = finder.findRequiredView(source, R.id.htv_smartlib, "field 'htvSmartlib'");
    target.htvSmartlib = (HandyTextView) finder.castView(view, R.id.htv_smartlib, "field 'htvSmartlib'");
    view = finder.findRequiredView(source, R.id.htv_message, "field 'htvMessage'");
    target.htvMessage = (HandyTextView) finder.castView(view, R.id.htv_message, "field 'htvMessage'");
    view = finder.findRequiredView(source, R.id.htv_center, "field 'htvCenter'");
    target.htvCenter = (HandyTextView) finder.castView(view, R.id.htv_center, "field 'htvCenter'");
    view = finder.findRequiredView(source, R.id.main_rg, "field 'mainRg'");
    target.mainRg = (RadioGroup) finder.castView(view, R.id.main_rg, "field 'mainRg'");
    view = finder.findRequiredView(source, R.id.btn_msg, "field 'btnMsg'");
    target.btnMsg = (TextView) finder.castView(view, R.id.btn_msg, "field 'btnMsg'");
    view = finder.findRequiredView(source, R.id.iv_release, "field 'ivRelease' and method 'onClick'");
    target.ivRelease = (ImageView) finder.castView(view, R.id.iv_release, "field 'ivRelease'");
    // The debouncing wrapper drops repeat clicks until the main thread re-enables clicking, so a
    // fast double tap on the release button reaches onClick once. The other three clickable views
    // use the same wrapper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_release_task, "field 'ivReleaseTask'");
    target.ivReleaseTask = (ImageView) finder.castView(view, R.id.iv_release_task, "field 'ivReleaseTask'");
    view = finder.findRequiredView(source, R.id.ll_realse_task, "field 'llRealseTask' and method 'onClick'");
    target.llRealseTask = (LinearLayout) finder.castView(view, R.id.ll_realse_task, "field 'llRealseTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_release_service, "field 'ivReleaseService'");
    target.ivReleaseService = (ImageView) finder.castView(view, R.id.iv_release_service, "field 'ivReleaseService'");
    view = finder.findRequiredView(source, R.id.ll_realse_service, "field 'llRealseService' and method 'onClick'");
    target.llRealseService = (LinearLayout) finder.castView(view, R.id.ll_realse_service, "field 'llRealseService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The barrier is both stored and clickable. Tapping it goes to the same onClick as the release
    // button.
    view = finder.findRequiredView(source, R.id.v_barrier, "field 'vBarrier' and method 'onClick'");
    target.vBarrier = (RelativeLayout) finder.castView(view, R.id.v_barrier, "field 'vBarrier'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.pb_progress, "field 'pbProgress'");
    target.pbProgress = (CircleLoadingView) finder.castView(view, R.id.pb_progress, "field 'pbProgress'");
  }

  @Override public void unbind(T target) {
    // Nulls the same fourteen fields that bind set. The click listeners attached in bind stay on
    // the views.
    target.flContent = null;
    target.htvUserlib = null;
    target.htvSmartlib = null;
    target.htvMessage = null;
    target.htvCenter = null;
    target.mainRg = null;
    target.btnMsg = null;
    target.ivRelease = null;
    target.ivReleaseTask = null;
    target.llRealseTask = null;
    target.ivReleaseService = null;
    target.llRealseService = null;
    target.vBarrier = null;
    target.pbProgress = null;
  }
}
