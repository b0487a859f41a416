/*
 * Shows one bounty order's details. onCreate takes the order id from a launch URI's query
 * parameter or from an intent extra, asks TaskLibService for the order and shows a progress
 * dialog. Replies reach MyHandler on the main thread; message 1 stores the KOrder in orderBean and
 * calls updateUI, which fills the carousel, text and icons. Click actions read orderBean and its
 * user, and most first pass checkLogin, which returns false while orderBean is unset. Applying
 * calls TaskLibService.receiveTask through the same handler, and message 2 then offers to open the
 * received-orders list.
 */
package com.telmevik.kuaims.activity.order;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.MainActivity;
import com.telmevik.kuaims.activity.SmartLibDetailActivity;
import com.telmevik.kuaims.activity.ZoomImgView;
import com.telmevik.kuaims.activity.message.ChatActivity;
import com.telmevik.kuaims.activity.message.MapShow;
import com.telmevik.kuaims.activity.user.UserLoginActivity;
import com.telmevik.kuaims.activity.user.UserPageProActivity;
import com.telmevik.kuaims.activity.user.UserReportActivity;
import com.telmevik.kuaims.activity.view.AutoRollView;
import com.telmevik.kuaims.entity.banner_entity.SliderBannerBean;
import com.telmevik.kuaims.entity.model.KDistrict;
import com.telmevik.kuaims.entity.model.KOrder;
import com.telmevik.kuaims.entity.model.KUser;
import com.telmevik.kuaims.im.data.HotListViewRow;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.service.order.TaskLibService;
import com.telmevik.kuaims.service.user.Info;
import com.telmevik.kuaims.service.user.ShareInfo;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 企业方悬赏详情页面
 */

