/*
 * Shows one order to the user who took it on, and offers the actions that fit its current status.
 * onCreate binds the views, creates the handler and progress dialog, reads order_id from the
 * intent and calls initData. initData asks TaskLibService for the order and shows the dialog, and
 * the reply arrives as a Message on TaskHandler. The handler's what 1 branch stores the KOrder in
 * detail and user and fills the header, image slider and order fields. It then calls
 * showUiByOrdertype to set labels per order type and updateUiByState to pick the buttons per
 * status. Button actions call TaskLibService with the same handler, and its replies either reload
 * the order, close the page or only dismiss the dialog.
 */
package com.telmevik.kuaims.activity.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.SmartLibDetailActivity;
import com.telmevik.kuaims.activity.ZoomImgView;
import com.telmevik.kuaims.activity.message.ChatActivity;
import com.telmevik.kuaims.activity.message.MapShow;
import com.telmevik.kuaims.activity.user.UserPageProActivity;
import com.telmevik.kuaims.activity.view.AutoRollView;
import com.telmevik.kuaims.activity.view.ScrollViewWithListView;
import com.telmevik.kuaims.adapter.TaskLogAdapter;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.banner_entity.SliderBannerBean;
import com.telmevik.kuaims.entity.bean_task_lib.ServiceVoucher;
import com.telmevik.kuaims.entity.model.KDistrict;
import com.telmevik.kuaims.entity.model.KOrder;
import com.telmevik.kuaims.entity.model.KOrderLogs;
import com.telmevik.kuaims.entity.model.KUser;
import com.telmevik.kuaims.im.data.HotListViewRow;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.service.order.TaskLibService;
import com.telmevik.kuaims.util.DateUtils;
import com.telmevik.kuaims.util.ImagesUtil;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.unionpay.mobile.android.upwidget.UPScrollView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 类说明：我当雇员的订单详情页面
 */

public class MyOrderDetailReceiveActivity extends BaseActivity {

