/*
 * Shows a paged list of users found by a keyword and a set of filters: region, tag, certification,
 * sort and an action type. Each filter is kept in a field; when one changes, page is reset to 1
 * and uploadData sends every current filter to UserInfoService.SearchUser with myhandler.
 * TaskHandler then receives message 1 with a result, or 22 on network failure. It fills or clears
 * the adapter and switches between the list and the empty view. Pull-to-refresh and load-more
 * change page before calling uploadData again. A broadcast receiver and a recover callback drive
 * the network-failure popup.
 */
package com.telmevik.kuaims.activity.user;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.telmevik.kuaims.adapter.SearchUserAdapter;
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
 * 搜索用户页面
 */
public class SearchCloudUserActivity extends BaseActivity implements XListView.IXListViewListener {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_user_type)
    TextView tvUserType;
    @Bind(R.id.ll_district)
    LinearLayout llDistrict;
    @Bind(R.id.tv_district)
    TextView tvDistrict;
    @Bind(R.id.ll_tags)
    LinearLayout llTags;
    @Bind(R.id.tv_tags)
    TextView tvTags;
    @Bind(R.id.ll_select)
    LinearLayout llSelect;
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

    private SearchUserAdapter searchuserAdapter;

    /**
     * 1 means company or individual business; any other value, including the default 0, means
     * talent. It selects which action field uploadData reads.
     */
    private int usertype;
    private String districtcode,keywords;
    private String tagcode;
    /**
     * Number of pages, computed by TaskHandler as the result count divided by 10 and rounded up;
     * onLoadMore uses it to stop paging.
     */
    private int pagetotal = 0;
    private int page = 1;
    private String sort = "";
    /**
     * -1 means no certification filter, so uploadData leaves isauth out of the request.
     */
    private int isauth = -1;
    private int actionPerson,actionCompany;
    private TaskHandler myhandler;
    /**
     * Shared by the district, tag and select rows, so one recent tap on any of them blocks taps on
     * all three for 500 ms.
     */
    private long lastClickTime;
    private CustomProgressDialog cpd_network;
    private FailNetWorkPopWin failNetWorkPopWin;
    private IntentFilter fail_network;
    private web_status_board wsb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        //处理返回的数据
        myhandler = new TaskHandler(this);
        //加载中
        cpd_network = new CustomProgressDialog(this, "正在加载中");
        //初始化标签，从本地数据库读取
        initTagData();

        // keyword may be absent; keywords then stays null and is still put into every request map.
        keywords=getIntent().getStringExtra("keyword");
        usertype = getIntent().getIntExtra("user_type", 0);

        tvUserType.setText(usertype == 1 ? "公司/个体户" : "人才");
        // The list stays hidden until TaskHandler gets a non-empty result.
        lvSearchUser.setVisibility(View.GONE);
        searchuserAdapter = new SearchUserAdapter(this);
        lvSearchUser.setAdapter(searchuserAdapter);
        lvSearchUser.setXListViewListener(this);
        lvSearchUser.setPullLoadEnable(true);
        lvSearchUser.setOverScrollMode(View.OVER_SCROLL_NEVER);

        //注册广播
        fail_network = new IntentFilter();
        fail_network.addAction("com.devsample.web");
        wsb = new web_status_board();
        // Receiver registered here is unregistered in onDestroy; wsb is non-null once onCreate
        // reaches this line.
        registerReceiver(wsb, fail_network);

        //找不到网络的弹窗
        failNetWorkPopWin = new FailNetWorkPopWin.Builder(this, new FailNetWorkPopWin.OnRecoverListener() {
            @Override
            public void onRecovered() {
                // Recovery reloads from page 1 so the handler replaces the old list instead of
                // appending to it.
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

    @OnClick({R.id.back, R.id.ll_tags, R.id.ll_select, R.id.ll_district})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.ll_district:     //选择省市区
                long time_addr = System.currentTimeMillis();
                // lastClickTime is updated even when a tap is ignored, so rapid taps keep
                // extending the block. Taps at 1000, 1300 and 1700 ms: the first opens the popup;
                // the second is 300 ms later and the third 400 ms later, so both are ignored.
                if (time_addr - lastClickTime > 500) {
                    DistrictPopWin pop_useraddr = new DistrictPopWin.Builder(this, new DistrictPopWin.OnDistrictListener() {
                        @Override
                        public void onDistrictCompleted(String code, String name, String desc) {
                            // Every district pick starts again from page 1, so the handler clears
                            // the old list.
                            page = 1;
                            districtcode = code;
                            uploadData();
                            tvDistrict.setText("" + (name));
                        }
                    }).textConfirm("确定").textCancel("取消").isNeedAllDistrict(true).btnTextSize(16).viewTextSize(16).colorCancel(Color.parseColor("#999999")).colorConfirm(Color.parseColor("#009900")).setCodeData(districtcode).build();
                    pop_useraddr.showPopWin(this);
                }
                lastClickTime = time_addr;
                break;
            case R.id.ll_tags:    //打开选择标签页面
                long time_tag = System.currentTimeMillis();
                if (time_tag - lastClickTime > 500) {
                    // 500 is the request code that onActivityResult matches to read the chosen
                    // tag.
                    ToTagSelect(500);
                }
                lastClickTime = time_tag;
                break;
            case R.id.ll_select:    //选择 服务商类型
                long time_is_many = System.currentTimeMillis();
                if (time_is_many - lastClickTime > 500) {
                    SelectFacilitatorPopWin pop_useraddr = new SelectFacilitatorPopWin.Builder(this, new SelectFacilitatorPopWin.OnSelectListener() {

                        @Override
                        public void onSelectCompleted(int actionPersonResult, int actionCompanyResult, int certResult, String userSort) {
                            // Any change of action type, certification or sort restarts paging at
                            // 1. The popup is seeded with the current values so it reopens showing
                            // them.
                            page=1;
                            actionPerson=actionPersonResult;
                            actionCompany=actionCompanyResult;
                            isauth = certResult;
                            sort = userSort;
                            uploadData();
                        }
                    }).setCertResult(isauth).setFacilitatorSort(sort).setActionCompany(actionCompany).setActionPerson(actionPerson).setUserType(usertype).build();
                    pop_useraddr.showPopWin(this);
                }
                lastClickTime = time_is_many;
                break;
        }
}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave the tag filter unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 500:
                    // Expects the selected tag under "selectTag"; its F_id becomes tagcode, and a
                    // tagcode of "0" is not sent as a filter.
                    TagsBean selectedTag = data.getParcelableExtra("selectTag");
                    tvTags.setText(selectedTag.getTag_name());
                    tagcode = selectedTag.getF_id();
                    page = 1;
                    uploadData();
                    break;
            }
        }
    }

    private ArrayList<TagBean> firstTags, secondTags;

    /**
     * Reads the top-level tags, whose parent id is "0", and the children of the first one. On
     * DbException the error is only printed, and the lists stay null or the second one stays
     * unset.
     */
    private void initTagData() {
        try {
            firstTags = (ArrayList<TagBean>) TagBeanService.getTagsByParentId("0");
            if (firstTags != null && firstTags.size() > 0) {
                secondTags = (ArrayList<TagBean>) TagBeanService.getTagsByParentId(firstTags.get(0).getTagid());
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开选择标签页面
     *
     * @param what requestCode
     */
    private void ToTagSelect(int what) {
        Intent intent = new Intent(this, UserTagsEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("first_tag", firstTags);
        bundle.putParcelableArrayList("second_tag", secondTags);
        bundle.putInt("is_select", 1);
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, what);
        overridePendingTransition(R.anim.magnify_fade_in, R.anim.shrink_fade_out);
    }


    @Override
    public void onRefresh() {
        // A refresh reloads page 1 only when the network flag or the live check says a connection
        // exists. stopRefresh runs either way, so the pull indicator never stays open.
        if (Constants.is_network || UserStatus.isNetworkOpen(this)) {
                page = 1;
                uploadData();
        }
            lvSearchUser.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        if (Constants.is_network || UserStatus.isNetworkOpen(this)) {
            // Example: a count of 25 gives pagetotal 3, so pages 2 and 3 load and a further pull
            // on page 3 only shows the toast.
            if (page < pagetotal){
                page++;
                uploadData();
            }else{
                T.showShort(this, "更多资源正在集结中");
            }
        }
        lvSearchUser.stopLoadMore();
    }


    private class web_status_board extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Needs a "status" extra, since s is used without a null check. The popup shows only
            // when the upper-cased status contains "NO" and not "OK". For example, "no" shows it
            // and "not ok" does not.
            String s = intent.getExtras().getString("status");
            if (!s.toUpperCase().contains("OK") && s.toUpperCase().contains("NO")) {
                //弹出网络加载失败
                OtherUtils.checkPopupWinShow(SearchCloudUserActivity.this, failNetWorkPopWin);

            }
        }
    }

    //处理搜索用户的结果
    public static class TaskHandler extends Handler {

        /**
         * A soft reference lets the activity be collected while requests are pending;
         * handleMessage then does nothing.
         */
        SoftReference<SearchCloudUserActivity> myReference;

        public TaskHandler(SearchCloudUserActivity fragment) {
            myReference = new SoftReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchCloudUserActivity activity = myReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Network failure: show the failure popup and close the loading dialog that
                // uploadData opened.
                case 22:
                    //找不到网络的弹窗
                    OtherUtils.checkPopupWinShow(activity, activity.failNetWorkPopWin);
                    //关闭加载中
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
                case 1:
                    if (msg.obj != null) {
                        //解析搜索到的用户列表
                        if (activity.back != null) {
                            NormalBaseDataListReq searchUserReq = (NormalBaseDataListReq) msg.obj;
                            int code = searchUserReq.getCode();
                            String message = searchUserReq.getMessage();
                            List<KUser> searchusers = JSON.parseArray(searchUserReq.getResult(), KUser.class);
                            // 20 is the success code; any other code clears the list and shows the
                            // server's message.
                            if (code == 20) {
                                int ser_count = searchUserReq.getCount();
                                // Rounds up by dividing by 10.0. A count of 23 gives 2.3, so
                                // pagetotal is 3.
                                activity.pagetotal = (int) Math.ceil(ser_count / 10.0);
                                if (searchusers != null && searchusers.size() > 0) {
                                    // Page 1 replaces the list and later pages append to it, which
                                    // is why every filter change resets page to 1.
                                    if (activity.page == 1)
                                        activity.searchuserAdapter.data.clear();
                                    activity.searchuserAdapter.data.addAll(searchusers);
                                    activity.searchuserAdapter.notifyDataSetChanged();
                                    activity.lvSearchUser.setVisibility(View.VISIBLE);
                                    activity.llUserNodata.setVisibility(View.GONE);
                                    // A page of fewer than 10 users is taken as the last one, so
                                    // pull-to-load is turned off.
                                    if (searchusers.size() < 10)
                                        activity.lvSearchUser.setPullLoadEnable(false);
                                    else
                                        activity.lvSearchUser.setPullLoadEnable(true);
                                } else {
                                    // An empty result on any page clears the whole list and shows
                                    // the empty view.
                                    activity.searchuserAdapter.data.clear();
                                    activity.lvSearchUser.setVisibility(View.GONE);

                                    if (activity.llUserNodata != null)
                                        activity.llUserNodata.setVisibility(View.VISIBLE);
                                }
                            } else {
                                activity.searchuserAdapter.data.clear();
                                activity.lvSearchUser.setVisibility(View.GONE);
                                activity.llUserNodata.setVisibility(View.VISIBLE);
                                T.showShort(activity, message);
                            }
                        }
                    }

                    // Runs for every message 1, so the loading dialog closes even if obj is null
                    // or the views are unbound.
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
            }
        }
    }

    /**
     * Builds the request map from the current filters, adding each optional key only when its
     * filter is set. It then starts the search through UserInfoService with myhandler as the reply
     * target and shows the loading dialog. The results arrive later in TaskHandler.
     */
    private void uploadData() {
        Map<String, Object> mydata = new HashMap<>();
        if (!TextUtils.isEmpty(districtcode))
            mydata.put("districtcode", districtcode);
        // A tag code of "0" is treated like no tag.
        if (!TextUtils.isEmpty(tagcode) && !"0".equals(tagcode))
            mydata.put("tagcode", tagcode);
        if (isauth != -1) {
            mydata.put("isauth", isauth);
        }
        if (sort != null && !"".equals(sort))
            mydata.put("sort", sort);
        // Company searches read actionCompany and others read actionPerson. Values 1, 2 and 3 add
        // zw, hz or zb set to 1; any other value, such as the initial 0, adds none of them.
        if (usertype == 1) {
            switch (actionCompany) {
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
        } else {
            switch (actionPerson) {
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
        }
        // These four keys are sent on every request, even when keywords is null.
        mydata.put("usertype", usertype);
        mydata.put("keywords", keywords);
        mydata.put("page", page);
        mydata.put("pagesize", Constants.PAGE_SIZE);
        UserInfoService.SearchUser(this, mydata, myhandler);
        OtherUtils.checkProgressDialogShow(this, cpd_network);
    }

}
