/*
 * Connects the mobile-number change screen to UserChangeMobileActivity. bind finds and casts seven
 * required views into target's fields. It attaches debouncing click listeners to back, bt_getcode
 * and bt_confirm, all of which call target.onClick, where the view id selects the branch. unbind
 * clears the same seven fields. TaskHandler null-checks btGetcode because that field is null
 * before bind and after unbind.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

public class UserChangeMobileActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.user.UserChangeMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A view missing from the layout makes findRequiredView fail immediately, and the description
    // names both the field and the handler method that depended on it.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_icard, "field 'etIcard'");
    target.etIcard = finder.castView(view, R.id.et_icard, "field 'etIcard'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    // The get-code button is both stored and clickable. The stored field is the one TaskHandler
    // relabels during the countdown and re-enables when the countdown ends.
    view = finder.findRequiredView(source, R.id.bt_getcode, "field 'btGetcode' and method 'onClick'");
    target.btGetcode = finder.castView(view, R.id.bt_getcode, "field 'btGetcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etCode is bound as a view like the others but gets no listener here; its text is tracked by
    // a TextWatcher added in the activity.
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only references are dropped; listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvTitle = null;
    target.etIcard = null;
    target.etMobile = null;
    target.btGetcode = null;
    target.etCode = null;
    target.btConfirm = null;
  }
}
