/*
 * Lets the user search services and shows the paged results in a pull-to-refresh list. The results
 * can be narrowed by district, by tag or catalog, by source, by price range, by sort order and by
 * keywords. Each filter change or search resets the page to 1 and calls uploadData. uploadData
 * builds a request map from the filter fields and passes it to ResourceService together with a
 * TaskHandler, which later receives the reply as a message and fills or clears the adapter. The
 * page and pagetotal fields are shared by uploadData, the refresh and load-more callbacks and the
 * handler. A broadcast receiver and the handler's failure case can both open a network-failure
 * popup, and recovering from that popup reloads from page 1.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.telmevik.kuaims.adapter.HistoryWordsAdapter;
import com.telmevik.kuaims.adapter.SingleTextAdapter;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.TagBean;
import com.telmevik.kuaims.entity.UserBean;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataListReq;
import com.telmevik.kuaims.entity.model.KService;
import com.telmevik.kuaims.entity.taskentity.TagsBean;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.mypopwin.DistrictPopWin;
import com.telmevik.kuaims.mywidget.mypopwin.FailNetWorkPopWin;
import com.telmevik.kuaims.mywidget.mypopwin.SelectServicePopWin;
import com.telmevik.kuaims.service.db.TagBeanService;
import com.telmevik.kuaims.service.db.UserBeanService;
import com.telmevik.kuaims.service.order.ResourceService;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.xw.repo.xedittext.XEditText;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;

/**
 * 普通服务（查询可根据系统标签搜索或服务标签搜索）
 */
