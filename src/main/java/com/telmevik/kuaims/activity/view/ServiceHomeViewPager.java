/*
 * Builds the basic-information page of a service detail screen. The inherited base supplies the
 * inflated layout, initView looks up its widgets and wires the click handlers, and initData
 * requests the service details for serviceId together with the current user id. InfoCallBack
 * parses the JSON reply and, on result code 20, hands it to initHomePageData, which fills the
 * banner, price, counters, publisher card and a list of recommended services. resultBean, service,
 * userid and userType stay null or 0 until that reply arrives, and the report, address and avatar
 * handlers read them. A reply with any other code shows an alert that cannot be cancelled, and its
 * button finishes the hosting Activity.
 */
package com.telmevik.kuaims.activity.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.SmartLibDetailActivity;
import com.telmevik.kuaims.activity.ZoomImgView;
import com.telmevik.kuaims.activity.message.MapShow;
import com.telmevik.kuaims.activity.order.ServiceDetailActivity;
import com.telmevik.kuaims.activity.user.UserPageProActivity;
import com.telmevik.kuaims.activity.user.UserReportActivity;
import com.telmevik.kuaims.entity.banner_entity.SliderBannerBean;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataReq;
import com.telmevik.kuaims.entity.service_detail_bean.ServiceBean;
import com.telmevik.kuaims.entity.service_detail_bean.ServiceDetailBean;
import com.telmevik.kuaims.entity.service_detail_bean.ServicelistBean;
import com.telmevik.kuaims.entity.service_detail_bean.UserBean;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务详情--基本信息
 */
public class ServiceHomeViewPager extends ServiceViewPager implements View.OnClickListener {

    /**
     * Layout root handed over by onFinishLoadView. It has no initializer, so a value stored while
     * super(context) is still running is not overwritten when the field initializers run
     * afterwards.
     */
    private View rootView;
    /**
     * Used both as a Context and, through casts, as an Activity for transitions, finish and
     * dialogs, so the code needs it to be an Activity.
     */
    private Context context;
    private String serviceId;
    /**
     * Service part of resultBean, set only in initHomePageData; it is null before a successful
     * reply.
     */
    private ServiceBean service;
    private AutoRollView ivImg;
    private LinearLayout llImage;
    private TextView tvServiceTitle;
    private TextView tvServicePrice;
    private TextView tvServiceSort;

    private TextView tvServiceScope;
    private ImageView ivUseraddress;
    private TextView tvUseraddress;
    private TextView tvDealCount;
    private TextView tvReputation;
    private TextView tvFavorCount;
    private TextView tvServiceId;
    private ImageView civUserAvator;
    private ImageView ivGender;
    private TextView tvUserName;
    private ImageView ivUserDegree;
    private TextView tvUserDesc;
    private TextView tvServiceTime;
    private TextView tvServiceMothod;
    private ImageView ivUserCert;
    private ScrollViewWithListView svwvRecomment;
    private TextView tvTotalby;
    private View recommentView;
    private ImageView ivEmployee;
    private ImageView ivCooperation;
    private ImageView ivCrowdsourcing;
    private TextView tvUserDistrict;
    private GridView gvSpecialCert;
    private LinearLayout llUserSpecialCert;
    private TextView tvTagone;
    private TextView tvTagtwo;
    private TextView tvTagthree;
    private CustomProgressDialog cpd_network;
    private LinearLayout llServiceTest;
    /**
     * Banner entries tagged "1" to "3" by image slot. The banner click handler relies on these
     * tags to move the tapped image to the front.
     */
    private List<SliderBannerBean> banners = new ArrayList<SliderBannerBean>();
    /**
     * Host callbacks: onInfoReport when a guest tries to report, and onBackCollectStatus with the
     * follow flag after the data loads.
     */
    private ServiceDetailActivity.BackCollectStatus backCollectStatusint;

    /**
     * Publisher id and type copied from the reply. Both stay 0 until a reply that names a user
     * arrives, and the report and avatar handlers pass them on as they are.
     */
    private int userid;
    private int userType;
    /**
     * Whole parsed reply; null means no successful load yet, which checkLogin treats as a network
     * problem.
     */
    private ServiceDetailBean resultBean;

