/*
 * Shows the signed-in user's profile page: avatar, counters, level, balance and a grid of entries
 * that open other screens. onResume asks UserInfoService for the profile with a TaskHandler; the
 * handler parses the JSON reply into the static userInfo, fills the views and writes a few fields
 * to the local user table. onClick sends logged-out users to login and, when online, routes each
 * view id to its screen or to a sign-in request. A preference toggle masks or shows the balance,
 * and scrolling fades the toolbar background using heights measured once in onViewCreated.
 */
package com.telmevik.kuaims.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.MainActivity;
import com.telmevik.kuaims.activity.SmartLibDetailActivity;
import com.telmevik.kuaims.activity.order.OrderReceiveListActivity;
import com.telmevik.kuaims.activity.order.OrderReleaseListActivity;
import com.telmevik.kuaims.activity.user.CertMainActivity;
import com.telmevik.kuaims.activity.user.CompanyMainActivity;
import com.telmevik.kuaims.activity.user.InterestByUserActivity;
import com.telmevik.kuaims.activity.user.MyServiceListActivity;
import com.telmevik.kuaims.activity.user.SyntheticalmarkActivity;
import com.telmevik.kuaims.activity.user.UserCaseWorkEduActivity;
import com.telmevik.kuaims.activity.user.UserEditInfoActivity;
import com.telmevik.kuaims.activity.user.UserFavoriteAttentionActivity;
import com.telmevik.kuaims.activity.user.UserFinanceActivity;
import com.telmevik.kuaims.activity.user.UserInviteActivity;
import com.telmevik.kuaims.activity.user.UserLoginActivity;
import com.telmevik.kuaims.activity.user.UserScoreActivity;
import com.telmevik.kuaims.activity.user.UserServiceTagsActivity;
import com.telmevik.kuaims.activity.user.UserSettingActivity;
import com.telmevik.kuaims.activity.user.WallPagerChangeActivity;
import com.telmevik.kuaims.activity.view.MyScrollView;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.UserBean;
import com.telmevik.kuaims.entity.model.KUser;
import com.telmevik.kuaims.mywidget.CircleImageView;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.MyCustomDialog;
import com.telmevik.kuaims.mywidget.ToggleTextView;
import com.telmevik.kuaims.service.db.UserBeanService;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.SharedPreferencesUtil;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.lang.ref.SoftReference;
import java.math.BigDecimal;

import org.xutils.ex.DbException;

/**
 * 用户中心界面的Fragment
 */