public class SearchServiceOtherActivity extends BaseActivity implements XListView.IXListViewListener {
    @Bind(R.id.back) LinearLayout                back;
    @Bind(R.id.et_input) XEditText               etInput;
    @Bind(R.id.tv_search) TextView               tvSearch;
    @Bind(R.id.ll_district) LinearLayout         llDistrict;
    @Bind(R.id.tv_district) TextView             tvDistrict;
    @Bind(R.id.ll_tags) LinearLayout             llTags;
    @Bind(R.id.tv_tags) TextView                 tvTags;
    @Bind(R.id.ll_select) LinearLayout           llSelect;
    @Bind(R.id.tv_select) TextView               tvSelect;
    @Bind(R.id.lv_search_service) XListView      lvSearchService;
    @Bind(R.id.iv_nothing) ImageView             ivNothing;
    @Bind(R.id.tv_nothing) TextView              tvNothing;
    @Bind(R.id.tv_nothing_second) TextView       tvNothingSecond;
    @Bind(R.id.ll_user_nodata) LinearLayout      llUserNodata;
    @Bind(R.id.gv_hot_words) GridView            gvHotWords;
    @Bind(R.id.ll_hot) LinearLayout              llHot;
    @Bind(R.id.lv_history_words) ListView        lvHistoryWords;
    @Bind(R.id.ll_history) LinearLayout          llHistory;
    @Bind(R.id.ll_help_keywords) LinearLayout    llHelpKeywords;
    private   CloudServiceAdapter                cloudserviceAdapter;
    private   SingleTextAdapter                  singletextAdapter;
    private   HistoryWordsAdapter                historywordsAdapter;
    private   CustomProgressDialog               cpd_network;
    private   InputMethodManager                 imm;
    private   FailNetWorkPopWin                  failNetWorkPopWin;
    private   IntentFilter                       fail_network;
    private   web_status_board                   wsb;
    /**
     * Shared by the district, tag and select rows. A tap on any of them within 500 ms of the
     * previous tap on any of them is ignored.
     */
    private   long                               lastClickTime;
    /**
     * Number of result pages, set by the handler from the server's total count. Load-more only
     * moves forward while page is below this value.
     */
    private   int                                pagetotal    = 0;
    /**
     * The 1-based page sent with each request. When it is 1, the handler also replaces the list
     * instead of appending to it.
     */
    private   int                                page         = 1;
    private   String                             districtcode;
    /**
     * In uploadData, both "0" and an empty value mean that no tag filter is sent.
     */
    private   String                             tagcode      = "0";
    /**
     * getIntentData overwrites this default with the systemcolumn extra. If that extra is absent,
     * sort becomes null and no sort key is sent.
     */
    private   String                             sort         = "collect_count";
    private   String                             keywords;
    private   String                             pricemin;
    private   String                             pricemax;
    /**
     * -1 means that no source filter is sent.
     */
    private   int                                servicefrom  = -1;
    /**
     * When non-zero, the catalog is sent instead of tagcode, and getIntentData disables the tag
     * text.
     */
    private   int                                catalog;
    /**
     * Defaults to 1 when the intent lacks it. The district filter is sent only while this is 1.
     */
    private   int                                isSystem;
    private   ArrayList<TagBean>                 firstTags;
    private   ArrayList<TagBean>                 secondTags;
    /**
     * Created in onCreate, before the first uploadData, because every request reports back through
     * it.
     */
    private   TaskHandler                        myhandler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_service_other;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before getIntentData and initView because both of them write to bound
        // fields.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getIntentData();
        initView();
        myhandler = new TaskHandler(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        cpd_network = new CustomProgressDialog(this, "正在加载中");
        fail_network = new IntentFilter();
        fail_network.addAction("com.example.web");
        wsb = new web_status_board();
        // The receiver stays registered until onDestroy.
        registerReceiver(wsb, fail_network);

        failNetWorkPopWin = new FailNetWorkPopWin.Builder(this, new FailNetWorkPopWin.OnRecoverListener() {
            @Override
            public void onRecovered() {
                // Recovering from a network failure always reloads the first page with the current
                // filters.
                page = 1;
                uploadData();
            }
        }).build();
        // Overwrites the district code that getIntentData read from the stored user, so the first
        // request uses the city code from UserStatus.
        districtcode = UserStatus.getSelectCityCode(this);
        uploadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wsb != null) {
            unregisterReceiver(wsb);
        }
    }

    @OnClick({R.id.back, R.id.ll_district, R.id.ll_tags, R.id.ll_select, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_district:
                long time_addr = System.currentTimeMillis();
                // Example: with taps at 1000 ms and 1400 ms, the second tap is ignored, yet
                // lastClickTime still becomes 1400. A third tap at 1800 ms is then ignored too, so
                // only a pause of more than 500 ms lets a tap through.
                if (time_addr - lastClickTime > 500) {
                    // The popup opens on the current district code, and isNeedAllDistrict(true)
                    // also offers a choice covering all districts.
                    DistrictPopWin pop_useraddr = new DistrictPopWin.Builder(this, new DistrictPopWin.OnDistrictListener() {
                        @Override
                        public void onDistrictCompleted(String code, String name, String desc) {
                            // Any district choice, including the same one or all districts,
                            // restarts from page 1.
                            page = 1;
                            districtcode = code;
                            uploadData();
                            tvDistrict.setText("" + name);
                        }
                    }).textConfirm("确定").textCancel("取消").isNeedAllDistrict(true)
                            .btnTextSize(16).viewTextSize(16)
                            .colorCancel(Color.parseColor("#999999"))
                            .colorConfirm(Color.parseColor("#009900"))
                            .setCodeData(districtcode)
                            .build();
                    pop_useraddr.showPopWin(this);
                }
                lastClickTime = time_addr;
                break;
            case R.id.ll_tags:
                long time_tag = System.currentTimeMillis();
                if (time_tag - lastClickTime > 500) {
                    // Request code 500 is the value that onActivityResult checks for.
                    ToTagSelect(500);
                }
                lastClickTime = time_tag;
                break;
            case R.id.ll_select:
                long time_is_many = System.currentTimeMillis();
                if (time_is_many - lastClickTime > 500) {
                    // The popup starts from the current sort, source and price values. Its
                    // callback replaces all four at once and then reloads from page 1.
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
                    }).setServiceSort(sort)
                            .setServiceFrom(servicefrom)
                            .setMax(pricemax)
                            .setMin(pricemin)
                            .build();
                    pop_useraddr.showPopWin(SearchServiceOtherActivity.this);
                }
                lastClickTime = time_is_many;
                break;
            case R.id.tv_search:
                // The text watcher keeps keywords in step with the box. A non-empty search reloads
                // page 1 with all current filters and saves the word to history. An empty search
                // only shows a toast and the help keywords.
                if (keywords != null && !"".equals(keywords)) {
                    page = 1;
                    uploadData();
                    UserStatus.setHistoryWord(this, keywords);
                    llHelpKeywords.setVisibility(View.GONE);
                } else {
                    T.showShort(this, "请输入查询内容");
                    llHelpKeywords.setVisibility(View.VISIBLE);
                }
                // The keyboard is hidden in both cases.
                imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 500 matches the request code used by ToTagSelect. A cancelled result or any other
            // request code leaves the tag filter unchanged.
            if (requestCode == 500) {
                TagsBean selectedTag = (TagsBean) data.getParcelableExtra("selectTag");
                // Reloads only when the chosen tag id differs from the current one, so picking the
                // same tag again changes nothing.
                if (tagcode != null && !tagcode.equals(selectedTag.getF_id())) {
                    page = 1;
                    tvTags.setText(selectedTag.getTag_name());
                    tagcode = selectedTag.getF_id();
                    uploadData();
                }
            }
        }
    }

    /**
     * Reads the launch extras into the filter fields and sets the first tag and district labels.
     * It writes to tvTags and tvDistrict, so it has to run after binding.
     */
    private void getIntentData() {
        String tagName = getIntent().getStringExtra("tag_name");
        String temptagcode = getIntent().getStringExtra("tag_code");
        catalog = getIntent().getIntExtra("catalog", 0);
        isSystem = getIntent().getIntExtra("isSystem", 1);
        sort = getIntent().getStringExtra("systemcolumn");

        if (tagName != null) {
            tvTags.setText(tagName);
        }

        if (temptagcode != null) {
            tagcode = temptagcode;
        }

        // Tag lists are read from the database only when no catalog is given; they are later
        // handed to the tag selection screen.
        if (catalog > 0) {
            tvTags.setEnabled(false);
        } else {
            initTagData();
            tvTags.setEnabled(true);
        }
        try {
            // Uses the stored user's selected city when a user exists, and otherwise falls back to
            // UserStatus. A DbException leaves the district fields as they were.
            UserBean userBean = UserBeanService.loadUser(UserStatus.getUserId(this));
            districtcode = userBean != null ? userBean.getSelect_citycode() : UserStatus.getSelectCityCode(this);
            String s = userBean != null ? userBean.getSelect_city() : UserStatus.getSelectCity(this);
            tvDistrict.setText("" + s);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        cloudserviceAdapter = new CloudServiceAdapter(this);
        lvSearchService.setAdapter(cloudserviceAdapter);
        lvSearchService.setXListViewListener(this);
        lvSearchService.setPullLoadEnable(true);
        lvSearchService.setOverScrollMode(View.OVER_SCROLL_NEVER);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // keywords follows every edit. A filter change made before search is pressed
                // therefore also sends whatever text is in the box.
                keywords = etInput.getNonSeparatorText();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 only when a network is reported as available. The refresh indicator is
        // stopped either way, and the results arrive later through the handler.
        if (Constants.is_network || UserStatus.isNetworkOpen(this)) {
            page = 1;
            uploadData();
        }
        lvSearchService.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        if (Constants.is_network || UserStatus.isNetworkOpen(this)) {
            // Example: with 23 results pagetotal is 3, so on page 3 no request is made and a toast
            // is shown instead.
            if (page < pagetotal) {
                page++;
                uploadData();
            } else {
                T.showShort(this, "更多资源正在集结中");
            }
        }
        lvSearchService.stopLoadMore();
    }

    /**
     * Puts only the filters that have a value into the map, so the server receives no key at all
     * for an unset filter.
     */
    private void uploadData() {
        Map<String, Object> mydata = new HashMap<>();
        if (districtcode != null && !"".equals(districtcode) && isSystem == 1) {
            mydata.put("districtcode", districtcode);
        }
        // Catalog takes precedence over the tag. With catalog 5 and tagcode "12", only catalog is
        // sent.
        if (catalog != 0) {
            mydata.put("catalog", catalog);
        } else if (!TextUtils.isEmpty(tagcode) && !"0".equals(tagcode)) {
            mydata.put("tagcode", tagcode);
        }
        if (servicefrom != -1) {
            mydata.put("servicefrom", servicefrom);
        }
        // Both prices must be present for either to be sent, and both must parse as whole numbers.
        // Example: min "50" and max "20" shows a toast and returns before any request or progress
        // dialog. Min "20" and max "50" sends both values as strings.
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
        if (keywords != null && !"".equals(keywords)) {
            mydata.put("keywords", keywords);
        }
        mydata.put("page", page);
        mydata.put("pagesize", Constants.PAGE_SIZE);
        if (!TextUtils.isEmpty(sort)) {
            mydata.put("sort", sort);
        }
        // For distance sorting, latitude and longitude are sent as doubles, or as empty strings
        // when none are stored.
        if ("distance".equals(sort)) {
            Log.e("--hh", "      getLatitude= " + UserStatus.getLatitude(this)
                    + "\n getLatitude= " + UserStatus.getLatitude(this));
            mydata.put("latitude", TextUtils.isEmpty(UserStatus.getLatitude(this)) ? "" : Double.parseDouble(UserStatus.getLatitude(this)));
            mydata.put("longitude", TextUtils.isEmpty(UserStatus.getLontitude(this)) ? "" : Double.parseDouble(UserStatus.getLontitude(this)));
        }
        // The reply comes back through myhandler. The progress dialog shown next is dismissed by
        // the handler in both of its message cases.
        ResourceService.SearchService(this, mydata, myhandler);
        OtherUtils.checkProgressDialogShow(this, cpd_network);
    }


    /**
     * 初始化服务标签数据
     */
    private void initTagData() {
        try {
            // Top-level tags have parent id "0". Second-level tags are loaded only for the first
            // top-level tag. Both lists stay null if there are no tags or if the database read
            // fails.
            firstTags = (ArrayList<TagBean>) TagBeanService.getTagsByParentId("0");
            if (firstTags != null && firstTags.size() > 0) {
                secondTags = (ArrayList<TagBean>) TagBeanService.getTagsByParentId(firstTags.get(0).getTagid());
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到标签选择页面
     */
    private void ToTagSelect(int requestCode) {
        Intent intent = new Intent(this, UserTagsEditActivity.class);
        Bundle bundle = new Bundle();
        // Hands the cached tag lists to the selection screen, and is_select 1 is passed along with
        // them. The chosen tag comes back in onActivityResult under the key selectTag.
        bundle.putParcelableArrayList("first_tag", firstTags);
        bundle.putParcelableArrayList("second_tag", secondTags);
        bundle.putInt("is_select", 1);
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.magnify_fade_in, R.anim.shrink_fade_out);
    }

    /**
     * 网络状态广播接收器
     */
    private class web_status_board extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Opens the failure popup only when the status contains NO but not OK, ignoring case.
            // For example, "no_network" opens it and "OK" does not.
            String s = intent.getExtras().getString("status");
            if (!s.toUpperCase().contains("OK")) {
                if (s.toUpperCase().contains("NO")) {
                    OtherUtils.checkPopupWinShow(SearchServiceOtherActivity.this, failNetWorkPopWin);
                }
            }
        }
    }

    /**
     * Static, and it holds the activity only through a SoftReference, so a pending reply does not
     * keep the activity alive. If the reference has been cleared, the message is dropped.
     */
    public static class TaskHandler extends Handler {
        SoftReference<SearchServiceOtherActivity> myReference;

        public TaskHandler(SearchServiceOtherActivity fragment) {
            myReference = new SoftReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchServiceOtherActivity activity = myReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // A result message needs a non-null body and a bound back field. Otherwise
                    // only the progress dialog is dismissed.
                    if (msg.obj != null && activity.back != null) {
                        NormalBaseDataListReq searchServiceReq = (NormalBaseDataListReq) msg.obj;
                        int code = searchServiceReq.getCode();
                        String message = searchServiceReq.getMessage();
                        String obj = searchServiceReq.getResult();
                        // The result string is parsed into services before the response code is
                        // checked.
                        List<KService> searchservices = JSON.parseArray(obj, KService.class);
                        // 20 is the only code treated as success. Any other code clears the list,
                        // shows the no-data view and shows the server message in a toast.
                        if (code == 20) {
                            int ser_count = searchServiceReq.getCount();
                            // The page count is the total divided by 10, rounded up. For example,
                            // 23 gives 3, 20 gives 2 and 0 gives 0.
                            activity.pagetotal = (int) Math.ceil((double) ser_count / (double) 10);
                            if (searchservices != null && searchservices.size() > 0) {
                                // Page 1 replaces the list, while later pages append to it.
                                if (activity.page == 1) {
                                    activity.cloudserviceAdapter.data.clear();
                                }
                                activity.cloudserviceAdapter.data.addAll(searchservices);
                                activity.cloudserviceAdapter.notifyDataSetChanged();
                                activity.lvSearchService.setVisibility(View.VISIBLE);
                                activity.llUserNodata.setVisibility(View.GONE);
                                // A page with fewer than 10 items turns pull-to-load off, and a
                                // full page turns it back on.
                                if (searchservices.size() < 10) {
                                    activity.lvSearchService.setPullLoadEnable(false);
                                } else {
                                    activity.lvSearchService.setPullLoadEnable(true);
                                }
                            } else {
                                // An empty page clears the whole list and shows the no-data view,
                                // even when earlier pages were on screen.
                                activity.cloudserviceAdapter.data.clear();
                                activity.lvSearchService.setVisibility(View.GONE);
                                if (activity.llUserNodata != null) {
                                    activity.llUserNodata.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            activity.cloudserviceAdapter.data.clear();
                            activity.lvSearchService.setVisibility(View.GONE);
                            activity.llUserNodata.setVisibility(View.VISIBLE);
                            T.showShort(activity, message);
                        }
                    }
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
                // The failure case shows the network popup and dismisses the progress dialog, but
                // leaves the list as it was.
                case 22:
                    OtherUtils.checkPopupWinShow(activity, activity.failNetWorkPopWin);
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
                default:
                    break;
            }
        }
    }
}