public class BountyBusinessDetailActivity extends BaseActivity {
    /**
     * These fields are assigned by the view binder during ButterKnife.bind in onCreate. They are
     * read by updateUI and onClick, so none may be used before binding.
     */
    @Bind(R.id.back)
    LinearLayout back;
    /**
     * The image carousel. onResume turns auto-roll on and onPause turns it off, so it does not
     * keep rolling while the screen is hidden.
     */
    @Bind(R.id.iv_img)
    AutoRollView ivImg;
    @Bind(R.id.tv_order_title)
    TextView tvOrderTitle;
    @Bind(R.id.tv_order_price)
    TextView tvOrderPrice;
    @Bind(R.id.tv_queue_num)
    TextView tvQueueNum;
    @Bind(R.id.tv_coper_scope)
    TextView tvCoperScope;
    @Bind(R.id.tv_public_time)
    TextView tvPublicTime;
    @Bind(R.id.tv_overdue_time)
    TextView tvOverdueTime;
    @Bind(R.id.tv_need_qualify)
    TextView tvNeedQualify;
    @Bind(R.id.tv_need_ticket)
    TextView tvNeedTicket;
    @Bind(R.id.tv_task_content)
    TextView tvTaskContent;
    @Bind(R.id.civ_user_avator)
    ImageView civUserAvator;
    @Bind(R.id.iv_gender)
    ImageView ivGender;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.iv_user_cert)
    ImageView ivUserCert;
    @Bind(R.id.tv_contribution)
    TextView tvContribution;
    @Bind(R.id.ll_tips)
    LinearLayout llTips;
    @Bind(R.id.ll_info_report)
    LinearLayout llInfoReport;
    @Bind(R.id.ll_communication)
    LinearLayout llCommunication;
    @Bind(R.id.ll_phone)
    LinearLayout llPhone;
    @Bind(R.id.tv_apply_for)
    TextView tvApplyFor;
    @Bind(R.id.iv_cert)
    ImageView ivCert;
    @Bind(R.id.iv_invoce)
    ImageView ivInvoce;
    @Bind(R.id.tv_do_district)
    TextView tvDoDistrict;
    @Bind(R.id.tv_traintime)
    TextView tvTraintime;
    @Bind(R.id.tv_trainaddress)
    TextView tvTrainaddress;
    @Bind(R.id.iv_trainaddress)
    ImageView ivTrainaddress;
    @Bind(R.id.ll_train)
    LinearLayout llTrain;
    /**
     * Its height is set to the screen width in pixels, once in onCreate and again in updateUI
     * after images are added.
     */
    @Bind(R.id.ll_image)
    RelativeLayout llImage;
    @Bind(R.id.tv_orderid)
    TextView tvOrderid;
    @Bind(R.id.tv_tag)
    TextView tvTag;
    /**
     * checkLogin reloads this before each guarded action, so a login completed after onCreate is
     * picked up. The chat action parses it as a long.
     */
    private String myId;//我的id
    /**
     * Sent unchanged to both getTaskInfo and receiveTask, and used as the report target id.
     */
    private int orderId;//订单id
    /**
     * Null until handler message 1 arrives, and that is the only place it is set. Every use in
     * onClick depends on this.
     */
    private KOrder orderBean; //订单实体类
    /**
     * Created in onCreate before initData runs, because both service calls post their results to
     * it.
     */
    private MyHandler myHandler;
    private CustomProgressDialog cpd_network;//进度条
    private ArrayList<CharSequence> strList; //图片集合
    /**
     * Non-null only when the screen was launched with data. In that case leaving through the back
     * button or back key also starts MainActivity.
     */
    private Uri uri;
    /**
     * Copied from the publisher inside checkLogin, then passed to UserStatus.canChat and canPhone.
     */
    private int isOtherAuth;
    private int showChat, showMobile;
    /**
     * Filled by updateUI, one entry per non-empty image. Each entry's title holds its slot ("1",
     * "2" or "3"), which the tap listener uses to put the tapped image first.
     */
    private List<SliderBannerBean> banners = new ArrayList<>();

    /**
     * ButterKnife.bind runs right after super.onCreate, so this layout must already be in place by
     * then for the bound ids to be found.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_bountybusinessdetail;
    }

    /**
     * Reacts only to the first back key event (repeat count 0), mirroring the back button in
     * onClick. Returning true stops the default back handling. Any other key goes to BaseActivity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            if (uri != null) {
                startActivity(new Intent(this, MainActivity.class));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Order matters here. Views must be bound before llImage is resized, and myHandler and
     * cpd_network must exist before initData hands them on. Example: a URI query id=42 gives
     * orderId 42; without a URI, the orderId extra is used, with 0 as default.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        uri = getIntent().getData();
        if (uri != null) {
            // A missing or non-numeric "id" requests 0, as an absent extra does.
            try {
                orderId = Integer.valueOf(uri.getQueryParameter("id"));
            } catch (NumberFormatException e) {
                orderId = 0;
            }
        } else {
            orderId = getIntent().getIntExtra("orderId", 0);
        }
        myId = UserStatus.getUserId(this);
        cpd_network = new CustomProgressDialog(this, "");
        myHandler = new MyHandler(this);
        llImage.getLayoutParams().height = getScreenWidth();
        initData();
    }

    /**
     * Restarts rolling whenever the screen returns to the foreground, even when only one image was
     * loaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (ivImg != null)
            ivImg.setAutoRoll(true);

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ivImg != null)
            ivImg.setAutoRoll(false);
    }

    /**
     * 获取悬赏详情数据，传参
     */
    private void initData() {
        // The request is started first and the dialog shown second. The reply arrives later
        // through myHandler, and its cases 1, 2 and 22 each dismiss cpd_network.
        TaskLibService.getTaskInfo(this, orderId, myHandler);
        OtherUtils.checkProgressDialogShow(this, cpd_network);
    }

    /**
     * Runs from handler case 1 just after orderBean is set, and reads orderBean without a null
     * check. An image URL containing the image-host prefix gets "-large" appended; any other URL
     * has "_s." replaced by "_o.". Entries are appended to banners without clearing it first.
     * Example: img1 empty with img2 and img3 set gives two entries, index 0 titled "2" and index 1
     * titled "3".
     */
    private void updateUI() {
        //展示图片
        String img1 = orderBean.getImg1();
        String img2 = orderBean.getImg2();
        String img3 = orderBean.getImg3();
        if (!TextUtils.isEmpty(img1)) {
            if (img1.contains("https://pic.app.example/")) {
                img1 = img1 + "-large";
            } else {
                img1 = img1.replace("_s.", "_o.");
            }
            banners.add(new SliderBannerBean("1", img1, ""));
        }
        if (!TextUtils.isEmpty(img2)) {
            if (img2.contains("https://pic.app.example/")) {
                img2 = img2 + "-large";
            } else {
                img2 = img2.replace("_s.", "_o.");
            }
            banners.add(new SliderBannerBean("2", img2, ""));
        }
        if (!TextUtils.isEmpty(img3)) {
            if (img3.contains("https://pic.app.example/")) {
                img3 = img3 + "-large";
            } else {
                img3 = img3.replace("_s.", "_o.");
            }
            banners.add(new SliderBannerBean("3", img3, ""));
        }
        // Auto-roll is started here only when there are at least two images. With a single image
        // the carousel stays still until onResume.
        ivImg.setItems(banners, false);
        if (banners != null && banners.size() > 1)
            ivImg.setAutoRoll(true);
        llImage.getLayoutParams().height = getScreenWidth();
        // Each tap builds a list with the tapped slot's image first, then the others in carousel
        // order, and opens ZoomImgView with it under bundle key "path". Example: entries "2" and
        // "3", tap index 1: case "3" adds img3, then the loop adds img2 and skips itself, giving
        // [img3, img2].
        if (banners != null)
            ivImg.setOnAutoRollViewClickListener(new AutoRollView.AutoRollViewClickListener() {
                @Override
                public void onAutoRollViewClick(int index) {
                    // Titles are the slot strings set above, so any of the three cases can be
                    // reached. The default case passes an empty list through.
                    String title = banners.get(index).getF_title();
                    ArrayList<CharSequence> strList = new ArrayList<>();
                    switch (title) {
                        case "1":
                            strList.add(banners.get(0).getF_img());
                            for (int j = 0; j < banners.size(); j++) {
                                if (!"1".equals(banners.get(j).getF_title()))
                                    strList.add(banners.get(j).getF_img());
                            }
                            break;
                        case "2":
                            // Reads the tapped position for slot "2".
                            strList.add(banners.get(index).getF_img());
                            for (int j = 0; j < banners.size(); j++) {
                                if (!"2".equals(banners.get(j).getF_title()))
                                    strList.add(banners.get(j).getF_img());
                            }
                            break;
                        case "3":
                            // Reads the tapped position for slot "3".
                            strList.add(banners.get(index).getF_img());
                            for (int j = 0; j < banners.size(); j++) {
                                if (!"3".equals(banners.get(j).getF_title()))
                                    strList.add(banners.get(j).getF_img());
                            }
                            break;
                        default:
                            break;
                    }
                    Intent intent = new Intent(BountyBusinessDetailActivity.this, ZoomImgView.class);
                    Bundle bundle = new Bundle();
                    bundle.putCharSequenceArrayList("path", strList);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
                }
            });
        llImage.setEnabled(strList != null);
        //执行区域
        KDistrict district = orderBean.getDistrict();
        if (district != null)
            tvDoDistrict.setText("执行区域：" + district.getDistrictdesc());
        //是否需要培训
        llTrain.setVisibility(View.GONE);
        if (orderBean.getNeedtrain() == 1) {
            llTrain.setVisibility(View.VISIBLE);
            tvTraintime.setText("培训时间：" + orderBean.getTraintime());
            tvTrainaddress.setText("培训地址：" + orderBean.getTrainaddress());
            if (UserStatus.isRightLonAndLat(orderBean.getLongitude(), orderBean.getLatitude())) {
                ivTrainaddress.setVisibility(View.VISIBLE);
            } else {
                ivTrainaddress.setVisibility(View.GONE);
            }
        }
        //悬赏基本信息
        tvOrderTitle.setText(orderBean.getTitle());
        // Example: sumprice 200 and unit "次" produce "200元/次（含所有费用）".
        tvOrderPrice.setText(orderBean.getSumprice() + "元/" + orderBean.getUnit() + "（含所有费用）");
        tvOrderid.setText("悬赏编号：" + orderBean.getOrderid());
        // The tag is written only when both the tag and its name are non-empty. Otherwise tvTag
        // keeps whatever it showed before.
        if (orderBean.getTag() != null && !TextUtils.isEmpty(orderBean.getTag().getName())) {
            tvTag.setText(orderBean.getTag().getName());
        }
        tvQueueNum.setText("排队商议中（已排队：" + orderBean.getQueueNum() + "人）");
        tvPublicTime.setText("发布时间：" + orderBean.getCreatedate());
        tvOverdueTime.setText("悬赏截止：" + orderBean.getExpiredate());
        // For both needCert and isInvoice, 0 means "not required". Any other value selects the
        // "required" text and the ic_need icon.
        tvNeedQualify.setText((orderBean.getNeedCert() == 0) ? "不要求提供资质证明" : "要求提供资质证明");
        tvNeedTicket.setText((orderBean.getIsInvoice() == 0) ? "不要求提供服务发票" : "要求提供服务发票");
        ivCert.setImageResource((orderBean.getNeedCert() == 0) ? R.drawable.ic_no_need : R.drawable.ic_need);
        ivInvoce.setImageResource((orderBean.getIsInvoice() == 0) ? R.drawable.ic_no_need : R.drawable.ic_need);
        tvTaskContent.setText(orderBean.getContent());
        //悬赏用户
        KUser user = orderBean.getUser();
        if (user != null) {
            String imgPath = user.getAvatar();
            if (!TextUtils.isEmpty(imgPath)) {
                // An avatar URL containing the image-host prefix gets "-middle" appended; any
                // other has "_o." replaced by "_f.". A failed load shows ic_user_img_female. An
                // empty avatar leaves the view untouched.
                if (imgPath.contains("https://pic.app.example/")) {
                    imgPath = imgPath + "-middle";
                } else {
                    imgPath = imgPath.replace("_o.", "_f.");
                }
                Glide.with(this).load(imgPath)
                        .error(R.drawable.ic_user_img_female).into(civUserAvator);
            }
            tvUserName.setText(user.getUsername());

            // Type 0 picks a male or female icon from gender (0 means male). Types 1 and 2 get
            // fixed icons. Any other type leaves both icons unchanged.
            if (user.getUserType() == 0) {
                ivGender.setImageResource(user.getGender() == 0 ? R.drawable.person_male_icon : R.drawable.person_female_icon);
                ivUserCert.setImageResource(R.drawable.person_certification_icon);
            } else if (user.getUserType() == 1) {
                ivGender.setImageResource(R.drawable.company_icon);
                ivUserCert.setImageResource(R.drawable.company_certification_icon);

            } else if (user.getUserType() == 2) {
                ivGender.setImageResource(R.drawable.business_icon);
                ivUserCert.setImageResource(R.drawable.business_certification_icon);
            }
            // The certification badge is hidden only when authorized is 0.
            ivUserCert.setVisibility(user.getAuthorized() == 0 ? View.GONE : View.VISIBLE);

            tvContribution.setText("贡献值：" + user.getUserContribution());
        }
    }

    /**
     * One handler for all ten bound click ids, dispatched by view id.
     */
    @OnClick({R.id.back, R.id.ll_tips, R.id.ll_communication, R.id.ll_phone, R.id.ll_image,
            R.id.tv_apply_for, R.id.ll_info_report, R.id.iv_trainaddress, R.id.civ_user_avator, R.id.share})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                if (uri != null) {
                    startActivity(new Intent(this, MainActivity.class));
                }
                break;

            // Passes the strList field, not the per-tap list that the carousel listener builds.
            case R.id.ll_image://点击轮播图片放大展示
                Intent intent5 = new Intent(this, ZoomImgView.class);
                Bundle bundle = new Bundle();
                bundle.putCharSequenceArrayList("path", strList);
                intent5.putExtra("bundle", bundle);
                startActivity(intent5);
                break;

            // Does nothing until the order has loaded. It shares the title, the first image and a
            // details link built from the order's orderid.
            case R.id.share://头部分享悬赏
                if (orderBean == null) break;
                String shareText = "高手，请留步！我在示例平台发布了重金悬赏，等你来揭榜！";
                Info info = new Info()
                        .setContent(shareText)
                        .setTitle(orderBean.getTitle())
                        .setPic(orderBean.getImg1())
                        .setUrl("https://api.app.example/api/v1/order/h5details?orderid=" + orderBean.getOrderid());
                ShareInfo.showShare(this, info);
                break;

            // If orderBean is null, checkLogin returns false, so getUser() below is never reached.
            // If orderBean has a null user, the left side is false and checkLogin is skipped. The
            // report is filed with type 0 against this order id and its publisher.
            case R.id.ll_info_report://点击信息举报，跳转到举报页面
                if ((orderBean == null || orderBean.getUser() != null) && checkLogin(0)) {
                    intent = new Intent(this, UserReportActivity.class);
                    intent.putExtra("reportId", orderId + "");
                    intent.putExtra("type", 0);
                    intent.putExtra("reportWho", orderBean.getUser().getUserid());
                    startActivity(intent);
                }
                break;

            // The coordinates are checked again here, so a tap does nothing for an order whose
            // coordinates fail the check. The extra keys must match the ones MapShow reads.
            case R.id.iv_trainaddress://点击培训点跳到地图界面
                if (orderBean != null) {
                    if (UserStatus.isRightLonAndLat(orderBean.getLongitude(), orderBean.getLatitude())) {
                        intent = new Intent();
                        intent.setClass(BountyBusinessDetailActivity.this, MapShow.class);
                        intent.putExtra("lontitude", orderBean.getLongitude());
                        intent.putExtra("latitude", orderBean.getLatitude());
                        startActivity(intent);
                    }
                }
                break;

            // Opening a profile needs no login; it only needs a loaded order with a user.
            case R.id.civ_user_avator://点击悬赏用户头像个人中心
                if (orderBean == null || orderBean.getUser() == null) break;
                Intent i = new Intent(this, UserPageProActivity.class);
                i.putExtra("type", orderBean.getUser().getUserType());
                i.putExtra("userId", orderBean.getUser().getUserid());
                startActivity(i);
                break;

            // Opens a fixed help article without any login or order checks.
            case R.id.ll_tips://点击必读跳转到提示页面
                Intent intent1 = new Intent(this, SmartLibDetailActivity.class);
                intent1.putExtra("detailUri", "https://app.example/api/news_info?news_id=6");
                intent1.putExtra("newsTitle", "如何完成悬赏任务赚取赏金");
                startActivity(intent1);
                break;

            // Uses the same null guard as the report case. The publisher's id goes in as from, and
            // the current user's id is parsed into both to and mid. myId was just refreshed by
            // checkLogin.
            case R.id.ll_communication://点击沟通跳转到聊天界面
                if ((orderBean == null || orderBean.getUser() != null) && checkLogin(1)) {
                    HotListViewRow user = new HotListViewRow();
                    user.setType(HotListViewRow.Type.Chat_Task);
                    user.setFrom(orderBean.getUser().getUserid());
                    user.setTo(Long.parseLong(myId.toString()));
                    user.setHead(orderBean.getUser().getAvatar());
                    user.setNick(orderBean.getUser().getUsername());
                    user.setMid(Long.parseLong(myId.toString()));
                    intent = new Intent();
                    intent.setClass(this, ChatActivity.class);
                    Bundle bd = new Bundle();
                    bd.putSerializable("chat", user);
                    intent.putExtras(bd);
                    startActivity(intent);
                }
                break;

            // The dialog only shows the number. The positive button uses ACTION_DIAL, which opens
            // the dialer with the number filled in and does not place the call.
            case R.id.ll_phone://点击电话，跳转到电话弹出窗口
                if ((orderBean == null || orderBean.getUser() != null) && checkLogin(2)) {
                    new CustomAlertDialog(this).builder().setMsg(orderBean.getUser().getMobile())
                            .setPositiveButton(getString(R.string.bt_mobile_call), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent phone = new Intent(Intent.ACTION_DIAL);
                                    Uri uri = Uri.parse("tel:" + orderBean.getUser().getMobile());
                                    phone.setData(uri);
                                    startActivity(phone);
                                }
                            }).setNegativeButton("取消", null).show();
                }
                break;

            // This case checks only login and ownership. The service call happens only after the
            // user confirms, and its result comes back as handler message 2.
            case R.id.tv_apply_for://点击揭榜按钮，跳出申请悬赏提示框
                if (checkLogin(3)) {
                    new CustomAlertDialog(this).builder().setTitle("提示").setMsg("确定要揭榜吗？")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TaskLibService.receiveTask(BountyBusinessDetailActivity.this, orderId, myHandler);
                                    OtherUtils.checkProgressDialogShow(BountyBusinessDetailActivity.this, cpd_network);
                                }
                            }).setNegativeButton("取消", null).show();
                }
                break;
        }
    }

    /**
     * Returns true only when the user is logged in with a non-empty id, orderBean is loaded and
     * the per-action rule passes. If not logged in, it opens UserLoginActivity and returns false.
     * If orderBean is null, it shows an error toast and returns false.
     */
    private boolean checkLogin(int operateIndex) {
        boolean result = false;
        myId = UserStatus.getUserId(this);
        if (!UserStatus.getUserLoginStatus(this) || TextUtils.isEmpty(UserStatus.getUserId(this))) {
            //判断是否已经登陆
            Intent intent = new Intent(BountyBusinessDetailActivity.this, UserLoginActivity.class);
            startActivity(intent);
        } else if (orderBean == null) {
            T.showShort(this, R.string.toast_all_returnError);
        } else {
            isOtherAuth = orderBean.getUser().getAuthorized();
            showChat = orderBean.getUser().getShowChat();
            showMobile = orderBean.getUser().getShowMobile();
            String userId = "" + orderBean.getUser().getUserid();
            // Index 0 (report) and any index other than 1 and 2 (apply uses 3) reject the user's
            // own order. Example: myId "15" and publisher userid 15 give userId "15", which
            // matches, so a toast is shown and false is returned.
            if (operateIndex == 0) {
                //判断是否是自己，不能举报自己
                if (myId.equals(userId)) {
                    T.showShort(this, R.string.toast_check_cannot_report_for_isme);
                    return result;
                }
            } else if (operateIndex == 1) {
                return UserStatus.canChat(this, myId, userId, isOtherAuth, showChat);
            } else if (operateIndex == 2) {
                //判断对方是否允许接收电话
                return UserStatus.canPhone(this, myId, userId, isOtherAuth, showMobile);
            } else {
                //判断是否是自己，不能揭榜自己的悬赏
                if (myId.equals(userId)) {
                    T.showShort(this, R.string.toast_check_cannot_apply_for_isme);
                    return result;
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * 获取屏幕宽度
     */
    public int getScreenWidth() {
        // The width follows the current display metrics, so it reflects the orientation at the
        // moment of the call.
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Keeps the activity only through a SoftReference, so queued replies do not hold it strongly.
     * A reply that arrives after the reference is cleared is dropped.
     */
    static class MyHandler extends Handler {
        SoftReference<BountyBusinessDetailActivity> myReference;

        public MyHandler(BountyBusinessDetailActivity activity) {
            myReference = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Any what value other than 1, 2 and 22 is ignored and leaves the progress dialog
            // showing.
            BountyBusinessDetailActivity activity = myReference.get();
            if (activity == null) {
                return;
            }
            // Case 1 expects msg.obj to be a KOrder. The cast would fail on any other type, and
            // updateUI would then never run.
            switch (msg.what) {
                case 1:
                    activity.orderBean = (KOrder) msg.obj;
                    activity.updateUI();
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
                // Confirm opens OrderReceiveListActivity at index 1 and finishes this screen.
                // Cancel only finishes it.
                case 2:
                    new CustomAlertDialog(activity).builder().setTitle("提示")
                            .setMsg("申请成功，是否查看")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent detail = new Intent(activity, OrderReceiveListActivity.class);
                                    detail.putExtra("currIndex", 1);
                                    activity.startActivity(detail);
                                    activity.finish();
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.finish();
                        }
                    }).show();
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
                // Only closes the progress dialog. No data or UI changes.
                case 22:
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
            }
        }
    }
}
