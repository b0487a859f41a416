/*
 * Connects SyntheticalmarkActivity's view fields to its inflated layout, and later releases them.
 * bind finds each view by resource id in the given source. Where the field is narrower than View,
 * it casts the view to the field's type, then stores it on the target. Six of the views also get a
 * click listener that forwards to the target's single onClick. unbind nulls the same set of
 * fields, so bind must run before any of these fields are used, and the references are dropped
 * once unbind runs.
 */
package com.telmevik.kuaims.activity.user;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.mywidget.HandyTextView;

/**
 * The binder is generic over the activity type, so a subclass of SyntheticalmarkActivity can reuse
 * it. Every field assigned here is written directly, so the activity must declare them non-private
 * for this class to compile.
 */
public class SyntheticalmarkActivity$$ViewBinder<T extends SyntheticalmarkActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout lacking any of these ids makes bind
   * fail at once instead of leaving a null field. The quoted description only feeds the resulting
   * error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    // castView converts the found view to the declared field type, here LinearLayout. A view of
    // another class under this id fails with the field name in the message.
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tv_comment_goal, "field 'tvCommentGoal'");
    target.tvCommentGoal = finder.castView(view, R.id.tv_comment_goal, "field 'tvCommentGoal'");
    view = finder.findRequiredView(source, R.id.ll_comment_me, "field 'llCommentMe' and method 'onClick'");
    target.llCommentMe = finder.castView(view, R.id.ll_comment_me, "field 'llCommentMe'");
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handed off, so a quick double tap on a tab row runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All six clickable views forward to the same target.onClick, which tells them apart by
        // view id, so a new clickable id needs a case there as well.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_info_report, "field 'tvInfoReport'");
    target.tvInfoReport = finder.castView(view, R.id.tv_info_report, "field 'tvInfoReport'");
    view = finder.findRequiredView(source, R.id.ll_info_report, "field 'llInfoReport' and method 'onClick'");
    target.llInfoReport = finder.castView(view, R.id.ll_info_report, "field 'llInfoReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_report, "field 'tvOrderReport'");
    target.tvOrderReport = finder.castView(view, R.id.tv_order_report, "field 'tvOrderReport'");
    view = finder.findRequiredView(source, R.id.ll_order_report, "field 'llOrderReport' and method 'onClick'");
    target.llOrderReport = finder.castView(view, R.id.ll_order_report, "field 'llOrderReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The indicator group and its pager are bound separately here. The activity links them both
    // ways with its own page-change and checked-change listeners.
    view = finder.findRequiredView(source, R.id.rg_comment_indicator, "field 'rgCommentIndicator'");
    target.rgCommentIndicator = finder.castView(view, R.id.rg_comment_indicator, "field 'rgCommentIndicator'");
    view = finder.findRequiredView(source, R.id.vp_my_comment, "field 'vpMyComment'");
    target.vpMyComment = finder.castView(view, R.id.vp_my_comment, "field 'vpMyComment'");
    view = finder.findRequiredView(source, R.id.lv_info_report, "field 'lvInfoReport'");
    target.lvInfoReport = finder.castView(view, R.id.lv_info_report, "field 'lvInfoReport'");
    view = finder.findRequiredView(source, R.id.lv_order_report, "field 'lvOrderReport'");
    target.lvOrderReport = finder.castView(view, R.id.lv_order_report, "field 'lvOrderReport'");
    view = finder.findRequiredView(source, R.id.layout_comment_me_service, "field 'commentMeService'");
    // No cast is needed because the field is declared as plain View, so the found view is stored
    // as is.
    target.commentMeService = view;
    view = finder.findRequiredView(source, R.id.rb_goodmark, "field 'rbGoodMark'");
    target.rbGoodMark = finder.castView(view, R.id.rb_goodmark, "field 'rbGoodMark'");
    view = finder.findRequiredView(source, R.id.rb_middlemark, "field 'rbMiddleMark'");
    target.rbMiddleMark = finder.castView(view, R.id.rb_middlemark, "field 'rbMiddleMark'");
    view = finder.findRequiredView(source, R.id.rb_badmark, "field 'rbBadMark'");
    target.rbBadMark = finder.castView(view, R.id.rb_badmark, "field 'rbBadMark'");
    view = finder.findRequiredView(source, R.id.ll_comment_me_service, "field 'llCommentMeService' and method 'onClick'");
    // Stored uncast because the field is a View, yet still wired to onClick like the other tab
    // rows.
    target.llCommentMeService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iun_barrier_info, "field 'iunBarrierInfo'");
    target.iunBarrierInfo = view;
    view = finder.findRequiredView(source, R.id.iun_barrier_order, "field 'iunBarrierOrder'");
    target.iunBarrierOrder = view;
    view = finder.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'onClick'");
    target.llHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nothing, "field 'tvNothing'");
    target.tvNothing = finder.castView(view, R.id.tv_nothing, "field 'tvNothing'");
    view = finder.findRequiredView(source, R.id.tv_comment_goal_service, "field 'tvCommentGoalService'");
    target.tvCommentGoalService = finder.castView(view, R.id.tv_comment_goal_service, "field 'tvCommentGoalService'");
    // This is the second help row; onClick handles it in the same case as ll_help.
    view = finder.findRequiredView(source, R.id.ll_help1, "field 'llHelp1' and method 'onClick'");
    target.llHelp1 = finder.castView(view, R.id.ll_help1, "field 'llHelp1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_goodmark1, "field 'rbGoodmark1'");
    target.rbGoodmark1 = finder.castView(view, R.id.rb_goodmark1, "field 'rbGoodmark1'");
    view = finder.findRequiredView(source, R.id.rb_middlemark1, "field 'rbMiddlemark1'");
    target.rbMiddlemark1 = finder.castView(view, R.id.rb_middlemark1, "field 'rbMiddlemark1'");
    view = finder.findRequiredView(source, R.id.rb_badmark1, "field 'rbBadmark1'");
    target.rbBadmark1 = finder.castView(view, R.id.rb_badmark1, "field 'rbBadmark1'");
    // The second indicator group and pager, the ids ending in 1, mirror the first pair. They are
    // driven by their own listeners in the activity.
    view = finder.findRequiredView(source, R.id.rg_comment_indicator1, "field 'rgCommentIndicator1'");
    target.rgCommentIndicator1 = finder.castView(view, R.id.rg_comment_indicator1, "field 'rgCommentIndicator1'");
    view = finder.findRequiredView(source, R.id.vp_my_comment1, "field 'vpMyComment1'");
    target.vpMyComment1 = finder.castView(view, R.id.vp_my_comment1, "field 'vpMyComment1'");
  }

  /**
   * Clears every field set in bind, so the activity no longer holds its views. The click listeners
   * stay attached to the views themselves, since nothing here removes them.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvCommentGoal = null;
    target.llCommentMe = null;
    target.tvInfoReport = null;
    target.llInfoReport = null;
    target.tvOrderReport = null;
    target.llOrderReport = null;
    target.rgCommentIndicator = null;
    target.vpMyComment = null;
    target.lvInfoReport = null;
    target.lvOrderReport = null;
    target.commentMeService = null;
    target.rbGoodMark = null;
    target.rbMiddleMark = null;
    target.rbBadMark = null;
    target.llCommentMeService = null;
    target.iunBarrierInfo = null;
    target.iunBarrierOrder = null;
    target.llHelp = null;
    target.tvNothing = null;
    target.tvCommentGoalService = null;
    target.llHelp1 = null;
    target.rbGoodmark1 = null;
    target.rbMiddlemark1 = null;
    target.rbBadmark1 = null;
    target.rgCommentIndicator1 = null;
    target.vpMyComment1 = null;
  }
}
