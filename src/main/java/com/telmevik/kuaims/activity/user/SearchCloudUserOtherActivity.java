/*
 * Searches for users, filtered by district, tag or catalog, action type, certification, provider
 * sort and keyword, and shows the results as a paged pull-to-refresh list. Intent extras and the
 * stored user seed the filter fields. The district, filter and tag pickers and the search button
 * each change one filter, reset page to 1 and call uploadData. uploadData turns the current fields
 * into a request map for UserInfoService.SearchUser, whose reply comes back on TaskHandler.
 * TaskHandler fills or replaces the adapter's rows and works out pagetotal, which onLoadMore then
 * checks before it asks for the next page. A broadcast receiver and the what 22 message both show
 * a network-failure popup whose recover callback restarts from page 1.
 */
package com.telmevik.kuaims.activity.user;

import android.annotation.SuppressLint;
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
import com.telmevik.kuaims.activity.view.xlistview.XListView;
import com.telmevik.kuaims.adapter.HistoryWordsAdapter;
import com.telmevik.kuaims.adapter.SearchUserAdapter;
import com.telmevik.kuaims.adapter.SingleTextAdapter;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.TagBean;
import com.telmevik.kuaims.entity.UserBean;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataListReq;
import com.telmevik.kuaims.entity.model.KUser;
import com.telmevik.kuaims.entity.taskentity.TagsBean;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.mypopwin.DistrictPopWin;
import com.telmevik.kuaims.mywidget.mypopwin.FailNetWorkPopWin;
import com.telmevik.kuaims.mywidget.mypopwin.SelectFacilitatorPopWin;
import com.telmevik.kuaims.service.db.TagBeanService;
import com.telmevik.kuaims.service.db.UserBeanService;
import com.telmevik.kuaims.service.user.UserInfoService;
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

