/*
 * Shows another user's profile page, for a person, a company or a team, loaded from a single
 * homepage request. From the page the viewer can follow, chat, call, share, and apply to a company
 * or invite someone into one. onCreate reads the target's type and id from a link URI or from
 * intent extras. initView then sets the apply or invite button from the viewer's and the target's
 * types, and initData sends the request whose success handler fills the page through
 * initUserSummaryInfo. Every guarded action first calls checkLogin, which sends logged-out viewers
 * to the login screen with request 300; onActivityResult then refreshes the viewer state. While
 * scrolling, the toolbar background fades in, using heights measured when the window first gains
 * focus.
 */
package com.telmevik.kuaims.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.MainActivity;
import com.telmevik.kuaims.activity.ZoomImgView;
import com.telmevik.kuaims.activity.message.ChatActivity;
import com.telmevik.kuaims.activity.message.MapShow;
import com.telmevik.kuaims.activity.order.ServiceDetailActivity;
import com.telmevik.kuaims.activity.view.MyScrollView;
import com.telmevik.kuaims.adapter.CaseAdapter;
import com.telmevik.kuaims.adapter.MediaAdapter;
import com.telmevik.kuaims.adapter.WorkAdapter;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.UserBean;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataReq;
import com.telmevik.kuaims.entity.model.KCase;
import com.telmevik.kuaims.entity.model.KEducation;
import com.telmevik.kuaims.entity.model.KMedia;
import com.telmevik.kuaims.entity.model.KService;
import com.telmevik.kuaims.entity.model.KWork;
import com.telmevik.kuaims.entity.userpagepro_entity.BundlelistBean;
import com.telmevik.kuaims.entity.userpagepro_entity.CertificatelistBean;
import com.telmevik.kuaims.entity.userpagepro_entity.UserInfoBean;
import com.telmevik.kuaims.entity.userpagepro_entity.UserPageInfoReq;
import com.telmevik.kuaims.entity.userpagepro_entity.UserPagerBean;
import com.telmevik.kuaims.im.data.HotListViewRow;
import com.telmevik.kuaims.mywidget.CircleImageView;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.service.db.UserBeanService;
import com.telmevik.kuaims.service.user.Info;
import com.telmevik.kuaims.service.user.ShareInfo;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.CircleTransform;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.MyMultiDexApplication;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;

/**
 * 个人详情
 *
 */

