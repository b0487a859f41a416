/*
 * Shows the details of an order that the current user released, and the actions that user can take
 * on it. onCreate reads order_id and calls initData, which asks TaskLibService for the order and
 * passes TaskHandler as the callback. When handler message 1 arrives with a KOrder, the views are
 * filled, showUiByOrdertype sets labels for the order type, and updateUiByState first hides and
 * then shows the widgets for the status. Click handlers and the pay popup send their results back
 * through the same handler. UnionPay results arrive in onActivityResult, and Alipay results come
 * back as handler message 18.
 */
package com.telmevik.kuaims.activity.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.SmartLibDetailActivity;
import com.telmevik.kuaims.activity.ZoomImgView;
import com.telmevik.kuaims.activity.ipayment.PayResult;
import com.telmevik.kuaims.activity.message.ChatActivity;
import com.telmevik.kuaims.activity.message.MapShow;
import com.telmevik.kuaims.activity.user.CertMainActivity;
import com.telmevik.kuaims.activity.user.UserLoginActivity;
import com.telmevik.kuaims.activity.user.UserPageProActivity;
import com.telmevik.kuaims.activity.view.AutoRollView;
import com.telmevik.kuaims.activity.view.ScrollViewWithListView;
import com.telmevik.kuaims.adapter.TaskLogAdapter;
import com.telmevik.kuaims.adapter.TaskQueueAdapter;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.banner_entity.SliderBannerBean;
import com.telmevik.kuaims.entity.hongsirtest_entity.Order;
import com.telmevik.kuaims.entity.model.KOrder;
import com.telmevik.kuaims.entity.model.KOrderLogs;
import com.telmevik.kuaims.entity.model.KTags;
import com.telmevik.kuaims.entity.model.KUser;
import com.telmevik.kuaims.im.data.HotListViewRow;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.ToggleTextView;
import com.telmevik.kuaims.mywidget.mypopwin.SelectPayPopWin;
import com.telmevik.kuaims.service.db.DistrictBeanService;
import com.telmevik.kuaims.service.db.TagBeanService;
import com.telmevik.kuaims.service.order.TaskLibService;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.DateUtils;
import com.telmevik.kuaims.util.ImagesUtil;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.SerializableSaveDisk;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.unionpay.UPPayAssistEx;
import com.unionpay.mobile.android.upwidget.UPScrollView;
import com.unionpay.uppay.PayActivity;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Screen for the employer side of one order: the taker's card, the images, the order fields, a
 * service code that can be shown or masked, the queue, the log, and buttons that depend on the
 * status. The fields below are bound by ButterKnife and stay null until bind runs.
 */
