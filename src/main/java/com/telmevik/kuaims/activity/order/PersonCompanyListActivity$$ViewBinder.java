/*
 * Binds the person/company list screen's indicator group, pager, back button and title to views in
 * the given source. Every lookup is required, so a missing id fails during bind. A debounced click
 * on back calls the screen's no-argument onClick. unbind clears the same four fields.
 */
package com.telmevik.kuaims.activity.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class PersonCompanyListActivity$$ViewBinder<T extends PersonCompanyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_indicator, "field 'rgIndicator'");
    target.rgIndicator = finder.castView(view, R.id.rg_indicator, "field 'rgIndicator'");
    view = finder.findRequiredView(source, R.id.vp_mydiscovery, "field 'vpMydiscovery'");
    target.vpMydiscovery = finder.castView(view, R.id.vp_mydiscovery, "field 'vpMydiscovery'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The clicked view is not passed on, because the screen's handler takes no argument and only
    // closes the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.rgIndicator = null;
    target.vpMydiscovery = null;
    target.back = null;
    target.tvTitle = null;
  }
}
