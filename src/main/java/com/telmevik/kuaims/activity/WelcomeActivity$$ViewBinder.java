/*
 * Connects WelcomeActivity's three layout views to its fields and routes taps on the skip text to
 * its onClick, then clears those fields again on unbind.
 */
package com.telmevik.kuaims.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing, so each id named
    // here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.vp_welcome, "field 'vpWelcome'");
    target.vpWelcome = finder.castView(view, R.id.vp_welcome, "field 'vpWelcome'");
    view = finder.findRequiredView(source, R.id.arl_dot_container, "field 'arlDotContainer'");
    target.arlDotContainer = finder.castView(view, R.id.arl_dot_container, "field 'arlDotContainer'");
    view = finder.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onClick'");
    target.tvJump = finder.castView(view, R.id.tv_jump, "field 'tvJump'");
    // Only tvJump gets a listener, and the debouncing wrapper forwards just the first of several
    // quick taps to target.onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.vpWelcome = null;
    target.arlDotContainer = null;
    target.tvJump = null;
  }
}
