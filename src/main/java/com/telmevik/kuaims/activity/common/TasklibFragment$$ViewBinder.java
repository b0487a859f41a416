/*
 * Looks up the five views that TasklibFragment uses in its layout and stores each one in the
 * fragment's matching field. Clicks on the location label, the more-tags view and the search bar
 * all go to the fragment's single onClick. unbind clears the same five fields, so they are null
 * before bind runs and again after unbind.
 */
package com.telmevik.kuaims.activity.common;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.view.viewpagerindicator.TabPageIndicator;

public class TasklibFragment$$ViewBinder<T extends com.telmevik.kuaims.activity.common.TasklibFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error instead of returning null when the id is missing. The
    // text names the field and the method that needed the view and is used in that error.
    View view1 = (View) finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
    target.tvLocation = finder.castView(view1, R.id.tv_location, "field 'tvLocation'");
    // DebouncingOnClickListener drops a further click that arrives before the current one has been
    // handled. All three listeners call the same onClick, which chooses its action by view id.
    view1.setOnClickListener(new DebouncingOnClickListener() { @Override
    public void doClick(View p0) { target.onClick(p0);}});
    
    View view2 = (View) finder.findRequiredView(source, R.id.v_moretag, "field 'vMoretag' and method 'onClick'");
    target.vMoretag = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() { @Override
    public void doClick(View p0) { target.onClick(p0);}});
    
    View view3 = (View) finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = finder.castView(view3, R.id.ll_search, "field 'llSearch'");
    view3.setOnClickListener(new DebouncingOnClickListener() { @Override
    public void doClick(View p0) { target.onClick(p0);}});
    
    View view4 = (View) finder.findRequiredView(source, R.id.vp_task_from_tags, "field 'vpTaskFromTags'");
    target.vpTaskFromTags = finder.castView(view4, R.id.vp_task_from_tags, "field 'vpTaskFromTags'");
    View view5 = (View) finder.findRequiredView(source, R.id.tpi_pageindicator, "field 'pageIndicator'");
    target.pageIndicator = finder.castView(view5, R.id.tpi_pageindicator, "field 'pageIndicator'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the five fields that bind set.
    target.tvLocation = null;
    target.vMoretag = null;
    target.llSearch = null;
    target.vpTaskFromTags = null;
    target.pageIndicator = null;
  }
}