public class UserCenterFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener
        ,MyScrollView.OnScrollListener{

    /**
     * These fields are filled by UserCenterFragment$$ViewBinder during ButterKnife.bind in
     * onCreateView and nulled in onDestroyView.
     */
    @Bind(R.id.iv_background)
    ImageView ivBackground;

    @Bind(R.id.iv_headimg)
    CircleImageView ivHeadimg;

    @Bind(R.id.iv_gender)
    ImageView ivGender;

    @Bind(R.id.tv_username)
    TextView tvUsername;

    @Bind(R.id.tv_looked_count)
    TextView tvLookedCount;

    @Bind(R.id.tv_focus_count)
    TextView tvFocusCount;

    @Bind(R.id.iv_reputation)
    ImageView ivReputation;

    @Bind(R.id.tv_contribute)
    TextView tvContribute;

    @Bind(R.id.iv_user_degree)
    ImageView ivUserDegree;

    @Bind(R.id.sticky_header)
    RelativeLayout stickyHeader;

    @Bind(R.id.ll_ordertakeby)
    LinearLayout llOrdertakeby;

    @Bind(R.id.ll_orderfor)
    LinearLayout llOrderfor;

    @Bind(R.id.ll_credit)
    LinearLayout llCredit;

    @Bind(R.id.ll_company)
    LinearLayout llCompany;

    @Bind(R.id.tv_balance)
    TextView tvBalance;

    @Bind(R.id.tv_money_unit)
    TextView tvMoneyUnit;

    @Bind(R.id.ttv_toggle)
    ToggleTextView ttvToggle;// 是否显示余额金额

    @Bind(R.id.tv_rechange)
    TextView tvRechange;

    @Bind(R.id.tv_withdraw)
    TextView tvWithdraw;

    @Bind(R.id.iv_banner)
    ImageView ivBanner;

    @Bind(R.id.ll_service)
    LinearLayout llService;

    @Bind(R.id.ll_account)
    LinearLayout llAccount;

    @Bind(R.id.ll_cert)
    LinearLayout llCert;

    @Bind(R.id.ll_tag)
    LinearLayout llTag;

    @Bind(R.id.ll_favorite)
    LinearLayout llFavorite;

    @Bind(R.id.ll_collect)
    LinearLayout llCollect;

    @Bind(R.id.out_scrollview)
    MyScrollView outScrollview;

    /**
     * The layout id is iv_score but the widget is a LinearLayout. Clicking it starts the sign-in
     * request in onClick.
     */
    @Bind(R.id.iv_score)
    LinearLayout llScore;

    @Bind(R.id.iv_setting)
    LinearLayout ivSetting;

    @Bind(R.id.rl_toolbar)
    LinearLayout rlToolbar;

    @Bind(R.id.ll_persion_unique)
    LinearLayout llPersonUnique;
    @Bind(R.id.ll_collect_all)
    LinearLayout llCollectAll;

    /**
     * Shown in onResume when a profile request is sent. It is dismissed by TaskHandler for both
     * message 1 and message 22.
     */
    public CustomProgressDialog cpd_network;
    /**
     * Set only on KitKat and later, once the translucent status flag is added. setTitleBarHeight
     * reads it, so checkCopyright must run first.
     */
    private boolean isFit;
    /**
     * Held so TaskHandler can resolve the level drawable by name through getIdentifier.
     */
    private Resources rs;
    /**
     * Root view saved in onViewCreated. Every context lookup in this class goes through it, so
     * methods that use it must not run before onViewCreated.
     */
    private View myView;

    private UserBean userBean;
    /**
     * Static, so it is shared by all instances and survives view recreation. It stays null until
     * the first profile reply is parsed. The balance toggle and the finance entry check it for
     * null, while the head-image and tag entries pass it on as is.
     */
    public static KUser userInfo;
    /**
     * Created in onViewCreated and handed to UserInfoService in onResume, which depends on that
     * order.
     */
    public TaskHandler myhandler;
    /**
     * Stored in dp, not pixels, because onScroll compares it with a scroll offset converted to dp.
     */
    private int stickyHeaderHeight;
    private int llTitleHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_usercenter;
    }

    @Override
    protected String getUrl() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent inflates the view. ButterKnife must bind before any field below is touched.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        rs = view.getContext().getResources();
        //获取toggle的状态并设置
        ttvToggle.setChecked(SharedPreferencesUtil.getBooleanValueFromConfig(view.getContext(), "isShowMoney"));
        return view;
    }

    @Override
    protected void onObtainData(String result, int statusCode) { }

    /**
     * 在此方法中获取handler，设置监听，设置沉浸式状态栏，获取titlebar高度及初始化加载框
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        myView = view;
        // A fresh handler per view holds the fragment only through a SoftReference.
        myhandler=new TaskHandler(this);
        ttvToggle.setOnCheckedChangeListener(this);
        // checkCopyright sets isFit and the stored heights. setTitleBarHeight reads isFit, so the
        // two calls must stay in this order.
        checkCopyright();
        setTitleBarHeight();
        cpd_network = new CustomProgressDialog(myView.getContext(), "正在加载中");
        outScrollview.setOnScrollListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 在onResume中根据条件获取网络请求
     */
    @Override
    public void onResume() {
        super.onResume();
        // The profile is reloaded on every resume, but only when the login flag is set and a user
        // id exists. Otherwise nothing is fetched and no dialog is shown.
        String myid = UserStatus.getUserId(myView.getContext());
        if (UserStatus.getUserLoginStatus(myView.getContext()) && !TextUtils.isEmpty(myid)) {
            UserInfoService.getUserCenterInfo(myView.getContext(),myhandler);
            OtherUtils.checkProgressDialogShow(getActivity(),cpd_network);
        }
    }

    /**
     * 点击事件，未登录时跳转登录，无网络时提示
     * @param v
     */
    @OnClick({R.id.iv_background, R.id.iv_headimg, R.id.iv_user_degree, R.id.ll_ordertakeby, R.id.ll_orderfor,
            R.id.ll_credit, R.id.ll_company, R.id.ll_service, R.id.ll_account, R.id.ll_cert, R.id.ll_tag,
            R.id.ll_favorite, R.id.ll_collect, R.id.iv_setting, R.id.ll_collect_all, R.id.iv_score,
            R.id.ll_my_case, R.id.ll_my_invite, R.id.ll_education, R.id.ll_work, R.id.ll_finance})
    public void onClick(View v) {
        // When logged out, every click opens the login screen, whichever view was tapped.
        if (!UserStatus.getUserLoginStatus(myView.getContext())) {
            Intent intent = new Intent(myView.getContext(), UserLoginActivity.class);
            startActivity(intent);
        } else if (UserStatus.isNetworkOpen(myView.getContext())) {
            switch (v.getId()) {
                case R.id.iv_background: {
                    Intent intent = new Intent(myView.getContext(), WallPagerChangeActivity.class);
                    startActivity(intent);
                    break;
                }
                case R.id.ll_company: {
                    Intent intent = new Intent(myView.getContext(), CompanyMainActivity.class);
                    startActivity(intent);
                    break;
                }
                case R.id.iv_headimg:
                    Intent intent1 = new Intent(myView.getContext(), UserEditInfoActivity.class);
                    // userInfo may still be null here if the profile reply has not arrived; it is
                    // put into the intent as is.
                    intent1.putExtra("userInfo", userInfo);
                    startActivity(intent1);
                    break;
                case R.id.ll_tag:
                    Intent intent2 = new Intent(myView.getContext(), UserServiceTagsActivity.class);
                    intent2.putExtra("userInfo", userInfo);
                    startActivity(intent2);
                    break;
                case R.id.iv_user_degree: {
                    Intent intent = new Intent(myView.getContext(), SmartLibDetailActivity.class);
                    intent.putExtra("detailUri", "https://www.vendor.example/about/user_level.html");
                    intent.putExtra("newsTitle", "等级说明");
                    startActivity(intent);
                    break;
                }
                case R.id.ll_service: {
                    Intent intent = new Intent(myView.getContext(), MyServiceListActivity.class);
                    startActivity(intent);
                    break;
                }
                case R.id.ll_collect_all: {
                    Intent intent = new Intent(myView.getContext(), InterestByUserActivity.class);
                    intent.putExtra("from_collect", 0);
                    // The id falls back to 0 when AppData.myid is empty. Integer.parseInt throws
                    // NumberFormatException if it holds non-digits.
                    int userId = 0;
                    if (!TextUtils.isEmpty(AppData.myid)) {
                        userId = Integer.parseInt(AppData.myid);
                    }
                    intent.putExtra("args", userId);
                    // Started through the root view's context rather than the fragment, unlike the
                    // other cases.
                    myView.getContext().startActivity(intent);
                    break;
                }
                case R.id.ll_ordertakeby: {
                    Intent intent = new Intent(myView.getContext(), OrderReceiveListActivity.class);
                    startActivity(intent);
                    break;
                }
                case R.id.ll_orderfor: {
                    Intent intent = new Intent(myView.getContext(), OrderReleaseListActivity.class);
                    startActivity(intent);
                    break;
                }
                case R.id.ll_credit: {
                    Intent intent = new Intent(myView.getContext(), SyntheticalmarkActivity.class);
                    startActivity(intent);
                    break;
                }
                case R.id.ll_finance:
                    // The tap is ignored until a profile has loaded. The balance is truncated by
                    // intValue, so 12.90 is sent as the string "12".
                    if (userInfo != null) {
                        Intent intent = new Intent(myView.getContext(), UserFinanceActivity.class);
                        intent.putExtra("userInfo", userInfo);
                        intent.putExtra("money", userInfo.getAccountBalance().intValue() + "");
                        startActivity(intent);
                    }
                    break;
                case R.id.ll_cert: {
                    Intent intent = new Intent(myView.getContext(), CertMainActivity.class);
                    startActivity(intent);
                    break;
                }
                case R.id.ll_account: {
                    Intent intent = new Intent(myView.getContext(), UserScoreActivity.class);
                    startActivity(intent);
                    break;
                }
                case R.id.ll_my_case: {
                    Intent intent = new Intent(myView.getContext(), UserCaseWorkEduActivity.class);
                    // Case, media, education and work entries all open UserCaseWorkEduActivity.
                    // Only the Type extra (Constants.CASE, MEDIA, EDU or WORK) differs.
                    intent.putExtra("Type", Constants.CASE);
                    startActivity(intent);
                    break;
                }
                case R.id.ll_my_invite: {
                    Intent intent = new Intent(myView.getContext(), UserInviteActivity.class);
                    startActivity(intent);
                    break;
                }
                case R.id.ll_favorite: {
                    Intent intent = new Intent(myView.getContext(), UserFavoriteAttentionActivity.class);
                    startActivity(intent);
                    break;
                }
                case R.id.ll_collect: {
                    Intent intent = new Intent(myView.getContext(), UserCaseWorkEduActivity.class);
                    intent.putExtra("Type", Constants.MEDIA);
                    startActivity(intent);
                    break;
                }
                case R.id.ll_education: {
                    Intent intent = new Intent(myView.getContext(), UserCaseWorkEduActivity.class);
                    intent.putExtra("Type", Constants.EDU);
                    startActivity(intent);
                    break;
                }
                case R.id.ll_work: {
                    Intent intent = new Intent(myView.getContext(), UserCaseWorkEduActivity.class);
                    intent.putExtra("Type", Constants.WORK);
                    startActivity(intent);
                    break;
                }
                case R.id.iv_score: {
                    // 签到并弹窗显示获得的积分
                    String url = "https://api.vendor.example/api/v6/auth/user/singin?userid=" + UserStatus.getUserId(getActivity());
                    XUtil.Get(url,null,new MyCallBack<String>(){
                        @Override
                        public void onSuccess(String result) {
                            // The reply can arrive after the fragment has left its activity.
                            // Returning early keeps getActivity() from being null in the dialog
                            // code.
                            if (getActivity() == null) return;
                           JSONObject jsonObject = JSON.parseObject(result);
                            // Only a reply whose code equals 20 opens the dialog, with its count
                            // shown after "积分 +". Any other code shows the reply's message as a
                            // toast.
                            if (jsonObject.getInteger("code") == 20) {
                                View view = View.inflate(getActivity(), R.layout.dialog_user_sign, null);
                                final MyCustomDialog myCustomDialog = new MyCustomDialog(getActivity(), view, R.style.mydialog);
                                TextView tv_score = (TextView) view.findViewById(R.id.tv_score);
                                tv_score.setText("积分 +" + jsonObject.getInteger("count"));
                                View bt_confirm = view.findViewById(R.id.bt_confirm);
                                bt_confirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        myCustomDialog.dismiss();
                                    }
                                });
                                myCustomDialog.show();
                                myCustomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {

                                    }
                                });

                            } else {
                                T.showShort(getActivity(), jsonObject.getString("message"));
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // Errors fall through to the MyCallBack default, so the user sees
                            // nothing from this branch.
                            super.onError(ex, isOnCallback);
                        }
                    });
                    break;
                }
                case R.id.iv_setting: {
                    Intent intent = new Intent(myView.getContext(), UserSettingActivity.class);
                    startActivity(intent);
                    break;
                }
                default:
                    break;
            }
        } else {
            T.showShort(myView.getContext(), R.string.toast_check_fail_network);
        }
    }

    /**
     * toggle的监听 设置是否显示余额
     * @param buttonView
     * @param isChecked
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning on shows the truncated balance and unit only once userInfo is loaded. Turning
        // off always masks it. Either way the new state is saved under "isShowMoney", which
        // onCreateView and TaskHandler read back.
        if (isChecked) {
            if (userInfo != null) {
                tvBalance.setText("" + userInfo.getAccountBalance().intValue());
                tvMoneyUnit.setVisibility(View.VISIBLE);
            }
        } else {
            tvBalance.setText("* * * *");
            tvMoneyUnit.setVisibility(View.GONE);
        }
        SharedPreferencesUtil.changeConfig(myView.getContext(), "isShowMoney", isChecked);
    }

    /**
     * 版本判断，沉浸式设计
     */
    private void checkCopyright() {
        // From KitKat on, the window draws under a translucent status bar. The cast assumes the
        // root view's context is an Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((Activity) myView.getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            isFit = true;
        }
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the natural content
        // height before layout. It is stored in dp.
        stickyHeader.measure(0, 0);
        stickyHeaderHeight= px2dp(stickyHeader.getMeasuredHeight());

        rlToolbar.measure(0,0);
        llTitleHeight=px2dp(rlToolbar.getMeasuredHeight());

        // The toolbar background starts fully transparent. onScroll raises its alpha as the page
        // scrolls.
        rlToolbar.getBackground().setAlpha(0);
        // Resetting the scroll keeps the page's starting position in line with the transparent
        // toolbar set just above.
        outScrollview.scrollTo(0,0);
    }

    /**
     * 获取状态栏高度
     * @param context
     * @return
     */
    public int getStatusHeight(Context context) {
        // Returns -1 when the reflective lookup fails. It reads the platform's internal
        // status_bar_height dimen id and converts it to pixels.
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * 沉浸式时重新设置titlebar的高度
     */
    private void setTitleBarHeight() {
        // Only when translucent: the toolbar is pushed down by the status bar height and grown by
        // the same amount. For example, 48 px content plus a 24 px status bar gives 24 px top
        // padding and a 72 px height. If the lookup failed, the -1 is added as it is.
        if (isFit) {
            rlToolbar.measure(0, 0);
            int totleHeight = rlToolbar.getMeasuredHeight();
            int statusHeight = getStatusHeight(myView.getContext());
            totleHeight += statusHeight;
            rlToolbar.setPadding(0, statusHeight, 0, 0);
            rlToolbar.getLayoutParams().height = (totleHeight);
        }
    }

    /**
     * scollview的滑动事件，按滑动距离改变titlebar背景透明度
     * @param y 滑动的距离(px)
     */
    @Override
    public void onScroll(int y) {
        // All thresholds are in dp. Below 40 dp the toolbar stays transparent. Above
        // stickyHeaderHeight − llTitleHeight − 80 it is opaque. In between the alpha is (dp − 40)
        // × 2, so 100 dp gives 120.
        int scollY = px2dp(y);
        // rlToolbar is null once the view is unbound, so scroll callbacks after onDestroyView are
        // ignored.
        if (rlToolbar != null) {
            if (scollY < 40) {
                rlToolbar.getBackground().setAlpha(0);
            } else if ((stickyHeaderHeight - llTitleHeight-80) < scollY) {
                rlToolbar.getBackground().setAlpha(255);
            } else {
                rlToolbar.getBackground().setAlpha((scollY - 40) * 2);
            }
        }
    }

    /**
     * Px转Dp
     * @param pxValue
     * @return
     */
    public int px2dp(float pxValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest whole. At density
        // 3.0, 100 px → 33.33 + 0.5 → 33, and 101 px → 34.17 → 34.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Dp转px
     * @param dpValue
     * @return
     */
    public int dp2px(int dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Same rounding the other way. At density 2.75, 24 dp → 66.0 + 0.5 → 66.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Static nested class, so it holds no implicit reference to the fragment. It reaches the
     * fragment only through a SoftReference and drops messages once that reference has been
     * cleared.
     */
    public static class TaskHandler extends Handler {
        SoftReference<UserCenterFragment> myReference;

        public TaskHandler(UserCenterFragment mFragment) {
            myReference=new SoftReference<UserCenterFragment>(mFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            UserCenterFragment activity = myReference.get();
            if (activity == null) {
                return;
            }
            // Message 1 carries the profile JSON string in obj. Message 22 only shows the
            // no-network popup from MainActivity. Both dismiss the loading dialog.
            switch (msg.what){
                case 1:
                    // Skips parsing when there is no payload or when the views were already
                    // unbound by onDestroyView. The loading dialog is still dismissed below.
                    if (msg.obj != null && activity.ivHeadimg != null) {
                        userInfo = JSON.parseObject((String) msg.obj, KUser.class);
                        // The parsed user is kept both in this class's static field and in
                        // Constants.kUser for use outside this fragment.
                        Constants.kUser = userInfo;
                        //获取userInfo的头像imgPath并设置头像、账号等级等
                        String imgPath = userInfo.getAvatar();//获取图片路径
                        // No avatar leaves the current image in place. A path containing the
                        // image-server prefix loads a "-middle" size. Any other path has "_o."
                        // replaced by "_f.", so "a_o.jpg" loads "a_f.jpg". The male placeholder is
                        // shown if the load fails.
                        if (!TextUtils.isEmpty(imgPath)) {
                            AppData.myhead_url=imgPath;
                            if (imgPath.contains("https://pic.vendor.example/")) {//图片服务器上的图像，加载middle尺寸
                                Glide.with(activity)
                                        .load(imgPath+"-middle")
                                        .error(R.drawable.ic_user_img_male)
                                        .into(activity.ivHeadimg);
                            } else {
                                Glide.with(activity)
                                        .load(imgPath.replace("_o.","_f."))//替换图像尺寸
                                        .error(R.drawable.ic_user_img_male)
                                        .into(activity.ivHeadimg);
                            }
                        }
                        activity.tvUsername.setText(userInfo.getUsername());
                        // Counters are capped: 998 shows as "998", while 999 and above show
                        // "999+".
                        activity.tvLookedCount.setText(userInfo.getLookNum() < 999 ? userInfo.getLookNum() + "" : "999+");
                        activity.tvFocusCount.setText(userInfo.getAttentionCount() < 999 ? userInfo.getAttentionCount() + "" : "999+");
                        int userDegree = userInfo.getUserLevel();
                        // The level picks a drawable named by concatenation, so level 3 loads
                        // userdegree_3. A level with no such drawable resolves to id 0.
                        activity.ivUserDegree.setImageResource(activity.rs.getIdentifier("userdegree_" + userDegree, "drawable", activity.myView.getContext().getPackageName()));
                        activity.tvContribute.setText(userInfo.getUserContribution() + "");

                        //获取ttvToggle的状态选择显示或隐藏账户余额
                        boolean isShowMoney = SharedPreferencesUtil.getBooleanValueFromConfig(activity.myView.getContext(), "isShowMoney");
                        // When the balance is shown, tvMoneyUnit keeps whatever visibility it
                        // already has. Only the hidden branch changes it.
                        if (isShowMoney) {
                            BigDecimal balance = userInfo.getAccountBalance();
                            activity.tvBalance.setText(balance.intValue() + "");
                        } else {
                            activity.tvMoneyUnit.setVisibility(View.GONE);
                            activity.tvBalance.setText("* * * *");
                        }

                        /**
                         * 设置个人、认证个人、企业的不同视图
                         */
                        if (1 == userInfo.getUserType()) {//企业 蓝色字体
                            activity.llPersonUnique.setVisibility(View.GONE);
                            activity.ivGender.setImageResource(R.drawable.company_icon);
                            if (TextUtils.isEmpty(userInfo.getBackground())) {
                                // An empty background URL falls back to a bundled image. RGB_565
                                // decodes without alpha, using two bytes per pixel instead of
                                // four.
                                Picasso.with(activity.myView.getContext())
                                        .load(R.drawable.ic_company_center)
                                        .config(Bitmap.Config.RGB_565)
                                        .into(activity.ivBackground);
                            } else {
                                Picasso.with(activity.myView.getContext())
                                        .load(userInfo.getBackground())
                                        .config(Bitmap.Config.RGB_565)
                                        .into(activity.ivBackground);
                            }
                            activity.tvUsername.setTextColor(Color.parseColor("#0B61A4"));
                            activity.tvLookedCount.setTextColor(Color.parseColor("#0B61A4"));
                            activity.tvFocusCount.setTextColor(Color.parseColor("#0B61A4"));
                            activity.tvContribute.setTextColor(Color.parseColor("#0B61A4"));
                            activity.ivReputation.setImageResource(R.drawable.ic_company_reputation);
                        } else if (userInfo.getUserType() == 0 || 2 == userInfo.getUserType()) {//个人and认证个人 白色字体
                            activity.llPersonUnique.setVisibility(View.VISIBLE);
                            if (userInfo.getUserType() == 0) {
                                // Gender 0 selects the male icon; any other value selects the
                                // female icon.
                                activity.ivGender.setImageResource(userInfo.getGender() == 0 ? R.drawable.person_male_icon : R.drawable.person_female_icon);
                            } else {
                                activity.ivGender.setImageResource(R.drawable.business_icon);
                            }
                            if (TextUtils.isEmpty(userInfo.getBackground())) {
                                Picasso.with(activity.myView.getContext())
                                        .load(R.drawable.ic_userpage_bg)
                                        .config(Bitmap.Config.RGB_565)
                                        .into(activity.ivBackground);
                            }else {
                                Picasso.with(activity.myView.getContext())
                                        .load(userInfo.getBackground())
                                        .config(Bitmap.Config.RGB_565)
                                        .into(activity.ivBackground);
                            }

                            activity.tvUsername.setTextColor(Color.WHITE);
                            activity.tvLookedCount.setTextColor(Color.WHITE);
                            activity.tvFocusCount.setTextColor(Color.WHITE);
                            activity.tvContribute.setTextColor(Color.WHITE);
                            activity.ivReputation.setImageResource(R.drawable.ic_grzy_gxz);
                        }

                        //存入数据库
                        try {
                            // The local row is looked up by the current user id. The four fields
                            // are copied over only when a row exists, and a database error is
                            // printed and otherwise ignored.
                            activity.userBean = UserBeanService.loadUser(UserStatus.getUserId(activity.myView.getContext()));
                            if (null != activity.userBean) {
                                activity.userBean.setHascert(userInfo.getAuthorized());
                                activity.userBean.setUsertype(userInfo.getUserType());
                                activity.userBean.setUsericon(userInfo.getAvatar());
                                activity.userBean.setUsername(userInfo.getUsername());
                                UserBeanService.updateUser(activity.userBean);
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    OtherUtils.checkProgressDialogDismiss(activity.getActivity(),activity.cpd_network);
                    break;
                case 22:
                    OtherUtils.checkPopupWinShow(activity.getActivity(), MainActivity.failNetWorkPopWin);
                    OtherUtils.checkProgressDialogDismiss(activity.getActivity(),activity.cpd_network);
                    break;
                default:
                    break;
            }
        }
    }
}