@SuppressLint("HandlerLeak")
public class SearchCloudUserOtherActivity extends BaseActivity implements
        XListView.IXListViewListener {
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.et_input)
    XEditText etInput;
    @Bind(R.id.tv_search)
    TextView tvSearch;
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
    @Bind(R.id.gv_hot_words)
    GridView gvHotWords;
    @Bind(R.id.ll_hot)
    LinearLayout llHot;
    @Bind(R.id.lv_history_words)
    ListView lvHistoryWords;
    @Bind(R.id.ll_history)
    LinearLayout llHistory;
    @Bind(R.id.ll_help_keywords)
    LinearLayout llHelpKeywords;
    /**
     * Registered in onCreate and unregistered in onDestroy; shows the failure popup when the
     * status broadcast reports no connection.
     */
    private web_status_board wsb;
    private IntentFilter fail_network;
    private FailNetWorkPopWin failNetWorkPopWin;
    private CustomProgressDialog cpd_network;
    /**
     * Only one of actionCompany and actionPerson is used per search: actionCompany when usertype
     * is 1, actionPerson otherwise. The value 1, 2 or 3 maps to the zw, hz or zb request flag.
     */
    private int usertype, actionCompany, actionPerson;
    private int catalog; // 分类
    private InputMethodManager imm;
    /**
     * keywords mirrors the input box on every edit. districtcode is sent only when it is non-empty
     * and isSystem is 1.
     */
    private String keywords, districtcode;
    /**
     * pagetotal is recomputed from each successful reply. page is reset to 1 whenever a filter
     * changes and is raised only by onLoadMore.
     */
    private int pagetotal = 0, page = 1; // 服务人员的总页数，当前请求页
    /**
     * Shared by the district, tag and filter buttons, so a tap on any one of them blocks the
     * others for 500 ms.
     */
    private long lastClickTime;
    private SearchUserAdapter searchuserAdapter; // 服务人员
    private HistoryWordsAdapter historywordsAdapter;
    private SingleTextAdapter singletextAdapter;
    private TaskHandler myhandler;
    /**
     * The value "0" means no tag filter, and uploadData then omits tagcode.
     */
    private String tagcode = "0"; // 标签
    private ArrayList<TagBean> firstTags, secondTags;
    private String sort = ""; // 服务商类别
    /**
     * The value -1 means no certification filter; the filter popup can replace it with its result.
     */
    private int isauth = -1; // 认证信息
    /**
     * Defaults to 1 when the extra is missing; any other value keeps districtcode out of the
     * request.
     */
    private int isSystem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_cloud_user_ohter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before getIntentData and initView, because both write to bound views such as
        // tvTags, tvDistrict, lvSearchUser and etInput.
        ButterKnife.bind(this);
        getIntentData();
        initView();
        // Created before the first uploadData, because the request is handed this handler to post
        // its reply to.
        myhandler = new TaskHandler(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        cpd_network = new CustomProgressDialog(this, "正在加载中");
        fail_network = new IntentFilter();
        fail_network.addAction("com.zhengxiaofan.web");
        wsb = new web_status_board();
        registerReceiver(wsb, fail_network);
        // The recover callback reloads from page 1 rather than retrying whatever page had failed.
        failNetWorkPopWin = new FailNetWorkPopWin.Builder(this,
                new FailNetWorkPopWin.OnRecoverListener() {
                    @Override
                    public void onRecovered() {
                        page = 1;
                        uploadData();
                    }
                }).build();
        // Runs the first search with the filters seeded from the intent and the stored user.
        uploadData();
    }

    private void getIntentData() {
        usertype = getIntent().getIntExtra("user_type", 0);
        catalog = getIntent().getIntExtra("catalog", 0);
        isSystem = getIntent().getIntExtra("isSystem", 1);
        sort = getIntent().getStringExtra("systemcolumn");// 服务商类别
        String tagName = getIntent().getStringExtra("tag_name");
        String temptagcode = getIntent().getStringExtra("tag_code");

        if (tagName != null) {
            tvTags.setText(tagName);
        }
        if (temptagcode != null) {
            tagcode = temptagcode;
        }

        // With a catalog, the tag text is disabled and the tag tree is not loaded, so firstTags
        // and secondTags stay null. uploadData also sends catalog in place of tagcode.
        if (catalog > 0) {
            tvTags.setEnabled(false);
        } else {
            initTagData();
            tvTags.setEnabled(true);
        }

        // The same "intent" extra fills actionCompany or actionPerson, whichever one uploadData
        // will read for this usertype.
        if (usertype == 1) {
            actionCompany = getIntent().getIntExtra("intent", 0);
        } else {
            actionPerson = getIntent().getIntExtra("intent", 0);
        }

        try {
            UserBean userBean = UserBeanService.loadUser(UserStatus.getUserId(this));

            // Prefers the city stored on the logged-in user's database record and falls back to
            // UserStatus when no record exists. A DbException leaves districtcode null, so the
            // district filter is then left out.
            districtcode = userBean != null
                    ? userBean.getSelect_citycode()
                    : UserStatus.getSelectCityCode(this);
            String s = userBean != null
                    ? userBean.getSelect_city()
                    : UserStatus.getSelectCity(this);
            tvDistrict.setText(s + "");
        } catch (DbException e) {

            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate, which is reached whenever wsb is set.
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
                // The time is saved even when the tap is rejected, so steady tapping keeps
                // extending the block. Taps at 0, 400 and 800 ms open the popup only once: 400 − 0
                // and 800 − 400 are both under 500.
                long time_addr = System.currentTimeMillis();
                if (time_addr - lastClickTime > 500) {
                    DistrictPopWin pop_useraddr = new DistrictPopWin.Builder(this, new DistrictPopWin.OnDistrictListener() {
                        @Override
                        public void onDistrictCompleted(String code, String name, String tag) {
                            // Each picker resets page before it reloads, so the new results
                            // replace the old list instead of being appended to it.
                            page = 1;
                            districtcode = code;
                            uploadData();
                            tvDistrict.setText(name + "");
                        }
                    }).textConfirm("确定").textCancel("取消").isNeedAllDistrict(true).btnTextSize(16)
                            .viewTextSize(16).colorCancel(Color.parseColor("#999999")).colorConfirm(Color.parseColor("#009900"))
                            .setCodeData(districtcode).build();
                    pop_useraddr.showPopWin(this);
                }
                lastClickTime = time_addr;
                break;
            case R.id.ll_tags:
                long time_tag = System.currentTimeMillis();
                if (time_tag - lastClickTime > 500) {
                    // The request code 500 must match the one onActivityResult checks.
                    ToTagSelect(500);
                }
                lastClickTime = time_tag;
                break;
            case R.id.ll_select:
                long time_is_many = System.currentTimeMillis();
                if (time_is_many - lastClickTime > 500) {
                    // The popup is seeded with the current filters, and its callback replaces all
                    // four of them together before it reloads.
                    SelectFacilitatorPopWin pop_useraddr = new SelectFacilitatorPopWin.Builder(this, new SelectFacilitatorPopWin.OnSelectListener() {
                        @Override
                        public void onSelectCompleted(int actionPersonResult, int actionCompanyResult, int certResult, String userSort) {
                            page = 1;
                            actionPerson = actionPersonResult;
                            actionCompany = actionCompanyResult;
                            isauth = certResult;
                            sort = userSort;
                            uploadData();
                        }
                    }).setCertResult(isauth).setFacilitatorSort(sort)
                            .setActionCompany(actionCompany)
                            .setActionPerson(actionPerson)
                            .setUserType(usertype)
                            .build();
                    pop_useraddr.showPopWin(this);
                }
                lastClickTime = time_is_many;
                break;
            case R.id.tv_search:
                // keywords holds the text from the last edit, with separators removed. An empty
                // query shows the help keywords instead of searching.
                if (!TextUtils.isEmpty(keywords)) {
                    page = 1;
                    uploadData();
                    // The word is saved to history only after the request has been sent, and only
                    // when it is non-empty.
                    UserStatus.setHistoryWord(this, keywords);
                    llHelpKeywords.setVisibility(View.GONE);
                } else {
                    T.showShort(this, "请输入查询内容");
                    llHelpKeywords.setVisibility(View.VISIBLE);
                }
                // The keyboard is hidden on both branches.
                imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Without a network nothing reloads, but stopRefresh still runs so the pull header does
        // not stay stuck.
        if (Constants.is_network || UserStatus.isNetworkOpen(this)) {
            page = 1;
            uploadData();

        }
        lvSearchUser.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        if (Constants.is_network || UserStatus.isNetworkOpen(this)) {
            // With pagetotal 3, pages 1 and 2 load the next page, while page 3 shows the toast.
            // pagetotal is 0 until the first successful reply, so loading more does nothing before
            // then.
            if (page < pagetotal) {
                page++;
                uploadData();
            } else {
                T.showShort(this, "更多资源正在集结中");
            }
        }
        lvSearchUser.stopLoadMore();
    }

    private void initView() {
        searchuserAdapter = new SearchUserAdapter(this);
        lvSearchUser.setAdapter(searchuserAdapter);
        lvSearchUser.setXListViewListener(this);
        lvSearchUser.setPullLoadEnable(true);
        lvSearchUser.setOverScrollMode(View.OVER_SCROLL_NEVER);

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // getNonSeparatorText returns the field's text without XEditText's separators, so
                // keywords never contains them.
                keywords = etInput.getNonSeparatorText();
            }
        });
    }

    // 查询数据
    private void uploadData() {
        Map<String, Object> mydata = new HashMap<>();
        if (districtcode != null && !"".equals(districtcode) && isSystem == 1) {
            mydata.put("districtcode", districtcode);
        }

        // catalog takes precedence: when it is non-zero, tagcode is never sent.
        if (catalog != 0) {
            mydata.put("catalog", catalog); // 分类
        } else if (!TextUtils.isEmpty(tagcode) && !"0".equals(tagcode)) {
            mydata.put("tagcode", tagcode);
        }

        if (isauth != -1) {
            mydata.put("isauth", isauth);
        }
        if (sort != null && !"".equals(sort)) {
            mydata.put("sort", sort);
        }
        // Action values other than 1, 2 and 3, including the default 0, add no action flag.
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


        // usertype, page and pagesize are the only parameters sent on every request.
        mydata.put("usertype", usertype);
        if (keywords != null && !"".equals(keywords)) {
            mydata.put("keywords", keywords);
        }
        mydata.put("page", page);
        mydata.put("pagesize", Constants.PAGE_SIZE);

        UserInfoService.SearchUser(this, mydata, myhandler);
        OtherUtils.checkProgressDialogShow(this, cpd_network);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only reacts to the tag picker's result (request 500). It reloads only when the chosen
        // tag's id differs from the current tagcode, so picking the same tag again does nothing.
        if (resultCode == RESULT_OK && requestCode == 500) {
            TagsBean selectedTag = data.getParcelableExtra("selectTag");
            if (tagcode != null && !tagcode.equals(selectedTag.getF_id())) {
                page = 1;
                tvTags.setText(selectedTag.getTag_name());
                tagcode = selectedTag.getF_id();
                uploadData();
            }
        }
    }

    /**
     * Loads the top-level tags (parent id "0") and the children of the first of them for the tag
     * picker. An empty top level leaves secondTags null, and a DbException leaves both lists as
     * they were.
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

    private void ToTagSelect(int requestCode) {
        Intent intent = new Intent(SearchCloudUserOtherActivity.this, UserTagsEditActivity.class);
        Bundle bundle = new Bundle();
        // The picker receives the two lists, which may be null when initTagData found nothing or
        // was skipped. is_select 1 is passed along with them.
        bundle.putParcelableArrayList("first_tag", firstTags);
        bundle.putParcelableArrayList("second_tag", secondTags);
        bundle.putInt("is_select", 1);
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.magnify_fade_in, R.anim.shrink_fade_out);
    }

    /**
     * Receives search replies as what 1 and network failures as what 22. It holds the activity
     * only through a SoftReference and drops the message once that reference has been cleared.
     */
    public static class TaskHandler extends Handler {
        SoftReference<SearchCloudUserOtherActivity> myReference;

        public TaskHandler(SearchCloudUserOtherActivity fragment) {
            myReference = new SoftReference<SearchCloudUserOtherActivity>(fragment);
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void handleMessage(Message msg) {
            final SearchCloudUserOtherActivity activity = myReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // back is used as a check that the views are still bound before the reply
                    // touches them.
                    if (msg.obj != null && activity.back != null) {
                        NormalBaseDataListReq searchUserReq = (NormalBaseDataListReq) msg.obj;
                        int code = searchUserReq.getCode();
                        String message = searchUserReq.getMessage();
                        List<KUser> searchusers = JSON.parseArray(searchUserReq.getResult(), KUser.class);

                        // Code 20 is the only code treated as success. Any other code clears the
                        // list and shows the server's message.
                        if (code == 20) {
                            int ser_count = searchUserReq.getCount();
                            // pagetotal is the count divided by 10, rounded up: a count of 23
                            // gives 3 pages, and a count of 20 gives 2.
                            activity.pagetotal = (int) Math.ceil((double) ser_count / 10);

                            if (searchusers != null && searchusers.size() > 0) {
                                // A reply for page 1 replaces the rows, and later pages are
                                // appended to them.
                                if (activity.page == 1) {
                                    activity.searchuserAdapter.data.clear();
                                }
                                // A page with fewer than 10 rows is taken as the last one, so
                                // pull-to-load is turned off until a full page arrives.
                                if (searchusers.size() < 10) {
                                    activity.lvSearchUser.setPullLoadEnable(false);
                                } else {
                                    activity.lvSearchUser.setPullLoadEnable(true);
                                }
                                activity.searchuserAdapter.data.addAll(searchusers);
                                activity.searchuserAdapter.notifyDataSetChanged();
                                activity.lvSearchUser.setVisibility(View.VISIBLE);
                                activity.llUserNodata.setVisibility(View.GONE);
                            } else {
                                activity.searchuserAdapter.data.clear();
                                activity.lvSearchUser.setVisibility(View.GONE);
                                if (activity.llUserNodata != null) {
                                    activity.llUserNodata.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            activity.searchuserAdapter.data.clear();
                            activity.lvSearchUser.setVisibility(View.GONE);
                            activity.llUserNodata.setVisibility(View.VISIBLE);
                            T.showShort(activity, message);
                        }
                    }
                    // The dialog is dismissed for every what 1 message, including one with a null
                    // obj.
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
                case 22:
                    // Shows the failure popup, whose recover listener reloads page 1.
                    OtherUtils.checkPopupWinShow(activity, activity.failNetWorkPopWin);
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
            }
        }
    }

    private class web_status_board extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast must carry a "status" string. The popup shows only when the uppercased
            // status contains NO and not OK: "no_net" shows it, while "NOT_OK" and "OK" do not.
            String s = intent.getExtras().getString("status");
            if (!s.toUpperCase().contains("OK") && s.toUpperCase().contains("NO")) {
                OtherUtils.checkPopupWinShow(SearchCloudUserOtherActivity.this, failNetWorkPopWin);
            }
        }
    }
}
