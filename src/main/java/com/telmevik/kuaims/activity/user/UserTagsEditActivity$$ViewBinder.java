/*
 * Connects the views of a UserTagsEditActivity layout to its fields. Each of the four ids is
 * looked up as a required view and cast to the field's type. A debounced click on the back view
 * calls the activity's onClick, and unbind clears the fields again.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.view.xlistview.XListView;
import com.telmevik.kuaims.activity.view.xlistview_gray.XListViewGray;

/**
 * Generic over T so the same binder also serves subclasses of the activity, writing straight into
 * their package-visible fields.
 */
public class UserTagsEditActivity$$ViewBinder<T extends UserTagsEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method, so the error raised when the layout lacks
    // this id says what needed it.
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lv_tag_main, "field 'lvTagMain'");
    target.lvTagMain = (XListView) finder.castView(view, R.id.lv_tag_main, "field 'lvTagMain'");
    view = (View) finder.findRequiredView(source, R.id.lv_tag_sub, "field 'lvTagSub'");
    target.lvTagSub = (XListViewGray) finder.castView(view, R.id.lv_tag_sub, "field 'lvTagSub'");
    view = (View) finder.findRequiredView(source, R.id.tv_tag_all, "field 'tvTagAll'");
    target.tvTagAll = (TextView) finder.castView(view, R.id.tv_tag_all, "field 'tvTagAll'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the bound views.
    target.back = null;
    target.lvTagMain = null;
    target.lvTagSub = null;
    target.tvTagAll = null;
  }
}
