/*
 * Connects each view field of the order detail activity to the inflated layout, and routes clicks
 * on the clickable ones to that activity's single onClick method. bind runs once per source and
 * walks the ids in a fixed order. For each id it finds the view, casts it to the field's declared
 * type and stores it on the target. For ids that also appear in the activity's @OnClick list, it
 * then attaches a debouncing listener. unbind clears the same fields in the same order, so
 * afterwards every bound field on the target is null.
 */
package com.telmevik.kuaims.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.view.AutoRollView;
import com.telmevik.kuaims.activity.view.ScrollViewWithListView;
import com.unionpay.mobile.android.upwidget.UPScrollView;

/**
 * The type parameter is bounded by the activity, so the binder also accepts its subclasses. The
 * fields are written directly, which works because the activity declares them without an access
 * modifier and both classes share this package.
 */
public class MyOrderDetailReceiveActivity$$ViewBinder<T extends com.telmevik.kuaims.activity.order.MyOrderDetailReceiveActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run strictly in the order written here. findRequiredView throws when an id is absent
   * and castView throws when the view has another class, so the first failure stops binding and
   * every later field stays unset. The description string is used only to build that exception's
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached right after its own lookup,
    // before view is reassigned, so it lands on the widget that was just found.
    View view;
    // The description mentions both the field and 'onClick' because this id is bound to a field
    // and also gets a click listener. A failed lookup reports both names.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // The cast target is the declared type of target.back, a LinearLayout. A layout element of any
    // other class with this id fails here rather than later in the activity.
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores a second click that arrives before the main thread has
    // handled the first. A fast double tap on any bound view therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener forwards to the same target.onClick. Passing p0, the clicked view, lets
        // that method switch on view.getId() to decide which action to run.
        target.onClick(p0);
      }
    });
    // tvState is bound without a listener because it is not in the activity's @OnClick list. The
    // activity writes the order's status label into it.
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.title_bar_my, "field 'titleBarMy'");
    target.titleBarMy = finder.castView(view, R.id.title_bar_my, "field 'titleBarMy'");
    view = finder.findRequiredView(source, R.id.iv_headimg, "field 'ivHeading'");
    target.ivHeading = finder.castView(view, R.id.iv_headimg, "field 'ivHeading'");
    view = finder.findRequiredView(source, R.id.iv_background, "field 'ivBackground'");
    target.ivBackground = finder.castView(view, R.id.iv_background, "field 'ivBackground'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
    target.ivSex = finder.castView(view, R.id.iv_sex, "field 'ivSex'");
    view = finder.findRequiredView(source, R.id.tv_order_username, "field 'tvOrderUsername'");
    target.tvOrderUsername = finder.castView(view, R.id.tv_order_username, "field 'tvOrderUsername'");
    view = finder.findRequiredView(source, R.id.iv_identity, "field 'ivIdentity'");
    target.ivIdentity = finder.castView(view, R.id.iv_identity, "field 'ivIdentity'");
    view = finder.findRequiredView(source, R.id.iv_user_cert, "field 'ivUserCert'");
    target.ivUserCert = finder.castView(view, R.id.iv_user_cert, "field 'ivUserCert'");
    view = finder.findRequiredView(source, R.id.takeby_hot, "field 'takebyHot'");
    target.takebyHot = finder.castView(view, R.id.takeby_hot, "field 'takebyHot'");
    // The chat row gets a listener. The activity's chat branch runs only after checking the login
    // state, the stored user id and the loaded employer.
    view = finder.findRequiredView(source, R.id.ll_chat, "field 'llChat' and method 'onClick'");
    target.llChat = finder.castView(view, R.id.ll_chat, "field 'llChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone row forwards here too. The activity ignores the tap until the employer has been
    // loaded.
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onClick'");
    target.llPhone = finder.castView(view, R.id.ll_phone, "field 'llPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_evaluation, "field 'llEvaluation' and method 'onClick'");
    target.llEvaluation = finder.castView(view, R.id.ll_evaluation, "field 'llEvaluation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llPerson is only bound. It has no listener, so taps on it do nothing unless a child view has
    // its own handler.
    view = finder.findRequiredView(source, R.id.ll_person, "field 'llPerson'");
    target.llPerson = finder.castView(view, R.id.ll_person, "field 'llPerson'");
    // The image area forwards clicks so the activity can open a zoom viewer over whichever of its
    // three image paths are non-empty.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onClick'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast goes to the app's own AutoRollView. The activity switches its automatic rolling on
    // in onResume, off in onPause, and sets it again after loading the images.
    view = finder.findRequiredView(source, R.id.slideshowView, "field 'slideShowView'");
    target.slideShowView = finder.castView(view, R.id.slideshowView, "field 'slideShowView'");
    view = finder.findRequiredView(source, R.id.iv_complain, "field 'ivComplain'");
    target.ivComplain = finder.castView(view, R.id.iv_complain, "field 'ivComplain'");
    view = finder.findRequiredView(source, R.id.iv_overdue, "field 'ivOverdue'");
    target.ivOverdue = finder.castView(view, R.id.iv_overdue, "field 'ivOverdue'");
    view = finder.findRequiredView(source, R.id.tv_id_name, "field 'tvIdName'");
    target.tvIdName = finder.castView(view, R.id.tv_id_name, "field 'tvIdName'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
    // The service snapshot link is clickable, but the activity makes it visible only for order
    // type 1.
    view = finder.findRequiredView(source, R.id.tv_order_photo, "field 'tvOrderPhoto' and method 'onClick'");
    target.tvOrderPhoto = finder.castView(view, R.id.tv_order_photo, "field 'tvOrderPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_order_title, "field 'tvOrderTitle'");
    target.tvOrderTitle = finder.castView(view, R.id.tv_order_title, "field 'tvOrderTitle'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_order_unit, "field 'tvOrderUnit'");
    target.tvOrderUnit = finder.castView(view, R.id.tv_order_unit, "field 'tvOrderUnit'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tv_order_release_time, "field 'tvOrderReleaseTime'");
    target.tvOrderReleaseTime = finder.castView(view, R.id.tv_order_release_time, "field 'tvOrderReleaseTime'");
    view = finder.findRequiredView(source, R.id.tv_expire_time, "field 'tvExpireTime'");
    target.tvExpireTime = finder.castView(view, R.id.tv_expire_time, "field 'tvExpireTime'");
    view = finder.findRequiredView(source, R.id.tv_order_tip, "field 'tvOrderTip'");
    target.tvOrderTip = finder.castView(view, R.id.tv_order_tip, "field 'tvOrderTip'");
    view = finder.findRequiredView(source, R.id.tv_order_address, "field 'tvOrderAddress'");
    target.tvOrderAddress = finder.castView(view, R.id.tv_order_address, "field 'tvOrderAddress'");
    // The map icon beside the address forwards clicks. The activity hides the icon unless the
    // order's coordinates pass UserStatus.isRightLonAndLat.
    view = finder.findRequiredView(source, R.id.iv_order_address, "field 'ivOrderAddress' and method 'onClick'");
    target.ivOrderAddress = finder.castView(view, R.id.iv_order_address, "field 'ivOrderAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_content_name, "field 'tvContentName'");
    target.tvContentName = finder.castView(view, R.id.tv_content_name, "field 'tvContentName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_invoice, "field 'tvInvoice'");
    target.tvInvoice = finder.castView(view, R.id.tv_invoice, "field 'tvInvoice'");
    // The task log list is cast to ScrollViewWithListView. The activity gives it an adapter only
    // when the order has log entries.
    view = finder.findRequiredView(source, R.id.lv_tasklog, "field 'lvTasklog'");
    target.lvTasklog = finder.castView(view, R.id.lv_tasklog, "field 'lvTasklog'");
    view = finder.findRequiredView(source, R.id.ll_tasklog, "field 'llTasklog'");
    target.llTasklog = finder.castView(view, R.id.ll_tasklog, "field 'llTasklog'");
    view = finder.findRequiredView(source, R.id.ll_myorderview, "field 'llMyorderview'");
    target.llMyorderview = finder.castView(view, R.id.ll_myorderview, "field 'llMyorderview'");
    // sllMyorder is the page's scroll container. The activity scrolls it back to the top each time
    // its window gains focus.
    view = finder.findRequiredView(source, R.id.sll_myorder, "field 'sllMyorder'");
    target.sllMyorder = finder.castView(view, R.id.sll_myorder, "field 'sllMyorder'");
    // All six action buttons from here to bt_judgeof get listeners. Which ones are visible is
    // decided later by the activity's state switch.
    view = finder.findRequiredView(source, R.id.bt_refuse, "field 'btRefuse' and method 'onClick'");
    target.btRefuse = finder.castView(view, R.id.bt_refuse, "field 'btRefuse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_agree, "field 'btAgree' and method 'onClick'");
    target.btAgree = finder.castView(view, R.id.bt_agree, "field 'btAgree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_delete, "field 'btDelete' and method 'onClick'");
    target.btDelete = finder.castView(view, R.id.bt_delete, "field 'btDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_complete, "field 'btComplete' and method 'onClick'");
    target.btComplete = finder.castView(view, R.id.bt_complete, "field 'btComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_appeal, "field 'btAppeal' and method 'onClick'");
    target.btAppeal = finder.castView(view, R.id.bt_appeal, "field 'btAppeal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_judgeof, "field 'btJudgeof' and method 'onClick'");
    target.btJudgeof = finder.castView(view, R.id.bt_judgeof, "field 'btJudgeof'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btShowComment is bound but gets no listener, because its id is not in the activity's
    // @OnClick list.
    view = finder.findRequiredView(source, R.id.bt_show_comment, "field 'btShowComment'");
    target.btShowComment = finder.castView(view, R.id.bt_show_comment, "field 'btShowComment'");
    // llButtongroup holds the action buttons. The activity hides it together with them and shows
    // it again whenever one of them is displayed.
    view = finder.findRequiredView(source, R.id.ll_buttongroup, "field 'llButtongroup'");
    target.llButtongroup = finder.castView(view, R.id.ll_buttongroup, "field 'llButtongroup'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    // The voucher link forwards clicks. The activity hides it with INVISIBLE rather than GONE, so
    // its space stays in the layout.
    view = finder.findRequiredView(source, R.id.tv_service_voucher, "field 'tvServiceVoucher' and method 'onClick'");
    target.tvServiceVoucher = finder.castView(view, R.id.tv_service_voucher, "field 'tvServiceVoucher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_img_count, "field 'tvImgCount'");
    target.tvImgCount = finder.castView(view, R.id.tv_img_count, "field 'tvImgCount'");
    view = finder.findRequiredView(source, R.id.ll_image, "field 'llImage'");
    target.llImage = finder.castView(view, R.id.ll_image, "field 'llImage'");
    view = finder.findRequiredView(source, R.id.tv_total_name, "field 'tvTotalName'");
    target.tvTotalName = finder.castView(view, R.id.tv_total_name, "field 'tvTotalName'");
    view = finder.findRequiredView(source, R.id.tv_name_time, "field 'tvNameTime'");
    target.tvNameTime = finder.castView(view, R.id.tv_name_time, "field 'tvNameTime'");
    // The rules link forwards clicks. The activity opens a fixed page for it, independent of the
    // loaded order.
    view = finder.findRequiredView(source, R.id.tv_rule_money, "field 'tvRuleMoney' and method 'onClick'");
    target.tvRuleMoney = finder.castView(view, R.id.tv_rule_money, "field 'tvRuleMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_train, "field 'llTrain'");
    target.llTrain = finder.castView(view, R.id.ll_train, "field 'llTrain'");
    view = finder.findRequiredView(source, R.id.ll_tag, "field 'llTag'");
    target.llTag = finder.castView(view, R.id.ll_tag, "field 'llTag'");
    view = finder.findRequiredView(source, R.id.ll_invoice, "field 'llInvoice'");
    target.llInvoice = finder.castView(view, R.id.ll_invoice, "field 'llInvoice'");
    view = finder.findRequiredView(source, R.id.tv_traintime, "field 'tvTraintime'");
    target.tvTraintime = finder.castView(view, R.id.tv_traintime, "field 'tvTraintime'");
    view = finder.findRequiredView(source, R.id.tv_trainaddress, "field 'tvTrainaddress'");
    target.tvTrainaddress = finder.castView(view, R.id.tv_trainaddress, "field 'tvTrainaddress'");
    view = finder.findRequiredView(source, R.id.tv_tag_name, "field 'tvTagName'");
    target.tvTagName = finder.castView(view, R.id.tv_tag_name, "field 'tvTagName'");
    // The training address map icon is clickable. It is shown only for order type 3 when training
    // is required and the coordinates are valid.
    view = finder.findRequiredView(source, R.id.iv_trainaddress, "field 'ivTrainaddress' and method 'onClick'");
    target.ivTrainaddress = finder.castView(view, R.id.iv_trainaddress, "field 'ivTrainaddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last lookup. A missing id here fails only after every earlier field has already
    // been assigned.
    view = finder.findRequiredView(source, R.id.tv_district_name, "field 'tvDistrictName'");
    target.tvDistrictName = finder.castView(view, R.id.tv_district_name, "field 'tvDistrictName'");
  }

  /**
   * Only the target's field references are cleared. The views keep the listeners set in bind, so a
   * click still reaches target.onClick.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvState = null;
    target.titleBarMy = null;
    target.ivHeading = null;
    target.ivBackground = null;
    target.ivSex = null;
    target.tvOrderUsername = null;
    target.ivIdentity = null;
    target.ivUserCert = null;
    target.takebyHot = null;
    target.llChat = null;
    target.llPhone = null;
    target.llEvaluation = null;
    target.llPerson = null;
    // Clearing ivImg is what TaskHandler's detail branch tests for before it writes into any view.
    // Once unbind has run, that branch is skipped.
    target.ivImg = null;
    target.slideShowView = null;
    target.ivComplain = null;
    target.ivOverdue = null;
    target.tvIdName = null;
    target.tvOrderId = null;
    target.tvOrderPhoto = null;
    target.tvTitleName = null;
    target.tvOrderTitle = null;
    target.tvTotal = null;
    target.tvOrderUnit = null;
    target.tvTag = null;
    target.tvOrderReleaseTime = null;
    target.tvExpireTime = null;
    target.tvOrderTip = null;
    target.tvOrderAddress = null;
    target.ivOrderAddress = null;
    target.tvContentName = null;
    target.tvContent = null;
    target.tvInvoice = null;
    target.lvTasklog = null;
    target.llTasklog = null;
    target.llMyorderview = null;
    target.sllMyorder = null;
    target.btRefuse = null;
    target.btAgree = null;
    target.btDelete = null;
    target.btComplete = null;
    target.btAppeal = null;
    target.btJudgeof = null;
    target.btShowComment = null;
    target.llButtongroup = null;
    target.llParent = null;
    target.tvServiceVoucher = null;
    target.tvImgCount = null;
    target.llImage = null;
    target.tvTotalName = null;
    target.tvNameTime = null;
    target.tvRuleMoney = null;
    target.llTrain = null;
    target.llTag = null;
    target.llInvoice = null;
    target.tvTraintime = null;
    target.tvTrainaddress = null;
    target.tvTagName = null;
    target.ivTrainaddress = null;
    // Every field assigned in bind appears here exactly once. A field added to bind needs a
    // matching line here.
    target.tvDistrictName = null;
  }
}
