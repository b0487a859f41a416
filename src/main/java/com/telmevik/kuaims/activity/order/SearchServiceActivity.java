/*
 * Shows a paged list of services that match a keyword from the starting intent, narrowed by
 * district, tag, source, sort and price range. Each filter change or refresh resets page to 1 and
 * calls uploadData, which builds the request map and hands it to ResourceService together with a
 * TaskHandler. The handler then fills or clears the adapter, switches between the list and the
 * empty view, and works out pagetotal for onLoadMore. The filter fields are shared state read by
 * uploadData, so a listener must set them before calling it. A broadcast receiver and the
 * handler's what 22 message both open a retry popup that reloads page 1.
 */
package com.telmevik.kuaims.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.telmevik.kuaims.activity.user.UserTagsEditActivity;
import com.telmevik.kuaims.activity.view.xlistview.XListView;
import com.telmevik.kuaims.adapter.CloudServiceAdapter;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.TagBean;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataListReq;
import com.telmevik.kuaims.entity.model.KService;
import com.telmevik.kuaims.entity.taskentity.TagsBean;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.mypopwin.DistrictPopWin;
import com.telmevik.kuaims.mywidget.mypopwin.FailNetWorkPopWin;
import com.telmevik.kuaims.mywidget.mypopwin.SelectServicePopWin;
import com.telmevik.kuaims.service.db.TagBeanService;
import com.telmevik.kuaims.service.order.ResourceService;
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
 * 搜索服务列表页面
 *
 */
