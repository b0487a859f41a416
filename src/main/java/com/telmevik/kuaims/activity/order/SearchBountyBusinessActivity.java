/*
 * Shows a paged list of bounty orders fetched from the server, filtered by district, tag, source,
 * sort and price range. onCreate binds the views, loads tag data from the local database,
 * registers a network-status receiver and sends the first page request. Each filter change resets
 * page to 1 and calls uploadData, which builds the query map and hands it, with TaskHandler, to
 * TaskLibService. TaskHandler fills or replaces the adapter data, computes the page count that
 * onLoadMore checks, and dismisses the progress dialog. Pull-to-refresh, load-more and the failure
 * popup's recover action all feed into the same uploadData path.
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
import com.telmevik.kuaims.activity.user.CertMainActivity;
import com.telmevik.kuaims.activity.user.UserLoginActivity;
import com.telmevik.kuaims.activity.user.UserTagsEditActivity;
import com.telmevik.kuaims.activity.view.xlistview.XListView;
import com.telmevik.kuaims.adapter.BountyBusinessAdapter;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.TagBean;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataListReq;
import com.telmevik.kuaims.entity.model.KOrder;
import com.telmevik.kuaims.entity.taskentity.TagsBean;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.mypopwin.DistrictPopWin;
import com.telmevik.kuaims.mywidget.mypopwin.FailNetWorkPopWin;
import com.telmevik.kuaims.mywidget.mypopwin.SelectBountyBusinessPopWin;
import com.telmevik.kuaims.service.db.TagBeanService;
import com.telmevik.kuaims.service.order.TaskLibService;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;

public class SearchBountyBusinessActivity extends BaseActivity implements XListView.IXListViewListener {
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
    XListView lvSearchBounty;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.tv_nothing)
    TextView tvNothing;
    @Bind(R.id.tv_nothing_second)
    TextView tvNothingSecond;
    @Bind(R.id.ll_user_nodata)
    LinearLayout llUserNodata;
    @Bind(R.id.additem)
    LinearLayout additem;

    /**
     * Holds the number of pages the server reported for the current filters, taken from the last
     * successful reply; onLoadMore only advances page while page is below this value.
     */
    private int pagetotal = 0;
    /**
     * One-based page sent with each request; every filter change sets it back to 1 so the handler
     * replaces the list rather than appending to it.
     */
    private int page = 1;

    private TaskHandler myhandler;
    private CustomProgressDialog cpd_network;
    private FailNetWorkPopWin failNetWorkPopWin;
    private web_status_board wsb;
    private IntentFilter fail_network;
    private BountyBusinessAdapter taskAdapter;
    private String districtcode;
    /**
     * "0" means no tag filter: uploadData leaves tagcode out of the query while it holds "0" or is
     * empty.
     */
    private String tagcode = "0";

    private ArrayList<TagBean> firstTags;

    private ArrayList<TagBean> secondTags;
    private long lastClickTime;
    /**
     * An empty sort and a from of -1 likewise mean unset and are left out of the query; the
     * selection popup is seeded with these values, along with both prices, so it reopens showing
     * the previous choices.
     */
    private String sort = "";
    private String pricemax;
    private String pricemin;
    private int from = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_bountybusiness;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The handler must exist before uploadData runs below, because the request posts its
        // result to this handler.
        myhandler = new TaskHandler(this);
        cpd_network = new CustomProgressDialog(this, "正在加载中");
        lvSearchBounty.setVisibility(View.GONE);


        initTagData();

        fail_network = new IntentFilter();
        fail_network.addAction("com.zhengxiaofan.web");
        wsb = new web_status_board();
        // The receiver is registered here and unregistered in onDestroy.
        registerReceiver(wsb, fail_network);
        taskAdapter = new BountyBusinessAdapter(this);
        lvSearchBounty.setAdapter(taskAdapter);
        lvSearchBounty.setXListViewListener(SearchBountyBusinessActivity.this);
        lvSearchBounty.setPullLoadEnable(true);
        lvSearchBounty.setOverScrollMode(View.OVER_SCROLL_NEVER);

        //网络失败提示框
        failNetWorkPopWin = new FailNetWorkPopWin.Builder(this, new FailNetWorkPopWin.OnRecoverListener() {
            @Override

            public void onRecovered() {
                // Recovering restarts from the first page, so the reloaded list replaces whatever
                // was shown.
                page = 1;
                uploadData();
            }
        }).build();
        uploadData();

        // The add button shows only for a logged-in user whose type is not 0; INVISIBLE keeps the
        // button's space in the layout.
        if (UserStatus.getUserType(this) == 0 || !UserStatus.getUserLoginStatus(this)) {
            additem.setVisibility(View.INVISIBLE);
        } else {
            additem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wsb != null) {
            unregisterReceiver(wsb);
        }
    }


    @OnClick({R.id.back, R.id.ll_district, R.id.ll_select, R.id.ll_tags, R.id.additem})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.additem:
                // A user who is not logged in is sent to login first. A logged-in user whom
                // canReleaseTask rejects gets a dialog offering certification. Otherwise user type
                // 0 opens NewBountyTaskActivity and any other type opens
                // NewBountyTaskBusinessActivity.
                String myid= UserStatus.getUserId(SearchBountyBusinessActivity.this);
                if (!UserStatus.getUserLoginStatus(SearchBountyBusinessActivity.this))
                {
                    startActivity(new Intent(this,UserLoginActivity.class));
                    return;
                }
                if (UserStatus.canReleaseTask(myid))
                {
                    if (UserStatus.getUserType(SearchBountyBusinessActivity.this)==0){
                        startActivity(new Intent(this,NewBountyTaskActivity.class));
                    }else {
                        startActivity(new Intent(this,NewBountyTaskBusinessActivity.class));
                    }
                }else {
                    new CustomAlertDialog(this)
                            .builder()
                            .setNegativeButton("去认证",  new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(
                                            SearchBountyBusinessActivity.this,
                                            CertMainActivity.class));
                                }
                            })
                            .setPositiveButton(getString(R.string.bt_remind_me_later),null)
                            .setTitle("提示")
                            .setMsg(R.string.toast_check_new_service_can).show();
                }

                break;
            //选择地区
            case R.id.ll_district:
                // A tap is ignored if it comes within 500 ms of the previous tap, and
                // lastClickTime is updated on every tap, accepted or not. With lastClickTime
                // starting at 0, the first tap always passes; taps at 1000, 1300 and 1600 ms then
                // open the popup once, because each later tap is only 300 ms after the one before.
                long time_addr = System.currentTimeMillis();
                if ((time_addr - lastClickTime) > 500L) {
                    // A new popup is built for each accepted tap and receives the current
                    // districtcode through setCodeData.
                    DistrictPopWin pop_useraddr = new DistrictPopWin.Builder(this, new DistrictPopWin.OnDistrictListener() {
                        @Override

                        public void onDistrictCompleted(String code, String name, String desc) {
                            // Any district choice, including the same one or all districts,
                            // restarts from page 1.
                            page = 1;
                            districtcode = code;
                            uploadData();
                            // The label is set after the request is sent; appending "" turns a
                            // null name into the text "null" instead of failing.
                            tvDistrict.setText(name + "");
                        }
                    }).textConfirm("确定")
                            .textCancel("取消")
                            .isNeedAllDistrict(true) //是否需要全国信息
                            .btnTextSize(16)
                            .viewTextSize(16)
                            .colorCancel(Color.parseColor("#999999"))
                            .colorConfirm(Color.parseColor("#009900"))
                            .setCodeData(districtcode)
                            .build();
                    pop_useraddr.showPopWin(this);
                }
                lastClickTime = time_addr;

            //选择筛选条件
            case R.id.ll_select:
                long time_is_many = System.currentTimeMillis();
                if ((time_is_many - lastClickTime) > 500L) {

                    SelectBountyBusinessPopWin pop_useraddr = new SelectBountyBusinessPopWin.Builder(this, new SelectBountyBusinessPopWin.OnSelectListener() {
                        @Override
                        public void onSelectCompleted(int serviceFrom, String serviceSort, String min, String max) {
                            // All four values are replaced together from the popup, so an empty
                            // price or sort returned by it drops that filter from the next query.
                            page = 1;

                            from = serviceFrom;
                            sort = serviceSort;
                            pricemin = min;
                            pricemax = max;
                            uploadData();
                        }
                    }).setSort(sort).setFrom(from).setMax(pricemax).setMin(pricemin)
                            .build();

                    pop_useraddr.showPopWin(this);
                }
                lastClickTime = time_is_many;
                break;

            /**
             * 选择标签
             */
            case R.id.ll_tags:
                long time_tag = System.currentTimeMillis();
                if ((time_tag - lastClickTime) > 500L) {
                    // 500 is the request code that onActivityResult matches when it reads the
                    // chosen tag.
                    ToTagSelect(500);
                }
                lastClickTime = time_tag;
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //标签选择
        if (resultCode == RESULT_OK) {
            if (requestCode == 500) {
                TagsBean selectedTag = data
                        .getParcelableExtra("selectTag");

                if (tagcode != null) {

                    // Picking the tag already in effect sends no request. A different id resets
                    // the page to 1, updates the label and reloads; for example, going from "0" to
                    // another id adds tagcode to the query for the first time.
                    if (!tagcode.equals(selectedTag.getF_id())) {
                        page = 1;
                        tvTags.setText(selectedTag.getTag_name());
                        tagcode = selectedTag.getF_id();
                        uploadData();
                    }
                }
            }
        }
    }

    /**
     * 初始化标签分类数据
     */
    private void initTagData() {
        // Loads the root tags (parent id "0") and the children of the first root from the local
        // database. If there are no roots, or the query throws DbException, any list that was not
        // loaded stays null and is passed to the tag editor as null.
        try {
            firstTags = (ArrayList<TagBean>) TagBeanService
                    .getTagsByParentId("0");
            if (firstTags != null && firstTags.size() > 0) {
                secondTags = (ArrayList<TagBean>) TagBeanService
                        .getTagsByParentId(firstTags.get(0).getTagid());
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到新的标签选择界面
     */
    private void ToTagSelect(int requestCode) {

        // The tag editor receives both lists in a nested bundle under "bundle", with is_select set
        // to 1; its answer comes back through onActivityResult under the given request code.
        Intent intent = new Intent(SearchBountyBusinessActivity.this,
                UserTagsEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("first_tag", firstTags);
        bundle.putParcelableArrayList("second_tag", secondTags);
        bundle.putInt("is_select", 1);
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.magnify_fade_in,
                R.anim.shrink_fade_out);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // A reload is tried if either the cached flag or a live check says the network is up.
        // stopRefresh runs regardless, so the header always collapses even when no request is
        // sent.
        if (Constants.is_network || UserStatus.isNetworkOpen(this)) {
            page = 1;
            uploadData();
        }
        lvSearchBounty.stopRefresh();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        if (Constants.is_network || UserStatus.isNetworkOpen(this)) {
            // With pagetotal 3, the next two pulls load pages 2 and 3, and a further pull shows
            // the toast instead of sending a request.
            if (page < pagetotal) {
                page++;
                uploadData();
            } else {
                T.showShort(this, "更多资源正在集结中");
            }
        }
        lvSearchBounty.stopLoadMore();
    }

    /**
     * 上传搜索数据
     */
    private void uploadData() {
        // Only filters that are set go into the map; ordertype, page and pagesize are always sent.
        Map<String, Object> mydata = new HashMap<>();
        if (!TextUtils.isEmpty(districtcode)) {
            mydata.put("districtcode", districtcode);
        }
        if (!TextUtils.isEmpty(tagcode)&&!"0".equals(tagcode)) {
            mydata.put("tagcode", tagcode);
        }
        if(from!=-1){
            mydata.put("from", from);
        }
        if (!TextUtils.isEmpty(sort)) {
            mydata.put("sort", sort);
        }
        // Distance sorting adds the stored coordinates parsed as doubles, or empty strings when no
        // latitude is stored.
        if ("distance".equals(sort)){
            Log.e("--hh","      getLatitude= "+UserStatus.getLatitude(this)+"\n getLatitude= "+UserStatus.getLatitude(this));
            mydata.put("latitude", TextUtils.isEmpty(UserStatus.getLatitude(this))?"":Double.parseDouble(UserStatus.getLatitude(this)));
            mydata.put("longitude",TextUtils.isEmpty(UserStatus.getLatitude(this))?"":Double.parseDouble(UserStatus.getLontitude(this)));
        }
        // Both price bounds must parse as integers. When the low bound is above the high one, for
        // example 500 and 100, a toast is shown and no request is sent, so no progress dialog
        // appears and the list keeps its old contents.
        if (!TextUtils.isEmpty(pricemin)&&!TextUtils.isEmpty(pricemax)){
            int min = Integer.valueOf(pricemin);
            int max = Integer.valueOf(pricemax);
            if (min>max)
            {T.showShort(this, "请输入正确的价格区间");
                return;}
            mydata.put("pricelow", pricemin) ;
            mydata.put("pricehigh", pricemax) ;
        }


        mydata.put("ordertype",3);
        mydata.put("page", page);
        mydata.put("pagesize", Constants.PAGE_SIZE);
        // The request answers through myhandler; the handler dismisses the progress dialog shown
        // next, both on a result (what 1) and on a failure (what 22).
        TaskLibService.getBountyTask(this, mydata, myhandler);
        OtherUtils.checkProgressDialogShow(this,cpd_network);
    }

    /**
     * The handler is static and holds the activity only through a soft reference, so a pending
     * message does not keep the activity strongly reachable; once the reference is cleared,
     * messages are dropped.
     */
    static public class TaskHandler extends Handler {

        SoftReference<SearchBountyBusinessActivity> myReference;

        public TaskHandler(SearchBountyBusinessActivity activity) {
            myReference = new SoftReference<SearchBountyBusinessActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchBountyBusinessActivity activity = myReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        // The view binder's unbind sets back to null, so this check skips replies
                        // that arrive after the views are released.
                        if (activity.back != null) {
                            NormalBaseDataListReq searchServiceReq = (NormalBaseDataListReq) msg.obj;
                            int code = searchServiceReq.getCode();
                            String message = searchServiceReq.getMessage();
                            String obj = searchServiceReq.getResult();
                            List<KOrder> services = null;
                            services = JSON.parseArray(obj, KOrder.class);
                            // Code 20 is handled as success. count is the total across all pages,
                            // split into pages of 10 with rounding up; for example, a count of 25
                            // gives ceil(2.5) = 3 pages.
                            if (code == 20) {
                                int count = searchServiceReq.getCount();
                                activity.pagetotal = (int) Math
                                        .ceil((count * 1.0) / 10);
                                if (services != null && services.size() > 0) {
                                    // Page 1 replaces the list, and later pages append to it.
                                    if (activity.page == 1) {
                                        activity.taskAdapter.data.clear();
                                    }
                                    activity.taskAdapter.data.addAll(services);
                                    activity.taskAdapter.notifyDataSetChanged();
                                    activity.lvSearchBounty.setVisibility(View.VISIBLE);
                                    activity.llUserNodata.setVisibility(View.GONE);
                                    // 隐藏加载更多
                                    if (services.size() < 10) {
                                        activity.lvSearchBounty.setPullLoadEnable(false);
                                    }
                                    // 显示加载更多
                                    else {
                                        activity.lvSearchBounty.setPullLoadEnable(true);
                                    }
                                } else {
                                    // An empty result, on any page, clears the adapter data and
                                    // switches to the no-data layout.
                                    activity.taskAdapter.data.clear();
                                    activity.lvSearchBounty.setVisibility(View.GONE);
                                    if (activity.llUserNodata != null) {
                                        activity.llUserNodata.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // Any other code shows the same no-data layout and displays the
                                // server's message as a toast.
                                activity.taskAdapter.data.clear();
                                activity.lvSearchBounty.setVisibility(View.GONE);
                                activity.llUserNodata.setVisibility(View.VISIBLE);
                                T.showShort(activity, message);
                            }
                        }
                    }
                    // The dialog is dismissed for every what 1 message, including those whose obj
                    // is null.
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
                case 22:
                    // what 22 shows the network failure popup, whose recover action reloads page
                    // 1.
                    OtherUtils.checkPopupWinShow(activity, activity.failNetWorkPopWin);
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
                default:
                    break;
            }
        }

    }


    private class web_status_board extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bData = intent.getExtras();
            String s = bData.getString("status");
            // The status is matched case-insensitively. A value containing NO but not OK, such as
            // "no", shows the failure popup; a value containing both, or neither, does nothing.
            if (!s.toUpperCase().contains("OK") && s.toUpperCase().contains("NO")) {
                OtherUtils.checkPopupWinShow(SearchBountyBusinessActivity.this, failNetWorkPopWin);
            }
        }
    }


}