    /**
     * These field names are the ones the binder assigns and clears. Renaming a field means
     * changing the matching lines in both bind and unbind.
     */
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_state)
    TextView tvState;
    @Bind(R.id.title_bar_my)
    LinearLayout titleBarMy;
    @Bind(R.id.iv_headimg)
    ImageView ivHeading;
    @Bind(R.id.iv_background)
    ImageView ivBackground;
    @Bind(R.id.iv_sex)
    ImageView ivSex;
    @Bind(R.id.tv_order_username)
    TextView tvOrderUsername;
    @Bind(R.id.iv_identity)
    ImageView ivIdentity;
    @Bind(R.id.iv_user_cert)
    ImageView ivUserCert;
    @Bind(R.id.takeby_hot)
    TextView takebyHot;
    @Bind(R.id.ll_chat)
    LinearLayout llChat;
    @Bind(R.id.ll_phone)
    LinearLayout llPhone;
    @Bind(R.id.ll_evaluation)
    LinearLayout llEvaluation;
    @Bind(R.id.ll_person)
    LinearLayout llPerson;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    /**
     * Rolling is switched on in onResume, off in onPause, and set again by the handler after it
     * loads the images.
     */
    @Bind(R.id.slideshowView)
    AutoRollView slideShowView;
    @Bind(R.id.iv_complain)
    ImageView ivComplain;
    /**
     * Starts hidden through hideWidget. updateUiByState shows it when the order's expiry date is
     * already in the past.
     */
    @Bind(R.id.iv_overdue)
    ImageView ivOverdue;
    @Bind(R.id.tv_id_name)
    TextView tvIdName;
    @Bind(R.id.tv_order_id)
    TextView tvOrderId;
    @Bind(R.id.tv_order_photo)
    TextView tvOrderPhoto;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_order_title)
    TextView tvOrderTitle;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_order_unit)
    TextView tvOrderUnit;
    @Bind(R.id.tv_tag)
    TextView tvTag;
    @Bind(R.id.tv_order_release_time)
    TextView tvOrderReleaseTime;
    @Bind(R.id.tv_expire_time)
    TextView tvExpireTime;
    @Bind(R.id.tv_order_tip)
    TextView tvOrderTip;
    @Bind(R.id.tv_order_address)
    TextView tvOrderAddress;
    @Bind(R.id.iv_order_address)
    ImageView ivOrderAddress;
    @Bind(R.id.tv_content_name)
    TextView tvContentName;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_invoice)
    TextView tvInvoice;
    @Bind(R.id.lv_tasklog)
    ScrollViewWithListView lvTasklog;
    @Bind(R.id.ll_tasklog)
    LinearLayout llTasklog;
    @Bind(R.id.ll_myorderview)
    LinearLayout llMyorderview;
    /**
     * Reset to the top in onWindowFocusChanged.
     */
    @Bind(R.id.sll_myorder)
    UPScrollView sllMyorder;
    @Bind(R.id.bt_refuse)
    Button btRefuse;
    @Bind(R.id.bt_agree)
    Button btAgree;
    @Bind(R.id.bt_delete)
    Button btDelete;
    @Bind(R.id.bt_complete)
    Button btComplete;
    @Bind(R.id.bt_appeal)
    Button btAppeal;
    /**
     * One button serves two actions. With getOrdertakeComment() == 1 it shows the evaluation text
     * and opens the existing comment; otherwise it shows the judge text and opens the comment
     * form.
     */
    @Bind(R.id.bt_judgeof)
    Button btJudgeof;
    @Bind(R.id.bt_show_comment)
    Button btShowComment;
    /**
     * Container for the action buttons. hideWidget hides it, and displayWidget shows it whenever
     * it is passed as the parent of a button.
     */
    @Bind(R.id.ll_buttongroup)
    LinearLayout llButtongroup;
    @Bind(R.id.ll_parent)
    LinearLayout llParent;
    /**
     * Hidden with INVISIBLE, unlike the other widgets in hideWidget, so the layout keeps its
     * space. Only states 2 and 8 reveal it.
     */
    @Bind(R.id.tv_service_voucher)
    TextView tvServiceVoucher;
    @Bind(R.id.tv_img_count)
    TextView tvImgCount;
    /**
     * Its height is set to the screen width once the order loads, which makes the image area
     * square.
     */
    @Bind(R.id.ll_image)
    RelativeLayout llImage;
    @Bind(R.id.tv_total_name)
    TextView tvTotalName;
    @Bind(R.id.tv_name_time)
    TextView tvNameTime;
    @Bind(R.id.tv_rule_money)
    TextView tvRuleMoney;
    @Bind(R.id.ll_train)
    LinearLayout llTrain;
    @Bind(R.id.ll_tag)
    LinearLayout llTag;
    @Bind(R.id.ll_invoice)
    LinearLayout llInvoice;
    @Bind(R.id.tv_district_name)
    TextView tvDistrictName;
    @Bind(R.id.tv_traintime)
    TextView tvTraintime;
    @Bind(R.id.tv_trainaddress)
    TextView tvTrainaddress;
    @Bind(R.id.tv_tag_name)
    TextView tvTagName;
    @Bind(R.id.iv_trainaddress)
    ImageView ivTrainaddress;

    /**
     * Receives every TaskLibService reply. It must exist before initData runs, because initData
     * passes it along.
     */
    private TaskHandler myhandler;
    /**
     * Comes from the launching intent and is 0 when the extra is missing. It is used for requests,
     * for the id label in updateUiByState, and for the comment and snapshot screens.
     */
    private int order_id;
    /**
     * The three raw image paths from the order. The zoom viewer receives them as they are, while
     * the slider receives a variant with the suffix replaced.
     */
    private String img1;
    private String img2;
    private String img3;
    /**
     * The order's owner, taken from detail.getUser(). It is null until the first detail reply, and
     * the phone and chat branches check for that.
     */
    private KUser user;
    /**
     * The last loaded order. It is null until the handler's what 1 branch runs, and most click
     * branches read it without a check.
     */
    private KOrder detail;
    /**
     * Shown just before each request and dismissed in the handler branch that handles the reply.
     */
    private CustomProgressDialog cpd_network;

    @Override
    public int getLayoutId() {
        // The layout that the binder's lookups search. It must contain every bound id, or binding
        // throws.
        return R.layout.activity_order_detail_by_receive;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before initData, because the reply path writes straight into the
        // bound fields.
        ButterKnife.bind(this);
        myhandler = new TaskHandler(this);
        cpd_network = new CustomProgressDialog(this, "正在加载中");
        // With no extra, getIntExtra returns 0 and the order request is sent for id 0.
        order_id = getIntent().getIntExtra("order_id", 0);
        // Runs last because it needs both myhandler and cpd_network to exist.
        initData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs every time the window gains focus, not only the first time, so returning to this
        // page always resets the scroll position to the top. The null check covers the period
        // after unbind.
        if (hasFocus && sllMyorder != null) {
            sllMyorder.scrollTo(0, 0);
        }
    }

    /**
     * Every id listed here also gets a listener from the binder, and all of them land in this one
     * switch on view.getId().
     */
    @OnClick({R.id.back, R.id.ll_chat, R.id.bt_refuse, R.id.bt_agree, R.id.bt_delete, R.id
            .bt_judgeof, R.id.bt_complete, R.id.bt_appeal, R.id.iv_img, R.id.ll_evaluation, R.id.ll_phone, R.id
            .tv_service_voucher, R.id.tv_order_photo, R.id.iv_trainaddress, R.id.iv_order_address, R.id.tv_rule_money})
    public void onClick(View view) {
        Intent it;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_img:
                // Collects only the non-empty paths, in order. For example, with img1 and img3 set
                // and img2 empty, the list holds two entries, img1 then img3.
                ArrayList<CharSequence> strList = new ArrayList<>();
                if (img1 != null && !"".equals(img1))
                    strList.add(img1);
                if (img2 != null && !"".equals(img2))
                    strList.add(img2);
                if (img3 != null && !"".equals(img3))
                    strList.add(img3);
                // When there are no images the tap does nothing and no viewer opens.
                if (strList.size() > 0) {
                    Intent zoomimg = new Intent(this, ZoomImgView.class);
                    Bundle bundle = new Bundle();
                    bundle.putCharSequenceArrayList("path", strList);
                    zoomimg.putExtra("bundle", bundle);
                    startActivity(zoomimg);
                    //自定义动画效果
                    overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
                }
                break;
            case R.id.iv_order_address:
                // The map opens only when UserStatus accepts the order's longitude and latitude.
                // The first extra key is spelled "lontitude", and the receiving screen must read
                // that exact key.
                if (UserStatus.isRightLonAndLat(detail.getLongitude(), detail.getLatitude())) {
                    it = new Intent();
                    it.setClass(this, MapShow.class);
                    it.putExtra("lontitude", detail.getLongitude());
                    it.putExtra("latitude", detail.getLatitude());
                    startActivity(it);
                }
                break;
            case R.id.bt_delete:
                // Nothing is deleted until the positive button is pressed. The negative button has
                // a null listener and only closes the dialog.
                new CustomAlertDialog(MyOrderDetailReceiveActivity.this).builder().setTitle("提示").setMsg("确定删除吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The request goes out first, then the progress dialog is shown.
                                // The handler dismisses the dialog when the service replies.
                                TaskLibService.orderforDeleteTask(MyOrderDetailReceiveActivity.this, order_id, 1, myhandler);
                                OtherUtils.checkProgressDialogShow(MyOrderDetailReceiveActivity.this, cpd_network);
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.bt_judgeof:
                //跳转到评论、点评、查看评论详情
                if (detail.getOrdertakeComment() == 1) {
                    //跳到查看评论
                    it = new Intent(this, CommentShowActivity.class);
                    // An existing comment is shown for this order id only; no result is expected
                    // back.
                    it.putExtra("order_id", order_id);
                    startActivity(it);
                } else {
                    //跳到评论
                    it = new Intent(this, CommentOtherActivity.class);
                    it.putExtra("order_id", order_id);
                    it.putExtra("comment_for", detail.getUser().getUsername());
                    // Request code 100 is the one onActivityResult checks for. When the comment
                    // screen returns result 101, the order is reloaded.
                    startActivityForResult(it, 100);
                }
                break;
            case R.id.iv_trainaddress:
                // This uses the same order coordinates as the address icon, so both icons open the
                // same map location.
                if (UserStatus.isRightLonAndLat(detail.getLongitude(), detail.getLatitude())) {
                    it = new Intent();
                    it.setClass(this, MapShow.class);
                    it.putExtra("lontitude", detail.getLongitude());
                    it.putExtra("latitude", detail.getLatitude());
                    startActivity(it);
                }
                break;
            case R.id.ll_phone:  //点击拨打电话
                // Before the order loads, user is null and the tap is ignored.
                if (user != null) {
                    new CustomAlertDialog(this).builder().setMsg(user.getMobile())
                            .setPositiveButton(getString(R.string.bt_mobile_call), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent phone = new Intent(Intent.ACTION_DIAL);
                                    // ACTION_DIAL opens the dialer with the number filled in. The
                                    // user still has to place the call.
                                    Uri uri = Uri.parse("tel:" + user.getMobile());
                                    phone.setData(uri);
                                    startActivity(phone);
                                }
                            }).setNegativeButton("取消", null).show();
                }
                break;
            case R.id.bt_agree:  //托管任务同意合作
                // When getIsTest() == 1, both the message and the positive label switch to the
                // test wording. The request itself is always isCooperate with "agree".
                new CustomAlertDialog(MyOrderDetailReceiveActivity.this).builder().setTitle("提示")
                        .setMsg((detail.getIsTest() == 1) ? R.string.hint_for_is_test : R.string
                                .hint_for_agree_cooperate).setPositiveButton((detail.getIsTest() == 1) ? "提供试用" : "确认同意", new
                        View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TaskLibService.isCooperate(MyOrderDetailReceiveActivity.this, "agree", detail.getOrderid(), myhandler);
                                OtherUtils.checkProgressDialogShow(MyOrderDetailReceiveActivity.this, cpd_network);
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.bt_complete:  //设置任务完成
                // There is no confirmation dialog, and cpd_network is handed to the service
                // instead of being shown here.
                TaskLibService.ordertakebyCompleteTask(MyOrderDetailReceiveActivity.this, detail.getOrderid(), cpd_network, myhandler);
                break;
            case R.id.bt_refuse:  //托管任务拒绝合作
                new CustomAlertDialog(MyOrderDetailReceiveActivity.this).builder().setTitle("提示")
                        .setMsg((detail.getIsTest() == 1) ? R.string.hint_for_is_test : R.string
                                .hint_for_refuse_cooperate).setPositiveButton((detail.getIsTest() == 1) ? "拒绝试用" : "确认拒绝", new
                        View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same flow as agree, but the action string sent is "refuse".
                                TaskLibService.isCooperate(MyOrderDetailReceiveActivity.this, "refuse", detail.getOrderid(), myhandler);
                                OtherUtils.checkProgressDialogShow(MyOrderDetailReceiveActivity.this, cpd_network);
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.tv_service_voucher:                //去查看服务凭证
                Intent voucher = new Intent(this, ServiceVoucherActivity.class);
                Bundle bundle_voucher = new Bundle();
                ServiceVoucher serviceVoucher = new ServiceVoucher();
                serviceVoucher.setTitle(detail.getTitle());
                serviceVoucher.setSumprice(detail.getSumprice());
                serviceVoucher.setPrice(detail.getPrice());
                serviceVoucher.setUnit(detail.getUnit());
                serviceVoucher.setQty(detail.getQty());
                serviceVoucher.setStartdate(detail.getStartdate());
                serviceVoucher.setCreatedate(detail.getCreatedate());
                serviceVoucher.setExpiredate(detail.getExpiredate());
                serviceVoucher.setContent(detail.getContent());
                // This sets the current user's type first. It is overwritten on the next lines
                // when the order has an ordertakebymodel, so the fallback applies only when that
                // model is absent.
                serviceVoucher.setUserType(UserStatus.getUserType(this));
                KUser ordertakebymodel = detail.getOrdertakebymodel();
                if (ordertakebymodel != null) {
                    serviceVoucher.setUsername(ordertakebymodel.getUsername());
                    serviceVoucher.setGender(ordertakebymodel.getGender());
                    serviceVoucher.setAvatar(ordertakebymodel.getAvatar());
                    serviceVoucher.setAuthorized(ordertakebymodel.getAuthorized());
                    serviceVoucher.setUserType(ordertakebymodel.getUserType());
                    KDistrict district = ordertakebymodel.getDistrict();
                    // The district description is copied only when both the ordertakebymodel and
                    // its district are non-null; otherwise the voucher's district is left unset.
                    if (district != null) {
                        serviceVoucher.setDistrictdesc(district.getDistrictdesc());
                    }
                }
                bundle_voucher.putSerializable("voucher", serviceVoucher);
                voucher.putExtras(bundle_voucher);
                startActivity(voucher);
                break;
            case R.id.tv_order_photo:  //查看服务快照
                Intent orderPhoto = new Intent(this, SmartLibDetailActivity.class);
                // The snapshot page is a fixed address with order_id appended as the orderid query
                // parameter.
                orderPhoto.putExtra("detailUri", "https://api.tasksite.example/api/v1/service/h5shootdetails?orderid=" + order_id);
                orderPhoto.putExtra("newsTitle", "查看服务快照");
                startActivity(orderPhoto);
                break;
            case R.id.tv_rule_money:  //显示规则
                Intent tipsIntent = new Intent(this, SmartLibDetailActivity.class);
                // This is a fixed rules page, independent of the loaded order.
                tipsIntent.putExtra("detailUri", "https://tasksite.example/about/managed_funds.html");
                tipsIntent.putExtra("newsTitle", "托管资金使用规则");
                startActivity(tipsIntent);
                break;
            case R.id.bt_appeal://申述
                Intent complain = new Intent(this, ComplainFirstActivity.class);
                // detail.getUserid() is sent under the key "orderfor". The complaint screen gets
                // the order's id, type, title, tag and total.
                complain.putExtra("order_id", detail.getOrderid());
                complain.putExtra("orderfor", detail.getUserid());
                complain.putExtra("ordertype", detail.getOrdertype());
                complain.putExtra("order_title", detail.getTitle());
                complain.putExtra("order_tag", detail.getTag() != null ? detail.getTag().getName() : "");
                complain.putExtra("order_total", detail.getSumprice());
                startActivity(complain);
                // This page finishes right after the complaint screen starts, so going back skips
                // the detail page.
                finish();
                break;
            case R.id.ll_chat://和用户聊天
                // Not logged in shows a toast. An empty stored user id, or an employer not yet
                // loaded, does nothing at all.
                if (UserStatus.getUserLoginStatus(this)) {
                    if (!TextUtils.isEmpty(UserStatus.getUserId(this))) {
                        if (user != null) {
                            HotListViewRow item = new HotListViewRow();
                            item.setType(HotListViewRow.Type.Chat_Task);
                            item.setFrom(user.getUserid());
                            // The stored user id is parsed as a long twice, for the receiver and
                            // for mid, while the employer's id becomes the sender.
                            item.setTo(Long.parseLong(UserStatus.getUserId(this)));
                            item.setHead(user.getAvatar());
                            item.setNick(user.getUsername());
                            item.setName(detail.getTitle());
                            item.setXid(detail.getOrderid());
                            item.setMid(Long.parseLong(UserStatus.getUserId(this)));
                            it = new Intent();
                            it.setClass(this, ChatActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("chat", item);
                            it.putExtras(b);
                            startActivity(it);
                        }
                    }
                } else {
                    T.showShort(this, "请先登录");
                }
                break;
            case R.id.ll_evaluation:
                it = new Intent(this, UserPageProActivity.class);
                // This reads detail.getUser() directly rather than the cached user field.
                it.putExtra("type", detail.getUser().getUserType());
                it.putExtra("userId", detail.getUser().getUserid());
                startActivity(it);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of 101 from the comment screen started with code 100 triggers a reload.
        // Any other result leaves the page as it is.
        if (requestCode == 100 && resultCode == 101) {
            initData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rolling is resumed whenever the page returns to the foreground. The null check covers
        // the unbound state.
        if (slideShowView != null) {
            slideShowView.setAutoRoll(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Rolling stops while the page is in the background.
        if (slideShowView != null) {
            slideShowView.setAutoRoll(false);
        }
    }

    /**
     * 网络请求相关
     */
    private void initData() {
        // Every reload goes through here, whether it comes from onCreate, from the handler's what
        // 0 branch or from a returned comment.
        TaskLibService.getMyReceiveTaskInfo(this, order_id, 1, myhandler);
        OtherUtils.checkProgressDialogShow(this, cpd_network);
    }

    /**
     * 根据任务的状态更改界面
     */
    private void updateUiByState(int state) {
        // Everything optional is hidden first, so buttons from a previous state do not linger
        // after a reload.
        hideWidget();//隐藏所有控件
        switch (state) {
            // State 2: the appeal button appears only for non-test orders, plus the overdue badge
            // when expired, the complete button and the voucher link.
            case 2:
                tvState.setText("进行中");
                // Overwrites the order id the handler just set. The value here is the local
                // order_id plus a status suffix, and the same happens in every listed state.
                tvOrderId.setText("" + order_id + "(进行中)");
                if (0 == detail.getIsTest()) {
                    displayWidget(llButtongroup, btAppeal); // 可以申诉
                }
                // 判断任务expire == true 显示圆角标
                if (isOverdue(detail.getExpiredate())) {
                    displayWidget(null, ivOverdue);
                }
                displayWidget(llButtongroup, btComplete);
                displayWidget(null, tvServiceVoucher);  //显示服务凭证
                break;
            case 3:
                tvState.setText("已完成");
                tvOrderId.setText(order_id + "(已完成)");
                // The judge button's label follows the comment flag, and so does the screen it
                // opens in onClick.
                if (detail.getOrdertakeComment() == 1) {
                    btJudgeof.setText(R.string.bt_task_evaluation);
                } else {
                    btJudgeof.setText(R.string.bt_task_judgeof);
                }
                displayWidget(llButtongroup, btJudgeof);
                tvOrderTip.setVisibility(View.GONE);
                break;
            // State 4 shows both agree and refuse inside the button group, plus the overdue badge
            // when expired.
            case 4:
                tvState.setText("申请中");
                tvOrderId.setText(order_id + "(申请中)");
                displayWidget(llButtongroup, btAgree);
                displayWidget(llButtongroup, btRefuse);
                if (isOverdue(detail.getExpiredate())) {
                    displayWidget(null, ivOverdue);
                }
                break;
            case 5:
                tvState.setText("等待雇主支付");
                tvOrderId.setText(order_id + "(等待雇主支付)");
                if (isOverdue(detail.getExpiredate())) {
                    displayWidget(null, ivOverdue);
                }
                break;
            // State 8 shows the complaint marker, the overdue badge when expired, the complete
            // button and the voucher link.
            case 8:
                tvState.setText("已冻结");
                tvOrderId.setText(order_id + "(已冻结)");
                displayWidget(null, ivComplain);
                if (isOverdue(detail.getExpiredate())) {
                    displayWidget(null, ivOverdue);
                }
                displayWidget(llButtongroup, btComplete);
                displayWidget(null, tvServiceVoucher);
                break;
            // State 9 shows only the delete button and hides the tip.
            case 9:
                tvState.setText("已作废");
                tvOrderId.setText(order_id + "(已作废)");
                displayWidget(llButtongroup, btDelete);
                tvOrderTip.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // This runs for every state except 9 and 3, including states not listed in the switch. For
        // example, in state 5 with an expiry two days in the past, the badge is shown here even if
        // the case above already showed it.
        if (state != 9 && state != 3) {   //排除已作废和已完成状态
            String expiredate = detail.getExpiredate();
            Date dateExpire;
            try {
                // The expiry is parsed with the full date-time pattern. A parse failure is printed
                // and no badge is shown.
                dateExpire = DateUtils.formatDateBy(expiredate, "yyyy-MM-dd HH:mm:ss");
                if (dateExpire != null) {
                    if (dateExpire.before(new Date())) {
                        displayWidget(null, ivOverdue);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 显示log
        List<KOrderLogs> action_log = detail.getOLogs();
        // The log section and its adapter appear only when the order has at least one log entry;
        // otherwise the section stays hidden.
        if ((action_log != null) && (action_log.size() > 0)) {   // 有任务log则显示
            displayWidget(null, llTasklog);
            TaskLogAdapter taskLogAdapter = new TaskLogAdapter(this, action_log);
            lvTasklog.setAdapter(taskLogAdapter);
        }
    }

    // 隐藏控件
    private void hideWidget() {
        // Each widget is null-checked so the method is harmless after unbind.
        if (llButtongroup != null)
            llButtongroup.setVisibility(View.GONE);
        if (btAgree != null)
            btAgree.setVisibility(View.GONE);
        if (btRefuse != null)
            btRefuse.setVisibility(View.GONE);
        if (btComplete != null)
            btComplete.setVisibility(View.GONE);
        if (btDelete != null)
            btDelete.setVisibility(View.GONE);
        if (btAppeal != null)
            btAppeal.setVisibility(View.GONE);
        if (btJudgeof != null)
            btJudgeof.setVisibility(View.GONE);
        if (ivOverdue != null)
            ivOverdue.setVisibility(View.GONE);
        if (ivComplain != null)
            ivComplain.setVisibility(View.GONE);
        if (llTasklog != null)
            llTasklog.setVisibility(View.GONE);
        // INVISIBLE keeps the voucher link's space in the layout, unlike the GONE used for the
        // other widgets.
        if (tvServiceVoucher != null)
            tvServiceVoucher.setVisibility(View.INVISIBLE);
    }

    // 显示控件
    private void displayWidget(View parentView, View objView) {
        // A null parent is allowed for widgets that sit outside the button group. When a parent is
        // given, it is made visible together with the widget.
        if (parentView != null) {
            parentView.setVisibility(View.VISIBLE);
        }
        if (objView != null) {
            objView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 检测任务是否过期
     */
    private boolean isOverdue(String expiredate) {
        // A null or unparseable date returns false. An expiry exactly equal to now is not before
        // now, so it also returns false.
        Date dateExpire = null;
        try {
            dateExpire = DateUtils.formatDateBy(expiredate, "yyyy-MM-dd HH:mm:ss");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateExpire != null && dateExpire.before(new Date());
    }

    /**
     * Static, so it holds no implicit reference to the activity. The activity is reached only
     * through a soft reference that the collector may clear.
     */
    public static class TaskHandler extends Handler {
        SoftReference<MyOrderDetailReceiveActivity> myReference;

        public TaskHandler(MyOrderDetailReceiveActivity activity) {
            myReference = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MyOrderDetailReceiveActivity activity = myReference.get();
            // Once the activity is gone, every message is dropped without touching any view.
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // what 0 dismisses the dialog and reloads the order from the service.
                case 0:
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    activity.initData();
                    break;
                case 1://获取订单详情
                    // The detail branch runs only when the reply carries an object and the views
                    // are still bound. Otherwise only the flag and the dialog dismissal below
                    // happen.
                    if ((msg.obj != null) && (activity.ivImg != null)) {
                        activity.detail = (KOrder) msg.obj;
                        if (activity.detail != null) {
                            activity.user = activity.detail.getUser();
                        }
                        if (activity.user != null) {
                            String imgPath = activity.user.getAvatar();
                            // The female placeholder image is the fallback whenever the avatar
                            // path cannot be shown.
                            ImagesUtil.displayImage(activity, imgPath, R.drawable
                                    .ic_user_img_female, activity.ivHeading);
                            // The background image is hidden here and shown again only for user
                            // types other than 1 and 2.
                            activity.ivBackground.setVisibility(View.GONE);
                            if (activity.user.getUserType() == 1) {//企业
                                activity.ivIdentity.setImageResource(R.drawable.ic_user_company);
                                activity.ivUserCert.setImageResource(R.drawable.company_certification_icon);
                                activity.ivSex.setImageResource(R.drawable.company_icon);
                            } else if (activity.user.getUserType() == 2) {  //商家
                                activity.ivIdentity.setImageResource(R.drawable.ic_user_family_economy);
                                activity.ivUserCert.setImageResource(R.drawable.business_certification_icon);
                                activity.ivSex.setImageResource(R.drawable.business_icon);
                            } else {//个人
                                activity.ivBackground.setVisibility(View.VISIBLE);
                                activity.ivIdentity.setImageResource(R.drawable.ic_user_personal);
                                activity.ivUserCert.setImageResource(R.drawable.person_certification_icon);
                                // Gender 1 picks the female icon; any other value picks the male
                                // icon.
                                activity.ivSex.setImageResource((activity.user.getGender() == 1) ? R.drawable.person_female_icon :
                                        R.drawable.person_male_icon);
                            }
                            activity.tvOrderUsername.setText("雇主：" + activity.user.getUsername());
                            int authorized = activity.user.getAuthorized();
                            // The certification icon is visible only when getAuthorized() is
                            // exactly 1.
                            activity.ivUserCert.setVisibility((authorized == 1) ? View.VISIBLE : View.GONE);  //有认证
                        }
                        //显示图片
                        activity.img1 = activity.detail.getImg1();
                        activity.img2 = activity.detail.getImg2();
                        activity.img3 = activity.detail.getImg3();
                        List<SliderBannerBean> banners = new ArrayList<>();
                        if (!TextUtils.isEmpty(activity.img1)) {
                            // Only the first "_s." in the path is replaced with "_o.". For
                            // example, "a/b_s.jpg" becomes "a/b_o.jpg", and a path without "_s."
                            // is passed unchanged.
                            banners.add(new SliderBannerBean("", activity.img1.replace("_s.", "_o."), ""));
                        }
                        if (!TextUtils.isEmpty(activity.img2)) {
                            banners.add(new SliderBannerBean("", activity.img2.replace("_s.", "_o."), ""));
                        }
                        if (!TextUtils.isEmpty(activity.img3)) {
                            banners.add(new SliderBannerBean("", activity.img3.replace("_s.", "_o."), ""));
                        }
                        activity.slideShowView.setItems(banners, true);
                        // Rolling is turned off first and back on only when there are more than
                        // one banner. One image stays still; three images roll.
                        activity.slideShowView.setAutoRoll(false);
                        if (banners != null && banners.size() > 1) {
                            activity.slideShowView.setAutoRoll(true);
                        }
                        // The height is set to the display width, so on a 1080-pixel-wide screen
                        // the image area is 1080 by 1080.
                        activity.llImage.getLayoutParams().height = activity.getWindowManager().getDefaultDisplay().getWidth();
                        // 订单信息
                        activity.tvOrderId.setText(activity.detail.getOrderid() + "");  //ID
                        activity.tvOrderTitle.setText(activity.detail.getTitle());  //标题
                        activity.tvTotal.setText(activity.detail.getSumprice() + "元");  //总额
                        activity.tvOrderUnit.setText(R.string.tv_mytask_totalhint);
                        // Must run before updateUiByState. It sets tvOrderTip's text, which states
                        // 3 and 9 then hide, and it resets labels that a previous load may have
                        // changed.
                        activity.showUiByOrdertype(activity.detail.getOrdertype());   //显示UI状态
                        if (activity.detail.getTag() != null)
                            activity.tvTag.setText(activity.detail.getTag().getName());
                        activity.tvOrderReleaseTime.setText(activity.detail.getCreatedate()); //发布日期
                        activity.tvExpireTime.setText(activity.detail.getExpiredate()); //到期日
                        // Order type 3 shows only the district description, or an empty string,
                        // and never the map icon. Other types show the address and an icon only
                        // for valid coordinates.
                        if (activity.detail.getOrdertype() == 3) {
                            //智慧方案显示地区
                            activity.tvOrderAddress.setText(((activity.detail.getDistrict() != null) &&
                                    !TextUtils.isEmpty(activity.detail.getDistrict().getDistrictdesc())) ?
                                    activity.detail.getDistrict().getDistrictdesc() : "");
                            activity.ivOrderAddress.setVisibility(View.GONE);
                        } else {
                            activity.tvOrderAddress.setText(activity.detail.getAddress());
                            if (UserStatus.isRightLonAndLat(activity.detail.getLongitude(), activity.detail.getLatitude())) {
                                activity.ivOrderAddress.setVisibility(View.VISIBLE);
                            } else {
                                activity.ivOrderAddress.setVisibility(View.GONE);
                            }
                        }
                        activity.tvContent.setText(activity.detail.getContent());  //详情描述
                        // Only getIsInvoice() == 0 gives the no-invoice text; any other value
                        // gives the invoice-required text.
                        activity.tvInvoice.setText(activity.detail.getIsInvoice() == 0 ? "不需要提供发票" : "需要提供发票");
                        // 托管任务和任务状态
                        int state = activity.detail.getStatus();
                        activity.updateUiByState(state);
                    }
                    // The flag is set even when the guard above skipped the update.
                    Constants.is_update = true;
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
                // what 2 sets the shared update flag, dismisses the dialog and closes the page.
                case 2:
                    Constants.is_update = true;
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    activity.finish();
                    break;
                // what 22 only dismisses the dialog, leaving the page as it is.
                case 22:
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 显示订单类型相关UI
     */
    private void showUiByOrdertype(int ordertype) {
        //先还原UI
        llTag.setVisibility(View.GONE);
        // Every call starts from the default labels and visibility, so a reload with a different
        // order type leaves nothing from the last one.
        llInvoice.setVisibility(View.GONE);
        llTrain.setVisibility(View.GONE);
        tvOrderPhoto.setVisibility(View.GONE);
        tvNameTime.setText(R.string.tv_mytask_expireperiod);
        tvTotalName.setText(R.string.tv_mytask_bounty);
        tvIdName.setText(R.string.tv_mytask_oid);
        tvTitleName.setText(R.string.tv_mytask_title_bounty);
        tvContentName.setText(R.string.tv_mytask_content_bounty);
        tvDistrictName.setText(R.string.tv_mytask_address);
        tvOrderTip.setText(R.string.hint_for_ordertakeby_bounty);
        switch (ordertype) {
            // Type 0 keeps the defaults set above.
            case 0://悬赏
                llTag.setVisibility(View.GONE);
                llTrain.setVisibility(View.GONE);
                llInvoice.setVisibility(View.GONE);
                break;
            // Type 1 shows the tag, invoice and snapshot rows and swaps every label and the tip to
            // the type 1 strings.
            case 1://普通
                llTag.setVisibility(View.VISIBLE);
                tvTagName.setText(R.string.tv_mytask_tag);
                llTrain.setVisibility(View.GONE);
                llInvoice.setVisibility(View.VISIBLE);
                tvOrderPhoto.setVisibility(View.VISIBLE);
                tvTotalName.setText(R.string.tv_mytask_price);
                tvNameTime.setText(R.string.tv_mytask_expire);
                tvIdName.setText(R.string.tv_mytask_serviceid);
                tvTitleName.setText(R.string.tv_mytask_title);
                tvContentName.setText(R.string.tv_mytask_content);
                tvOrderTip.setText(R.string.hint_for_ordertakeby);
                break;
            // Type 3 shows the business tag and the district label and never the invoice row. The
            // training row depends on getNeedtrain().
            case 3://智慧方案
                llTag.setVisibility(View.VISIBLE);
                tvTagName.setText(R.string.tv_mytask_businesstag);
                tvDistrictName.setText(R.string.tv_mytask_district);
                // The training row appears only when getNeedtrain() == 1, and its text is filled
                // only in that case.
                llTrain.setVisibility(detail.getNeedtrain() == 1 ? View.VISIBLE : View.GONE);
                if (detail.getNeedtrain() == 1) {
                    tvTraintime.setText("" + detail.getTraintime());
                    tvTrainaddress.setText("" + detail.getTrainaddress());
                    // The icon is hidden first and shown only when the order's coordinates pass
                    // the check, so an invalid location leaves no map icon.
                    ivTrainaddress.setVisibility(View.GONE);
                    if (UserStatus.isRightLonAndLat(detail.getLongitude(), detail.getLatitude())) {
                        ivTrainaddress.setVisibility(View.VISIBLE);
                    }
                }
                llInvoice.setVisibility(View.GONE);
                break;
            // Any other order type keeps the defaults set at the top.
            default:
                break;
        }
    }
}
