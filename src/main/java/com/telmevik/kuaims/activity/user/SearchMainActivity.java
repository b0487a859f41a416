/*
 * Runs the search screen. A keyword that is typed, tapped from the hot-word grid or picked from
 * history is sent as three requests at once: a service search, and user searches with usertype 0
 * and 1, each tagged with its own message code. TaskHandler's cases for those codes fill up to
 * three items into the service, person or company grid and show or hide that section. They show
 * the no-data panel only when no section holds results. Tapping a section header opens the full
 * list for the same keyword, and a network-status broadcast or message code 22 raises a retry
 * popup whose recovery callback reruns the three searches.
 */
package com.telmevik.kuaims.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.order.SearchServiceActivity;
import com.telmevik.kuaims.adapter.HistoryWordsAdapter;
import com.telmevik.kuaims.adapter.SearchCompanyAdapter;
import com.telmevik.kuaims.adapter.SearchPersonAdapter;
import com.telmevik.kuaims.adapter.SearchServiceAdapter;
import com.telmevik.kuaims.adapter.SingleTextAdapter;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataListReq;
import com.telmevik.kuaims.entity.model.KService;
import com.telmevik.kuaims.entity.model.KUser;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.mypopwin.FailNetWorkPopWin;
import com.telmevik.kuaims.service.order.ResourceService;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.SharedPreferencesUtil;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;
import com.xw.repo.xedittext.XEditText;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 搜索主界面
 */