public class SearchServiceActivity extends BaseActivity implements XListView.IXListViewListener {
    @Bind(R.id.back)
    LinearLayout back;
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
    @Bind(R.id.lv_search_service)
    XListView lvSearchService;
    @Bind(R.id.ll_user_nodata)
    LinearLayout llUserNodata;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.tv_nothing)
    TextView tvNothing;
    @Bind(R.id.tv_nothing_second)
    TextView tvNothingSecond;
    /**
     * Empty means no district filter; uploadData only sends it when it is set.
     */
    private String districtcode;//地区编号
    /**
     * Page count from the last result, set by the handler; onLoadMore only requests another page
     * while page is below it.
     */
    private int pagetotal = 0;
    private int page = 1;
    /**
     * Time of the last filter click, used to ignore clicks less than 500 ms apart.
     */
    private long lastClickTime;
    /**
     * "0" means no tag filter: uploadData leaves tagcode out of the request while it holds "0".
     */
    private String tagcode = "0";
    /**
     * Default sort key; the value "distance" makes uploadData also send the device coordinates.
     */
    private String sort = "collect_count";
    /**
     * Price bounds kept as entered text; both must be non-empty for either to be sent.
     */
    private String pricemin;
    private String pricemax;
    /**
     * -1 means no source filter and keeps servicefrom out of the request.
     */
    private int servicefrom = -1;
    private String keywords;//搜索关键字

    //----------标签属性------------------
    private ArrayList<TagBean> firstTags, secondTags;

    private CloudServiceAdapter cloudserviceAdapter;

    /*******加载数据提示框********/
    private CustomProgressDialog cpd_network;
    /**
     * Receives search results and network failures from ResourceService; it is created on the main
     * thread in onCreate, so its messages run there.
     */
    private TaskHandler myhandler;
    //---------网络状态等处理
    private web_status_board wsb;
    private IntentFilter fail_network;
    private FailNetWorkPopWin failNetWorkPopWin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_service;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);//绑定控件

        // The handler must exist before the uploadData call at the end of onCreate, which passes
        // it to ResourceService.
        myhandler = new TaskHandler(this);
        cpd_network = new CustomProgressDialog(this, "正在加载中");
        // The list stays hidden until a non-empty result arrives.
        lvSearchService.setVisibility(View.GONE);


        initTagData();
        // May be null; it is still put into every request as keywords.
        keywords = getIntent().getStringExtra("keyword");

        fail_network = new IntentFilter();
        fail_network.addAction("com.sampledev.web");
        wsb = new web_status_board();
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(wsb, fail_network);

        //-----------初始化列表布局-------------
        cloudserviceAdapter = new CloudServiceAdapter(this);
        lvSearchService.setAdapter(cloudserviceAdapter);
        // The list calls back onRefresh and onLoadMore on this activity.
        lvSearchService.setXListViewListener(this);
        lvSearchService.setPullLoadEnable(true);
        lvSearchService.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A retry from the failure popup restarts at page 1 with the current filters.
        failNetWorkPopWin = new FailNetWorkPopWin.Builder(this, new FailNetWorkPopWin.OnRecoverListener() {
            @Override
            public void onRecovered() {
                page = 1;
                uploadData();
            }
        }).build();

        uploadData();
    }

    /*******下拉刷新和更多刷新*********/
    @Override
    public void onRefresh() {
        // Without a network the request is skipped, but stopRefresh still runs so the pull
        // indicator does not stay open.
        if (Constants.is_network || UserStatus.isNetworkOpen(this)) {
            page = 1;
            uploadData();
        }
        lvSearchService.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        if (Constants.is_network || UserStatus.isNetworkOpen(this)) {

            // Example: 23 results give pagetotal 3, so load-more fetches pages 2 and 3, and on
            // page 3 it shows a toast instead.
            if (page < pagetotal) {
                page++;
                uploadData();
            } else {
                T.showShort(this, "更多资源正在集结中");
            }

        }
        lvSearchService.stopLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // wsb is set in onCreate, so this undoes that registration.
        if (wsb != null) unregisterReceiver(wsb);
    }

    @OnClick({R.id.back, R.id.ll_district, R.id.ll_select, R.id.ll_tags})
    public void onClick(View v) {
        long lastClick;
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.ll_district:
            /*********地址选择***********/
                lastClick = System.currentTimeMillis();
                // The picker opens only if more than 500 ms passed since the last filter click;
                // lastClickTime is updated even for an ignored click, so steady rapid tapping
                // keeps being ignored.
                if (lastClick - lastClickTime > 500) {
                    DistrictPopWin pop_useraddr = new DistrictPopWin.Builder(this, new DistrictPopWin.OnDistrictListener() {
                        @Override
                        public void onDistrictCompleted(String code, String name, String desc) {
                            // Any district choice, including the same one or all districts,
                            // restarts from page 1.
                            page = 1;
                            districtcode = code;
                            uploadData();
                            tvDistrict.setText(name + "");

                        }
                    }).textConfirm("确定").textCancel("取消")
                            .isNeedAllDistrict(true)
                            .btnTextSize(16)// 字体大小
                            .viewTextSize(16)
                            .colorCancel(Color.parseColor("#999999"))// 取消按钮文字颜色
                            .colorConfirm(Color.parseColor("#009900"))// 确定按钮文字颜色
                            .setCodeData(districtcode)// 默认选择地址编码
                            .build();
                    pop_useraddr.showPopWin(this);
                }
                lastClickTime = lastClick;

            case R.id.ll_select:
            /*********筛选***********/
                lastClick = System.currentTimeMillis();
                if (lastClick - lastClickTime > 500) {
                    SelectServicePopWin pop_useraddr = new SelectServicePopWin.Builder(this, new SelectServicePopWin.OnSelectListener() {
                        @Override
                        public void onSelectCompleted(int serviceFrom, String serviceSort, String min, String max) {
                            page = 1;
                            servicefrom = serviceFrom;
                            sort = serviceSort;
                            pricemin = min;
                            pricemax = max;
                            uploadData();
                        }
                    }).setServiceSort(sort).setServiceFrom(servicefrom)
                            .setMax(pricemax).setMin(pricemin).build();
                    pop_useraddr.showPopWin(this);
                }
                lastClickTime = lastClick;
                break;
            case R.id.ll_tags:
            /*********标签***********/
                lastClick = System.currentTimeMillis();
                // Same 500 ms guard as the other filters; the tag picker's answer comes back to
                // onActivityResult under request code 500.
                if (lastClick - lastClickTime > 500) {
                    ToTagSelect(500);
                }
                lastClickTime = lastClick;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no OK result and leaves the current tag in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 500:
                    TagsBean selectedTag = data.getParcelableExtra("selectTag");
                    // Reloads only when a different tag is chosen; picking the current tag again
                    // changes nothing.
                    if (tagcode != null && !tagcode.equals(selectedTag.getF_id())) {
                        page = 1;
                        tvTags.setText(selectedTag.getTag_name());
                        tagcode = selectedTag.getF_id();
                        uploadData();
                    }
                    break;
            }
        }
    }

    //--------------初始化本地数据库标签数据-----------
    private void initTagData() {
        try {
            // Top-level tags have parent id "0"; the second level is loaded for the first
            // top-level tag only. On a DbException the lists are left as they were and passed to
            // the picker that way.
            firstTags = (ArrayList<TagBean>) TagBeanService.getTagsByParentId("0");
            if (firstTags != null && firstTags.size() > 0) {
                secondTags = (ArrayList<TagBean>) TagBeanService.getTagsByParentId(
                        firstTags.get(0).getTagid());
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //----------------标签-------------
    private void ToTagSelect(int id) {
        // The two tag lists and is_select = 1 go in a nested bundle under the key "bundle"; the
        // choice returns to onActivityResult under the given request code.
        final Intent intent = new Intent(this, UserTagsEditActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("first_tag", firstTags);
        bundle.putParcelableArrayList("second_tag", secondTags);
        bundle.putInt("is_select", 1);
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, id);
        overridePendingTransition(R.anim.magnify_fade_in, R.anim.shrink_fade_out);
    }


    /***
     * 构建参数 访问网络去服务列表
     */
    private void uploadData() {
        // Only filters that hold a value are added, so unset filters are absent from the request.
        Map<String, Object> mydata = new HashMap<>();
        if (!TextUtils.isEmpty(districtcode)) {
            mydata.put("districtcode", districtcode);
        }

        if (!TextUtils.isEmpty(tagcode) && !"0".equals(tagcode)) {
            mydata.put("tagcode", tagcode);
        }
        if (servicefrom != -1) {
            mydata.put("servicefrom", servicefrom);
        }
        if (!TextUtils.isEmpty(sort)) {
            mydata.put("sort", sort);
        }

        if ("distance".equals(sort)) {
            Log.e("--hh", "      getLatitude= " + UserStatus.getLatitude(this) + "\n getLatitude= " + UserStatus.getLatitude(this));
            // Stored coordinates are parsed to doubles; an empty stored value is sent as an empty
            // string instead.
            mydata.put("latitude", TextUtils.isEmpty(UserStatus.getLatitude(this)) ? "" : Double.parseDouble(UserStatus.getLatitude(this)));
            mydata.put("longitude", TextUtils.isEmpty(UserStatus.getLontitude(this)) ? "" : Double.parseDouble(UserStatus.getLontitude(this)));
        }
        // Example: min "50" with max "20" shows the toast and returns before any request is made
        // or the progress dialog is shown.
        if (pricemin != null && pricemax != null && !"".equals(pricemin) && !"".equals(pricemax)) {

            int min = Integer.valueOf(pricemin);
            int max = Integer.valueOf(pricemax);
            if (min > max) {
                T.showShort(this, "请输入正确的价格区间");
                return;
            }

            mydata.put("pricemin", pricemin);
            mydata.put("pricemax", pricemax);
        }
        // keywords, page and pagesize are sent on every request.
        mydata.put("keywords", keywords);
        mydata.put("page", page);
        mydata.put("pagesize", Constants.PAGE_SIZE);

        ResourceService.SearchService(this, mydata, myhandler);

        // The dialog is shown after the request is handed off; the handler dismisses it for both
        // what 1 and what 22.
        OtherUtils.checkProgressDialogShow(this, cpd_network);
    }


    /**
     * Static, and holds the activity only through a SoftReference, so a pending message does not
     * hold the activity strongly; messages that arrive after it is collected are dropped.
     */
    public static class TaskHandler extends Handler {
        SoftReference<SearchServiceActivity> myReference;

        public TaskHandler(SearchServiceActivity fragment) {
            myReference = new SoftReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchServiceActivity activity = myReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // The result is applied only while the views are bound (back non-null); the
                    // dialog is dismissed either way.
                    if (msg.obj != null && activity.back != null) {

                        NormalBaseDataListReq searchServiceReq = (NormalBaseDataListReq) msg.obj;
                        int code = searchServiceReq.getCode();
                        String message = searchServiceReq.getMessage();
                        String result = searchServiceReq.getResult();
                        // Parsed before the code check, so the list is built even for error
                        // replies, where it goes unused.
                        List<KService> searchservices = JSON.parseArray(result, KService.class);
                        // 20 is the success code; any other code clears the rows, shows the empty
                        // view and toasts the server's message.
                        if (code == 20) {

                            int ser_count = searchServiceReq.getCount();
                            // Rounds up at 10 per page: 23 results give 3 pages, 20 give 2 and 0
                            // give 0.
                            activity.pagetotal = (int) Math.ceil(ser_count / 10d);
                            if (searchservices != null && searchservices.size() > 0) {
                                // Page 1 replaces the old rows; later pages append to them.
                                if (activity.page == 1) {
                                    activity.cloudserviceAdapter.data.clear();
                                }
                                activity.cloudserviceAdapter.data.addAll(searchservices);
                                activity.cloudserviceAdapter.notifyDataSetChanged();
                                activity.lvSearchService.setVisibility(View.VISIBLE);
                                activity.llUserNodata.setVisibility(View.GONE);
                                // A page with fewer than 10 rows is taken as the last one, so
                                // pull-to-load is turned off.
                                if (searchservices.size() < 10) {
                                    activity.lvSearchService.setPullLoadEnable(false);
                                }
                                else {
                                    activity.lvSearchService.setPullLoadEnable(true);
                                }
                            } else {
                                //加载空view
                                activity.cloudserviceAdapter.data.clear();
                                // An empty result clears all rows already shown, even for a later
                                // page, and replaces the list with the empty view.
                                activity.lvSearchService.setVisibility(View.GONE);
                                if (activity.llUserNodata != null) {
                                    activity.llUserNodata.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {

                            //加载空view
                            activity.cloudserviceAdapter.data.clear();
                            activity.lvSearchService.setVisibility(View.GONE);
                            activity.llUserNodata.setVisibility(View.VISIBLE);

                            T.showShort(activity, message);
                        }

                    }
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;

                // 22 marks a network failure: show the retry popup and dismiss the loading dialog.
                case 22:
                    OtherUtils.checkPopupWinShow(activity, activity.failNetWorkPopWin);
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
            }
        }
    }

    private class web_status_board extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String status = intent.getExtras().getString("status");
            // The popup shows when status contains NO but not OK, ignoring case: "no_network"
            // shows it, while "OK" does not.
            if (!status.toUpperCase().contains("OK") && status.toUpperCase().contains("NO")) {
                OtherUtils.checkPopupWinShow(SearchServiceActivity.this, failNetWorkPopWin);
            }
        }
    }
}
