/*
 * Shows a paged, filterable list of users: either those who collected one of the user's services
 * or those following a user, chosen by the from_collect extra. onCreate reads the extras, builds
 * the adapter and list, registers a network-status receiver and loads page 1. Every filter change,
 * refresh or network recovery resets page to 1 and calls uploadData, while load-more advances the
 * page. uploadData builds the request map from the shared filter fields and passes it, with the
 * handler, to UserInfoService. TaskHandler then applies the reply to the adapter and the empty
 * view, and the receiver updates the shared Constants.is_network flag that refresh and load-more
 * consult.
 */
package com.telmevik.kuaims.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.view.xlistview.XListView;
import com.telmevik.kuaims.adapter.MyFavoriteUserAdapter;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.TagBean;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataListReq;
import com.telmevik.kuaims.entity.model.KUser;
import com.telmevik.kuaims.entity.taskentity.TagsBean;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.mypopwin.DistrictPopWin;
import com.telmevik.kuaims.mywidget.mypopwin.FailNetWorkPopWin;
import com.telmevik.kuaims.mywidget.mypopwin.SelectFacilitatorPopWin;
import com.telmevik.kuaims.service.db.TagBeanService;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;

/**
 * Description: 收藏我的服务或关注我的用户列表
 */
public class InterestByUserActivity extends BaseActivity implements XListView.IXListViewListener {
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_district)
    TextView tvDistrict;
    @Bind(R.id.tv_tags)
    TextView tvTags;
    @Bind(R.id.tv_select)
    TextView tvSelect;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.lv_search_user)
    XListView lvSearchUser;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.tv_nothing)
    TextView tvNothing;
    @Bind(R.id.tv_nothing_second)
    TextView tvNothingSecond;
    @Bind(R.id.ll_user_nodata)
    LinearLayout llUserNodata;
    /**
     * Holds this activity through a soft reference; replies that arrive after the activity is
     * reclaimed are ignored.
     */
    private TaskHandler myhandler;
    /**
     * A value of 1 lists the collectors of a service. Any other value, including the default 0,
     * lists the people following a user.
     */
    private int usertype;
    private MyFavoriteUserAdapter myFavoriteUserAdapter;
    /**
     * pagetotal comes from the last successful reply. page counts from 1 and is reset to 1 before
     * every fresh query, so the handler replaces the list instead of appending to it.
     */
    private int pagetotal = 0;
    private int page = 1;
    /**
     * An empty sort sends no sort parameter.
     */
    private String sort = "";
    private CustomProgressDialog cpd_network;
    /**
     * The district, tag and select buttons share this timestamp, so a tap on any of them within
     * 500 ms of a tap on another is also ignored.
     */
    private long lastClickTime;
    /**
     * Holds the service id when usertype is 1. Otherwise it names the user whose followers are
     * listed, and 0 or less means the current user.
     */
    private int argument;
    /**
     * Holds the endpoint address picked in uploadData, not search words.
     */
    private String keywords;
    private FailNetWorkPopWin failNetWorkPopWin;
    private web_status_board wsb;
    private IntentFilter fail_network;
    /**
     * Set from the district popup; tagcode below is set from the tag screen's result.
     */
    private String districtcode;
    private String tagcode;
    /**
     * Root tags (parent id "0") and the children of the first root, both passed to the tag screen.
     * Both stay null if the lookup fails or no root exists.
     */
    private ArrayList<TagBean> firstTags;
    private ArrayList<TagBean> secondTags;
    private int isauth = -1;//代表认证筛选的项
    private int actionCompany;//代表公司筛选的项
    private int actionPerson;//代表个人筛选的项

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_interestby;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        myhandler = new TaskHandler(this);

        cpd_network = new CustomProgressDialog(this, "正在加载中");

        initTagData();

        //获得收藏人或被收藏者
        usertype = getIntent().getIntExtra("from_collect", 0);
        argument = getIntent().getIntExtra("args", 0);
        // The title and the empty-state text follow usertype and are set once, here.
        tvTitle.setText(usertype == 1 ? "收藏者" : "关注我的人");
        ((ImageView) findViewById(R.id.iv_nothing)).setImageResource(R.drawable.ic_nothing_favorite);
        ((TextView) findViewById(R.id.tv_nothing)).setText(usertype == 1 ? "暂无用户收藏您的服务" : "暂无用户关注您");

        // The list stays hidden until a reply containing users makes it visible.
        lvSearchUser.setVisibility(View.GONE);

        myFavoriteUserAdapter = new MyFavoriteUserAdapter(this);
        lvSearchUser.setAdapter(myFavoriteUserAdapter);
        lvSearchUser.setXListViewListener(this);
        lvSearchUser.setPullLoadEnable(true);
        lvSearchUser.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The receiver listens for the "com.example.web" broadcast, which carries a status extra.
        // It is unregistered in onDestroy.
        fail_network = new IntentFilter();
        fail_network.addAction("com.example.web");
        wsb = new web_status_board();
        registerReceiver(wsb, fail_network);
        // When the network recovers, the list reloads from page 1.
        failNetWorkPopWin = new FailNetWorkPopWin.Builder(this, new FailNetWorkPopWin.OnRecoverListener() {
            @Override
            public void onRecovered() {
                page = 1;
                uploadData();
            }
        }).build();

        uploadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wsb != null) {
            unregisterReceiver(wsb);
        }
    }

    @OnClick({R.id.back, R.id.tv_district, R.id.tv_tags, R.id.tv_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_district:
                long time_addr = System.currentTimeMillis();
                // A tap opens the popup only if it comes more than 500 ms after the previous
                // filter tap. lastClickTime is updated even on a rejected tap, so taps at 1000,
                // 1300 and 1700 ms open the popup once: the second tap is 300 ms after the first
                // and the third is 400 ms after the second.
                if (time_addr - lastClickTime > 500) {
                    DistrictPopWin pop_useraddr = new DistrictPopWin.Builder(this, new DistrictPopWin.OnDistrictListener() {
                        @Override
                        public void onDistrictCompleted(String code, String name, String desc) {
                            // Resetting page to 1 makes the handler replace the list instead of
                            // appending to it.
                            page = 1;
                            districtcode = code;
                            uploadData();
                            tvDistrict.setText(name + "");
                        }
                    }).textConfirm("确定").textCancel("取消")
                            .isNeedAllDistrict(true)
                            .btnTextSize(16).viewTextSize(20)
                            .colorCancel(Color.parseColor("#999999")).colorConfirm(Color.parseColor("#009900"))
                            .build();
                    pop_useraddr.showPopWin(this);
                }
                lastClickTime = time_addr;
                break;
            case R.id.tv_tags:
                long time_tag = System.currentTimeMillis();
                if (time_tag - lastClickTime > 500) {
                    // Opens the tag screen with request code 500, which onActivityResult matches.
                    ToTagSelect(500);
                }
                lastClickTime = time_tag;
                break;
            case R.id.tv_select:
                long time_is_many = System.currentTimeMillis();
                if (time_is_many - lastClickTime > 500) {
                    // The popup is seeded with the current filter values so it opens showing them.
                    // Its callback overwrites all four values and reloads from page 1.
                    SelectFacilitatorPopWin pop_useraddr = new SelectFacilitatorPopWin.Builder(this, new SelectFacilitatorPopWin.OnSelectListener() {
                        @Override
                        public void onSelectCompleted(int actionPersonResult, int actionCompanyResult,  int certResult, String userSort) {
                                page = 1;
                                actionPerson = actionPersonResult;
                                actionCompany = actionCompanyResult;
                                isauth = certResult;
                                sort = userSort;
                                uploadData();
                        }
                    }).setCertResult(isauth)
                            .setFacilitatorSort(sort)
                            .setActionCompany(actionCompany)
                            .setActionPerson(actionPerson).setUserType(usertype)
                            .build();
                    pop_useraddr.showPopWin(this);
                }
                lastClickTime = time_is_many;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 500 is handled. The returned TagsBean's id becomes
        // tagcode, and the list reloads from page 1.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 500://判断请求界面
                    TagsBean selectTag = data.getParcelableExtra("selectTag");
                    tvTags.setText(selectTag.getTag_name());
                    tagcode = selectTag.getF_id();
                    page = 1;
                    uploadData();
                    break;
            }
        }
    }

    private void initTagData() {
        try {
            // Reads from the local tag database. A DbException leaves both fields unchanged, which
            // is null on the first call.
            firstTags = (ArrayList<TagBean>) TagBeanService.getTagsByParentId("0");
            if (firstTags != null && firstTags.size() > 0) {
                secondTags = (ArrayList<TagBean>) TagBeanService.getTagsByParentId(firstTags.get(0).getTagid());
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转至标签查询界面
     *
     * @param code 请求码
     */
    private void ToTagSelect(int code) {
        Intent intent = new Intent(this, UserTagsEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("first_tag", firstTags);
        bundle.putParcelableArrayList("second_tag", secondTags);
        bundle.putInt("is_select", 1);
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, code);
        overridePendingTransition(R.anim.magnify_fade_in, R.anim.shrink_fade_out);
    }

    @Override
    public void onRefresh() {
        // Reloads only when the shared flag or a fresh check reports a network. The refresh
        // spinner is stopped either way.
        if (Constants.is_network || UserStatus.isNetworkOpen(this)) {
                page = 1;
                uploadData();
        }
        lvSearchUser.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        if (Constants.is_network || UserStatus.isNetworkOpen(this)) {
            // Advances only while pages remain; for example, with pagetotal 3, being on page 3
            // shows the toast instead of loading.
            if (page < pagetotal) {
                page++;
                uploadData();
            } else {
                T.showShort(this, "更多资源正在集结中");
            }
        }
        lvSearchUser.stopLoadMore();
    }

    private void uploadData() {
        Map<String, Object> mydata = new HashMap<>();
        // This branch picks the endpoint and the identity fields. The collector case sends
        // serviceid plus the current user's id; the other case sends a single userid.
        if (usertype == 1) {//收藏者
            keywords = "https://api.appserver.example/api/v6/auth/service/collectlist";//服务被用户收藏列表
            mydata.put("serviceid", argument);
            mydata.put("userid", UserStatus.getUserId(this));
        } else {//被关注者
            keywords = "https://api.appserver.example/api/v6/auth/user/attentionme";//用户关注我的接口
            mydata.put("userid", argument > 0 ? argument : UserStatus.getUserId(this));
        }
        // A filter is sent only when chosen (a tag code of "0" and isauth -1 mean none). The popup
        // shows the company actions when usertype is 1, the person actions otherwise.
        if (districtcode != null && !"".equals(districtcode)) {
            mydata.put("districtcode", districtcode);
        }
        if (tagcode != null && !"".equals(tagcode) && !"0".equals(tagcode)) {
            mydata.put("tagcode", tagcode);
        }
        if (isauth != -1) {
            mydata.put("isauth", isauth);
        }
        if (sort != null && !"".equals(sort)) {
            mydata.put("sort", sort);
        }
        // The action value sends at most one flag: 1 sends zw, 2 sends hz, 3 sends zb, and any
        // other value, such as the default 0, sends none.
        switch (usertype == 1 ? actionCompany : actionPerson) {
            case 1:
                mydata.put("zw", 1);
                break;
            case 2:
                mydata.put("hz", 1);
                break;
            case 3:
                mydata.put("zb", 1);
                break;
        }
            // The paging fields are always sent.
            mydata.put("page", page);
            mydata.put("pagesize", Constants.PAGE_SIZE);
        UserInfoService.InterestByUser(this, keywords, mydata, myhandler);
        // The progress dialog is shown after the request is handed off. The handler dismisses it
        // on message 1 or 22.
        OtherUtils.checkProgressDialogShow(this, cpd_network);
    }

    private class web_status_board extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A status containing OK, in any case, sets the shared flag to true. A status
            // containing NO shows the failure popup and sets the flag to false. Any other status
            // leaves the flag unchanged, and OK is checked first, so a status containing both
            // counts as OK.
            String s = intent.getExtras().getString("status");
            if (s.toUpperCase().contains("OK")) {
                Constants.is_network = true;
            } else if (s.toUpperCase().contains("NO")) {
                OtherUtils.checkPopupWinShow(InterestByUserActivity.this, failNetWorkPopWin);
                Constants.is_network = false;
            }
        }
    }

    /**
     * Reaches the activity through a soft reference and ignores messages once that reference has
     * been cleared.
     */
    public static class TaskHandler extends Handler {
        SoftReference<InterestByUserActivity> myReference;

        public TaskHandler(InterestByUserActivity fragment) {
            this.myReference = new SoftReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            InterestByUserActivity activity = myReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // A null back or a null payload skips the list update, but the dialog is still
                    // dismissed below.
                    if (msg.obj != null && activity.back != null) {
                        NormalBaseDataListReq searchUserReq = (NormalBaseDataListReq) msg.obj;
                        int code = searchUserReq.getCode();
                        String message = searchUserReq.getMessage();
                        List<KUser> searchusers = JSON.parseArray(searchUserReq.getResult(), KUser.class);
                        // Code 20 is the success case. Any other code clears the list, shows the
                        // empty view and shows the server's message.
                        if (code == 20) {
                            int ser_count = searchUserReq.getCount();
                            // The page count rounds up at 10 per page; for example, a count of 25
                            // gives ceil(2.5) = 3 pages, and a count of 0 gives 0.
                            activity.pagetotal = (int) Math.ceil(((double) ser_count) / 10);
                            if (searchusers != null && searchusers.size() > 0) {
                                // Page 1 replaces the data and later pages append to it. An empty
                                // result on any page clears everything and shows the empty view.
                                if (activity.page == 1) {
                                    activity.myFavoriteUserAdapter.data.clear();
                                }
                                activity.myFavoriteUserAdapter.data.addAll(searchusers);
                                activity.myFavoriteUserAdapter.notifyDataSetChanged();
                                activity.lvSearchUser.setVisibility(View.VISIBLE);
                                activity.llUserNodata.setVisibility(View.GONE);
                            } else {
                                activity.myFavoriteUserAdapter.data.clear();
                                activity.lvSearchUser.setVisibility(View.GONE);
                                if (activity.llUserNodata != null) {
                                    activity.llUserNodata.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            activity.myFavoriteUserAdapter.data.clear();
                            activity.lvSearchUser.setVisibility(View.GONE);
                            activity.llUserNodata.setVisibility(View.VISIBLE);
                            T.showShort(activity, message);
                        }
                    }
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
                // Message 22 only dismisses the dialog and leaves the list as it was.
                case 22:
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
            }
        }
    }
}