public class UserPageProActivity extends Activity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener, MyScrollView.OnScrollListener, AdapterView.OnItemClickListener {
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.civ_user_avator)
    CircleImageView civUserAvator;
    @Bind(R.id.iv_gender)
    ImageView ivGender;
    @Bind(R.id.tv_user_district)
    TextView tvUserDistrict;
    @Bind(R.id.tv_favor_count)
    TextView tvFavorCount;
    @Bind(R.id.iv_user_degree)
    ImageView ivUserDegree;
    @Bind(R.id.iv_user_cert)
    ImageView ivUserCert;
    @Bind(R.id.tv_looked_count)
    TextView tvLookedCount;
    @Bind(R.id.rg_individual_select)
    RadioGroup rgIndividualSelect;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.ll_favor)
    LinearLayout llFavor;
    @Bind(R.id.tv_apply_for)
    TextView tvApplyFor;
    @Bind(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @Bind(R.id.xlv_service_list)
    ListView xlvServiceList;
    @Bind(R.id.out_scrollview)
    MyScrollView outScrollView;
    @Bind(R.id.sticky_header)
    RelativeLayout stickyHeader;
    @Bind(R.id.tv_user_desc)
    TextView tvUserDesc;
    @Bind(R.id.iv_ic_favor)
    ImageView ivIcFavor;
    @Bind(R.id.tv_ic_favor)
    TextView tvIcFavor;
    @Bind(R.id.tv_tagone)
    TextView tvTagOne;
    @Bind(R.id.tv_tagtwo)
    TextView tvTagTwo;
    @Bind(R.id.tv_tagthree)
    TextView tvTagThree;
    @Bind(R.id.tv_taskdoing)
    TextView tvTaskDoing;
    @Bind(R.id.tv_taskdone)
    TextView tvTaskDone;
    @Bind(R.id.tv_taskmissing)
    TextView tvTaskMissing;
    @Bind(R.id.tv_reputation)
    TextView tvReputation;
    @Bind(R.id.tv_contribute)
    TextView tvContribute;
    @Bind(R.id.tv_service_reputation)
    TextView tvServiceReputation;
    @Bind(R.id.svwlv_graduate_list)
    ListView svwlvGraduateList;
    @Bind(R.id.svwlv_member_list)
    ListView svwlvMemberList;
    @Bind(R.id.svwlv_servic_case)
    ListView svwlvServiceCase;
    @Bind(R.id.svwlv_user_media)
    ListView svwlvUserMedia;
    @Bind(R.id.gv_special_cert)
    GridView gvSpecialCert;
    @Bind(R.id.iv_background)
    ImageView ivBackground;
    @Bind(R.id.iv_employee)
    ImageView ivEmployee;
    @Bind(R.id.iv_cooperation)
    ImageView ivCooperation;
    @Bind(R.id.iv_crowdsourcing)
    ImageView ivCrowdSourcing;
    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.tv_regist_time)
    TextView tvRegistTime;
    @Bind(R.id.ll_service)
    View llService;
    @Bind(R.id.svwlv_work_list)
    ListView svwlvWorkList;
    @Bind(R.id.tv_graduate_empty)
    TextView tvGraduateEmpty;
    @Bind(R.id.tv_work_empty)
    TextView tvWorkEmpty;
    @Bind(R.id.tv_case_empty)
    TextView tvCaseEmpty;
    @Bind(R.id.tv_media_empty)
    TextView tvMediaEmpty;
    @Bind(R.id.tv_cert_empty)
    TextView tvCertEmpty;
    @Bind(R.id.ll_education)
    LinearLayout llEducation;
    @Bind(R.id.ll_work)
    LinearLayout llWork;
    @Bind(R.id.ll_company_member)
    LinearLayout llCompanyMember;
    @Bind(R.id.tv_intent_empty)
    View tvIntentEmpty;
    @Bind(R.id.tv_intent_desc)
    TextView tvIntentDesc;
    @Bind(R.id.tv_intent_time)
    TextView tvIntentTime;
    @Bind(R.id.iv_photo1)
    ImageView ivPhoto1;
    @Bind(R.id.iv_photo2)
    ImageView ivPhoto2;
    @Bind(R.id.iv_photo3)
    ImageView ivPhoto3;
    @Bind(R.id.ll_photo_container)
    RelativeLayout llPhotoContainer;
    @Bind(R.id.ll_company_bar)
    LinearLayout llCompanyBar;
    @Bind(R.id.tv_company_cert_count)
    TextView tvCompanyCertCount;
    @Bind(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @Bind(R.id.ll_company_address)
    LinearLayout llCompanyAddress;
    @Bind(R.id.bt_company_address)
    ImageView btCompanyAddress;
    @Bind(R.id.userdetail_content)
    View userDetailComtent;
    /**
     * otherUserType is the target's type as passed at launch: 0 person, 1 company, 2 team,
     * following the branches in initView and initUserSummaryInfo. userId is the id of the profile
     * being shown, and stays 0 when the link or extras lack it.
     */
    private int otherUserType, userId;
    /**
     * myId is the viewer's own id as a string. The empty string is treated as "not logged in"
     * throughout, for example it is sent as myid=0 in the homepage request.
     */
    private String myId;
    /**
     * userPagerBean stays null until the homepage request returns code 20. Share, checkLogin and
     * onActivityResult check for this before reading it.
     */
    private UserPagerBean userPagerBean;
    /**
     * serviceList backs mAdapter and is read at draw time. It is replaced on a successful load and
     * cleared and nulled in onDestroy.
     */
    private List<KService> serviceList;
    private SimpleDateFormat dateFormat4 = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * picCache holds the intent image URLs in display order for the zoom viewer. checkIntentStatus
     * creates it only when the first intent image exists.
     */
    private ArrayList<CharSequence> picCache;
    /**
     * stickyHeaderHeight is in dp and is measured on focus. isOtherAuth is the target's authorized
     * flag, refreshed on each checkLogin. userType is the viewer's own type. showChat and
     * showMobile come from the profile and can be overwritten by the service detail result.
     * toFavor is 0 when the viewer does not follow the target.
     */
    private int stickyHeaderHeight, isOtherAuth, userType, showChat, showMobile, toFavor;
    /**
     * reset gates the measurement in onWindowFocusChanged, and isFit is set only when the status
     * bar is made translucent on API 19 and later.
     */
    private boolean reset = true;
    private boolean isFit;
    /**
     * llTitleHeight is the toolbar height in dp. onScroll subtracts it from stickyHeaderHeight to
     * find where the toolbar becomes fully opaque.
     */
    private int llTitleHeight;
    private CustomProgressDialog cpd_network;
    /**
     * uri is non-null only when the page was opened from a link. Back and the back button then
     * also start MainActivity.
     */
    private Uri uri;
    private int gender;
    /**
     * initRequest is kept so onDestroy can cancel the homepage request if the activity goes away
     * first.
     */
    private Callback.Cancelable initRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the steps below matters. Views must be bound before checkCopyright and
        // setTitleBarHeight use them, and checkCopyright must set isFit before setTitleBarHeight
        // reads it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userpagepro);
        MyMultiDexApplication.getInstance().addActivity(this);
        // ButterKnife.bind fills every @Bind field through the companion binder. Any view used
        // before this line would still be null.
        ButterKnife.bind(this);
        checkCopyright();
        setTitleBarHeight();
        Intent intent = getIntent();
        // A deep link takes precedence over intent extras. A missing or non-numeric "type" or
        // "id" keeps its default of 0.
        uri = getIntent().getData();
        if (uri != null) {
            try {
                otherUserType = Integer.valueOf(uri.getQueryParameter("type"));
                userId = Integer.valueOf(uri.getQueryParameter("id"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            otherUserType = intent.getIntExtra("type", 0);
            userId = intent.getIntExtra("userId", 0);
        }
        // myId is read before initView because initView uses it to decide the viewer's type and
        // whether the apply button is enabled.
        myId = UserStatus.getUserId(this);
        cpd_network = new CustomProgressDialog(this, "");
        // initView runs before the request so the button text and background are right while the
        // page is loading.
        initView();
        initData();
        // The share SDK is initialized last, after the request has been sent. It is only needed
        // once the viewer taps share.
        ShareSDK.initSDK(this, "YOUR_SHARESDK_APPKEY");
    }

    private void initView() {
        // An empty id means no one is logged in, so userType is forced to 0 rather than read from
        // storage.
        if ("".equals(myId)) {
            userType = 0;
        } else {
            userType = UserStatus.getUserType(this);
        }
        // Person and team targets show the invite text and hide the crowdsourcing badge. A team
        // target additionally swaps the gender icon for the business icon.
        if (otherUserType == 0 || otherUserType == 2) {
            Picasso.with(this)
                    .load(R.drawable.ic_person_bg)
                    .config(Bitmap.Config.RGB_565).into(ivBackground);
            tvApplyFor.setText("邀请加入公司");
            ivCrowdSourcing.setVisibility(View.GONE);
            if ("".equals(myId)) {
                tvApplyFor.setEnabled(true);
            } else {
                // A logged-in viewer can invite only when their own type is 1, a company. A
                // logged-out viewer keeps the button enabled so the tap reaches checkLogin and the
                // login screen.
                tvApplyFor.setEnabled(1 == userType ? true : false);
            }
            if (otherUserType == 2) {
                ivGender.setImageResource(R.drawable.business_icon);
            }
        } else if (otherUserType == 1) {
            // Company targets show the company bar and the apply text. Applying is open to viewers
            // of type 0 or 2, and to logged-out viewers so they are led to login.
            llCompanyBar.setVisibility(View.VISIBLE);
            Picasso.with(this)
                    .load(R.drawable.ic_company_bg)
                    .config(Bitmap.Config.RGB_565).into(ivBackground);

            tvApplyFor.setText("申请加入公司");
            if ("".equals(myId)) {
                tvApplyFor.setEnabled(true);
            } else {
                tvApplyFor.setEnabled(userType == 0 ? true : (2 == userType ? true : false));
            }
            ivGender.setImageResource(R.drawable.company_icon);
        }
    }

    /**
     * A value of 0 shows the not-following icon and text; any other value shows the following
     * state. The button is re-enabled either way.
     */
    private void changeFavorStatus(int isFavor) {
        if (isFavor == 0) {
            ivIcFavor.setImageResource(R.drawable.ic_unfavor);
            tvIcFavor.setText("关注");
        } else {
            ivIcFavor.setImageResource(R.drawable.ic_favor);
            tvIcFavor.setText("取消关注");
        }
        llFavor.setEnabled(true);
    }

    /**
     * mAdapter drives the service list from serviceList. getCount returns 0 while the list is
     * null, so setting the adapter before the data arrives draws an empty list.
     */
    private BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return serviceList == null ? 0 : serviceList.size();
        }

        @Override
        public Object getItem(int position) {
            return serviceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are always 0. onItemClick therefore looks items up with getItemAtPosition
            // and never relies on the id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            KService bean = serviceList.get(position);
            CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(UserPageProActivity.this, convertView,
                    R.layout.listview_user_cloudservice);

            // The image URL is rewritten before loading. For URLs on the host in the check,
            // "-square" is appended. Otherwise "_s." and "_o." become "_m.", for example "a_s.jpg"
            // becomes "a_m.jpg". An empty path loads nothing, and the image view keeps whatever
            // the recycled row showed.
            String path = bean.getImg1();
            if (!TextUtils.isEmpty(path)) {
                if (path.contains("https://pic.fhapp.example/")) {
                    path += "-square";
                } else {
                    path = path.replace("_s.", "_m.").replace("_o.", "_m.");
                }
                Glide.with(UserPageProActivity.this)
                        .load(path)
                        .error(R.drawable.ic_user_defultimg)
                        .into(viewHolder.getImageView(R.id.iv_img));
            }
            // The test marker uses INVISIBLE rather than GONE, so it keeps its space in the row
            // when hidden.
            viewHolder.getTextView(R.id.tv_is_test).setVisibility(bean.getIsTest() == 0 ? View.INVISIBLE : View.VISIBLE);
            viewHolder.getTextView(R.id.tv_title).setText(bean.getTitle());
            viewHolder.getImageView(R.id.iv_identity).setVisibility(View.GONE);
            viewHolder.getImageView(R.id.iv_part_time)
                    .setImageResource(
                            bean.getPartTime() == 1 ? R.drawable.quan_icon : R.drawable.jian_icon);
            viewHolder.getTextView(R.id.tv_price).setText(bean.getPrice() + "元/" + bean.getUnit());
            viewHolder.getView(R.id.ll_distance, LinearLayout.class).setVisibility(View.GONE);
            // 计算距离
            if (bean.getLatitude() > 0 && bean.getLongitude() > 0) {
                LatLng p1 = new LatLng(bean.getLatitude(), bean.getLongitude());
                if (!TextUtils.isEmpty(UserStatus.getLatitude(UserPageProActivity.this))
                        && !TextUtils.isEmpty(UserStatus.getLontitude(UserPageProActivity.this))) {
                    double lat = Double.parseDouble(UserStatus.getLatitude(UserPageProActivity.this));
                    double lng = Double.parseDouble(UserStatus.getLontitude(UserPageProActivity.this));
                    LatLng p2 = new LatLng(lat, lng);
                    NumberFormat nf = new DecimalFormat("0.0");
                    String distance = nf.format(DistanceUtil.getDistance(p1, p2) / 1000) + "km";
                    viewHolder.getView(R.id.ll_distance, LinearLayout.class).setVisibility(View.VISIBLE);
                    viewHolder.getTextView(R.id.tv_distance).setText(distance);
                }
            }
            // A covercode of 1 means the whole area. Any other value shows the cover region's name
            // inside the limited-area text, which requires getCover() to be set.
            if (bean.getCovercode() == 1) {
                viewHolder.getTextView(R.id.tv_service_range).setText(R.string.bt_myservice_is_all_area);
            } else {
                viewHolder.getTextView(R.id.tv_service_range).setText("仅限" + bean.getCover().getName() + "合作");
            }
            // Counts above 999 are capped to "999+", so 1500 shows "999+" and 42 shows "42".
            viewHolder.getTextView(R.id.tv_recvall).setText(bean.getVolumes() > 999 ? "999+" : "" + bean.getVolumes());
            viewHolder.getTextView(R.id.tv_score).setText(bean.getGoodReputation());
            viewHolder.getTextView(R.id.tv_ability).setVisibility(bean.getHasuploadability() == 1 ? View.VISIBLE : View.GONE);
            viewHolder.getTextView(R.id.tv_collect_count).setText("" + bean.getCollectCount());
            // The view holder's convertView is returned so the list can recycle it on later calls.
            return viewHolder.convertView;
        }
    };

    /**
     * Attaches the listeners and loads the profile. The progress dialog is dismissed on error and
     * on every success response.
     */
    private void initData() {
        // The progress dialog opens before the request. Every branch of the callback below
        // dismisses it.
        OtherUtils.checkProgressDialogShow(this, cpd_network);
        // Listeners are attached before the data arrives. Taps on an empty list do nothing, since
        // no rows exist yet.
        xlvServiceList.setAdapter(mAdapter);
        //设置监听
        outScrollView.setOnScrollListener(this);
        rgIndividualSelect.setOnCheckedChangeListener(this);
        xlvServiceList.setOnItemClickListener(this);
        // A logged-out viewer is sent as myid=0. The returned Cancelable is stored for onDestroy.
        initRequest = XUtil.Get("https://api.fhapp.example/api/v2/user/homepage?myid=" + (("".equals(myId)) ? "0" : myId) + "&userid=" + userId, null, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The result is parsed straight into UserPageInfoReq. Only its code and result
                // fields are used afterward.
                UserPageInfoReq userPageInfoReq = JSONArray.parseObject(result, UserPageInfoReq.class);
                // 20 is the only code treated as success. With any other code the page keeps its
                // empty state and an error message is shown.
                if (20 == userPageInfoReq.getCode()) {
                    userPagerBean = userPageInfoReq.getResult();
                    serviceList = userPagerBean.getServicelist();
                    // initUserSummaryInfo runs before notifyDataSetChanged so the sections and the
                    // service list are filled in the same pass.
                    initUserSummaryInfo();
                    mAdapter.notifyDataSetChanged();
                    // The page scrolls back to the top because filling the sections changes the
                    // content height.
                    outScrollView.scrollTo(0, 0);
                    // When the viewer is looking at their own profile, apply and invite are
                    // disabled, whatever initView decided earlier.
                    if (myId.equals("" + userPagerBean.getUserInfo().getUserid())) {
                        tvApplyFor.setEnabled(false);
                    }
                    // showChat and showMobile are kept for checkLogin, which passes them on to the
                    // chat and phone permission checks.
                    showChat = userPagerBean.getUserInfo().getShowChat();
                    showMobile = userPagerBean.getUserInfo().getShowMobile();
                    OtherUtils.checkProgressDialogDismiss(UserPageProActivity.this, cpd_network);
                } else {
                    OtherUtils.checkProgressDialogDismiss(UserPageProActivity.this, cpd_network);
                    T.showShort(UserPageProActivity.this, R.string.toast_all_returnError);
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                OtherUtils.checkProgressDialogDismiss(UserPageProActivity.this, cpd_network);
                Log.i("test", "名片解析出错了");
            }
        });
    }

    private void initUserInfo(UserInfoBean user) {
        // An empty background keeps the default set in initView: the person image for types 0 and
        // 2, and the company image for type 1.
        if (!TextUtils.isEmpty(user.getBackground())) {
            Picasso.with(this).load(user.getBackground()).config(Bitmap.Config.RGB_565).into(ivBackground);
        }
        tvUserDesc.setText(TextUtils.isEmpty(user.getDescription()) ? "该用户暂时未填写相关信息" : user.getDescription());
        // Each tag is shown only when non-empty. An empty tag keeps whatever visibility the layout
        // gives it, since no branch hides it.
        if (!TextUtils.isEmpty(user.getTagone())) {
            tvTagOne.setText(user.getTagone());
            tvTagOne.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(user.getTagtwo())) {
            tvTagTwo.setText(user.getTagtwo());
            tvTagTwo.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(user.getTagthree())) {
            tvTagThree.setText(user.getTagthree());
            tvTagThree.setVisibility(View.VISIBLE);
        }
    }

    private void checkIntentStatus(UserInfoBean user) {
        // The empty marker is hidden and the intent text is shown unconditionally, even when the
        // description is empty.
        tvIntentEmpty.setVisibility(View.GONE);
        tvIntentDesc.setText(user.getIntentdesc());
        tvIntentDesc.setVisibility(View.VISIBLE);
        // The photo strip appears only when the first image exists. The second and third images
        // are appended to picCache in order when present, so the list holds 1 to 3 URLs.
        if (!TextUtils.isEmpty(user.getIntentimg1())) {
            picCache = new ArrayList<>();
            Picasso.with(this).load(user.getIntentimg1()).into(ivPhoto1);
            picCache.add(user.getIntentimg1());
            llPhotoContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(user.getIntentimg2())) {
                Picasso.with(this).load(user.getIntentimg2()).into(ivPhoto2);
                picCache.add(user.getIntentimg2());
            }
            if (!TextUtils.isEmpty(user.getIntentimg3())) {
                Picasso.with(this).load(user.getIntentimg3()).into(ivPhoto3);
                picCache.add(user.getIntentimg3());
            }
        }
        // The intent date is parsed with the "yyyy-MM-dd HH:mm:ss" pattern and re-rendered with
        // dateFormat4 plus a suffix. If parsing fails, the time text keeps its layout value.
        try {
            tvIntentTime.setText(dateFormat4.format(dateFormat3.parse(user.getIntentdate())) + " 发布");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These formats are declared below the code that uses them. Field initializers run at
     * construction, before any method, so they are already set by then.
     */
    private SimpleDateFormat dateFormat3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * dateFormat1 parses "yyyy-MM" month strings, and dateFormat2 renders them with Chinese year
     * and month markers for the education periods.
     */
    private SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM");
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy年MM月");

    /**
     * The image list is wrapped in a Bundle under "path", and that Bundle is put in the intent as
     * "bundle". imgIndex picks which image the zoom viewer opens first.
     */
    private void clickMethod(ArrayList<CharSequence> picCache, int imgIndex) {
        Intent zoomimg = new Intent(UserPageProActivity.this, ZoomImgView.class);
        Bundle bundle = new Bundle();
        bundle.putCharSequenceArrayList("path", picCache);
        zoomimg.putExtra("bundle", bundle);
        zoomimg.putExtra("imgIndex", imgIndex);
        startActivity(zoomimg);
    }

    /**
     * 初始化用户基本信息内容
     */
    private void initUserSummaryInfo() {
        // Fills every section from userPagerBean, which must already be set. It is called only
        // from the success branch of the homepage request.
        Resources resources = getResources();
        UserInfoBean user = userPagerBean.getUserInfo();
        tvUserName.setText(user.getUsername());
        String imgPath = user.getAvatar();
        if (!TextUtils.isEmpty(imgPath)) {
            // Avatars on the image host get "-middle" appended. NO_CACHE and NO_STORE make Picasso
            // skip its memory cache, so a changed avatar is fetched fresh.
            if (imgPath.contains("https://pic.fhapp.example/")) imgPath += "-middle";
            Picasso.with(this)
                    .load(imgPath)
                    .error(R.drawable.ic_user_img_female)
                    .transform(new CircleTransform())
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(civUserAvator);
        }
        // The district text is set as the hint, not the text, so it shows only while the field has
        // no text.
        tvUserDistrict.setHint(user.getDistrict().getDistrictdesc());
        // The level picks a drawable by name, so level 3 resolves to userdegree_3. Adding a level
        // needs a drawable with that name.
        ivUserDegree.setImageResource(resources.getIdentifier("userdegree_" + user.getUserLevel(), "drawable", getPackageName()));
        // In each type branch, the intent badges are checked in a fixed order: Zw, then Hz, then
        // Zb. Only the first flag equal to 1 shows a badge and fills the intent section through
        // checkIntentStatus.
        if (user.getUserType() == 0) {// 个人
            if (user.getIntentZw() == 1) {
                ivEmployee.setImageResource(R.drawable.yp_icon);
                ivEmployee.setVisibility(View.VISIBLE);
                checkIntentStatus(user);
            } else {
                if (user.getIntentHz() == 1) {
                    ivCooperation.setImageResource(R.drawable.ic_he_icon);
                    ivCooperation.setVisibility(View.VISIBLE);
                    checkIntentStatus(user);
                } else {
                    if (user.getIntentZb() == 1) {
                        ivCooperation.setImageResource(R.drawable.shixi_icon);
                        ivCooperation.setVisibility(View.VISIBLE);
                        checkIntentStatus(user);
                    }
                }
            }
            ivGender.setImageResource(user.getGender() == 0 ? R.drawable.person_male_icon : R.drawable.person_female_icon);
            ivUserCert.setImageResource(R.drawable.person_certification_icon);
            ivUserCert.setVisibility(user.getAuthorized() == 1 ? View.VISIBLE : View.INVISIBLE);
            // Age is shown only from 1 to 89. Any other value leaves tvAge in its layout state.
            if (user.getAge() > 0 && user.getAge() < 90) {
                tvAge.setText(user.getAge() + "岁");
                tvAge.setVisibility(View.VISIBLE);
            }
            llCompanyMember.setVisibility(View.GONE);
        } else if (user.getUserType() == 1) {// 公司
            // The map button shows only when the company has positive latitude and longitude,
            // matching the check the address click makes before opening the map.
            llCompanyAddress.setVisibility(View.VISIBLE);
            btCompanyAddress.setVisibility(View.GONE);
            if (user.getLatitude() > 0 && user.getLongitude() > 0) {
                btCompanyAddress.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(user.getStreet())) {
                tvCompanyAddress.setText("所在位置:暂无信息");
            } else {
                tvCompanyAddress.setText("所在位置:" + user.getStreet());
            }
            if (user.getIntentZw() == 1) {
                ivEmployee.setImageResource(R.drawable.zhao_icon);
                ivEmployee.setVisibility(View.VISIBLE);
                checkIntentStatus(user);
            } else {
                if (user.getIntentHz() == 1) {
                    ivCooperation.setImageResource(R.drawable.ic_he_icon);
                    ivCooperation.setVisibility(View.VISIBLE);
                    checkIntentStatus(user);
                } else {
                    if (user.getIntentZb() == 1) {
                        ivCrowdSourcing.setImageResource(R.drawable.zhong_icon);
                        ivCrowdSourcing.setVisibility(View.VISIBLE);
                        checkIntentStatus(user);
                    }
                }
            }
            ivUserCert.setImageResource(R.drawable.company_certification_icon);
            ivUserCert.setVisibility(user.getAuthorized() == 1 ? View.VISIBLE : View.INVISIBLE);
            // An empty found date hides the row; otherwise the date string is shown as received,
            // without reformatting.
            if (TextUtils.isEmpty(userPagerBean.getFounddate())) {
                tvRegistTime.setVisibility(View.GONE);
            } else {
                tvRegistTime.setText("工商注册日期：" + userPagerBean.getFounddate());
            }
            llEducation.setVisibility(View.GONE);
            llWork.setVisibility(View.GONE);
        } else {// 团队
            if (TextUtils.isEmpty(userPagerBean.getFounddate())) {
                tvRegistTime.setVisibility(View.GONE);
            } else {
                tvRegistTime.setText("工商注册日期：" + userPagerBean.getFounddate());
            }
            if (user.getIntentZw() == 1) {
                ivEmployee.setImageResource(R.drawable.zhao_icon);
                ivEmployee.setVisibility(View.VISIBLE);
                checkIntentStatus(user);
            } else {
                if (user.getIntentHz() == 1) {
                    ivCooperation.setImageResource(R.drawable.ic_he_icon);
                    ivCooperation.setVisibility(View.VISIBLE);
                    checkIntentStatus(user);
                } else {
                    if (user.getIntentZb() == 1) {
                        ivCrowdSourcing.setImageResource(R.drawable.zhong_icon);
                        ivCrowdSourcing.setVisibility(View.VISIBLE);
                        checkIntentStatus(user);
                    }
                }
            }
            ivGender.setImageResource(R.drawable.business_icon);
            ivUserCert.setImageResource(R.drawable.business_certification_icon);
            llCompanyMember.setVisibility(View.GONE);
        }
        // View counts above 999 show "999+", and the same cap is applied to the follower count
        // below.
        int looknum = user.getLookNum();
        if (looknum > 999) {
            tvLookedCount.setText("浏览 999+");
        } else {
            tvLookedCount.setText("浏览 " + looknum);
        }
        int funcount = userPagerBean.getAttentionCount();
        if (funcount > 999) {
            tvFavorCount.setText("被关注 999+");
        } else {
            tvFavorCount.setText("被关注 " + funcount);
        }
        initUserInfo(user);
        tvTaskDoing.setText(userPagerBean.getWorkingCount() + "单");
        tvTaskDone.setText(userPagerBean.getFinishedCount() + "单");
        tvTaskMissing.setText(user.getDelayNum() + "次");
        // The rate is assumed to be a fraction and is truncated, not rounded: 0.987 gives (int)
        // 98.7, shown as "98%".
        tvReputation.setText((int) (user.getPurchaserDegree() * 100.0) + "%");
        tvContribute.setText(user.getUserContribution() + "分");
        tvServiceReputation.setText((int) (user.getServiceDegree() * 100.0) + "%");
        // This branch follows otherUserType from the launch, not user.getUserType() from the
        // response. Types 0 and 2 get education and work lists; any other type gets the member
        // list.
        if (otherUserType == 0 || otherUserType == 2) {//个人、团队
            List<KEducation> kEducations = userPagerBean.getTraininglist();
            if (kEducations != null && kEducations.size() > 0) {
                svwlvGraduateList.setAdapter(new BaseAdapter() {

                    @Override
                    public int getCount() {
                        return kEducations == null ? 0 : kEducations.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        return kEducations.get(position);
                    }

                    @Override
                    public long getItemId(int position) {
                        return 0;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        KEducation listBean = kEducations.get(position);
                        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(UserPageProActivity.this,
                                convertView, R.layout.listview_graduate);
                        try {
                            // Both ends go from "yyyy-MM" to the Chinese year-month form. If
                            // either fails to parse, the period text is left as it was.
                            String fromDate = dateFormat2.format(dateFormat1.parse(listBean.getDateFrom()));
                            String toDate = dateFormat2.format(dateFormat1.parse(listBean.getDateTo()));
                            viewHolder.getTextView(R.id.tv_graduate_period).setText(fromDate + "  -  " + toDate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        viewHolder.getTextView(R.id.tv_graduate_detail).setText(listBean.getMcontent());
                        return viewHolder.convertView;
                    }
                });
                // Education items are KEducation, so a tap opens the related detail page with
                // pageType Constants.EDU.
                svwlvGraduateList.setOnItemClickListener(this);
            } else {
                tvGraduateEmpty.setVisibility(View.VISIBLE);
            }
            List<KWork> kWorks = userPagerBean.getCareerlist();
            if (kWorks != null && kWorks.size() > 0) {
                svwlvWorkList.setAdapter(new WorkAdapter(this, kWorks));
                svwlvWorkList.setOnItemClickListener(this);
            } else {
                tvWorkEmpty.setVisibility(View.VISIBLE);
            }
        } else {//公司
            // The member adapter's getItem returns null, so onItemClick would match no type. The
            // list is also disabled, which keeps rows from taking taps.
            final List<BundlelistBean> bundlelist = userPagerBean.getBundlelist();
            if (bundlelist != null && bundlelist.size() > 0) {
                // The count reads as certified members over total members, for example
                // "已认证3人/10人".
                tvCompanyCertCount.setText("已认证" + userPagerBean.getAuthMemberCount() + "人/" + userPagerBean.getCompanyMemberCount() + "人");
                svwlvMemberList.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return bundlelist.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        return null;
                    }

                    @Override
                    public long getItemId(int position) {
                        return 0;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(UserPageProActivity.this,
                                convertView, R.layout.listview_item_company_member);
                        viewHolder.getTextView(R.id.tv_dept_name).setText(bundlelist.get(position).getName());
                        viewHolder.getTextView(R.id.tv_dept_member_count).setText(bundlelist.get(position).getMembercount() + "人");
                        return viewHolder.convertView;
                    }
                });
                svwlvMemberList.setEnabled(false);
            }
        }
        List<KCase> kCases = userPagerBean.getProjectlist();
        if (kCases != null && kCases.size() > 0) {
            svwlvServiceCase.setAdapter(new CaseAdapter(this, kCases));
        } else {
            tvCaseEmpty.setVisibility(View.VISIBLE);
        }
        // The case and media listeners are attached even when their lists are empty. With no rows,
        // they simply never fire.
        svwlvServiceCase.setOnItemClickListener(this);
        List<KMedia> kMedias = userPagerBean.getMedialist();
        if (kMedias != null && kMedias.size() > 0) {
            svwlvUserMedia.setAdapter(new MediaAdapter(this, kMedias));
        } else {
            tvMediaEmpty.setVisibility(View.VISIBLE);
        }
        svwlvUserMedia.setOnItemClickListener(this);
        // The certificate grid is disabled and its getItem returns null, so it is display only.
        // With no certificates, the grid is hidden and the empty text is shown.
        final List<CertificatelistBean> certificatelist = userPagerBean.getCertificatelist();
        if (certificatelist != null && certificatelist.size() > 0) {
            gvSpecialCert.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return certificatelist.size();
                }

                @Override
                public Object getItem(int position) {
                    return null;
                }

                @Override
                public long getItemId(int position) {
                    return 0;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(UserPageProActivity.this,
                            convertView, R.layout.gridview_certif_item);
                    viewHolder.getTextView(R.id.tv_certf_name).setText(certificatelist.get(position).getName());
                    return viewHolder.convertView;
                }
            });
            gvSpecialCert.setEnabled(false);
        } else {
            gvSpecialCert.setVisibility(View.GONE);
            tvCertEmpty.setVisibility(View.VISIBLE);
        }
        // toFavor is taken from the response here, which sets the starting point that changeFavor
        // flips from.
        changeFavorStatus(toFavor = userPagerBean.getIsAttentionByMe());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 300 is the login screen. myId is reloaded first, initView recomputes the viewer's type,
        // and the self check runs last.
        if (requestCode == 300) {
            myId = UserStatus.getUserId(this);
            initView();
            if (userPagerBean != null && myId.equals("" + userPagerBean.getUserInfo().getUserid())) {
                tvApplyFor.setEnabled(false);
            }
        } else if (requestCode == 500 && resultCode == 400) {
            showMobile = data.getIntExtra("showMobile", 0);
            showChat = data.getIntExtra("showChat", 0);
        }
    }

    /**
     * 检测是否登陆
     *
     * @return true：已经登陆且可执行对应操作  false：没有登陆或不可执行
     */
    private boolean checkLogin(int operateIndex) {
        // result starts false. The paths that end at a message or at the login screen leave it
        // false, so the caller does nothing further.
        boolean result = false;
        // myId is reloaded on every call, so a login finished elsewhere takes effect here.
        myId = UserStatus.getUserId(this);
        if (UserStatus.getUserLoginStatus(this) && !TextUtils.isEmpty(UserStatus.getUserId(this))) {
            // Before the profile has loaded, every operation is refused with an error message
            // instead of reading null data.
            if (userPagerBean == null) {
                T.showShort(this, R.string.toast_all_returnError);
            } else {
                isOtherAuth = userPagerBean.getUserInfo().getAuthorized();
                // operateIndex 0 is follow, 1 chat, 2 phone, 3 apply or invite. Any other value
                // passes once the viewer is logged in and the profile has loaded.
                if (operateIndex == 0) {
                    // The viewer's id is compared with the launch userId. A viewer on their own
                    // page cannot follow or join themselves.
                    if (myId.equals("" + userId)) {
                        T.showShort(this, R.string.toast_check_cannot_favorite_for_isme);
                    } else {
                        result = true;
                    }
                } else if (operateIndex == 1) {
                    // Chat and phone are decided by UserStatus from both ids, the target's
                    // authorized flag and the profile's showChat or showMobile value.
                    result = UserStatus.canChat(this, myId, "" + userId, isOtherAuth, showChat);
                } else if (operateIndex == 2) {
                    result = UserStatus.canPhone(this, myId, "" + userId, isOtherAuth, showMobile);
                } else if (operateIndex == 3) {
                    if (myId.equals("" + userId)) {
                        T.showShort(this, R.string.toast_check_cannot_entercompany_for_isme);
                    } else {
                        result = UserStatus.canEnterCompany(this, myId, isOtherAuth);
                    }
                } else {
                    result = true;
                }
            }
        } else {
            // The login screen is started with request 300. When it returns, onActivityResult
            // reloads myId and the button state.
            startActivityForResult(new Intent(this, UserLoginActivity.class), 300);
        }
        return result;
    }

    /**
     * 状态栏透明，当activity绘制完成时获取标题栏和滑动条的高度
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // reset is set to hasFocus after the check. A gain that follows a loss therefore finds
        // reset false, so with alternating focus events the measurement runs only on the first
        // gain.
        if (hasFocus && isFit && reset) {
            // measure(0, 0) measures with unspecified size. Heights are converted to dp so
            // onScroll can compare them with its own dp scroll value.
            stickyHeader.measure(0, 0);
            stickyHeaderHeight = px2dp(stickyHeader.getMeasuredHeight());//滑动条高度
            rlToolbar.measure(0, 0);
            llTitleHeight = px2dp(rlToolbar.getMeasuredHeight());//标题栏高度
            // The toolbar starts fully transparent over the header. onScroll raises its alpha as
            // the page scrolls.
            rlToolbar.getBackground().setAlpha(0);
            outScrollView.scrollTo(0, 0);
        }
        reset = hasFocus;
    }

    /**
     * 根据系统版本调整标题栏高度
     */
    private void setTitleBarHeight() {
        // This applies only when checkCopyright made the status bar translucent. The toolbar is
        // then extended by the status bar height, for example 144 px plus 72 px gives 216 px.
        if (isFit) {
            rlToolbar.measure(0, 0);
            int titleBarHeight = rlToolbar.getMeasuredHeight();//获取标题栏高度
            int statusHeight = getStatusHeight(this);
            rlToolbar.getLayoutParams().height = (titleBarHeight + statusHeight);//重新设置标题栏高度
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // A repeat count of 0 handles only the first press event, so holding the key does not
        // finish the activity twice.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            finish();
            // A page opened from a link also starts MainActivity when leaving, so back lands on
            // the main screen.
            if (uri != null)
                startActivity(new Intent(this, MainActivity.class));
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @OnClick({R.id.back, R.id.share, R.id.ll_communication, R.id.ll_phone, R.id.tv_apply_for,
            R.id.ll_favor, R.id.iv_photo1, R.id.iv_photo2, R.id.iv_photo3, R.id.ll_company_address})
    public void onClick(View view) {
        // Every listener set by the view binder arrives here. The case is chosen by the clicked
        // view's id.
        switch (view.getId()) {
            case R.id.back:
                finish();
                if (uri != null)
                    startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.share:
                // Share needs the loaded profile for the title, avatar and link, so before the
                // load it only shows an error.
                if (userPagerBean == null) {
                    T.showShort(this, R.string.toast_all_returnError);
                    break;
                }
                String str = "我在飞鸿网，查看我的名片，全方位了解我！";
                String url = "https://api.fhapp.example/api/v1/user/h5details?userid=" + userPagerBean.getUserInfo().getUserid();
                String pic = userPagerBean.getUserInfo().getAvatar();
                ShareInfo.showShare(this, new Info().setContent(str).setTitle(userPagerBean.getUserInfo().getUsername()).setPic(pic).setUrl(url));
                break;
            case R.id.ll_communication://聊天
                // The chat row puts the profile as from and the viewer as to. mid is parsed from
                // AppData.myid, not from myId.
                if (checkLogin(1)) {
                    HotListViewRow item = new HotListViewRow();
                    item.setType(HotListViewRow.Type.Chat_Task);
                    item.setFrom(userId);
                    item.setTo(Long.parseLong(UserStatus.getUserId(this)));
                    item.setHead(userPagerBean.getUserInfo().getAvatar());
                    userPagerBean.getUserInfo().getUsername();
                    item.setNick(userPagerBean.getUserInfo().getUsername());
                    item.setMid(Long.parseLong(AppData.myid));
                    Intent it = new Intent();
                    it.setClass(this, ChatActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("chat", item);
                    it.putExtras(b);
                    startActivity(it);
                }
                break;
            case R.id.ll_phone://打电话
                if (checkLogin(2)) {
                    CustomAlertDialog dialog = new CustomAlertDialog(this);
                    // The dialog shows the number. The positive button uses ACTION_DIAL, which
                    // only opens the dialer with the number filled in.
                    dialog.builder().setMsg(userPagerBean.getUserInfo().getMobile()).setPositiveButton(getString(R.string.bt_mobile_call), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri phonenumber = Uri.parse("tel:" + userPagerBean.getUserInfo().getMobile());
                            intent.setData(phonenumber);
                            startActivity(intent);
                        }
                    }).setNegativeButton("取消", null).show();
                }
                break;
            case R.id.tv_apply_for:
                if (checkLogin(3)) {
                    // Viewers of type 0 or 2 apply to join the target company. Any other viewer
                    // type sends an invite instead.
                    if (userType == 0 || 2 == userType) {//申请加入
                        new CustomAlertDialog(this).builder()
                                .setTitle("确认申请加入该公司?")
                                .setMsg("点击确认即代表你已阅读并同意遵守《公司成员协议》")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UserBean userBean = null;
                                        try {
                                            // The viewer's own name comes from the local database.
                                            // If loading fails or finds nothing, an empty name is
                                            // sent.
                                            userBean = UserBeanService.loadUser(UserStatus.getUserId(UserPageProActivity.this));
                                        } catch (DbException e) {
                                            e.printStackTrace();
                                        }
                                        String username = "";
                                        if (userBean != null) {
                                            username = userBean.getUsername();
                                        }
                                        // The apply call passes the company's id first and the
                                        // viewer's id second, with flag 0. The invite call below
                                        // swaps the ids and passes 1. The handler receives the
                                        // result.
                                        UserInfoService.EnterCompany(UserPageProActivity.this,
                                                "" + userId,
                                                myId,
                                                0,
                                                username,
                                                handler);
                                    }
                                }).setNegativeButton("取消", null).show();
                    } else {
                        //邀请
                        if (userPagerBean.getUserInfo() != null) {
                            new CustomAlertDialog(this).builder()
                                    .setTitle("提示")
                                    .setMsg(R.string.hint_for_company_manager_invite)
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            UserInfoService.EnterCompany(UserPageProActivity.this,
                                                    myId,
                                                    "" + userId,
                                                    1,
                                                    userPagerBean.getUserInfo().getUsername(),
                                                    handler);
                                        }
                                    }).setNegativeButton("取消", null).show();
                        }
                    }
                }
                break;
            case R.id.ll_favor://关注
                // changeFavor does its own login check, so this case needs no guard here.
                changeFavor();
                break;
            case R.id.iv_photo1:
                // The photo index assumes picCache holds the images in the same order as the three
                // views.
                clickMethod(picCache, 0);
                break;
            case R.id.iv_photo2:
                clickMethod(picCache, 1);
                break;
            case R.id.iv_photo3:
                clickMethod(picCache, 2);
                break;
            case R.id.ll_company_address://查看公司位置
                // The map opens only when both coordinates are positive. They are passed as
                // strings under the extras "lontitude" and "latitude".
                if (userPagerBean.getUserInfo().getLongitude() > 0 && userPagerBean.getUserInfo().getLatitude() > 0) {
                    Intent it = new Intent();
                    it.setClass(this, MapShow.class);
                    it.putExtra("lontitude", "" + userPagerBean.getUserInfo().getLongitude());
                    it.putExtra("latitude", "" + userPagerBean.getUserInfo().getLatitude());
                    startActivity(it);
                }
                break;
            default:
                break;
        }
    }

    private void changeFavor() {
        // doattention requests the opposite of the current state. With toFavor 0 it sends 1; on
        // success toFavor becomes 1 and the button shows the following state.
        if (checkLogin(0)) {
            String requestAdd = new StringBuilder()
                    .append(Constants.XiongWei)
                    .append("/api/v5/auth/user/attention?")
                    .append("objuserid=").append(userId)
                    .append("&userid=").append(myId)
                    .append("&doattention=").append(toFavor == 0 ? 1 : 0)
                    .toString();
            XUtil.Get(requestAdd, null, new MyCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    NormalBaseDataReq focus = JSON.parseObject(result, NormalBaseDataReq.class);
                    String s;
                    if (focus.getCode() == 20) {
                        // toFavor flips only on code 20, so a failed request leaves the button as
                        // it was.
                        toFavor = (toFavor == 0 ? 1 : 0);
                        changeFavorStatus(toFavor);
                        Constants.is_update = true;
                        // A generic success message is replaced by a specific follow or unfollow
                        // text based on the new toFavor. Any other server message is shown as
                        // received.
                        s = focus.getMessage().equals("操作成功")
                                ? (toFavor == 1 ? "关注成功" : "取消关注成功" )
                                : focus.getMessage();
                    } else {
                        // On a non-20 code, toFavor has not flipped, so the substitute text
                        // describes the current state.
                        s = focus.getMessage().equals("操作成功")
                                ? (toFavor == 1 ? "关注成功" : "取消关注成功" )
                                : focus.getMessage();
                    }
                    new CustomAlertDialog(UserPageProActivity.this)
                            .builder()
                            .setTitle("提示")
                            .setMsg(s)
                            .setMsgGravity(Gravity.CENTER)
                            .setPositiveButton(null, null).show();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Network errors show a short message only; the follow state and button stay
                    // unchanged.
                    T.showShort(UserPageProActivity.this, R.string.hint_for_fail_network);
                }
            });
        }
    }

    /**
     * The handler is passed to both EnterCompany calls. A message with what 2 disables the apply
     * or invite button, and any other value is ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    tvApplyFor.setEnabled(false);
                    break;
            }
        }
    };

    /**
     * 状态栏透明需要 API19 以上
     */
    private void checkCopyright() {
        // Translucent status needs API 19. isFit records that this was applied, and
        // setTitleBarHeight and onWindowFocusChanged read it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            isFit = true;
        }
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusHeight(Context context) {
        // The status bar height is read through reflection on the internal dimen class. If any
        // step throws, it returns -1.
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the view fields to null. The request is then canceled so its callback
        // does not fill a page that is gone.
        ButterKnife.unbind(this);
        this.initRequest.cancel();
        // serviceList is emptied and dropped, which also empties mAdapter's data if it draws
        // again.
        if (serviceList != null) {
            serviceList.clear();
            serviceList = null;
        }
    }

    /**
     * 页面左右切换监听
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The page position is used as a child index of the radio group, so the group's children must
     * be RadioButtons in page order.
     */
    @Override
    public void onPageSelected(int position) {
        ((RadioButton) rgIndividualSelect.getChildAt(position)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 标题栏radiogroup点击切换监听
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The two tabs swap between the detail content and the service list. Each swap resets the
        // toolbar to transparent and scrolls to the top, because the content height changes.
        switch (checkedId) {
            case R.id.rb_userdetail:
                llService.setVisibility(View.GONE);
                userDetailComtent.setVisibility(View.VISIBLE);
                rlToolbar.getBackground().setAlpha(0);
                outScrollView.scrollTo(0, 0);
                break;
            case R.id.rb_usercard:
                llService.setVisibility(View.VISIBLE);
                userDetailComtent.setVisibility(View.GONE);
                rlToolbar.getBackground().setAlpha(0);
                outScrollView.scrollTo(0, 0);
                break;
        }
    }

    /**
     * 监听滑动高度变化，用于改变标题栏背景透明度，最高为255
     */
    @Override
    public void onScroll(int scrollY) {
        // Below 40 dp the toolbar stays transparent. Past stickyHeaderHeight - llTitleHeight - 142
        // dp it is opaque. In between, alpha is (scroll - 40) * 2, so 100 dp gives 120. Before the
        // heights are measured that bound is negative, so any scroll of 40 dp or more is opaque.
        int scroll = px2dp(scrollY);
        if (rlToolbar != null) {
            if (scroll < 40) {
                rlToolbar.getBackground().setAlpha(0);
            } else if (stickyHeaderHeight - llTitleHeight - 142 < scroll) {
                rlToolbar.getBackground().setAlpha(255);
            } else {
                rlToolbar.getBackground().setAlpha((scroll - 40) * 2);
            }
        }
    }

    /**
     * px转dp
     */
    public int px2dp(float pxValue) {
        // Adding 0.5 before truncating rounds to the nearest dp. At density 3, 300 px gives 100.5,
        // which becomes 100.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * dp转px
     */
    public int dp2px(int dp) {
        // The same rounding is used in the other direction: 10 dp at density 3 gives 30.5, which
        // becomes 30 px.
        return (int) ((getResources().getDisplayMetrics().density) * dp + 0.5f);
    }

    /**
     * 条目点击事件监听
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The action is chosen by the clicked item's class. Adapters whose getItem returns null
        // match no branch and start nothing.
        Object item = adapterView.getItemAtPosition(position);
        if (item instanceof KService) {
            KService listBean = (KService) item;
            Intent intent = new Intent(this, ServiceDetailActivity.class);
            intent.putExtra("serviceid", "" + listBean.getServiceid());
            // Services open with request 500, so onActivityResult can take the updated showMobile
            // and showChat values from the detail page.
            startActivityForResult(intent, 500);
        } else if (item instanceof KCase) {
            Intent intent = new Intent(this, UserCorrelationActivity.class);
            intent.putExtra("pageType", Constants.CASE);
            intent.putExtra("data", (KCase) item);
            startActivity(intent);
        } else if (item instanceof KWork) {
            Intent intent = new Intent(this, UserCorrelationActivity.class);
            intent.putExtra("pageType", Constants.WORK);
            intent.putExtra("data", (KWork) item);
            startActivity(intent);
        } else if (item instanceof KEducation) {
            Intent intent = new Intent(this, UserCorrelationActivity.class);
            intent.putExtra("pageType", Constants.EDU);
            intent.putExtra("data", (KEducation) item);
            startActivity(intent);
        } else if (item instanceof KMedia) {
            Intent intent = new Intent(this, UserCorrelationActivity.class);
            intent.putExtra("pageType", Constants.MEDIA);
            intent.putExtra("data", (KMedia) item);
            startActivity(intent);
        }
        // The slide transition is applied after every branch, including a click that matched no
        // item type.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