public class MyOrderDetailReleaseActivity extends BaseActivity {
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_state)
    TextView tvState;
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
    @Bind(R.id.ll_person)
    LinearLayout llPerson;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.slideshowView)
    AutoRollView slideShowView;
    @Bind(R.id.iv_complain)
    ImageView ivComplain;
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
    TextView tvTag;// 任务版块
    @Bind(R.id.tv_order_release_time)
    TextView tvOrderReleaseTime;
    @Bind(R.id.tv_expire_time)
    TextView tvExpireTime;

    @Bind(R.id.tv_service_code)
    TextView tvServiceCode;
    /**
     * Toggle that shows or masks tvServiceCode. Its listener is set again on every load in handler
     * case 1.
     */
    @Bind(R.id.ttv_toggle)
    ToggleTextView ttvToggle;

    @Bind(R.id.tv_order_address)
    TextView tvOrderAddress;// 任务地址
    @Bind(R.id.iv_order_address)
    ImageView ivOrderAddress;// 查看任务在地图上的位置
    @Bind(R.id.tv_content_name)// 内容或者是任务详情
            TextView tvContentName;
    @Bind(R.id.tv_content)
    TextView tvContent;// 内容
    @Bind(R.id.tv_invoice)
    TextView tvInvoice;// 发票
    @Bind(R.id.tv_queue)// 当前排队
            TextView tvQueue;
    /**
     * List of users waiting in the queue. It is filled only when the queue block at the end of
     * updateUiByState decides the queue is shown.
     */
    @Bind(R.id.lv_queue)
    ScrollViewWithListView lvQueue;
    @Bind(R.id.ll_queue)
    LinearLayout llQueue;
    @Bind(R.id.lv_tasklog)// 任务流程日志
            ScrollViewWithListView lvTasklog;
    @Bind(R.id.ll_tasklog)
    LinearLayout llTasklog;

    @Bind(R.id.bt_cancel)
    Button btCancel;
    @Bind(R.id.bt_delete)
    Button btDelete;
    @Bind(R.id.bt_pay)
    Button btPay;
    @Bind(R.id.bt_judgeof)
    Button btJudgeof;
    @Bind(R.id.bt_again)
    Button btAgain;
    @Bind(R.id.bt_show_comment)
    Button btShowComment;
    /**
     * Parent row of every action button. displayWidget makes it visible whenever a button inside
     * it is shown, so it stays hidden for statuses with no buttons.
     */
    @Bind(R.id.ll_buttongroup)
    LinearLayout llButtongroup;// 按钮

    // 服务验证码
    @Bind(R.id.ll_service_code)
    LinearLayout llServiceCode;// 服务验证码
    @Bind(R.id.tv_img_count)
    TextView tvImgCount;
    @Bind(R.id.ll_image)
    RelativeLayout llImage;
    @Bind(R.id.tv_total_name)
    TextView tvTotalName;
    @Bind(R.id.tv_name_time)
    TextView tvNameTime;
    @Bind(R.id.tv_hint_servicecode)
    TextView tvHintServicecode;

    @Bind(R.id.sll_myorder)
    UPScrollView sllMyorder;
    @Bind(R.id.tv_rule_money)
    TextView tvRuleMoney;

    // -------------------below_business_assignments------------------------------------
    @Bind(R.id.ll_train)
    LinearLayout llTrain;// 培训计划
    @Bind(R.id.ll_tag)
    LinearLayout llTag;// 任务标签
    @Bind(R.id.ll_invoice)
    LinearLayout llInvoice;
    @Bind(R.id.tv_traintime)
    TextView tvTraintime;// 培训时间
    @Bind(R.id.tv_trainaddress)
    TextView tvTrainaddress;// 培训地址
    @Bind(R.id.tv_tag_name)
    TextView tvTagName;// 任务版本
    @Bind(R.id.iv_trainaddress)// 地图
            ImageView ivTrainaddress;
    @Bind(R.id.tv_district_name)// 任务地址
            TextView tvDistrictName;

    // -------------------------------------------------------
    private KOrder detail;
    /**
     * Raw image paths copied from the order in handler case 1. The zoom viewer uses them as they
     * are, and the slideshow gets a "_s." to "_o." replaced form.
     */
    private String img1;
    private String img2;
    private String img3;
    /**
     * The user who took the order, or null when there is none. The chat and phone actions and the
     * person card depend on it.
     */
    private KUser ordertakebymodel;
    /**
     * Id of the order being shown. It is 0 when the launching intent carries no "order_id" extra,
     * and it is used for every request and page link here.
     */
    private int order_id;
    /**
     * Single handler that receives every asynchronous result: the load, cancel and delete
     * requests, the pay popup, the queue adapter and the Alipay worker thread.
     */
    private TaskHandler myhandler;
    /**
     * Progress dialog shared by every request. Each request shows it, and the handler cases 0, 1,
     * 2, 11 and 22 dismiss it.
     */
    private CustomProgressDialog cpd_network;

    /**
     * Clipboard service, used only by the copy-service-code button.
     */
    private ClipboardManager clip;

    // 银联支付模式
    private final String mMode = "00";


    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail_by_release;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before any field is read, including by the handler callbacks and
        // the @OnClick method.
        ButterKnife.bind(this);

        // The handler must exist before initData runs, because the request is given myhandler as
        // its callback.
        myhandler = new TaskHandler(this);
        clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cpd_network = new CustomProgressDialog(this, "正在加载中");
        // 获取传递过来的参数
        order_id = getIntent().getIntExtra("order_id", 0);
        // First load of the order. The screen stays mostly empty until handler message 1 delivers
        // the KOrder.
        initData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Each time the window regains focus, for example after a dialog closes or another screen
        // returns, the scroll position goes back to the top.
        if (hasFocus) {
            if (sllMyorder != null) {
                sllMyorder.scrollTo(0, 0);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Auto-roll is turned back on at every resume, whatever the banner count. Handler case 1
        // turns it on only when there is more than one banner.
        if (slideShowView != null) {
            slideShowView.setAutoRoll(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the slideshow while the screen is not in front.
        if (slideShowView != null) {
            slideShowView.setAutoRoll(false);
        }
    }

    @OnClick({R.id.back, R.id.bt_cancel, R.id.bt_delete, R.id.bt_pay, R.id.bt_judgeof, R.id.bt_again,
            R.id.iv_trainaddress, R.id.ll_phone, R.id.tv_order_photo, R.id.tv_rule_money, R.id.ll_chat,
            R.id.iv_img, R.id.bt_copy_code, R.id.tv_hint_servicecode, R.id.iv_order_address, R.id.ll_evaluation})
    public void onClick(View view) {
        // Cases that read detail rely on the order having been delivered by handler message 1
        // first.
        switch (view.getId()) {
            case R.id.iv_img:
                // 查看任务图片
                ArrayList<CharSequence> strList = new ArrayList<>();
                // Builds the list from the non-empty paths, in order. For example, img1 and img3
                // set with img2 empty gives the two-item list [img1, img3].
                if (!TextUtils.isEmpty(img1)) {
                    strList.add(img1);
                }
                if (!TextUtils.isEmpty(img2)) {
                    strList.add(img2);
                }
                if (!TextUtils.isEmpty(img3)) {
                    strList.add(img3);
                }

                // With no images, tapping does nothing.
                if (strList.size() > 0) {
                    Intent zoomimg = new Intent(this, ZoomImgView.class);
                    Bundle bundle = new Bundle();
                    bundle.putCharSequenceArrayList("path", strList);
                    zoomimg.putExtra("bundle", bundle);
                    startActivity(zoomimg);
                    overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
                }
                break;
            case R.id.bt_copy_code:
                // 复制服务验证码
                if (clip != null) {
                    // Puts the order id, title and service code into one string so it can be
                    // pasted into a chat.
                    CharSequence content = "编号：" + order_id + "标题：" + detail.getTitle() + "服务验证码：" + detail.getSercetcode();
                    clip.setText(content);
                    T.showShort(this, "已复制到剪贴板,聊天时直接粘贴。");
                }
                break;
            case R.id.tv_hint_servicecode:
                // 跳转到提示页面
                Intent safecenter = new Intent(this, SmartLibDetailActivity.class);
                safecenter.putExtra("detailUri", "https://site.example/about/service_verification.html");
                safecenter.putExtra("newsTitle", "服务验证码使用说明");
                startActivity(safecenter);
                break;
            case R.id.iv_order_address:
                // 地图显示位置
                if (UserStatus.isRightLonAndLat(detail.getLongitude(), detail.getLatitude())) {
                    Intent it = new Intent();
                    it.setClass(this, MapShow.class);
                    it.putExtra("lontitude", detail.getLongitude());
                    it.putExtra("latitude", detail.getLatitude());
                    startActivity(it);
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.bt_cancel:
                // 取消订单
                new CustomAlertDialog(this).builder().setTitle("提示").setMsg("您确定取消吗？").setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TaskLibService.orderforCancelTask(MyOrderDetailReleaseActivity.this, order_id, myhandler);
                        OtherUtils.checkProgressDialogShow(MyOrderDetailReleaseActivity.this, cpd_network);
                    }
                }).setNegativeButton("取消", null).show();
                break;
            case R.id.bt_delete:
                // 删除任务
                new CustomAlertDialog(this).builder().setTitle("提示").setMsg("确定删除吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same confirm-then-request pattern as cancel. The extra 0
                                // argument is passed through to TaskLibService as it stands.
                                TaskLibService.orderforDeleteTask(MyOrderDetailReleaseActivity.this, order_id, 0, myhandler);
                                OtherUtils.checkProgressDialogShow(MyOrderDetailReleaseActivity.this, cpd_network);
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.bt_pay:
                // 支付
                SelectPayPopWin pop_pay = new SelectPayPopWin.Builder(this).setOrderId(order_id)
                        .setMoney(detail.getSumprice()).setType("payorder")
                        .setHandler(myhandler).setProgressDialog(cpd_network).build();
                pop_pay.showPopWin(this);

                break;
            case R.id.bt_judgeof:
                // 评论
                if (detail.getOrderforComment() == 1) {
                    Intent commentShow = new Intent(this, CommentShowActivity.class);
                    commentShow.putExtra("order_id", order_id);
                    startActivity(commentShow);
                } else {
                    Intent commentOhter = new Intent(this, CommentOtherActivity.class);
                    commentOhter.putExtra("order_id", order_id);
                    commentOhter.putExtra("comment_for", detail.getOrdertakebymodel().getUsername());
                    startActivityForResult(commentOhter, 100);
                }
                break;
            case R.id.bt_again:
                // 再发布
                if (UserStatus.getUserLoginStatus(this) && !TextUtils.isEmpty(UserStatus.getUserId(this))) {
                    if (UserStatus.canReleaseTask(UserStatus.getUserId(this))) {
                        if (UserStatus.getUserType(this) == 0) {
                            // 跳转到个人酬劳发布页面
                            startActivity(new Intent(this, NewBountyTaskActivity.class));
                        } else {
                            // 项目或是家庭经济发布
                            startActivity(new Intent(this, NewBountyTaskBusinessActivity.class));
                        }
                    } else { // 提示去认证
                        // Both buttons of this dialog close the detail screen. "Go to
                        // certification" first opens CertMainActivity.
                        new CustomAlertDialog(this).builder().setNegativeButton("去认证", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(MyOrderDetailReleaseActivity.this, CertMainActivity.class));
                                finish();
                            }
                        }).setPositiveButton(getString(R.string.bt_remind_me_later), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        }).setTitle(getString(R.string.bt_remind_me_later)).setMsg(R.string.toast_check_new_bounty_can).show();
                    }
                } else {
                    startActivity(new Intent(this, UserLoginActivity.class));
                }
                break;
            case R.id.ll_evaluation:
                // 查看接单人主页
                Intent userpage = new Intent(this, UserPageProActivity.class);
                userpage.putExtra("type", detail.getOrdertakebymodel().getUserType());
                userpage.putExtra("userId", detail.getOrdertakebymodel().getUserid());
                startActivity(userpage);
                break;
            case R.id.tv_order_photo:
                // 服务快照
                Intent orderPhoto = new Intent(this, SmartLibDetailActivity.class);
                // The snapshot page is loaded with order_id as its query parameter.
                orderPhoto.putExtra("detailUri", "https://api.site.example/api/v1/service/h5shootdetails?orderid=" + order_id);
                orderPhoto.putExtra("newsTitle", "查看服务快照");
                startActivity(orderPhoto);
                break;
            case R.id.tv_rule_money:
                // 资金托管说明
                Intent tipsIntent = new Intent(this, SmartLibDetailActivity.class);
                tipsIntent.putExtra("detailUri", "https://site.example/about/managed_funds.html");
                tipsIntent.putExtra("newsTitle", "托管资金使用规则");
                startActivity(tipsIntent);
                break;
            case R.id.ll_chat:
                // 聊天
                if (UserStatus.getUserLoginStatus(this)) {
                    if (!TextUtils.isEmpty(UserStatus.getUserId(this)) && ordertakebymodel != null) {
                        HotListViewRow item = new HotListViewRow();
                        item.setType(HotListViewRow.Type.Chat_Task);
                        // The chat row is built from the taker (from) to the current employer
                        // (to). The stored user id must parse as a long, otherwise parseLong
                        // throws.
                        item.setFrom(ordertakebymodel.getUserid().intValue());// 拿单接任务者
                        item.setTo(Long.parseLong(UserStatus.getUserId(this)));// 任务雇主
                        item.setHead(ordertakebymodel.getAvatar());
                        item.setNick(ordertakebymodel.getUsername());
                        item.setName(detail.getTitle());
                        item.setXid(detail.getOrderid().intValue());
                        item.setMid(Long.parseLong(UserStatus.getUserId(this)));
                        Intent it = new Intent();
                        it.setClass(this, ChatActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("chat", item);
                        it.putExtras(b);
                        startActivity(it);
                    }
                } else {
                    T.showShort(this, "请先登录");
                }
                break;
            case R.id.ll_phone:
                // 打电话
                if (detail.getOrdertakebymodel() != null) {
                    new CustomAlertDialog(this).builder().setMsg(detail.getOrdertakebymodel().getMobile())
                            .setPositiveButton(getString(R.string.bt_mobile_call), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent phone = new Intent(Intent.ACTION_DIAL);
                                    Uri uri = Uri.parse("tel:" + detail.getOrdertakebymodel().getMobile());
                                    phone.setData(uri);
                                    startActivity(phone);
                                }
                            }).setNegativeButton("取消", null).show();
                }
                break;
            case R.id.iv_trainaddress:
                // 培训地址
                if (UserStatus.isRightLonAndLat(detail.getLongitude(), detail.getLatitude())) {
                    Intent it = new Intent();
                    it.setClass(this, MapShow.class);
                    it.putExtra("lontitude", detail.getLongitude());
                    it.putExtra("latitude", detail.getLatitude());
                    startActivity(it);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent, for example when the user backs out, is ignored completely.
        if (data != null) {
            // Request 15 with result 10000 only shows the returned result_msg.
            if (requestCode == 15 && resultCode == 10000) {
                data.getStringExtra("result_code");
                String msg = data.getStringExtra("result_msg");
                T.showLong(this, msg);
            } else if (requestCode == 100 && resultCode == 101) {
                initData();// 评论完毕
            } else {
                // Every other result is read as a UnionPay result through the "pay_result" extra.
                // Only "success" reloads the order, and a value matching none of the three cases
                // leaves msg empty.
                String msg = "";
                // 银联支付结果
                String str = data.getExtras().getString("pay_result");
                if (str.equalsIgnoreCase("success")) {
                    msg = "支付成功！";
                    initData();
                } else if (str.equalsIgnoreCase("fail")) {
                    msg = "支付失败！";
                } else if (str.equalsIgnoreCase("cancel")) {
                    msg = "用户取消了支付";
                }
                T.showLong(this, msg);
            }
        }
    }

    /**
     * Called on create, after a comment, after a successful payment and from handler case 0. Each
     * call shows the progress dialog again, and handler case 1 dismisses it.
     */
    private void initData() {
        // 请求数据
        TaskLibService.getMyReleaseTaskInfo(this, order_id, myhandler);
        OtherUtils.checkProgressDialogShow(this, cpd_network);
    }

    // 根据订单的状态显示按钮
    private void updateUiByState(int state) {
        // 先隐藏所有
        hideAllWidget();
        // 再进行展示
        switch (state) {
            // Status 0: cancel and re-release are always shown. Pay is offered only while the
            // order has not expired; after expiry the overdue stamp takes its place.
            case 0:
                // 等待雇主支付
                tvState.setText("等待雇主支付");
                tvOrderId.setText(order_id + "(等待雇主支付)");
                displayWidget(llButtongroup, btCancel);
                displayWidget(llButtongroup, btAgain);
                if (isOverdue(detail.getExpiredate())) {
                    // 显示过期
                    displayWidget(null, ivOverdue);
                } else {
                    displayWidget(llButtongroup, btPay);
                }
                break;
            // Status 1: cancel, re-release and the service code. The overdue stamp is only added,
            // and pay is never offered here.
            case 1:
                // 已支付
                tvState.setText("已支付");
                tvOrderId.setText(order_id + "(已支付)");
                displayWidget(llButtongroup, btCancel);
                displayWidget(llButtongroup, btAgain);
                displayWidget(null, llServiceCode);
                if (isOverdue(detail.getExpiredate())) {
                    // 显示过期
                    displayWidget(null, ivOverdue);
                }
                // This queue display can be reversed by the queue block after the switch, which
                // has the final say on llQueue.
                if (detail.getQueueNum() > 0) {
                    displayWidget(null, llQueue);
                }
                break;
            // Status 2 shows no buttons, so llButtongroup stays hidden. Only the service code, the
            // taker card and the overdue stamp if expired are shown.
            case 2:
                // 进行中
                tvState.setText("进行中");
                tvOrderId.setText(order_id + "(进行中)");
                if (isOverdue(detail.getExpiredate())) {
                    // 显示过期
                    displayWidget(null, ivOverdue);
                }
                displayWidget(null, llServiceCode);
                displayWidget(null, llPerson);
                break;
            // The comment button label follows the same orderforComment test that onClick uses to
            // choose between showing a comment and writing one.
            case 3:
                // 已完成
                tvState.setText("已完成");
                tvOrderId.setText(order_id + "(已完成)");
                if (detail.getOrderforComment() == 1) {
                    btJudgeof.setText(R.string.bt_task_evaluation);
                } else {
                    btJudgeof.setText(R.string.bt_task_judgeof);
                }
                displayWidget(llButtongroup, btAgain);
                displayWidget(llButtongroup, btJudgeof);
                displayWidget(null, llPerson);
                break;
            // Status 4: the taker card, cancel, and the overdue stamp if expired.
            case 4:
                // 申请中
                tvState.setText("申请中");
                tvOrderId.setText(order_id + "(申请中)");
                if (isOverdue(detail.getExpiredate())) {
                    // 显示过期
                    displayWidget(null, ivOverdue);
                }
                displayWidget(llButtongroup, btCancel);
                displayWidget(null, llPerson);
                break;
            // Status 5 shows the same text as status 0, but it shows the taker card and has no
            // re-release button.
            case 5:
                // 等待雇主支付
                tvState.setText("等待雇主支付");
                tvOrderId.setText(order_id + "(等待雇主支付)");
                if (isOverdue(detail.getExpiredate())) {
                    // 显示过期
                    displayWidget(null, ivOverdue);
                } else {
                    displayWidget(llButtongroup, btPay);
                }
                displayWidget(llButtongroup, btCancel);
                displayWidget(null, llPerson);
                break;
            // Status 6: cancel and re-release. Any queue is shown without an expiry check.
            case 6:
                // 商议中
                tvState.setText("商议中");
                tvOrderId.setText(order_id + "(商议中)");
                if (detail.getQueueNum() > 0) {
                    displayWidget(null, llQueue);
                }
                displayWidget(llButtongroup, btCancel);
                displayWidget(llButtongroup, btAgain);
                break;
            // Status 8 shows the complaint stamp and the service code and offers no buttons.
            case 8:
                // 已冻结
                tvState.setText("已冻结");
                tvOrderId.setText(order_id + "(已冻结)");
                displayWidget(null, ivComplain);
                if (isOverdue(detail.getExpiredate())) {
                    // 显示过期
                    displayWidget(null, ivOverdue);
                }
                displayWidget(null, llServiceCode);
                break;
            // Status 9: delete is the only action.
            case 9:
                // 已作废
                tvState.setText("已作废");
                tvOrderId.setText(order_id + "(已作废)");
                displayWidget(llButtongroup, btDelete);
                break;
            // Any other status, including 7, leaves every dynamic widget hidden and tvState
            // unchanged.
            default:
                break;
        }

        // 显示排队列表
        int ordertype = detail.getOrdertype();
        int orderstate = detail.getStatus();
        if (ordertype != 1 && (orderstate == 1 || orderstate == 6)) {
            List<KUser> queues = detail.getQUsers();
            if (queues != null && queues.size() > 0) {
                llQueue.setVisibility(View.VISIBLE);
                tvQueue.setText("当前排队人数（" + detail.getQueueNum() + " 人 ）");
                // The adapter gets the handler and the progress dialog, so actions on queue rows
                // report back through TaskHandler.
                lvQueue.setAdapter(new TaskQueueAdapter(this, detail, myhandler, cpd_network));// 当前排队人数列表
            } else {
                llQueue.setVisibility(View.GONE);
            }
        } else {
            llQueue.setVisibility(View.GONE);// 当前的状态无需显示
        }
        // 显示日志列表
        List<KOrderLogs> action_log = detail.getOLogs();
        if (action_log != null && action_log.size() > 0) {
            displayWidget(null, llTasklog);
            lvTasklog.setAdapter(new TaskLogAdapter(this, action_log));
        }
    }

    // 隐藏所有需要动态展示的控件
    private void hideAllWidget() {
        // Resets every widget that updateUiByState may show, so a reload after a status change
        // does not keep buttons from the previous status. The null checks tolerate views that are
        // not bound.
        if (llButtongroup != null) {
            llButtongroup.setVisibility(View.GONE);
        }
        if (btCancel != null) {
            btCancel.setVisibility(View.GONE);
        }
        if (btDelete != null) {
            btDelete.setVisibility(View.GONE);
        }
        if (btPay != null) {
            btPay.setVisibility(View.GONE);
        }
        if (btJudgeof != null) {
            btJudgeof.setVisibility(View.GONE);
        }
        if (btShowComment != null) {
            btShowComment.setVisibility(View.GONE);
        }
        if (llPerson != null) {
            llPerson.setVisibility(View.GONE);
        }
        if (llServiceCode != null) {
            llServiceCode.setVisibility(View.GONE);
        }
        if (ivComplain != null) {
            ivComplain.setVisibility(View.GONE);
        }
        if (ivOverdue != null) {
            ivOverdue.setVisibility(View.GONE);
        }
        if (llQueue != null) {
            llQueue.setVisibility(View.GONE);
        }
        if (llTasklog != null) {
            llTasklog.setVisibility(View.GONE);
        }
    }

    // 显示控件及其父控件
    private void displayWidget(View parentView, View objView) {
        // The parent is made visible together with the child. Widgets outside the button row pass
        // null.
        if (parentView != null) {
            parentView.setVisibility(View.VISIBLE);
        }
        if (objView != null) {
            objView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 判断任务是否过期
     */
    private boolean isOverdue(String expiredate) {
        // Stays null when the string cannot be parsed, which the code below treats as not overdue.
        Date dateExpire = null;
        try {
            // 解析过期时间
            dateExpire = DateUtils.formatDateBy(expiredate, "yyyy-MM-dd HH:mm:ss");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dateExpire != null) {
            // Strictly earlier than the current time counts as overdue, so an expiry equal to now
            // is not overdue yet.
            if (dateExpire.before(new Date())) {
                return true;
            }
        }
        return false;
    }

    // 将订单信息缓存到本地
    private void putCacheOrderInfo() {
        // Copies the order's fields into an Order object and saves it to disk under the name
        // "neworder".
        if (detail != null) {
            Order order = new Order();
            order.setTitle(detail.getTitle());
            order.setContent(detail.getContent());
            order.setPrice(detail.getSumprice() + "");
            order.setUnit(detail.getUnit());
            KTags ktag = detail.getTag();
            if (ktag != null) {
                order.setTag_name(ktag.getName());
                // The stored tag code is looked up from the tag name through TagBeanService, not
                // taken from the KTags object.
                order.setTag(TagBeanService.getCode(ktag.getName()));
            }
            // The district code is turned into a string before lookup, so a null code becomes the
            // text "null".
            String districtcode = detail.getDistrictcode() + "";
            order.setUser_address(districtcode);
            order.setUser_addr_desc(DistrictBeanService.getDesc(districtcode));
            order.setAddr(detail.getAddress());

            String expiredate = detail.getExpiredate();
            // For a value in the yyyy-MM-dd HH:mm:ss form that isOverdue parses, removing the last
            // 3 characters drops the ":ss" seconds part. Values of 3 characters or fewer are not
            // copied.
            if (expiredate != null && expiredate.length() > 3) {
                expiredate = expiredate.substring(0, expiredate.length() - 3);
                order.setExpiredate(expiredate);
            }

            String infoexpiredate = detail.getInfoExpiredate();
            if (infoexpiredate != null && infoexpiredate.length() > 3) {
                infoexpiredate = infoexpiredate.substring(0, infoexpiredate.length() - 3);
                order.setInfo_expiredate(infoexpiredate);
            }

            order.setNeed_cert(detail.getNeedCert());
            order.setIs_many(detail.getIsMany());
            order.setIs_invoice(detail.getIsInvoice());
            // Writes the object to a file named "neworder", replacing its contents.
            SerializableSaveDisk.writeObjectToFile(order, "neworder");
        }
    }

    // 根据任务类型来显示UI
    private void showUiByOrdertype(int ordertype) {
        // 默认为隐藏
        llTag.setVisibility(View.GONE);
        // Every call starts from the type-0 layout: optional rows hidden and the bounty wording
        // for the labels. The switch then changes only what differs.
        llInvoice.setVisibility(View.GONE);
        llTrain.setVisibility(View.GONE);
        tvOrderPhoto.setVisibility(View.GONE);
        // 默认显示
        tvNameTime.setText(R.string.tv_mytask_expireperiod);
        tvTotalName.setText(R.string.tv_mytask_bounty);
        tvIdName.setText(R.string.tv_mytask_oid);
        tvTitleName.setText(R.string.tv_mytask_title_bounty);
        tvContentName.setText(R.string.tv_mytask_content_bounty);
        tvDistrictName.setText(R.string.tv_mytask_address);
        tvHintServicecode.setText(R.string.hint_for_orderfor_bounty);

        // Type 0 keeps the defaults. Its visibility lines repeat what the reset above already did.
        switch (ordertype) {
            case 0:
                llTag.setVisibility(View.GONE);
                llTrain.setVisibility(View.GONE);
                llInvoice.setVisibility(View.GONE);
                break;
            // Type 1 shows the tag row, the invoice row and the snapshot link, and switches every
            // label to the service wording.
            case 1:
                llTag.setVisibility(View.VISIBLE);
                tvTagName.setText(R.string.tv_mytask_tag);
                llTrain.setVisibility(View.GONE);
                llInvoice.setVisibility(View.VISIBLE);
                tvOrderPhoto.setVisibility(View.VISIBLE);
                tvNameTime.setText(R.string.tv_mytask_expire);
                tvTotalName.setText(R.string.tv_mytask_price);
                tvIdName.setText(R.string.tv_mytask_serviceid);
                tvTitleName.setText(R.string.tv_mytask_title);
                tvContentName.setText(R.string.tv_mytask_content);
                tvHintServicecode.setText(R.string.hint_for_orderfor);
                break;
            // Type 3 uses the business-tag and district labels. The training row appears only when
            // needtrain is 1, and its map icon appears only for valid coordinates.
            case 3:
                llTag.setVisibility(View.VISIBLE);
                tvTagName.setText(R.string.tv_mytask_businesstag);
                tvDistrictName.setText(R.string.tv_mytask_district);
                // Any other type keeps the default layout.
                llTrain.setVisibility(detail.getNeedtrain() == 1 ? View.VISIBLE : View.GONE);
                if (detail.getNeedtrain() == 1) {// 是否需要培训
                    tvTraintime.setText(detail.getTraintime() + "");
                    tvTrainaddress.setText(detail.getTrainaddress() + "");
                    ivTrainaddress.setVisibility(View.GONE);
                    if (UserStatus.isRightLonAndLat(detail.getLongitude(), detail.getLatitude())) {
                        ivTrainaddress.setVisibility(View.VISIBLE);
                    }
                }
                llInvoice.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * The activity is held through a SoftReference, so a pending message does not keep a closed
     * screen alive. Messages that arrive after it is collected are dropped.
     */
    public static class TaskHandler extends Handler {
        SoftReference<MyOrderDetailReleaseActivity> myReference;

        public TaskHandler(MyOrderDetailReleaseActivity activity) {
            myReference = new SoftReference<MyOrderDetailReleaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final MyOrderDetailReleaseActivity activity = myReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Case 0 dismisses the dialog, reloads the order and refreshes the user centre
                // info, with no other UI change.
                case 0:
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    activity.initData();
                    UserInfoService.getUserCenterInfo(activity, null);// 个人信息更新
                    break;
                case 1:
                    UserInfoService.getUserCenterInfo(activity, null);// 个人信息更新
                    // Case 1 carries the loaded KOrder. The ivImg check skips filling the views
                    // when they are not bound, but the update flag and the dialog dismissal below
                    // still run.
                    if (msg.obj != null && activity.ivImg != null) {
                        activity.detail = (KOrder) msg.obj;
                        activity.ordertakebymodel = activity.detail.getOrdertakebymodel();
                        // 下面是设置头像及性别及认证信息
                        if (activity.ordertakebymodel != null) {
                            String imgPath = activity.ordertakebymodel.getAvatar();
                            ImagesUtil.displayImage(activity, imgPath, R.drawable.ic_user_img_female,
                                    activity.ivHeading);
                            activity.ivBackground.setVisibility(View.GONE);
                            // User type 1 and type 2 each get their own identity, certification
                            // and type icons. Any other value is treated as personal, which also
                            // shows the background image and a gender icon.
                            if (activity.ordertakebymodel.getUserType().intValue() == 1) { // 企业
                                activity.ivIdentity.setImageResource(R.drawable.ic_user_company);
                                activity.ivUserCert.setImageResource(R.drawable.company_certification_icon);
                                activity.ivSex.setImageResource(R.drawable.company_icon);
                            } else if (activity.ordertakebymodel.getUserType().intValue() == 2) { // 家庭经济
                                activity.ivIdentity.setImageResource(R.drawable.ic_user_family_economy);
                                activity.ivUserCert.setImageResource(R.drawable.business_certification_icon);
                                activity.ivSex.setImageResource(R.drawable.business_icon);
                            } else { // 个人
                                activity.ivBackground.setVisibility(View.VISIBLE);
                                activity.ivIdentity.setImageResource(R.drawable.ic_user_personal);
                                activity.ivUserCert.setImageResource(R.drawable.person_certification_icon);
                                // Gender 1 chooses the female icon, and every other value chooses
                                // the male icon.
                                activity.ivSex.setImageResource(activity.ordertakebymodel.getGender() == 1 ? R.drawable.person_female_icon : R.drawable.person_male_icon);
                            }
                            activity.tvOrderUsername.setText("服务商：" + activity.ordertakebymodel.getUsername());// 接单的人名称
                            // The certification badge appears only when authorized is 1.
                            activity.ivUserCert.setVisibility(activity.ordertakebymodel.getAuthorized() == 1 ? View.VISIBLE : View.GONE);
                        }

                        //轮播图部分
                        activity.img1 = activity.detail.getImg1();
                        activity.img2 = activity.detail.getImg2();
                        activity.img3 = activity.detail.getImg3();
                        List<SliderBannerBean> banners = new ArrayList<>();
                        // Each non-empty path becomes one banner with every "_s." changed to
                        // "_o.". For example, "a_s.jpg" becomes "a_o.jpg".
                        if (!TextUtils.isEmpty(activity.img1)) {
                            banners.add(new SliderBannerBean("", activity.img1.replace("_s.", "_o."), ""));
                        }
                        if (!TextUtils.isEmpty(activity.img2)) {
                            banners.add(new SliderBannerBean("", activity.img2.replace("_s.", "_o."), ""));
                        }
                        if (!TextUtils.isEmpty(activity.img3)) {
                            banners.add(new SliderBannerBean("", activity.img3.replace("_s.", "_o."), ""));
                        }

                        activity.slideShowView.setItems(banners, true);
                        // Auto-roll is off by default and is turned on only when more than one
                        // banner exists.
                        activity.slideShowView.setAutoRoll(false);
                        if (banners != null && banners.size() > 1) {
                            activity.slideShowView.setAutoRoll(true);
                        }

                        // Gives the image area a height equal to the screen width, which makes it
                        // square for the full-width layout.
                        activity.llImage.getLayoutParams().height = activity.getWindowManager().getDefaultDisplay().getWidth();

                        // 任务基本信息更新
                        activity.tvOrderId.setText(activity.detail.getOrderid() + "");
                        activity.tvOrderTitle.setText(activity.detail.getTitle());
                        activity.detail.getPrice().intValue();
                        activity.detail.getQty().intValue();
                        activity.detail.getUnit();
                        activity.tvTotal.setText(activity.detail.getSumprice() + "元");
                        activity.tvOrderUnit.setText(R.string.tv_mytask_totalhint);
                        // Sets the labels and optional rows for the order type before the
                        // status-specific widgets are applied.
                        activity.showUiByOrdertype(activity.detail.getOrdertype());// 显示浏览页面
                        if (activity.detail.getTag() != null) {
                            activity.tvTag.setText(activity.detail.getTag().getName());
                        }
                        // 显示创建的时间
                        activity.tvOrderReleaseTime.setText(activity.detail.getCreatedate());
                        activity.tvExpireTime.setText(activity.detail.getExpiredate());
                        // Checking the toggle shows the real service code, and unchecking it
                        // restores the mask.
                        activity.ttvToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    activity.tvServiceCode.setText(activity.detail.getSercetcode());
                                } else {
                                    activity.tvServiceCode.setText("* * * *");
                                }
                            }
                        });
                        // The mask is set directly because setChecked(false) does not call the
                        // listener when the toggle is already unchecked.
                        activity.tvServiceCode.setText("* * * *");
                        activity.ttvToggle.setChecked(false);

                        // Type 3 orders show the district description, or an empty string, and
                        // never show the map icon. Other types show the address, with the map icon
                        // only for valid coordinates.
                        if (activity.detail.getOrdertype() == 3) {
                            activity.tvOrderAddress.setText((activity.detail.getDistrict() != null && !TextUtils.isEmpty(activity.detail.getDistrict().getDistrictdesc())) ? activity.detail.getDistrict().getDistrictdesc() : "");
                            activity.ivOrderAddress.setVisibility(View.GONE);
                        } else {
                            // 任务地址
                            activity.tvOrderAddress.setText(activity.detail.getAddress());
                            if (UserStatus.isRightLonAndLat(activity.detail.getLongitude(), activity.detail.getLatitude())) {
                                activity.ivOrderAddress.setVisibility(View.VISIBLE);
                            } else {
                                activity.ivOrderAddress.setVisibility(View.GONE);
                            }
                        }

                        activity.tvContent.setText(activity.detail.getContent());
                        // 是否需要发票
                        activity.tvInvoice.setText(activity.detail.getIsInvoice() == 0 ? "不需要提供发票" : "需要提供发票");

                        // Applied last because it reads detail, which is set above.
                        int state = activity.detail.getStatus();
                        activity.updateUiByState(state);
                    }
                    // The update flag is set even when no order arrived.
                    Constants.is_update = true;
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
                // Case 2 sets the update flag, dismisses the dialog and closes the screen.
                case 2:
                    Constants.is_update = true;
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    activity.finish();
                    break;
                // Case 58 carries a UnionPay transaction number. A non-empty number starts the
                // payment in mMode, and its result comes back through onActivityResult. An empty
                // or null number shows a network error toast.
                case 58:
                    // 银联
                    String tn = (String) msg.obj;
                    if (tn != null && tn.length() > 0 && activity.back != null) {
                        UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tn, activity.mMode);
                    } else if (tn == null || tn.length() == 0) {
                        T.showShort(activity, "网络连接失败,请重试!");
                    }
                    break;
                // PayTask.pay blocks until the payment ends, so it runs on a new thread. The
                // result is posted back as message 18, so handling it happens on the handler's
                // thread.
                case 188:
                    // 支付宝
                    if (msg.obj != null && activity.back != null) {
                        final String payInfo = (String) msg.obj;
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(activity);
                                String result = alipay.pay(payInfo, true);
                                Message msg = new Message();
                                msg.what = 18;
                                msg.obj = result;
                                activity.myhandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                    break;
                // Case 22 only dismisses the progress dialog.
                case 22:
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
                // Case 18 reads the Alipay result. Status "9000" counts as success and reloads the
                // order, "8000" is reported as still being confirmed, and any other value is
                // reported as failure.
                case 18: {// 支付宝
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    String result_msg;
                    if (TextUtils.equals(resultStatus, "9000")) {
                        result_msg = "支付成功";
                        activity.initData();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        result_msg = "支付结果确认中";
                    } else {
                        result_msg = "支付失败";
                    }
                    T.showLong(activity, result_msg);
                    break;
                }
                // Case 11 dismisses the dialog, then opens the balance payment dialog with the
                // same order id, dialog and handler, so its result also comes back here.
                case 11:
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    TaskLibService.dialogBalancePay(activity, activity.order_id, activity.cpd_network, activity.myhandler);
                    break;
                default:
                    break;
            }
        }
    }
}
