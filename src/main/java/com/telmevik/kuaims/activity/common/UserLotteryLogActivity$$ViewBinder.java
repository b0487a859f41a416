/*
 * Connects the prize-history screen's layout to the activity: bind looks up six views by id,
 * stores them in the activity's fields and attaches the back button's click handler, and unbind
 * later clears those same fields.
 */
package com.telmevik.kuaims.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.view.xlistview.XListView;

public class UserLotteryLogActivity$$ViewBinder<T extends UserLotteryLogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so every id
    // used here must exist in the activity's layout; castView then converts the view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.lv_accountlog, "field 'lvAccountlog'");
    target.lvAccountlog = finder.castView(view, R.id.lv_accountlog, "field 'lvAccountlog'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.tv_nothing, "field 'tvNothing'");
    target.tvNothing = finder.castView(view, R.id.tv_nothing, "field 'tvNothing'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    // llParent and nodataBarrier are plain View fields, so no cast is needed.
    target.llParent = view;
    view = finder.findRequiredView(source, R.id.nodata_barrier, "field 'nodataBarrier'");
    target.nodataBarrier = view;
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
    // back reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the six view fields are cleared; the listener stays on the back button.
   */
  @Override public void unbind(T target) {
    target.lvAccountlog = null;
    target.tvTitle = null;
    target.ivNothing = null;
    target.tvNothing = null;
    target.llParent = null;
    target.nodataBarrier = null;
  }
}
