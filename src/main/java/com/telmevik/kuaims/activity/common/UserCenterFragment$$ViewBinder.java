/*
 * Wires the user-center fragment's views to its fields and click handling, and releases them
 * again. bind looks up each view id in the given source, casts it into the matching field of the
 * target, and for the clickable ones attaches a debounced listener that forwards to
 * target.onClick. Five views get only a listener and no field. unbind nulls every field bind
 * assigned, so bind must run before the fragment touches any of them.
 */
package com.telmevik.kuaims.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.view.MyScrollView;
import com.telmevik.kuaims.mywidget.CircleImageView;
import com.telmevik.kuaims.mywidget.ToggleTextView;

/**
 * The type parameter lets the same binder serve UserCenterFragment and any subclass;
 * ButterKnife.bind(this, view) in the fragment's onCreateView reaches this class.
 */
public class UserCenterFragment$$ViewBinder<T extends UserCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below is attached to whatever view
    // was looked up just before it.
    View view;
    // findRequiredView throws when the id is absent from the layout. The quoted text names the
    // field and method that needed it, so the error points at the binding that failed.
    view = finder.findRequiredView(source, R.id.iv_background, "field 'ivBackground' and method 'onClick'");
    // castView converts the found view to the field's declared type, here ImageView. It fails at
    // bind time if the layout uses an incompatible widget.
    target.ivBackground = finder.castView(view, R.id.iv_background, "field 'ivBackground'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled. A rapid double tap therefore starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same onClick, which picks its action by switching
        // on the view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_headimg, "field 'ivHeadimg' and method 'onClick'");
    target.ivHeadimg = finder.castView(view, R.id.iv_headimg, "field 'ivHeadimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views from here through tvContribute get a field but no listener.
    view = finder.findRequiredView(source, R.id.iv_gender, "field 'ivGender'");
    target.ivGender = finder.castView(view, R.id.iv_gender, "field 'ivGender'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_looked_count, "field 'tvLookedCount'");
    target.tvLookedCount = finder.castView(view, R.id.tv_looked_count, "field 'tvLookedCount'");
    view = finder.findRequiredView(source, R.id.tv_focus_count, "field 'tvFocusCount'");
    target.tvFocusCount = finder.castView(view, R.id.tv_focus_count, "field 'tvFocusCount'");
    view = finder.findRequiredView(source, R.id.iv_reputation, "field 'ivReputation'");
    target.ivReputation = finder.castView(view, R.id.iv_reputation, "field 'ivReputation'");
    view = finder.findRequiredView(source, R.id.tv_contribute, "field 'tvContribute'");
    target.tvContribute = finder.castView(view, R.id.tv_contribute, "field 'tvContribute'");
    view = finder.findRequiredView(source, R.id.iv_user_degree, "field 'ivUserDegree' and method 'onClick'");
    target.ivUserDegree = finder.castView(view, R.id.iv_user_degree, "field 'ivUserDegree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // stickyHeader is measured in the fragment's checkCopyright to get the scroll height where the
    // toolbar turns opaque.
    view = finder.findRequiredView(source, R.id.sticky_header, "field 'stickyHeader'");
    target.stickyHeader = finder.castView(view, R.id.sticky_header, "field 'stickyHeader'");
    view = finder.findRequiredView(source, R.id.ll_ordertakeby, "field 'llOrdertakeby' and method 'onClick'");
    target.llOrdertakeby = finder.castView(view, R.id.ll_ordertakeby, "field 'llOrdertakeby'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_orderfor, "field 'llOrderfor' and method 'onClick'");
    target.llOrderfor = finder.castView(view, R.id.ll_orderfor, "field 'llOrderfor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_credit, "field 'llCredit' and method 'onClick'");
    target.llCredit = finder.castView(view, R.id.ll_credit, "field 'llCredit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_company, "field 'llCompany' and method 'onClick'");
    target.llCompany = finder.castView(view, R.id.ll_company, "field 'llCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.tv_money_unit, "field 'tvMoneyUnit'");
    target.tvMoneyUnit = finder.castView(view, R.id.tv_money_unit, "field 'tvMoneyUnit'");
    // ttvToggle is cast to the app's ToggleTextView. The fragment registers itself as its
    // checked-change listener later, in onViewCreated.
    view = finder.findRequiredView(source, R.id.ttv_toggle, "field 'ttvToggle'");
    target.ttvToggle = finder.castView(view, R.id.ttv_toggle, "field 'ttvToggle'");
    view = finder.findRequiredView(source, R.id.tv_rechange, "field 'tvRechange'");
    target.tvRechange = finder.castView(view, R.id.tv_rechange, "field 'tvRechange'");
    view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw'");
    target.tvWithdraw = finder.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'");
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'");
    target.ivBanner = finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
    view = finder.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onClick'");
    target.llService = finder.castView(view, R.id.ll_service, "field 'llService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_account, "field 'llAccount' and method 'onClick'");
    target.llAccount = finder.castView(view, R.id.ll_account, "field 'llAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cert, "field 'llCert' and method 'onClick'");
    target.llCert = finder.castView(view, R.id.ll_cert, "field 'llCert'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tag, "field 'llTag' and method 'onClick'");
    target.llTag = finder.castView(view, R.id.ll_tag, "field 'llTag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_favorite, "field 'llFavorite' and method 'onClick'");
    target.llFavorite = finder.castView(view, R.id.ll_favorite, "field 'llFavorite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onClick'");
    target.llCollect = finder.castView(view, R.id.ll_collect, "field 'llCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // outScrollview must be a MyScrollView because the fragment registers itself as its
    // OnScrollListener.
    view = finder.findRequiredView(source, R.id.out_scrollview, "field 'outScrollview'");
    target.outScrollview = finder.castView(view, R.id.out_scrollview, "field 'outScrollview'");
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = finder.castView(view, R.id.iv_setting, "field 'ivSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlToolbar is the toolbar whose background alpha and top padding the fragment adjusts.
    view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
    target.rlToolbar = finder.castView(view, R.id.rl_toolbar, "field 'rlToolbar'");
    view = finder.findRequiredView(source, R.id.ll_persion_unique, "field 'llPersonUnique'");
    target.llPersonUnique = finder.castView(view, R.id.ll_persion_unique, "field 'llPersonUnique'");
    view = finder.findRequiredView(source, R.id.ll_collect_all, "field 'llCollectAll' and method 'onClick'");
    target.llCollectAll = finder.castView(view, R.id.ll_collect_all, "field 'llCollectAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id iv_score is bound to the field named llScore. Its click reaches the iv_score
    // case in onClick.
    view = finder.findRequiredView(source, R.id.iv_score, "field 'llScore' and method 'onClick'");
    target.llScore = finder.castView(view, R.id.iv_score, "field 'llScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to the end of bind, the five views (ll_my_case, ll_my_invite, ll_education,
    // ll_work, ll_finance) are only clickable. They are looked up just to attach the listener, and
    // no field keeps them.
    view = finder.findRequiredView(source, R.id.ll_my_case, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_invite, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_education, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_work, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_finance, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Called through ButterKnife.unbind from onDestroyView. It clears exactly the 32 fields bind
   * assigned, so the fragment must null-check views used after that point, as its scroll and
   * handler code does. Listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.ivBackground = null;
    target.ivHeadimg = null;
    target.ivGender = null;
    target.tvUsername = null;
    target.tvLookedCount = null;
    target.tvFocusCount = null;
    target.ivReputation = null;
    target.tvContribute = null;
    target.ivUserDegree = null;
    target.stickyHeader = null;
    target.llOrdertakeby = null;
    target.llOrderfor = null;
    target.llCredit = null;
    target.llCompany = null;
    target.tvBalance = null;
    target.tvMoneyUnit = null;
    target.ttvToggle = null;
    target.tvRechange = null;
    target.tvWithdraw = null;
    target.ivBanner = null;
    target.llService = null;
    target.llAccount = null;
    target.llCert = null;
    target.llTag = null;
    target.llFavorite = null;
    target.llCollect = null;
    target.outScrollview = null;
    target.ivSetting = null;
    target.rlToolbar = null;
    target.llPersonUnique = null;
    target.llCollectAll = null;
    target.llScore = null;
  }
}
