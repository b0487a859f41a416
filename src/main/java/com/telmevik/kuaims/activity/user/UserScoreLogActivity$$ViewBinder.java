/*
 * Connects UserScoreLogActivity's title, list and empty-state views to its layout and sends taps
 * on the back view to its no-argument onClick. All lookups are required, so bind fails if the
 * layout lacks any of these ids.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.view.xlistview.XListView;

public class UserScoreLogActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.user.UserScoreLogActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_accountlog, "field 'lvAccountlog'");
    target.lvAccountlog = finder.castView(view, R.id.lv_accountlog, "field 'lvAccountlog'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.tv_nothing, "field 'tvNothing'");
    target.tvNothing = finder.castView(view, R.id.tv_nothing, "field 'tvNothing'");
    view = finder.findRequiredView(source, R.id.nodata_barrier, "field 'noDataBarrier'");
    // noDataBarrier is declared as a plain View, so it is assigned without a cast.
    target.noDataBarrier = view;
    // back is bound only for its click and has no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.lvAccountlog = null;
    target.ivNothing = null;
    target.tvNothing = null;
    target.noDataBarrier = null;
  }
}
