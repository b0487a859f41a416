package com.telmevik.kuaims.activity.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.telmevik.kuaims.activity.ZoomImgView;
import com.telmevik.kuaims.activity.message.ChatActivity;
import com.telmevik.kuaims.activity.message.MapShow;
import com.telmevik.kuaims.activity.user.UserPageProActivity;
import com.telmevik.kuaims.activity.view.AutoRollView;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.banner_entity.SliderBannerBean;
import com.telmevik.kuaims.entity.model.KOrder;
import com.telmevik.kuaims.entity.model.KUser;
import com.telmevik.kuaims.im.data.HotListViewRow;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.service.order.TaskLibService;
import com.telmevik.kuaims.util.ImagesUtil;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.unionpay.mobile.android.upwidget.UPScrollView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 热点排队中的订单详情
 */
public class MyOrderDetailQueueActivity extends BaseActivity {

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
    @Bind(R.id.slideshowView)
    AutoRollView slideShowView;
    @Bind(R.id.tv_order_id)
    TextView tvOrderId;
    @Bind(R.id.tv_order_title)
    TextView tvOrderTitle;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_order_unit)
    TextView tvOrderUnit;
    @Bind(R.id.tv_order_release_time)
    TextView tvOrderReleaseTime;
    @Bind(R.id.tv_expire_time)
    TextView tvExpireTime;
    @Bind(R.id.tv_order_address)
    TextView tvOrderAddress;
    @Bind(R.id.iv_order_address)
    ImageView ivOrderAddress;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_queue_count)
    TextView tvQueueCount;
    @Bind(R.id.ll_myorderview)
    LinearLayout llMyorderview;
    @Bind(R.id.bt_cancel_queue)
    Button btCancelQueue;
    @Bind(R.id.bt_refuse)
    Button btRefuse;
    @Bind(R.id.bt_agree)
    Button btAgree;
    @Bind(R.id.ll_buttongroup)
    LinearLayout llButtongroup;
    @Bind(R.id.ll_parent)
    LinearLayout llParent;
    @Bind(R.id.tv_img_count)
    TextView tvImgCount;
    @Bind(R.id.ll_image)
    RelativeLayout llImage;
    @Bind(R.id.sll_myorder)
    UPScrollView sllMyorder;
    @Bind(R.id.ll_train)
    LinearLayout llTrain;
    @Bind(R.id.tv_tag)
    TextView tvTag;
    @Bind(R.id.ll_tag)
    LinearLayout llTag;
    @Bind(R.id.tv_traintime)
    TextView tvTraintime;
    @Bind(R.id.tv_trainaddress)
    TextView tvTrainaddress;
    @Bind(R.id.tv_tag_name)
    TextView tvTagName;
    @Bind(R.id.iv_trainaddress)
    ImageView ivTrainaddress;
    @Bind(R.id.tv_district_name)
    TextView tvDistrictName;

    private CustomProgressDialog cpd_network; //加载中
    //数据处理句柄
    private TaskHandler myhandler;

    private int order_id;//订单的ID
    private KOrder detail;//订单
    private KUser user;//订单的用户
    private int ordertakeby;

    private String img1;
    private String img2;
    private String img3;


    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail_by_queue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        myhandler = new TaskHandler(this);
        cpd_network = new CustomProgressDialog(this, "正在加载中");

        ordertakeby = getIntent().getIntExtra("ordertakeby", 0);
        order_id = getIntent().getIntExtra("order_id", 0);
        initData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if(sllMyorder!=null){
                sllMyorder.scrollTo(0, 0);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (slideShowView != null) {
            slideShowView.setAutoRoll(true);//开启轮播
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (slideShowView != null) {
            slideShowView.setAutoRoll(false);//暂停轮播
        }
    }

    /**
     * 控件的单击事件
     *
     * @param view
     */
    @OnClick({R.id.back, R.id.iv_img, R.id.iv_order_address, R.id.iv_trainaddress, R.id.ll_phone, R.id.bt_agree, R.id.bt_refuse, R.id.bt_cancel_queue, R.id.ll_chat, R.id.ll_evaluation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.iv_img://查看图片
                ArrayList<CharSequence> strList = new ArrayList<CharSequence>();
                if (!TextUtils.isEmpty(img1)) {
                    strList.add(img1);
                }
                if (!TextUtils.isEmpty(img2)) {
                    strList.add(img2);
                }
                if (!TextUtils.isEmpty(img3)) {
                    strList.add(img3);
                }

                if (strList != null && strList.size() > 0) {
                    Intent zoomimg = new Intent(this, ZoomImgView.class);
                    Bundle bundle = new Bundle();
                    bundle.putCharSequenceArrayList("path", strList);
                    zoomimg.putExtra("bundle", bundle);
                    startActivity(zoomimg);
                    overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
                }
                break;
            case R.id.iv_order_address://地图转向箭头
                if (UserStatus.isRightLonAndLat(detail.getLongitude(), detail.getLatitude()))//加了判断判断是否有效
                {
                    Intent it = new Intent();
                    it.setClass(this, MapShow.class);
                    it.putExtra("lontitude", detail.getLongitude());
                    it.putExtra("latitude", detail.getLatitude());
                    startActivity(it);
                }
                break;
            case R.id.iv_trainaddress://地图转向箭头
                if (UserStatus.isRightLonAndLat(detail.getLongitude(), detail.getLatitude()))//加了判断判断是否有效
                {
                    Intent it = new Intent();
                    it.setClass(this, MapShow.class);
                    it.putExtra("lontitude", detail.getLongitude());
                    it.putExtra("latitude", detail.getLatitude());
                    startActivity(it);
                }
                break;
            case R.id.ll_phone://联系电话
                if (user != null) {
                    new CustomAlertDialog(this).builder().setMsg(user.getMobile()).setPositiveButton(getString(R.string.bt_mobile_call), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 用intent启动拨打电话
                            Intent phone = new Intent(Intent.ACTION_DIAL);
                            Uri uri = Uri.parse("tel:" + user.getMobile());
                            phone.setData(uri);
                            startActivity(phone);
                        }
                    }).setNegativeButton("取消", null).show();
                }
                break;
            case R.id.bt_agree:
                new CustomAlertDialog(this).builder().setTitle("提示").setMsg("确定同意接受该悬赏任务吗？").setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TaskLibService.ordertakebyAgreeTask(MyOrderDetailQueueActivity.this, order_id, myhandler);
                        OtherUtils.checkProgressDialogShow(MyOrderDetailQueueActivity.this, cpd_network);
                    }
                }).setNegativeButton("取消", null).show();
                break;
            case R.id.bt_refuse:
                new CustomAlertDialog(this).builder().setTitle("提示").setMsg("确定拒绝该悬赏任务吗？").setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TaskLibService.ordertakebyRefuseTask(MyOrderDetailQueueActivity.this, order_id, myhandler);
                        OtherUtils.checkProgressDialogShow(MyOrderDetailQueueActivity.this, cpd_network);
                    }
                }).setNegativeButton("取消", null).show();
                break;
            case R.id.bt_cancel_queue:
                new CustomAlertDialog(this).builder().setTitle("提示").setMsg("您确定退出排队吗？").setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> mydata = new HashMap<String, Object>();
                        mydata.put("orderid", order_id);
                        mydata.put("userid", UserStatus.getUserId(MyOrderDetailQueueActivity.this));
                        mydata.put("type", 0);
                        TaskLibService.ordertakebyCancelQueue(MyOrderDetailQueueActivity.this, mydata,
                                null);
                        OtherUtils
                                .checkProgressDialogShow(MyOrderDetailQueueActivity.this,
                                        cpd_network);
                    }
                }).setNegativeButton("取消", null).show();
                break;
            case R.id.ll_chat://聊天
                if (UserStatus.getUserLoginStatus(this)) {
                    if (!TextUtils.isEmpty(UserStatus.getUserId(this))) {
                        if (user != null) {
                            HotListViewRow item = new HotListViewRow();
                            item.setType(HotListViewRow.Type.Chat_Task);
                            item.setFrom(user.getUserid());
                            item.setTo(Long.parseLong(UserStatus.getUserId(this)));
                            //聊天时候显示对方的头像，昵称，名称
                            item.setHead(user.getAvatar());
                            item.setNick(user.getUsername());
                            item.setName(detail.getTitle());
                            item.setXid(order_id);
                            item.setMid(Long.parseLong(UserStatus.getUserId(this)));

                            Intent it = new Intent();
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
            case R.id.ll_evaluation://评价
                Intent intent = new Intent(this, UserPageProActivity.class);
                if (detail.getUser() != null) {
                    intent.putExtra("type", detail.getUser().getUserType());
                    intent.putExtra("userId", detail.getUser().getUserid());
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        TaskLibService.getMyReceiveTaskInfo(this, order_id, 0, myhandler);
        OtherUtils.checkProgressDialogShow(this, cpd_network);
    }

    private void updateUiByState(int state) {
        hideWidget();
        switch (state) {
            case 1:
                tvState.setText("已支付");
                tvOrderId.setText(order_id + "(已支付)");
                displayWidget(llButtongroup, btCancelQueue);
                break;
            case 6:
                tvState.setText("商议中");
                tvOrderId.setText(order_id + "(商议中)");
                //ordertakeby是自己时显示同意/拒绝按钮，否则显示退出排队按钮
                String my_userid = UserStatus.getUserId(this);
                if (my_userid != null && ordertakeby == Integer.valueOf(my_userid)) {
                    displayWidget(llButtongroup, btAgree);
                    displayWidget(llButtongroup, btRefuse);
                } else {
                    displayWidget(llButtongroup, btCancelQueue);
                }
                break;
        }
    }

    private void hideWidget() {
        if (llButtongroup != null)
            llButtongroup.setVisibility(View.GONE);
        if (btAgree != null)
            btAgree.setVisibility(View.GONE);
        if (btRefuse != null)
            btRefuse.setVisibility(View.GONE);
        if (btCancelQueue != null)
            btCancelQueue.setVisibility(View.GONE);
    }

    private void displayWidget(View parentView, View objView) {
        if (parentView != null)
            parentView.setVisibility(View.VISIBLE);
        if (objView != null)
            objView.setVisibility(View.VISIBLE);
    }

    private void showUiByOrdertype(int ordertype) {
        llTag.setVisibility(View.GONE);
        llTrain.setVisibility(View.GONE);
        tvDistrictName.setText(R.string.tv_mytask_address);
        switch (ordertype) {
            case 0:
                llTag.setVisibility(View.GONE);
                llTrain.setVisibility(View.GONE);
                break;
            case 3:
                llTag.setVisibility(View.VISIBLE);
                tvTagName.setText(R.string.tv_mytask_businesstag);
                tvDistrictName.setText(R.string.tv_mytask_district);
                llTrain.setVisibility(detail.getNeedtrain() == 1 ? View.VISIBLE : View.GONE);
                if (detail.getNeedtrain() == 1) {
                    tvTraintime.setText("" + detail.getTraintime());
                    tvTrainaddress.setText("" + detail.getTrainaddress());
                    ivTrainaddress.setVisibility(View.GONE);
                    if (UserStatus.isRightLonAndLat(detail.getLongitude(), detail.getLatitude()))
                        ivTrainaddress.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 内部类实现handler，以防内存泄露
     */
    public static class TaskHandler extends Handler {

        SoftReference<MyOrderDetailQueueActivity> myReference;

        public TaskHandler(MyOrderDetailQueueActivity activity) {
            myReference = new SoftReference<MyOrderDetailQueueActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final MyOrderDetailQueueActivity activity = myReference.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case 0: {
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    activity.initData();
                }
                break;
                case 1: {//数据刷新
                    if (msg.obj != null && activity.ivImg != null) {
                        //详细的信息
                        activity.detail = (KOrder) msg.obj;
                        activity.user = activity.detail.getUser();
                        //userinfo
                        if (activity.user != null) {
                            String imgPath = activity.user.getAvatar();
                            ImagesUtil.displayImage(activity, imgPath, R.drawable.ic_user_img_female, activity.ivHeading);
                            activity.ivBackground.setVisibility(View.GONE);
                            if (activity.user.getUserType() == 1) {
                                activity.ivIdentity.setImageResource(R.drawable.ic_user_company);
                                activity.ivUserCert.setImageResource(R.drawable.company_certification_icon);
                                activity.ivSex.setImageResource(R.drawable.company_icon);
                            } else if (activity.user.getUserType() == 2) {
                                activity.ivIdentity.setImageResource(R.drawable.ic_user_family_economy);
                                activity.ivUserCert.setImageResource(R.drawable.business_certification_icon);
                                activity.ivSex.setImageResource(R.drawable.business_icon);
                            } else {
                                activity.ivBackground.setVisibility(View.VISIBLE);
                                activity.ivIdentity.setImageResource(R.drawable.ic_user_personal);
                                activity.ivUserCert.setImageResource(R.drawable.person_certification_icon);
                                activity.ivSex.setImageResource(activity.user.getGender() == 1 ? R.drawable.person_female_icon : R.drawable.person_male_icon);
                            }
                            activity.tvOrderUsername.setText("雇主：" + activity.user.getUsername());
                            activity.ivUserCert.setVisibility(activity.user.getAuthorized() == 1 ? View.VISIBLE : View.GONE);
                        }
                        //轮播图片
                        activity.img1 = activity.detail.getImg1();
                        activity.img2 = activity.detail.getImg2();
                        activity.img3 = activity.detail.getImg3();
                        List<SliderBannerBean> banners = new ArrayList<>();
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
                        activity.slideShowView.setAutoRoll(false);
                        if (banners != null && banners.size() > 1) {
                            activity.slideShowView.setAutoRoll(true);//开启轮播
                        }
                        //图片区域高度设为屏幕宽度
                        ViewGroup.LayoutParams params = activity.llImage.getLayoutParams();
                        params.height = activity.getWindowManager().getDefaultDisplay().getWidth();

                        //设置ui根据ordertype
                        activity.showUiByOrdertype(activity.detail.getOrdertype());
                        //common info
                        if(activity.detail.getTag()!= null){
                            activity.tvTag.setText(activity.detail.getTag().getName());
                        }
                        activity.tvOrderId.setText(activity.detail.getOrderid() + "");
                        activity.tvOrderTitle.setText(activity.detail.getTitle());
                        activity.tvTotal.setText(activity.detail.getSumprice() + "元");
                        activity.tvOrderUnit.setText(R.string.tv_mytask_totalhint);
                        activity.tvOrderReleaseTime.setText(activity.detail.getCreatedate());
                        activity.tvExpireTime.setText(activity.detail.getExpiredate());
                        //地址
                        if (activity.detail.getOrdertype() == 3) {
                            activity.tvOrderAddress.setText((activity.detail.getDistrict() != null && !TextUtils.isEmpty(activity.detail.getDistrict().getDistrictdesc())) ? activity.detail.getDistrict().getDistrictdesc() : "");
                            activity.ivOrderAddress.setVisibility(View.GONE);//不显示箭头
                        } else {
                            activity.tvOrderAddress.setText(activity.detail.getAddress());
                            if (UserStatus.isRightLonAndLat(activity.detail.getLongitude(), activity.detail.getLatitude()))//加了判断判断是否有效
                            {
                                activity.ivOrderAddress.setVisibility(View.VISIBLE);
                            } else {
                                activity.ivOrderAddress.setVisibility(View.GONE);
                            }
                        }
                        activity.tvContent.setText(activity.detail.getContent());
                        activity.tvQueueCount.setText(activity.detail.getQueueNum() + "/10");
                        //state
                        int state = activity.detail.getStatus();
                        activity.updateUiByState(state);
                    }
                    Constants.is_update = true;
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                }
                break;
                case 2: {//网络请求成功
                    Constants.is_update = true;
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    activity.finish();
                }
                break;
                case 22:
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
            }
        }
    }
}
