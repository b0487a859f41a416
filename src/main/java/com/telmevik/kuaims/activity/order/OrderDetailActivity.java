/*
 * Shows one task order and the actions a user can take on it. onCreate takes the order id from
 * either a link's query or an intent extra, binds views, and calls initData, which asks
 * TaskLibService for the order and shows a progress dialog. MyHandler receives the reply on the
 * main thread, stores it in orderBean and calls updateUI to fill the views and the image carousel.
 * onClick routes every bound click by view id; report, chat, phone and apply first pass
 * checkLogin, which needs a logged-in user and a loaded order. Applying is confirmed in a dialog
 * and calls TaskLibService.receiveTask; MyHandler's case 2 then offers the applied list and
 * finishes this screen.
 */
package com.telmevik.kuaims.activity.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

public class OrderDetailActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.iv_img)
    AutoRollView ivImg;
    @Bind(R.id.ll_image)
    RelativeLayout llImage;
    /**
     * Path list handed to the zoom viewer by the ll_image click. The carousel listener builds its
     * own local list of the same name.
     */
    private ArrayList<CharSequence> strList;
    @Bind(R.id.tv_order_title)
    TextView tvOrderTitle;
    @Bind(R.id.tv_order_price)
    TextView tvOrderPrice;
    @Bind(R.id.tv_queue_num)
    TextView tvQueueNum;
    @Bind(R.id.tv_coper_scope)
    TextView tvCoperScope;
    @Bind(R.id.tv_do_address)
    TextView tvDoAddress;
    @Bind(R.id.iv_do_address)
    ImageView ivDoAddress;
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

    /**
     * Carousel entries built by updateUI, each titled "1" to "3" after the image slot it came
     * from; the carousel click listener reads these titles. updateUI appends to this list and
     * never clears it.
     */
    private List<SliderBannerBean> banners = new ArrayList<>();
    /**
     * Non-null only when the screen was opened with a data link. Leaving the screen then also
     * starts MainActivity.
     */
    private Uri uri;
    /**
     * Order requested by initData and by an apply; it is 0 when no valid id was given.
     */
    private int orderId;
    /**
     * Created in onCreate on the main thread, so messages posted to it run there and may touch
     * views.
     */
    private MyHandler myHandler;
    private CustomProgressDialog cpd_network;
    /**
     * Current user's id string, read in onCreate and refreshed by each checkLogin. The chat branch
     * parses it as a long.
     */
    private String myId;
    private KOrder orderBean;
    /**
     * isOtherAuth, showChat and showMobile are copied from the order's user in checkLogin and
     * passed to the chat and phone permission checks.
     */
    private int isOtherAuth;
    private int showChat;
    private int showMobile;


    /**
     * Returns the same layout that onCreate sets with setContentView.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_orderdetail;
    }

    /**
     * Handles the first back press itself and passes every other key, including held-back repeats,
     * to the superclass. Like the back button, it finishes the screen and, when the screen came
     * from a link, also starts MainActivity, so leaving a link-opened screen leads to the main
     * screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            if (uri!=null) {
                startActivity(new Intent(OrderDetailActivity.this, MainActivity.class));
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail);
        // Must follow setContentView, because the binder looks up required views in the inflated
        // layout and fails if any is missing.
        ButterKnife.bind(this);
        // A data link takes priority over the orderId extra; when both are present, the extra is
        // ignored.
        uri = getIntent().getData();
        if (uri != null) {
            // The link's "id" parameter must be a decimal integer. A missing or non-numeric value
            // requests 0, as an absent extra does.
            try {
                orderId = Integer.valueOf(uri.getQueryParameter("id"));
            } catch (NumberFormatException e) {
                orderId = 0;
            }
        } else {
            orderId = getIntent().getIntExtra("orderId", 0);
        }

        myId = UserStatus.getUserId(OrderDetailActivity.this);
        cpd_network = new CustomProgressDialog(this, "");
        myHandler = new MyHandler(this);
        // Makes the image area square by setting its height to the screen width in pixels, e.g.
        // 1080 on a screen 1080 pixels wide.
        llImage.getLayoutParams().height = getScreenWidth();

        initData();
    }

    private void initData() {
        // Asynchronous: the reply is handled on myHandler, whose case 1 stores the order and calls
        // updateUI.
        TaskLibService.getTaskInfo(this, orderId, myHandler);
        // The progress dialog is dismissed by MyHandler in cases 1, 2 and 22.
        OtherUtils.checkProgressDialogShow(this, cpd_network);

    }

    /**
     * Fills the views from orderBean. Call it only after orderBean is set, as MyHandler's case 1
     * does, because it reads orderBean without a null check. Images are collected into banners in
     * slot order and empty slots are skipped, so a carousel entry's index need not equal its slot.
     */
    private void updateUI() {

        String img1 = orderBean.getImg1();
        String img2 = orderBean.getImg2();
        String img3 = orderBean.getImg3();

        //图床上的图片加尺寸后缀，其他图片换成原图
        if (!TextUtils.isEmpty(img1)) {
            if (img1.contains("https://img.example/")) {
                img1 = img1 + "-large";
            } else {
                img1 = img1.replace("_s.", "_o.");
            }
            // The title records the slot. With img1 empty and img2 and img3 set, banners holds
            // titles "2" and "3" at indices 0 and 1.
            banners.add(new SliderBannerBean("1", img1, ""));
        }
        if (!TextUtils.isEmpty(img2)) {
            if (img2.contains("https://img.example/")) {
                img2 = img2 + "-large";
            } else {
                img2 = img2.replace("_s.", "_o.");
            }
            banners.add(new SliderBannerBean("2", img2, ""));
        }
        if (!TextUtils.isEmpty(img3)) {
            if (img3.contains("https://img.example/")) {
                img3 = img3 + "-large";
            } else {
                img3 = img3.replace("_s.", "_o.");
            }
            banners.add(new SliderBannerBean("3", img3, ""));
        }


        ivImg.setItems(banners, false);
        // Auto-roll is turned on only with two or more images; a single image stays still.
        if (banners != null && banners.size() > 1) {
            ivImg.setAutoRoll(true);
        }
        // Repeats the square sizing done in onCreate.
        llImage.getLayoutParams().height = getScreenWidth();
        if (banners != null) {
            // On a tap, the clicked image goes first and the rest follow in carousel order. E.g.
            // with titles "1", "2" and "3" and index 1 tapped, title "2" gives [img2, img1, img3].
            // Case "1" reads index 0, which is where slot 1 always lands when it is present.
            ivImg.setOnAutoRollViewClickListener(new AutoRollView.AutoRollViewClickListener() {
                @Override
                public void onAutoRollViewClick(int index) {
                    String title = banners.get(index).getF_title();
                    ArrayList<CharSequence> strList = new ArrayList<>();
                    switch (title) {
                        case "1":
                            strList.add(banners.get(0).getF_img());
                            for (int j = 0; j < banners.size(); j++) {
                                if (!"1".equals(banners.get(j).getF_title())) {
                                    strList.add(banners.get(j).getF_img());
                                }
                            }
                            break;
                        case "2":
                            strList.add(banners.get(index).getF_img());
                            for (int j = 0; j < banners.size(); j++) {
                                if (!"2".equals(banners.get(j).getF_title())) {
                                    strList.add(banners.get(j).getF_img());
                                }
                            }
                            break;
                        case "3":
                            strList.add(banners.get(index).getF_img());
                            for (int j = 0; j < banners.size(); j++) {
                                if (!"3".equals(banners.get(j).getF_title())) {
                                    strList.add(banners.get(j).getF_img());
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    // The viewer gets the ordered paths under "path" inside a nested bundle stored
                    // as the extra "bundle"; the ll_image click uses the same layout.
                    Intent intent = new Intent(OrderDetailActivity.this, ZoomImgView.class);
                    Bundle bundle = new Bundle();
                    bundle.putCharSequenceArrayList("path", strList);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
                }
            });
        }


        llImage.setEnabled((strList == null) ? false : true);


        //任务地址
        KDistrict district = orderBean.getDistrict();
        // The address line is set only when a district is present; otherwise the layout's text
        // stays.
        if (district != null) {
            tvDoAddress.setText("执行地址：" + district.getDistrictdesc() + " " + orderBean.getAddress());
        }
        // The map icon shows only for coordinates that UserStatus accepts. The iv_do_address click
        // repeats the same check before opening the map.
        if (UserStatus.isRightLonAndLat(orderBean.getLongitude(), orderBean.getLatitude())) {
            ivDoAddress.setVisibility(View.VISIBLE);
        } else {
            ivDoAddress.setVisibility(View.GONE);
        }

        //任务标题
        tvOrderTitle.setText(orderBean.getTitle());
        //任务价格
        tvOrderPrice.setText(orderBean.getSumprice() + "元/" + orderBean.getUnit() + "（含所有费用）");
        //排队人数
        tvQueueNum.setText("排队商议中（已排队：" + orderBean.getQueueNum() + "人）");
        //合作范围
        tvCoperScope.setText(orderBean.getIsMany() == 0 ? "不限合作者身份" :
                orderBean.getIsMany() == 1 ? "仅限个人合作" : "仅限公司合作");

        //发布时间
        tvPublicTime.setText("发布时间：" + orderBean.getCreatedate());
        //悬赏截止
        tvOverdueTime.setText("悬赏截止：" + orderBean.getExpiredate());

        // needCert and isInvoice are read as flags for both the text and the icon: 0 means not
        // required, and any other value means required.
        tvNeedQualify.setText(orderBean.getNeedCert() == 0 ? "不要求提供资质证明" : "要求提供资质证明");
        tvNeedTicket.setText(orderBean.getIsInvoice() == 0 ? "不要求提供服务发票" : "要求提供服务发票");
        ivCert.setImageResource(orderBean.getNeedCert() == 0 ? R.drawable.ic_no_need : R.drawable.ic_need);
        ivInvoce.setImageResource(orderBean.getIsInvoice() == 0 ? R.drawable.ic_no_need : R.drawable.ic_need);

        //任务内容
        tvTaskContent.setText(orderBean.getContent());

        // The poster block is filled only when the order carries a user; otherwise those views
        // keep their layout defaults.
        KUser user = orderBean.getUser();
        if (user != null) {

            String imgPath = user.getAvatar();

            if (!TextUtils.isEmpty(imgPath)) {
                // For the avatar URL, host images get "-middle" and others swap "_o." for "_f.",
                // e.g. "u/a_o.png" becomes "u/a_f.png". An empty avatar skips loading, and a
                // failed load shows the female placeholder.
                if (imgPath.contains("https://img.example/")) {
                    imgPath = imgPath + "-middle";
                } else {
                    imgPath = imgPath.replace("_o.", "_f.");
                }
                Glide.with(this).load(imgPath).error(R.drawable.ic_user_img_female).into(civUserAvator);
            }

            //用户名称
            tvUserName.setText(user.getUsername());
            // userType 0 uses a gender icon (gender 0 male, any other value female). Types 1 and 2
            // use fixed icons, and any other type leaves both icons as they were.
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

            // The certification icon is hidden when authorized is 0 and shown for any other value.
            ivUserCert.setVisibility(user.getAuthorized() == 0 ? View.GONE : View.VISIBLE);


            //用户贡献值
            tvContribution.setText("贡献值：" + user.getUserContribution());

        }
    }

    /**
     * Single handler for every bound click, chosen by view id. Report, chat and phone first
     * require orderBean to be null or to have a user, then checkLogin. Because checkLogin returns
     * false when orderBean is null, their bodies run only with a loaded order that has a user.
     */
    @OnClick({R.id.back, R.id.ll_tips, R.id.ll_communication, R.id.ll_phone, R.id.ll_info_report,
            R.id.tv_apply_for, R.id.iv_do_address, R.id.ll_image, R.id.civ_user_avator, R.id.share})
    public void onClick(View view) {
        switch (view.getId()) {
            // Same as the back key: finish, and go to MainActivity when the screen was opened from
            // a link.
            case R.id.back:
                finish();
                if (uri!=null) {
                    startActivity(new Intent(OrderDetailActivity.this, MainActivity.class));
                }
                break;
            case R.id.ll_image:

                Intent intent = new Intent(OrderDetailActivity.this, ZoomImgView.class);
                Bundle bundle = new Bundle();
                bundle.putCharSequenceArrayList("path", strList);
                intent.putExtra("bundle", bundle);
                startActivity(intent);

                break;
            case R.id.share:
                String shareText = "高手，请留步！我在快马仕发布了重金悬赏，等你来揭榜！";
                // Nothing is shared before the order loads. The picture is the order's raw img1,
                // not the resized carousel URL, and the link carries the order's own id.
                if (orderBean == null) break;
                ShareInfo.showShare(this, new Info()
                        .setContent(shareText)
                        .setTitle(orderBean.getTitle())
                        .setPic(orderBean.getImg1())
                        .setUrl("https://gateway.example/api/v1/order/h5details?orderid=" + orderBean.getOrderid()));
                break;
            case R.id.ll_info_report:

                if ((orderBean == null || orderBean.getUser() != null) && checkLogin(0)) {
                    Intent it2 = new Intent(this, UserReportActivity.class);
                    // reportId is orderId turned into a string, e.g. 42 becomes "42"; type 0 and
                    // reportWho, the poster's user id, go along with it.
                    it2.putExtra("reportId", orderId + "");
                    it2.putExtra("type", 0);
                    it2.putExtra("reportWho", orderBean.getUser().getUserid());
                    startActivity(it2);
                }
                break;
            case R.id.civ_user_avator:
                // Opening the user page needs a loaded order with a user.
                if (orderBean == null || orderBean.getUser() == null) break;
                Intent intent1 = new Intent(OrderDetailActivity.this, UserPageProActivity.class);
                intent1.putExtra("type", orderBean.getUser().getUserType());
                intent1.putExtra("userId", orderBean.getUser().getUserid());
                startActivity(intent1);
                break;
            // Opens a fixed help article in SmartLibDetailActivity and needs neither a login nor a
            // loaded order.
            case R.id.ll_tips:
                Intent intent11 = new Intent(OrderDetailActivity.this, SmartLibDetailActivity.class);
                intent11.putExtra("detailUri", "https://site.example/api/news_info?news_id=6");
                intent11.putExtra("newsTitle", "如何完成悬赏任务赚取赏金");
                startActivity(intent11);
                break;
            case R.id.ll_communication:

                if ((orderBean == null || orderBean.getUser() != null) && checkLogin(1)) {
                    // In the chat row, from is the poster, while to and mid are the current user.
                    // checkLogin has made sure myId is non-empty, and Long.parseLong throws if it
                    // is not numeric.
                    HotListViewRow item = new HotListViewRow();
                    item.setType(HotListViewRow.Type.Chat_Task);
                    item.setFrom(orderBean.getUser().getUserid());
                    item.setTo(Long.parseLong(myId.toString()));
                    item.setHead(orderBean.getUser().getAvatar());
                    item.setNick(orderBean.getUser().getUsername());
                    item.setMid(Long.parseLong(myId.toString()));

                    Intent it = new Intent();
                    it.setClass(this, ChatActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("chat", item);
                    it.putExtras(b);
                    startActivity(it);
                }
                break;
            case R.id.ll_phone:

                if ((orderBean == null || orderBean.getUser() != null) && checkLogin(2)) {
                    // Shows the poster's number. The dialer opens only on the positive button, and
                    // ACTION_DIAL fills in the number without placing the call.
                    new CustomAlertDialog(this).builder().setMsg(orderBean.getUser().getMobile())
                            .setPositiveButton(getString(R.string.bt_mobile_call), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent phone = new Intent(Intent.ACTION_DIAL);
                                    // This local uri shadows the field, so the field used by the
                                    // back handling is unaffected.
                                    Uri uri = Uri.parse("tel:" + orderBean.getUser().getMobile());
                                    phone.setData(uri);
                                    startActivity(phone);
                                }
                            }).setNegativeButton("取消", null).show();
                }
                break;
            case R.id.tv_apply_for:

                // checkLogin(3) blocks applying to one's own order. The request itself runs only
                // after the confirm button, and MyHandler's case 2 then offers the applied list.
                if (checkLogin(3)) {

                    new CustomAlertDialog(this).builder().setTitle("提示").setMsg("确定要揭榜吗？").setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TaskLibService.receiveTask(OrderDetailActivity.this, orderId, myHandler);
                            OtherUtils.checkProgressDialogShow(OrderDetailActivity.this, cpd_network);
                        }
                    }).setNegativeButton("取消", null).show();

                }
                break;
            case R.id.iv_do_address:

                // Coordinates are passed as strings, and the extra keys are kept exactly as
                // spelled.
                if (orderBean != null && UserStatus.isRightLonAndLat(orderBean.getLongitude(), orderBean.getLatitude())) {
                    Intent it = new Intent();
                    it.setClass(this, MapShow.class);
                    it.putExtra("lontitude", orderBean.getLongitude() + "");
                    it.putExtra("latitude", orderBean.getLatitude() + "");
                    startActivity(it);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Gate for report (0), chat (1), phone (2), with any other index treated as apply. It returns
     * false and opens the login screen when the user is not logged in or has no id, and returns
     * false with an error toast when the order hasn't loaded. Otherwise, report and apply refuse
     * the user's own order with a toast, while chat and phone defer to UserStatus with the
     * poster's authorization and visibility flags.
     */
    private boolean checkLogin(int operateIndex) {
        boolean result = false;
        // Refreshed here because the user may have logged in after onCreate, for example through
        // the login screen this method opens.
        myId = UserStatus.getUserId(OrderDetailActivity.this);
        if (UserStatus.getUserLoginStatus(OrderDetailActivity.this) && !TextUtils.isEmpty(UserStatus.getUserId(OrderDetailActivity.this))) {

            if (orderBean == null) {

                T.showShort(OrderDetailActivity.this, R.string.toast_all_returnError);

            } else {
                isOtherAuth = orderBean.getUser().getAuthorized();
                showChat = orderBean.getUser().getShowChat();
                showMobile = orderBean.getUser().getShowMobile();

                // Compared as a string against myId, e.g. poster id 15 becomes "15".
                String userId = orderBean.getUser().getUserid() + "";

                if (operateIndex == 0) {

                    if (myId.equals(userId)) {
                        T.showShort(OrderDetailActivity.this, R.string.toast_check_cannot_report_for_isme);
                    } else {
                        result = true;
                    }
                } else if (operateIndex == 1) {
                    result = UserStatus.canChat(OrderDetailActivity.this, myId, userId, isOtherAuth, showChat);
                } else if (operateIndex == 2) {
                    result = UserStatus.canPhone(OrderDetailActivity.this, myId, userId, isOtherAuth, showMobile);
                } else {
                    if (myId.equals(userId)) {
                        T.showShort(OrderDetailActivity.this, R.string.toast_check_cannot_apply_for_isme);
                    } else {
                        result = true;
                    }
                }


            }


        } else {
            startActivity(new Intent(OrderDetailActivity.this, UserLoginActivity.class));
        }
        return result;
    }

    /**
     * Width in pixels of the current display, used to make the image area square.
     */
    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Static and holding only a soft reference, so pending messages don't keep a finished activity
     * strongly reachable. Code 1 delivers the KOrder, 2 means the apply succeeded, and 22 only
     * closes the progress dialog; any other code is ignored.
     */
    static class MyHandler extends Handler {

        SoftReference<OrderDetailActivity> myReference;

        public MyHandler(OrderDetailActivity activity) {
            myReference = new SoftReference<OrderDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity can be null here if it was already collected; the message is then
            // ignored.
            final OrderDetailActivity activity = myReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // msg.obj must be a KOrder, or the cast fails. It is stored before updateUI
                    // runs, because updateUI reads it.
                    activity.orderBean = (KOrder) msg.obj;
                    activity.updateUI();
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
                case 2:
                    // Either button finishes this screen; confirm first opens
                    // OrderReceiveListActivity with currIndex 1.
                    new CustomAlertDialog(activity).builder().setTitle("提示").setMsg("申请成功，是否查看").setPositiveButton("确定", new View.OnClickListener() {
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
                case 22:
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
            }
        }
    }


}
