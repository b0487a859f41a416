/*
 * Binds UserInviteActivity's views into its fields by id. Clicks on the add, share, back and copy
 * views all go to its single onClick method. unbind nulls the eleven fields it set.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.view.xlistview.XListView;

public class UserInviteActivity$$ViewBinder<T extends UserInviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup here is required and throws when the id is missing, naming the field or method
    // in its message.
    View view;
    view = finder.findRequiredView(source, R.id.ll_invite_me_code, "field 'llInviteMeCode'");
    target.llInviteMeCode = finder.castView(view, R.id.ll_invite_me_code, "field 'llInviteMeCode'");
    view = finder.findRequiredView(source, R.id.xlv_invite, "field 'lvInvite'");
    target.lvInvite = finder.castView(view, R.id.xlv_invite, "field 'lvInvite'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.tv_nothing, "field 'tvNothing'");
    target.tvNothing = finder.castView(view, R.id.tv_nothing, "field 'tvNothing'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    // The debouncing listener ignores further clicks until a posted re-enable runs on the main
    // thread, so rapid repeated taps collapse into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field names and ids differ here. tvInviteCode is the view R.id.tv_myworkcard, and further
    // down tvUsername and tvMobile are the views with ids tv_dept_name and tv_dept_member_count.
    view = finder.findRequiredView(source, R.id.tv_myworkcard, "field 'tvInviteCode'");
    target.tvInviteCode = finder.castView(view, R.id.tv_myworkcard, "field 'tvInviteCode'");
    // noDataBarrier is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.nodata_barrier, "field 'noDataBarrier'");
    target.noDataBarrier = view;
    view = finder.findRequiredView(source, R.id.tv_dept_name, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_dept_name, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_dept_member_count, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_dept_member_count, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back and tv_copy have no field. They are looked up only to attach the click listener, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Click listeners stay on the views; only the field references are dropped.
    target.llInviteMeCode = null;
    target.lvInvite = null;
    target.ivNothing = null;
    target.tvNothing = null;
    target.tvAdd = null;
    target.tvInviteCode = null;
    target.noDataBarrier = null;
    target.tvUsername = null;
    target.tvMobile = null;
    target.tvCount = null;
    target.share = null;
  }
}