    public ServiceHomeViewPager(Context context, String serviceId,
                                ServiceDetailActivity.BackCollectStatus backCollectStatusint) {
        // initView reads rootView, so onFinishLoadView must already have stored the layout by the
        // time super(context) returns. InfoCallBack and banners are field initializers, so they
        // are assigned after that call but before this body, which lets initData use them.
        super(context);
        this.context = context;
        this.serviceId = serviceId;
        this.backCollectStatusint = backCollectStatusint;
        // Progress dialog shown by initData and dismissed on a request error, on a non-20 code, or
        // at the end of initHomePageData.
        cpd_network = new CustomProgressDialog(context, "");
        initView();
        // initData must follow initView, because the reply fills widgets that initView looks up.
        initData();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.viewpager_servicehome;
    }


    @Override
    protected void onFinishLoadView(View rootView) {
        // Called by the base class with the inflated layout; everything in initView depends on
        // this assignment.
        this.rootView = rootView;
    }

    @Override
    public void destroy() {
        // Hands cleanup to the banner view's own destroy.
        ivImg.destroy();
    }

    /**
     * Only looks up widgets and attaches handlers. None of them touch service data at this point,
     * since the reply arrives later through InfoCallBack.
     */
    private void initView() {
        ivImg = (AutoRollView) rootView.findViewById(R.id.iv_img);
        llImage = (LinearLayout) rootView.findViewById(R.id.ll_image);
        llServiceTest = (LinearLayout) rootView.findViewById(R.id.ll_service_test);
        tvServiceTitle = (TextView) rootView.findViewById(R.id.tv_service_title);
        tvServicePrice = (TextView) rootView.findViewById(R.id.tv_service_price);
        tvTotalby = (TextView) rootView.findViewById(R.id.tv_totalby);
        tvServiceSort = (TextView) rootView.findViewById(R.id.tv_service_sort);

        tvServiceScope = (TextView) rootView.findViewById(R.id.tv_service_scope);
        tvUseraddress = (TextView) rootView.findViewById(R.id.tv_useraddress);
        ivUseraddress = (ImageView) rootView.findViewById(R.id.iv_useraddress);
        tvDealCount = (TextView) rootView.findViewById(R.id.tv_deal_count);
        tvReputation = (TextView) rootView.findViewById(R.id.tv_reputation);
        tvFavorCount = (TextView) rootView.findViewById(R.id.tv_favor_count);
        tvServiceId = (TextView) rootView.findViewById(R.id.tv_service_id);
        civUserAvator = (ImageView) rootView.findViewById(R.id.civ_user_avator);
        ivGender = (ImageView) rootView.findViewById(R.id.iv_gender);
        tvUserName = (TextView) rootView.findViewById(R.id.tv_user_name);
        ivUserDegree = (ImageView) rootView.findViewById(R.id.iv_user_degree);
        tvUserDesc = (TextView) rootView.findViewById(R.id.tv_user_desc);
        tvServiceTime = (TextView) rootView.findViewById(R.id.tv_service_time);
        tvServiceMothod = (TextView) rootView.findViewById(R.id.tv_service_mothod);
        ivUserCert = (ImageView) rootView.findViewById(R.id.iv_user_cert);
        recommentView = rootView.findViewById(R.id.ll_recomment);
        ivEmployee = (ImageView) rootView.findViewById(R.id.iv_employee);
        ivCooperation = (ImageView) rootView.findViewById(R.id.iv_cooperation);
        ivCrowdsourcing = (ImageView) rootView.findViewById(R.id.iv_crowdsourcing);
        svwvRecomment = (ScrollViewWithListView) rootView.findViewById(R.id.svwv_recomment);
        tvUserDistrict = (TextView) rootView.findViewById(R.id.tv_user_district);
        gvSpecialCert = (GridView) rootView.findViewById(R.id.gv_special_cert);
        llUserSpecialCert = (LinearLayout) rootView.findViewById(R.id.ll_user_special_cert);
        tvTagone = (TextView) rootView.findViewById(R.id.tv_tagone);
        tvTagtwo = (TextView) rootView.findViewById(R.id.tv_tagtwo);
        tvTagthree = (TextView) rootView.findViewById(R.id.tv_tagthree);

        // Report entry: checkLogin filters out guests, an unloaded page and the publisher's own
        // service. Only then does UserReportActivity open, with the service id, type 1 and the
        // publisher id.
        rootView.findViewById(R.id.ll_info_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkLogin()) {
                    Intent intent = new Intent(context, UserReportActivity.class);
                    intent.putExtra("reportId", serviceId);
                    intent.putExtra("type", 1);
                    intent.putExtra("reportWho", userid);
                    context.startActivity(intent);
                }
            }
        });

        rootView.findViewById(R.id.tv_service_try).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fixed web page with the trial rules in SmartLibDetailActivity; it needs
                // no loaded data.
                Intent intent = new Intent(context, SmartLibDetailActivity.class);
                intent.putExtra("detailUri", "https://www.service-app.example/about/service_trial.html");
                intent.putExtra("newsTitle", "服务试用规则");
                context.startActivity(intent);
            }
        });

        civUserAvator.setOnClickListener(this);
        ivImg.setAutoRoll(true);
        ivImg.setOnAutoRollViewClickListener(new AutoRollView.AutoRollViewClickListener() {
            @Override
            public void onAutoRollViewClick(int position) {
                // The tapped banner's tag is one of "1", "2" or "3", as assigned in
                // initHomePageData, and the three cases differ only in that tag. Example: with
                // banners tagged 1, 2 and 3, a tap at position 1 (tag 2) gives the list img2,
                // img1, img3, with the tapped image first and the rest in order.
                String title = banners.get(position).getF_title();
                List<CharSequence> strList = new ArrayList<CharSequence>();
                // 点击的图片放在首位，其余图片随后
                switch (title) {
                    case "1":
                        strList.add(banners.get(position).getF_img());
                        for (int j = 0; j < banners.size(); j++) {
                            if (!"1".equals(banners.get(j).getF_title())) {
                                strList.add(banners.get(j).getF_img());
                            }
                        }
                        break;

                    case "2":
                        strList.add(banners.get(position).getF_img());
                        for (int j = 0; j < banners.size(); j++) {
                            if (!"2".equals(banners.get(j).getF_title())) {
                                strList.add(banners.get(j).getF_img());
                            }
                        }
                        break;

                    case "3":
                        strList.add(banners.get(position).getF_img());
                        for (int j = 0; j < banners.size(); j++) {
                            if (!"3".equals(banners.get(j).getF_title())) {
                                strList.add(banners.get(j).getF_img());
                            }
                        }
                        break;
                }
                // ZoomImgView receives the ordered paths in a Bundle under "path". The cast works
                // because strList was created as an ArrayList.
                Intent intent = new Intent(context, ZoomImgView.class);
                Bundle bundle = new Bundle();
                bundle.putCharSequenceArrayList("path", (ArrayList<CharSequence>) strList);
                intent.putExtra("bundle", bundle);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
            }
        });
        //查看地址
        ivUseraddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map opens only when both coordinates are positive, which matches the rule
                // that shows this icon; zero or negative values count as no location. The
                // coordinates travel as strings, the longitude under the key spelled lontitude.
                if (service.getLongitude() > 0 && service.getLatitude() > 0) {
                    Intent it = new Intent();
                    it.setClass(context, MapShow.class);
                    it.putExtra("lontitude", service.getLongitude() + "");
                    it.putExtra("latitude", service.getLatitude() + "");
                    context.startActivity(it);
                }
            }
        });
    }

    /**
     * Gatekeeper for reporting, checked in order. An empty user id means a guest, so the host is
     * told through onInfoReport. A null resultBean means the details never loaded. A publisher id
     * equal to the current user means the service is the user's own. It returns true only when all
     * three checks pass.
     */
    private boolean checkLogin() {
        String userId = UserStatus.getUserId(context);
        if ("".equals(userId)) {
            backCollectStatusint.onInfoReport();
            return false;
        } else {
            if (resultBean == null) {
                Toast.makeText(context, "您的网络好像不给力哦", Toast.LENGTH_SHORT).show();
                return false;
            } else if (service.getUser() != null && userId.equals(service.getUser().getUserid() + "")) {
                T.showShort(context, R.string.toast_check_cannot_report_service_for_isme);
                return false;
            } else {
                return true;
            }
        }
    }

    public void initData() {
        // An empty user id (a guest) is sent as 0, so the query still carries a userid value.
        String myid = UserStatus.getUserId(context);
        if (myid != null && "".equals(myid))
            myid = "0";
        String url = "https://api.service-app.example/api/v2/service/details?serviceid=" + serviceId + "&userid=" + myid;
        // The request is asynchronous. The dialog is shown right after the request starts, and
        // InfoCallBack is responsible for dismissing it.
        XUtil.Get(url, null, InfoCallBack);
        OtherUtils.checkProgressDialogShow((Activity) context,
                cpd_network);
    }

    /**
     * Lets the host read the loaded service; returns null until a successful reply.
     */
    public ServiceBean getServiceBean() {
        if (resultBean != null) {
            return resultBean.getService();
        }
        return null;
    }

    private MyCallBack<String> InfoCallBack = new MyCallBack<String>() {
        @Override
        public void onSuccess(String result) {
            // The reply is an envelope with a code, a message and a result string. The result
            // string is parsed a second time into ServiceDetailBean.
            NormalBaseDataReq serviceDetailReq = JSONArray.parseObject(result,
                    NormalBaseDataReq.class);
            // Code 20 is the success value this screen checks. Any other code shows the server
            // message and closes the Activity once the user confirms.
            if (serviceDetailReq.getCode() == 20) {
                ServiceDetailBean servicedetail = JSON.parseObject(
                        serviceDetailReq.getResult(),
                        ServiceDetailBean.class);
                // The dialog is not dismissed here; initHomePageData does that after filling the
                // views.
                initHomePageData(servicedetail);
            } else {
                OtherUtils.checkProgressDialogDismiss(
                        (Activity) context, cpd_network);
                new CustomAlertDialog(context).builder().setTitle("提示")
                        .setMsg(serviceDetailReq.getMessage())
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((Activity) context).finish();
                            }
                        }).setCancelable(false).show();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // On a transport failure only the dialog goes away. The page stays empty and
            // resultBean stays null, so checkLogin later reports a network problem.
            OtherUtils.checkProgressDialogDismiss(
                    (Activity) context, cpd_network);
        }
    };

    /**
     * Copies the reply into the views in one pass. Each call appends to banners, building entries
     * from the three image slots of the reply.
     */
    private void initHomePageData(ServiceDetailBean bean) {
        resultBean = bean;
        service = resultBean.getService();
        String img1 = service.getImg1();
        String img2 = service.getImg2();
        String img3 = service.getImg3();
        // Each image slot becomes a banner only when it is not empty. Images on the picture host
        // get the -large suffix; others have their _s. marker switched to _o., so a_s.jpg becomes
        // a_o.jpg. The tag "1" to "3" records which slot the image came from.
        if (!TextUtils.isEmpty(img1)) {
            if (img1.contains("https://pic.service-app.example/")) {
                img1 = img1 + "-large";
            } else {
                img1 = img1.replace("_s.", "_o.");
            }
            banners.add(new SliderBannerBean("1", img1, ""));
        }
        if (!TextUtils.isEmpty(img2)) {
            if (img2.contains("https://pic.service-app.example/")) {
                img2 = img2 + "-large";
            } else {
                img2 = img2.replace("_s.", "_o.");
            }
            banners.add(new SliderBannerBean("2", img2, ""));
        }
        if (!TextUtils.isEmpty(img3)) {
            if (img3.contains("https://pic.service-app.example/")) {
                img3 = img3 + "-large";
            } else {
                img3 = img3.replace("_s.", "_o.");
            }
            banners.add(new SliderBannerBean("3", img3, ""));
        }
        ivImg.setItems(banners, false);
        // 设置顶部图片高度
        llImage.getLayoutParams().height = getScreenWidth();
        if (service.getTagcode() != null) {
            tvServiceSort.setText("服务分类：" + service.getTagcode().getName());
        }
        if (service.getCover() != null) {
            tvServiceScope.setText("服务区域："
                    + service.getCover().getDistrictdesc());
        }
        //是试用
        llServiceTest.setVisibility(service.getIsTest() == 0 ? View.INVISIBLE
                : View.VISIBLE);
        //摘要
        tvTotalby.setVisibility(View.GONE);
        // The summary line starts hidden and reappears only when flow has text.
        if (!TextUtils.isEmpty(service.getFlow())) {
            tvTotalby.setVisibility(View.VISIBLE);
            tvTotalby.setText(service.getFlow());
        }
        //标题
        tvServiceTitle.setText(service.getTitle());
        //价格
        tvServicePrice.setText(service.getPrice() + "元/" + service.getUnit());
        //成交量
        if (service.getVolumes() > 999) {
            // Counts above 999 are capped: 1500 shows 999+, while 999 itself shows 999.
            tvDealCount.setText("999+");
        } else {
            tvDealCount.setText("" + service.getVolumes());
        }
        //信誉度
        tvReputation.setText(service.getGoodReputation());
        //收藏量
        if (service.getCollectCount() > 999) {
            // Same cap as the deal count: 1200 shows 999+, 42 shows 42.
            tvFavorCount.setText("999+");
        } else {
            tvFavorCount.setText("" + service.getCollectCount());
        }
        //服务id
        tvServiceId.setText("服务编号：" + service.getServiceid() + "");
        // Tells the host whether the current user already follows this service, so the host can
        // set its own collect control.
        backCollectStatusint.onBackCollectStatus(bean.getIsAttentionByMe());
        //服务时长
        String st;
        // An empty duration falls back to a fixed text instead of leaving the label blank.
        if (TextUtils.isEmpty(service.getDuration())) {
            st = "协商";
        } else {
            st = service.getDuration();
        }
        tvServiceTime.setText("服务时长：" + st);

        //服务方式
        String str;
        // Work methods 0 and 1 have their own labels. Every other value, including unexpected
        // ones, gets the third, online-service label.
        if (service.getWorkmethod() == 0) {
            str = "服务商上门";
        } else if (service.getWorkmethod() == 1) {
            str = "雇主上门";
        } else {
            str = "线上服务";
        }
        tvServiceMothod.setText("服务方式：" + str);

        // The map icon starts hidden and is shown only for positive coordinates. The address text
        // is only ever made visible here, never hidden.
        ivUseraddress.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(service.getAddress())) {
            tvUseraddress.setVisibility(View.VISIBLE);
            tvUseraddress.setText("发布者地址：" + service.getAddress());
        }
        if (service.getLongitude() > 0 && service.getLatitude() > 0) {
            ivUseraddress.setVisibility(View.VISIBLE);
        }

        UserBean user = service.getUser();
        // The publisher card is filled only when the reply names a user; otherwise userid and
        // userType keep their previous values.
        if (user != null) {

            userid = user.getUserid();
            userType = user.getUserType();

            String imgPath = user.getAvatar();
            // The avatar path follows the same host rule, with the -middle suffix; elsewhere _o.
            // becomes _f. An empty path skips loading entirely. When loading fails, Glide shows
            // the error drawable instead.
            if (!TextUtils.isEmpty(imgPath)) {
                if (imgPath.contains("https://pic.service-app.example/")) {
                    imgPath = imgPath + "-middle";
                } else {
                    imgPath = imgPath.replace("_o.", "_f.");
                }
                Glide.with(context)
                        .load(imgPath)
                        .error(R.drawable.ic_user_img_female)
                        .into(civUserAvator);
            }
            // A type 0 publisher gets one icon set and a gender badge (gender 1 selects the female
            // icon). Any other type gets another set, and ivGender shows the company icon for type
            // 1 and the business icon otherwise. Each intent flag equal to 1 reveals its icon;
            // none of these icons are hidden here.
            if (userType == 0) {
                //招聘
                if (user.getIntentZw() == 1) {
                    ivEmployee.setImageResource(R.drawable.yp_icon);
                    ivEmployee.setVisibility(View.VISIBLE);
                }
                //合作
                if (user.getIntentHz() == 1) {
                    ivCooperation.setImageResource(R.drawable.ic_he_icon);
                    ivCooperation.setVisibility(View.VISIBLE);
                }
                //实习
                if (user.getIntentZb() == 1) {
                    ivCrowdsourcing.setImageResource(R.drawable.shixi_icon);
                    ivCrowdsourcing.setVisibility(View.VISIBLE);
                }
                ivGender.setImageResource(user.getGender() == 1 ? R.drawable.person_female_icon
                        : R.drawable.person_male_icon);
            } else {
                //招聘
                if (user.getIntentZw() == 1) {
                    ivEmployee.setImageResource(R.drawable.zhao_icon);
                    ivEmployee.setVisibility(View.VISIBLE);
                }
                //合作
                if (user.getIntentHz() == 1) {
                    ivCooperation.setImageResource(R.drawable.ic_he_icon);
                    ivCooperation.setVisibility(View.VISIBLE);
                }
                //众包
                if (user.getIntentZb() == 1) {
                    ivCrowdsourcing.setImageResource(R.drawable.zhong_icon);
                    ivCrowdsourcing.setVisibility(View.VISIBLE);
                }
                ivGender.setImageResource(userType == 1 ? R.drawable.company_icon
                        : R.drawable.business_icon);
            }
            tvUserName.setText(user.getUsername());
            // The level picks a drawable by name through getImage; level 3, for example, looks up
            // userdegree_3. A level with no such drawable throws.
            ivUserDegree.setImageResource(getImage("userdegree_"
                    + user.getUserLevel()));

            tvUserDesc.setText(TextUtils.isEmpty(user.getDescription()) ? "该用户暂未填写简介" : user
                    .getDescription());
            // The certification icon follows the same three-way type split and is visible only
            // when authorized is 1.
            ivUserCert
                    .setImageResource(userType == 0 ? R.drawable.person_certification_icon
                            : userType == 1 ? R.drawable.company_certification_icon
                            : R.drawable.business_certification_icon);
            ivUserCert
                    .setVisibility(user.getAuthorized() == 1 ? View.VISIBLE
                            : View.GONE);

            if (user.getDistrict() != null) {
                tvUserDistrict.setText(user.getDistrict().getName());
            }

            // Each tag label is shown only when it has text; an empty tag keeps the visibility set
            // in the layout.
            if (!TextUtils.isEmpty(user.getTagone())) {
                tvTagone.setText(user.getTagone());
                tvTagone.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(user.getTagtwo())) {
                tvTagtwo.setText(user.getTagtwo());
                tvTagtwo.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(user.getTagthree())) {
                tvTagthree.setText(user.getTagthree());
                tvTagthree.setVisibility(View.VISIBLE);
            }

        }

        List<ServicelistBean> servicelist = resultBean
                .getServicelist();
        // The recommended section appears only when there is at least one entry. The adapter reads
        // the captured list directly.
        if (servicelist != null && servicelist.size() >0) {
            recommentView.setVisibility(View.VISIBLE);
            BaseAdapter recommentAdapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    return servicelist.size();
                }

                @Override
                public Object getItem(int position) {
                    return servicelist.get(position);
                }

                @Override
                public long getItemId(int position) {
                    // Items carry no stable id; every row reports 0.
                    return 0;
                }

                @Override
                public View getView(final int position, View convertView,
                                    ViewGroup parent) {
                    ServicelistBean servicelistBean = servicelist.get(position);
                    // The view holder is built from convertView and the row layout, and every
                    // field below is set on each call, including both visibility branches. This
                    // way a row showing a new position does not keep state from an earlier one.
                    CommonViewHolder viewHolder = CommonViewHolder
                            .getCommonViewHolder(context, convertView,
                                    R.layout.listview_user_recomment_service);
                    String imgPath = servicelistBean.getImg1();
                    if (!TextUtils.isEmpty(imgPath)) {
                        // List thumbnails use the -square suffix on the picture host; elsewhere
                        // both the _s. and _o. markers become _m.
                        if (imgPath.contains("https://pic.service-app.example/")) {
                            imgPath = imgPath + "-square";
                        } else {
                            imgPath = imgPath.replace("_s.", "_m.").replace("_o.", "_m.");
                        }
                        Glide.with(context).load(imgPath)
                                .placeholder(R.drawable.ic_user_defultimg)
                                .error(R.drawable.ic_user_defultimg)
                                .into(viewHolder.getImageView(R.id.iv_img));
                    }
                    if (servicelistBean.getIsTest() == 1) {
                        viewHolder.getTextView(R.id.tv_is_test).setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.getTextView(R.id.tv_is_test).setVisibility(View.GONE);
                    }
                    viewHolder.getTextView(R.id.tv_title).setText(
                            servicelistBean.getTitle());
                    viewHolder.getImageView(R.id.iv_part_time).setImageResource(
                            servicelistBean.getParttime() == 1 ? R.drawable.quan_icon
                                    : R.drawable.jian_icon);
                    // The identity icon follows the user type: type 0, type 1, or any other value
                    // for a third icon.
                    viewHolder.getImageView(R.id.iv_identity)
                            .setImageResource(
                                    servicelistBean.getUser().getUserType() == 0 ?R.drawable.ic_user_personal:
                                            servicelistBean.getUser().getUserType()==1?R.drawable.ic_user_company:R.drawable.ic_user_family_economy);

                    // The price unit is plain 元 unless temp_unit is non-empty and free of the
                    // placeholder text checked by indexOf. For example, price 50 with unit X shows
                    // 50元/X, while a null unit shows 50元.
                    String unit = "元";
                    String temp_unit = servicelistBean.getUnit();
                    if (!(temp_unit == null || "".equals(temp_unit)
                            || temp_unit.indexOf("单位") != -1)) {
                        unit += "/" + temp_unit;
                    }

                    viewHolder.getTextView(R.id.tv_price).setText(
                            servicelistBean.getPrice() + unit);

                    // Covercode 1 means all areas; any other value names the single covered area
                    // from getCover().
                    if (servicelistBean.getCovercode() == 1) {
                        viewHolder.getTextView(R.id.tv_service_range).setText(
                                R.string.bt_myservice_is_all_area);
                    } else {
                        viewHolder.getTextView(R.id.tv_service_range).setText(
                                "仅限" + servicelistBean.getCover().getName()
                                        + "合作");
                    }

                    viewHolder.getView(R.id.ll_service_item, View.class).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the tapped service's detail and finishes the current Activity,
                            // so browsing recommendations replaces this screen rather than
                            // stacking detail screens.
                            Intent servicedetail = new Intent(
                                    context,
                                    ServiceDetailActivity.class);
                            ServicelistBean bean = servicelist.get(position);
                            String service_id = bean.getServiceid() + "";
                            servicedetail.putExtra("serviceid", service_id);
                            servicedetail.putExtra("detail_html", bean.getHtmlUrl());
                            context.startActivity(servicedetail);
                            ((Activity) context).finish();
                        }
                    });
                    return viewHolder.convertView;
                }
            };
            svwvRecomment.setAdapter(recommentAdapter);
        }
        // Dismissed only after everything is filled, pairing with the show in initData.
        OtherUtils.checkProgressDialogDismiss(
                (Activity) context, cpd_network);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    // 获取屏幕宽度
    public int getScreenWidth() {
        // Width in pixels taken from the resources' display metrics; only the square image area
        // uses it.
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Resolves a drawable id by field name through reflection on the generated R$drawable class.
     * The fields are static, so the object passed to getInt is ignored. Any lookup failure becomes
     * a RuntimeException rather than a fallback id.
     */
    private int getImage(String imageName) {
        int resId = 0;
        try {
            Field field = Class.forName("com.telmevik.kuaims.R$drawable")
                    .getField(imageName);
            resId = field.getInt(field);
        } catch (Exception e) {
            throw new RuntimeException("没有找到相关图片");
        }
        return resId;
    }

    @Override
    public void onClick(View view) {
        // Only the avatar is registered with this listener. It opens the publisher page with
        // userType and userid, both 0 if no reply has loaded.
        switch (view.getId()) {
            case R.id.civ_user_avator:
                Intent intent = new Intent(context, UserPageProActivity.class);
                intent.putExtra("type", userType);
                intent.putExtra("userId", userid);
                context.startActivity(intent);
                break;
        }
    }
}