public class SearchMainActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_search_main;
    }

    @Bind(R.id.back)
    LinearLayout back;

    @Bind(R.id.et_input)
    XEditText etInput;
    @Bind(R.id.tv_search)
    TextView tvSearch;

    @Bind(R.id.gv_search_service)
    GridView gvSearchService;
    @Bind(R.id.ll_search_service)
    LinearLayout llSearchService;

    @Bind(R.id.gv_search_person)
    GridView gvSearchPerson;
    @Bind(R.id.ll_search_person)
    LinearLayout llSearchPerson;

    @Bind(R.id.gv_search_company)
    GridView gvSearchCompany;
    @Bind(R.id.ll_search_company)
    LinearLayout llSearchCompany;

    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.tv_nothing)
    TextView tvNothing;
    @Bind(R.id.tv_nothing_second)
    TextView tvNothingSecond;
    @Bind(R.id.ll_user_nodata)
    LinearLayout llUserNodata;

    @Bind(R.id.iv_rank)
    ImageView ivRank;

    @Bind(R.id.sll_content)
    ScrollView sllContent;
    @Bind(R.id.ll_help_keywords)
    LinearLayout llHelpKeywords;
    @Bind(R.id.ll_hot)
    LinearLayout llHot;
    @Bind(R.id.ll_history)
    LinearLayout llHistory;
    @Bind(R.id.gv_hot_words)
    GridView gvHotWords;
    @Bind(R.id.lv_history_words)
    ListView lvHistoryWords;

    /**
     * These are the grid adapters for the three result sections. TaskHandler writes straight into
     * their data lists.
     */
    private SearchServiceAdapter searchServiceAdapter;
    private SearchPersonAdapter searchPersonAdapter;
    private SearchCompanyAdapter searchCompanyAdapter;
    /**
     * Rebuilt each time hot words arrive; the hot-word click listener reads the tapped word from
     * its data list by position.
     */
    private SingleTextAdapter singletextAdapter;
    private HistoryWordsAdapter historywordsAdapter;

    /**
     * Used only to hide the soft keyboard after a tv_search tap.
     */
    private InputMethodManager imm;
    /**
     * Holds the current search term. The text watcher keeps it in step with etInput, and a tapped
     * hot or history word overwrites it directly. When it is empty, tv_search only shows a prompt.
     */
    private String keyword = "";

    private TaskHandler myhandler;
    private CustomProgressDialog cpd_network;
    /**
     * pagetotal is the number of ten-item pages derived from the last reply's count. page is
     * compared with 1 to decide whether a section's old results are cleared before new ones are
     * added.
     */
    private int pagetotal = 0;
    private int page = 1;

    /**
     * Footer row of the history list that acts as the clear-history button. It is kept so it can
     * be removed again.
     */
    private TextView foot;

    /**
     * One flag per section, set when that section's latest reply held items. The no-data panel is
     * shown only when all three are false.
     */
    private boolean hasService = false;
    private boolean hasPerson = false;
    private boolean hasCompany = false;

    private web_status_board wsb = null;
    private IntentFilter fail_network;
    private FailNetWorkPopWin failNetWorkPopWin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The handler reaches the activity only through a SoftReference, so queued replies do not
        // hold it strongly.
        myhandler = new TaskHandler(this);
        cpd_network = new CustomProgressDialog(this, "正在加载中");
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // All three sections start hidden and appear only when a reply for them contains items.
        llSearchService.setVisibility(View.GONE);
        llSearchPerson.setVisibility(View.GONE);
        llSearchCompany.setVisibility(View.GONE);

        searchServiceAdapter = new SearchServiceAdapter(this);
        searchPersonAdapter = new SearchPersonAdapter(this);
        searchCompanyAdapter = new SearchCompanyAdapter(this);

        gvSearchService.setAdapter(searchServiceAdapter);
        gvSearchPerson.setAdapter(searchPersonAdapter);
        gvSearchCompany.setAdapter(searchCompanyAdapter);

        gvSearchService.setOverScrollMode(View.OVER_SCROLL_NEVER);
        gvSearchPerson.setOverScrollMode(View.OVER_SCROLL_NEVER);
        gvSearchCompany.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The watcher copies the trimmed, separator-free text into keyword on every edit. A search
        // therefore uses what is typed unless a tapped word has set keyword first.
        etInput.setRightMarkerDrawable(null);
        etInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = etInput.getNonSeparatorText().trim();
            }
        });

        // Loads history and requests hot keywords, so the suggestions panel is filled before the
        // user types.
        initHelpKeyWords();

        // The ranking icon is decoded as RGB_565 and kept out of Picasso's memory cache. It takes
        // two bytes per pixel instead of four and is not held after loading.
        Picasso.with(SearchMainActivity.this)
                .load(R.drawable.ss_phb_icon)
                .config(Bitmap.Config.RGB_565)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(ivRank);

        // The receiver listens for the network-status action that web_status_board handles.
        fail_network = new IntentFilter();
        fail_network.addAction("com.example.web");
        wsb = new web_status_board();
        registerReceiver(wsb, fail_network);

        // On recovery, page is reset to 1 so each section replaces its results rather than
        // extending them. The same three searches as tv_search are then sent again with the
        // current keyword.
        failNetWorkPopWin = new FailNetWorkPopWin.Builder(SearchMainActivity.this, new FailNetWorkPopWin.OnRecoverListener() {
            @Override
            public void onRecovered() {
                page = 1;
                uploadData("https://api.searchapp.example/api/v1/user/searchlist", 0, 14);
                uploadData("https://api.searchapp.example/api/v1/user/searchlist", 1, 15);
                uploadData("https://api.searchapp.example/api/v1/service/searchlist", -1, 13);
            }
        }).build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers the receiver that onPause removes.
        registerReceiver(wsb, fail_network);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wsb != null)
            unregisterReceiver(wsb);
    }

    /**
     * All seven clickable views are routed here by the binder, and the view id picks the action.
     */
    @OnClick({R.id.back, R.id.et_input, R.id.tv_search, R.id.iv_rank, R.id.ll_search_service, R.id.ll_search_person, R.id.ll_search_company})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Tapping the input reloads history, which may have gained a word from the last
            // search, and reopens the suggestions panel.
            case R.id.et_input:
                initHistory();
                llHelpKeywords.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_search:
                // An empty keyword shows a prompt and keeps the suggestions open instead of
                // searching. Because the watcher trims, text that is only spaces counts as empty.
                if (keyword == null || "".equals(keyword)) {
                    T.showShort(SearchMainActivity.this, "请输入查询内容");
                    llHelpKeywords.setVisibility(View.VISIBLE);
                } else {
                    // Codes 14 and 15 send usertype 0 and 1 to the user search, and code 13 sends
                    // no usertype to the service search. TaskHandler fills the person, company and
                    // service grids according to these codes.
                    uploadData("https://api.searchapp.example/api/v1/user/searchlist",0, 14);
                    uploadData("https://api.searchapp.example/api/v1/user/searchlist",1, 15);
                    uploadData("https://api.searchapp.example/api/v1/service/searchlist",-1, 13);
                    // Saving the word here means the next initHistory call lists it.
                    UserStatus.setHistoryWord(SearchMainActivity.this,keyword);

                    llHelpKeywords.setVisibility(View.GONE);
                    sllContent.setVisibility(View.VISIBLE);
                }
                imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0); //强制隐藏键盘
                break;
            case R.id.iv_rank:
                startActivity(new Intent(this,UserRankingActivity.class));
                break;
            case R.id.ll_search_service:
                intent = new Intent(SearchMainActivity.this,SearchServiceActivity.class);
                intent.putExtra("keyword",keyword);
                startActivity(intent);
                break;
            // Both user-list screens use one activity, told apart by user_type. Its value matches
            // the usertype that filled the tapped section: 0 for person, 1 for company.
            case R.id.ll_search_person:
                intent = new Intent(SearchMainActivity.this,SearchCloudUserActivity.class);
                intent.putExtra("keyword",keyword);
                intent.putExtra("user_type", 0);
                startActivity(intent);
                break;
            case R.id.ll_search_company:
                intent = new Intent(SearchMainActivity.this,SearchCloudUserActivity.class);
                intent.putExtra("keyword",keyword);
                intent.putExtra("user_type", 1);
                startActivity(intent);
                break;
        }
    }


    /**
     * 热门
     */
    private void initHelpKeyWords() {
        //历史搜索
        initHistory();
        // Posts with no parameters. The reply's result field is itself a JSON string, and it
        // carries a comma-separated hotkeys value.
        XUtil.Post("https://api.searchapp.example/api/v1/common/hotkeys", null, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jobj = new JSONObject(result);
                    // Only a code of 20 is handled. Any other code, a missing or empty hotkeys
                    // value, or a parse error leaves the hot-word views unchanged.
                    if (jobj.getInt("code") == 20) {
                        JSONObject jresult = new JSONObject(jobj.optString("result"));

                        String hotkeys = jresult.optString("hotkeys");
                        if (hotkeys != null && !"".equals(hotkeys)) {
                            // For example, "a,b,c" becomes three grid entries. A value made only
                            // of commas splits to an empty array and hides the hot panel.
                            String[] array = hotkeys.split(",");
                            if (array != null && array.length > 0){
                                List<String> hots = new ArrayList<>();
                                for (int j=0; j< array.length; j++){
                                    hots.add(array[j]);
                                }
                                singletextAdapter = new SingleTextAdapter(SearchMainActivity.this, hots);
                                gvHotWords.setAdapter(singletextAdapter);
                                gvHotWords.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // keyword is set before performClick so the search uses
                                        // the tapped word. setText afterwards shows the word in
                                        // the box, and the watcher then re-derives keyword from
                                        // that text.
                                        keyword = singletextAdapter.data.get(position);
                                        tvSearch.performClick();
                                        etInput.setText("" + keyword);
                                    }
                                });
                                llHot.setVisibility(View.VISIBLE);
                            }else {
                                llHot.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Exceptions are printed and otherwise ignored, so the hot-word views keep
                    // their previous state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });

        // The panel is shown at once; the hot-word part fills in later, when the reply arrives.
        llHelpKeywords.setVisibility(View.VISIBLE);
    }

    /**
     * 历史
     */
    private void initHistory(){
        // History is hidden at the start of each call. It is shown again only when the stored
        // string splits into at least one word; a stored "," yields none and stays hidden.
        llHistory.setVisibility(View.GONE);
        String history = UserStatus.getHistoryWord(this);
        if (!TextUtils.isEmpty(history)) {
            String[] array = history.split(",");
            if (array != null && array.length > 0){
                List<String> historys = new ArrayList<>();
                for (int j=0; j< array.length; j++){
                    historys.add(array[j]);
                }

                historywordsAdapter = new HistoryWordsAdapter(this, historys);
                // The footer is added only when the list has none. After clearing removes it, the
                // next call with history creates a new one.
                if (lvHistoryWords.getFooterViewsCount() == 0){
                    foot = new TextView(this);
                    foot.setText("清空搜索记录");
                    foot.setTextColor(getResources().getColor(R.color.selector_pop_cancel_textview));
                    foot.setWidth(AbsListView.LayoutParams.MATCH_PARENT);
                    foot.setHeight(OtherUtils.dp2px(this, 50));
                    foot.setGravity(Gravity.CENTER);
                    foot.setBackgroundColor(Color.WHITE);
                    lvHistoryWords.addFooterView(foot);
                }
                lvHistoryWords.setAdapter(historywordsAdapter);
                lvHistoryWords.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions below the adapter count are history words. The one position
                        // past them is the footer, which asks whether to clear.
                        if (position < historywordsAdapter.getCount()){
                            keyword = historywordsAdapter.data.get(position);
                            tvSearch.performClick();
                            etInput.setText("" + keyword);
                        }else {
                            //点击底部，确认清空搜索记录
                            new CustomAlertDialog(SearchMainActivity.this).builder()
                                    .setTitle("提示")
                                    .setMsg("确定要清空搜索记录吗？")
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Clearing empties the stored history and the
                                            // in-memory list, drops the footer and hides the
                                            // section. With the footer count back at zero,
                                            // initHistory adds a fresh footer next time.
                                            SharedPreferencesUtil.changeSp(SearchMainActivity.this,"history","");
                                            if (foot != null){
                                                lvHistoryWords.removeFooterView(foot);
                                            }
                                            historywordsAdapter.data.clear();
                                            historywordsAdapter.notifyDataSetChanged();
                                            llHistory.setVisibility(View.GONE);
                                        }
                                    }).setNegativeButton("取消", null).show();
                        }
                    }
                });
                llHistory.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Builds the request from the current keyword; a type of -1 leaves out usertype, as the
     * service search does. The progress dialog is shown after each send, and each handler case
     * dismisses it.
     */
    private void uploadData(String url,int type,final int what) {
        Map<String, Object> mydata = new HashMap<String, Object>();
        mydata.put("keywords", keyword);
        if (type != -1)
            mydata.put("usertype", type);

        ResourceService.searchData(SearchMainActivity.this, url, mydata, myhandler, what);
        OtherUtils.checkProgressDialogShow(SearchMainActivity.this,cpd_network);
    }

    /**
     * Shows the retry popup when the upper-cased status contains NO but not OK. For example,
     * "no_network" shows it, while "OK" or "NOT OK" does not.
     */
    private class web_status_board extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String status = intent.getExtras().getString("status");
            if (!status.toUpperCase().contains("OK") && status.toUpperCase().contains("NO")) {
                OtherUtils.checkPopupWinShow(SearchMainActivity.this,failNetWorkPopWin);
            }
        }
    }

    /**
     * Being static, it holds no implicit reference to the activity; myReference is its only link.
     */
    public static class TaskHandler extends Handler {
        SoftReference<SearchMainActivity> myReference;

        public TaskHandler(SearchMainActivity fragment) {
            myReference = new SoftReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // The reference may be null after the activity is reclaimed, and the message is then
            // dropped.
            SearchMainActivity activity = myReference.get();
            if (activity == null) return;
            switch (msg.what) {
                case 13:
                    // The binder's unbind sets back to null, so a null back means the views are
                    // gone and the reply is skipped. The dialog is still dismissed below.
                    if (msg.obj != null && activity.back != null) {
                        NormalBaseDataListReq searchServiceReq = (NormalBaseDataListReq)msg.obj;
                        List<KService> searchservices = JSON.parseArray(searchServiceReq.getResult(),KService.class);
                        if (searchServiceReq.getCode() == 20) {
                            int ser_count = searchServiceReq.getCount();
                            // Results come ten to a page, rounded up: a count of 23 gives 3. All
                            // three cases write pagetotal, so it holds the value from whichever
                            // reply arrived last.
                            activity.pagetotal = (int) Math.ceil(ser_count / 10.0);
                            if (searchservices != null && searchservices.size() > 0) {
                                // On page 1, old items are cleared first so a new search replaces
                                // the grid instead of appending to it.
                                if (activity.page == 1) {
                                    activity.searchServiceAdapter.data.clear();
                                }
                                // At most three items are shown: 5 results add the first 3, while
                                // 2 results are added as they are.
                                if (searchservices.size() > 2){
                                    List<KService> data = new ArrayList<>();
                                    for (int j=0; j<3; j++){
                                        data.add(searchservices.get(j));
                                    }
                                    activity.searchServiceAdapter.data.addAll(data);
                                }else {
                                    activity.searchServiceAdapter.data.addAll(searchservices);
                                }
                                activity.searchServiceAdapter.notifyDataSetChanged();
                                // OtherUtils resizes the grid to its rows after the data change.
                                OtherUtils.setGridViewHeightForLine(activity,activity.gvSearchService, activity.searchServiceAdapter);

                                activity.llSearchService.setVisibility(View.VISIBLE);
                                activity.llUserNodata.setVisibility(View.GONE);
                                activity.hasService = true;
                            } else {
                                activity.searchServiceAdapter.data.clear();
                                activity.llSearchService.setVisibility(View.GONE);
                                activity.hasService = false;
                                // The no-data panel appears only if the other two sections also
                                // have no results.
                                if (!activity.hasService && !activity.hasPerson && !activity.hasCompany) {
                                    activity.llUserNodata.setVisibility(View.VISIBLE);
                                }
                            }
                        } else { //无数据
                            // Any reply code other than 20 empties the section the same way an
                            // empty result list does.
                            activity.hasService = false;
                            activity.searchServiceAdapter.data.clear();
                            activity.llSearchService.setVisibility(View.GONE);
                            if (!activity.hasService && !activity.hasPerson && !activity.hasCompany) {
                                activity.llUserNodata.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // ivRank is made visible after every reply, whether or not the reply held
                    // results.
                    if (activity.ivRank != null){
                        activity.ivRank.setVisibility(View.VISIBLE);
                    }
                    OtherUtils.checkProgressDialogDismiss(activity,activity.cpd_network);
                    break;
                // Same steps as case 13, applied to the person grid and hasPerson; this is fed by
                // the usertype 0 search.
                case 14:
                    if (msg.obj != null && activity.back != null) {
                        NormalBaseDataListReq searchUserReq = (NormalBaseDataListReq)msg.obj;
                        List<KUser> searchusers = JSON.parseArray(searchUserReq.getResult(),KUser.class);
                        if (searchUserReq.getCode() == 20) {
                            int ser_count = searchUserReq.getCount();
                            activity.pagetotal = (int) Math.ceil(ser_count / 10.0);
                            if (searchusers != null && searchusers.size() > 0) {
                                if (activity.page == 1) {
                                    activity.searchPersonAdapter.data.clear();
                                }
                                if (searchusers.size() > 2){
                                    List<KUser> data = new ArrayList<>();
                                    for (int j=0; j<3; j++){
                                        data.add(searchusers.get(j));
                                    }
                                    activity.searchPersonAdapter.data.addAll(data);
                                }else {
                                    activity.searchPersonAdapter.data.addAll(searchusers);
                                }
                                activity.searchPersonAdapter.notifyDataSetChanged();
                                OtherUtils.setGridViewHeightForLine(activity,activity.gvSearchPerson, activity.searchPersonAdapter);

                                activity.llSearchPerson.setVisibility(View.VISIBLE);
                                activity.llUserNodata.setVisibility(View.GONE);
                                activity.hasPerson = true;
                            } else {
                                activity.searchPersonAdapter.data.clear();
                                activity.llSearchPerson.setVisibility(View.GONE);
                                activity.hasPerson = false;
                                if (!activity.hasService && !activity.hasPerson && !activity.hasCompany) {
                                    activity.llUserNodata.setVisibility(View.VISIBLE);
                                }
                            }
                        } else { //无数据
                            activity.hasPerson = false;
                            activity.searchPersonAdapter.data.clear();
                            activity.llSearchPerson.setVisibility(View.GONE);
                            if (!activity.hasService && !activity.hasPerson && !activity.hasCompany) {
                                activity.llUserNodata.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    if (activity.ivRank != null){
                        activity.ivRank.setVisibility(View.VISIBLE);
                    }
                    OtherUtils.checkProgressDialogDismiss(activity,activity.cpd_network);
                    break;
                // Same steps again for the company grid and hasCompany; this is fed by the
                // usertype 1 search.
                case 15:
                    if (msg.obj != null && activity.back != null) {
                        NormalBaseDataListReq searchUserReq = (NormalBaseDataListReq)msg.obj;
                        List<KUser> searchusers = JSON.parseArray(searchUserReq.getResult(),KUser.class);
                        if (searchUserReq.getCode() == 20) {
                            int ser_count = searchUserReq.getCount();
                            activity.pagetotal = (int) Math.ceil(ser_count / 10.0);
                            if (searchusers != null && searchusers.size() > 0) {
                                if (activity.page == 1) {
                                    activity.searchCompanyAdapter.data.clear();
                                }
                                if (searchusers.size() > 2){
                                    List<KUser> data = new ArrayList<>();
                                    for (int j=0; j<3; j++){
                                        data.add(searchusers.get(j));
                                    }
                                    activity.searchCompanyAdapter.data.addAll(data);
                                }else {
                                    activity.searchCompanyAdapter.data.addAll(searchusers);
                                }
                                activity.searchCompanyAdapter.notifyDataSetChanged();
                                OtherUtils.setGridViewHeightForLine(activity,activity.gvSearchCompany, activity.searchCompanyAdapter);

                                activity.llSearchCompany.setVisibility(View.VISIBLE);
                                activity.llUserNodata.setVisibility(View.GONE);
                                activity.hasCompany = true;
                            } else {
                                activity.searchCompanyAdapter.data.clear();
                                activity.llSearchCompany.setVisibility(View.GONE);
                                activity.hasCompany = false;
                                if (!activity.hasService && !activity.hasPerson && !activity.hasCompany) {
                                    activity.llUserNodata.setVisibility(View.VISIBLE);
                                }
                            }
                        } else { //无数据
                            activity.hasCompany = false;
                            activity.searchCompanyAdapter.data.clear();
                            activity.llSearchCompany.setVisibility(View.GONE);
                            if (!activity.hasService && !activity.hasPerson && !activity.hasCompany) {
                                activity.llUserNodata.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    if (activity.ivRank != null){
                        activity.ivRank.setVisibility(View.VISIBLE);
                    }
                    OtherUtils.checkProgressDialogDismiss(activity,activity.cpd_network);
                    break;
                // Shows the retry popup, hides ivRank and dismisses the progress dialog. The
                // popup's recovery callback reruns the three searches.
                case 22:
                    OtherUtils.checkPopupWinShow(activity,activity.failNetWorkPopWin);
                    if (activity.ivRank != null){
                        activity.ivRank.setVisibility(View.GONE);
                    }
                    OtherUtils.checkProgressDialogDismiss(activity,activity.cpd_network);
                    break;
            }
        }
    }
}
