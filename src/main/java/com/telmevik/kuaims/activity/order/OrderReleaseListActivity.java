/*
 * Shows an employer's orders in two swipeable pages: cooperative orders on page 0 and released
 * orders on page 1. Each page is a paged pull-to-refresh list with its own adapter. Page changes,
 * pull-to-refresh, load-more and a returning update flag all reset or advance the shared page
 * counters and then call uploadData. uploadData sends a request for the current tab with a new
 * TaskHandler. That handler fills the matching adapter, recomputes the page total and switches
 * between the list and its empty view. Because currIndex, page and pagetotal are shared by all
 * these paths, each path sets them before requesting.
 */
package com.telmevik.kuaims.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.SmartLibDetailActivity;
import com.telmevik.kuaims.activity.view.xlistview.XListView;
import com.telmevik.kuaims.adapter.MyTaskAdapter;
import com.telmevik.kuaims.adapter.MyViewPagerAdapter;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataListReq;
import com.telmevik.kuaims.entity.model.KOrder;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.service.order.TaskLibService;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类说明：雇主已经发布的订单列表 和共同合作的订单列表
 */
public class OrderReleaseListActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, XListView.IXListViewListener {
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.rb_order_release)
    RadioButton rbOrderRelease;
    @Bind(R.id.rb_order_cooperate)
    RadioButton rbOrderCooperate;
    @Bind(R.id.rg_group)
    RadioGroup rgGroup;
    @Bind(R.id.vp_order_list)
    ViewPager vpOrderList;
    @Bind(R.id.h5rule)
    LinearLayout H5rule;
    View bountyTaskView;
    View cooperateView;
    View apply_nodata;
    View cooperate_nodata;
    TextView cooperate_tv_nothing;
    TextView apply_tv_nothing;
    /**
     * lv_order_bounty_task sits on page 1 and lv_order_cooperate on page 0. onRefresh and
     * onLoadMore choose between them by currIndex.
     */
    XListView lv_order_bounty_task;
    XListView lv_order_cooperate;
    private MyTaskAdapter bountyTaskAdapter;
    private MyTaskAdapter cooperateAdapter;
    private CustomProgressDialog cpd_network;
    private String url;
    /**
     * Holds the page views in pager order: index 0 is cooperateView and index 1 is bountyTaskView.
     * This matches the order of the radio children that onPageSelected relies on.
     */
    private ArrayList<View> viewContainter = new ArrayList<View>();
    /**
     * The selected tab, 0 or 1. It also decides the ordertype in uploadData and which list the
     * handler fills.
     */
    private int currIndex = 0;
    /**
     * The number of server pages for the current tab, derived from the response count. It is 0
     * until a successful response arrives, so load-more before then only reports that loading is
     * finished.
     */
    private int pagetotal = 0;
    /**
     * The 1-based page number sent with each request. A value of 1 makes the handler clear the
     * adapter before adding rows.
     */
    private int page = 1;
    private int orderType = 0;
    /**
     * Only the handler of the latest request; uploadData replaces it each time.
     */
    private TaskHandler myhandler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_release_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        myhandler = new TaskHandler(this);
        cpd_network = new CustomProgressDialog(this, "正在加载中");
        // The starting tab comes from the launching intent and defaults to 0 (cooperative). It
        // must be read before initViewPager, which selects that tab.
        currIndex = getIntent().getIntExtra("currIndex", 0);
        initViewPager();
        initListView();
        // Loads the first page directly rather than relying on onPageSelected, which does not fire
        // when the chosen page is already current.
        uploadData();
    }

    //如果后退要刷新数据
    @Override
    protected void onResume() {
        super.onResume();
        // A shared static flag. The screen reloads from page 1 and then clears the flag, so each
        // time the flag is set it causes one refresh.
        if (Constants.is_update) {
            page = 1;
            uploadData();
            Constants.is_update = false;
        }

    }

    @OnClick({R.id.back, R.id.h5rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.h5rule:// 雇主入门
                Intent intent = new Intent(this, SmartLibDetailActivity.class);
                // Opens the employer introduction page in the in-app detail screen, passing its
                // address and title as extras.
                intent.putExtra("detailUri", "https://app.example/about/introduction_employers.html");
                intent.putExtra("newsTitle", "雇主入门");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // Maps radio ids to pages: cooperate goes to 0 and release goes to 1. The resulting page
        // change runs onPageSelected, which loads the data.
        switch (checkId) {
            case R.id.rb_order_cooperate:
                vpOrderList.setCurrentItem(0);
                break;
            case R.id.rb_order_release:
                vpOrderList.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        ((RadioButton) rgGroup.getChildAt(position)).setChecked(true);
        currIndex = position;
        // Switching tabs restarts paging. page returns to 1 and pagetotal to 0, so load-more stays
        // inactive until the new tab's count arrives.
        page = 1;
        pagetotal = 0;
        uploadData();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRefresh() {
        page = 1;
        pagetotal = 0;
        uploadData();
        // The refresh indicator stops right after the request is sent, not when the response
        // arrives. currIndex 0 selects the cooperate list.
        if (currIndex == 0) {
            lv_order_cooperate.stopRefresh();
        } else if (currIndex == 1) {
            lv_order_bounty_task.stopRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // Example: with pagetotal 3, pulls at pages 1 and 2 fetch pages 2 and 3, and a pull at
        // page 3 shows the toast. With pagetotal still 0, every pull takes the else branch.
        if (page < pagetotal) {
            page++;
            uploadData();
        } else {
            T.showShort(this, "数据加载完毕");
            // No request is made on this branch, so any dialog still showing is closed here.
            OtherUtils.checkProgressDialogDismiss(this, cpd_network);
        }
        if (currIndex == 0) {
            lv_order_cooperate.stopLoadMore();
        } else if (currIndex == 1) {
            lv_order_bounty_task.stopLoadMore();
        }

    }

    /**
     * 方法说明：初始化共同合作和已发布两个列表页
     **/
    private void initViewPager() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        bountyTaskView = inflater
                .inflate(R.layout.viewpager_receive_apply, null);
        cooperateView = inflater
                .inflate(R.layout.viewpager_receive_cooperate, null);
        // Both page layouts reuse the same ids (ll_user_nodata, tv_nothing, iv_nothing), so each
        // lookup must start from its own page root.
        apply_nodata = bountyTaskView.findViewById(R.id.ll_user_nodata);
        cooperate_nodata = cooperateView.findViewById(R.id.ll_user_nodata);
        lv_order_bounty_task = (XListView) bountyTaskView.findViewById(R.id.lv_order_apply);
        lv_order_cooperate = (XListView) cooperateView.findViewById(R.id.lv_order_cooperate);

        apply_tv_nothing = (TextView) bountyTaskView.findViewById(R.id.tv_nothing);
        cooperate_tv_nothing = (TextView) cooperateView.findViewById(R.id.tv_nothing);
        ImageView cooperateIV = (ImageView) cooperateView.findViewById(R.id.iv_nothing);
        cooperateIV.setImageResource(R.drawable.ic_nothing_task);
        ImageView ApplyIV = (ImageView) bountyTaskView.findViewById(R.id.iv_nothing);
        ApplyIV.setImageResource(R.drawable.ic_nothing_task);

        if (apply_tv_nothing != null) {
            apply_tv_nothing.setText(R.string.hint_for_i_am_orderfor);
        }
        if (cooperate_tv_nothing != null) {
            cooperate_tv_nothing.setText(R.string.hint_for_i_am_orderfor);
        }
        // Both lists start hidden. The handler shows a list only after its tab returns rows.
        lv_order_bounty_task.setVisibility(View.GONE);
        lv_order_cooperate.setVisibility(View.GONE);
        lv_order_cooperate.setXListViewListener(this);
        lv_order_cooperate.setPullLoadEnable(true);
        lv_order_bounty_task.setXListViewListener(this);
        lv_order_bounty_task.setPullLoadEnable(true);

        // 填充ViewPager的数据适配器
        viewContainter.add(cooperateView);
        // The order of adding fixes the page indices: cooperateView is 0 and bountyTaskView is 1.
        viewContainter.add(bountyTaskView);
        vpOrderList.setAdapter(new MyViewPagerAdapter(viewContainter));
        // The listeners are attached before the initial radio check below, so that check routes
        // through onCheckedChanged.
        vpOrderList.setOnPageChangeListener(this);
        rgGroup.setOnCheckedChangeListener(this);
        ((RadioButton) rgGroup.getChildAt(currIndex)).setChecked(true);
        vpOrderList.setCurrentItem(currIndex);
    }

    private void initListView() {
        bountyTaskAdapter = new MyTaskAdapter(this);
        lv_order_bounty_task.setAdapter(bountyTaskAdapter);
        cooperateAdapter = new MyTaskAdapter(this);
        lv_order_cooperate.setAdapter(cooperateAdapter);
        lv_order_cooperate.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // When the list has header views, positions include them, so one is subtracted.
                // For example, tapping position 3 reads data index 2.
                KOrder taskInfo = cooperateAdapter.data.get((lv_order_cooperate
                        .getHeaderViewsCount() > 0) ? (position - 1) : position);
                Intent cooperate = new Intent(OrderReleaseListActivity.this, MyOrderDetailReleaseActivity.class);
                cooperate.putExtra("order_id", taskInfo.getOrderid());
                startActivity(cooperate);
            }

        });
        lv_order_bounty_task
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        KOrder taskInfo = bountyTaskAdapter.data.get((lv_order_bounty_task
                                .getHeaderViewsCount() > 0) ? (position - 1) : position);
                        // Both lists open the same detail screen, keyed only by the order id.
                        Intent cooperate = new Intent(OrderReleaseListActivity.this, MyOrderDetailReleaseActivity.class);
                        cooperate.putExtra("order_id", taskInfo.getOrderid());

                        startActivity(cooperate);
                    }

                });

    }

    private void uploadData() {
        // Both tabs call the same endpoint; only the ordertype parameter differs.
        url = "https://api.app.example/api/v5/auth/employer/puborder";
        Map<String, Object> mydata = new HashMap<String, Object>();
        mydata.put("page", page);
        mydata.put("pagesize", Constants.PAGE_SIZE);
        mydata.put("userid", UserStatus.getUserId(this));
        // The mapping is inverted: tab 0 (cooperate) sends ordertype 1 and tab 1 (release) sends
        // 0. Any other currIndex keeps the previous orderType.
        switch (currIndex) {
            case 0:
                orderType = 1;
                break;
            case 1:
                orderType = 0;
                break;
        }
        mydata.put("ordertype", orderType);
        // A fresh handler per request lets responses to earlier requests be recognised and ignored.
        myhandler = new TaskHandler(this);
        TaskLibService.getMyTaskList(this, url, mydata, myhandler);
        // The dialog is shown after the request is queued. Handler messages 1 and 22 dismiss it.
        OtherUtils.checkProgressDialogShow(this, cpd_network);
    }

    /**
     * A static handler that reaches the activity only through a SoftReference, so a pending
     * message does not hold the activity strongly.
     */
    public static class TaskHandler extends Handler {
        SoftReference<OrderReleaseListActivity> myReference;

        public TaskHandler(OrderReleaseListActivity fragment) {
            myReference = new SoftReference<OrderReleaseListActivity>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // May be null once the reference is cleared; such messages, and those for a request
            // that has since been replaced, are ignored.
            OrderReleaseListActivity activity = myReference.get();
            if (activity == null || activity.myhandler != this) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // back is nulled by the binder's unbind, so when it is null the view updates
                    // are skipped and only the dialog is dismissed.
                    if (msg.obj != null && activity.back != null) {
                        NormalBaseDataListReq myTaskReq = (NormalBaseDataListReq) msg.obj;
                        // The result field carries a JSON array of orders, which is parsed into
                        // KOrder objects before the tab is chosen.
                        List<KOrder> tasks = JSON.parseArray(
                                myTaskReq.getResult(), KOrder.class);
                        // The list to fill is picked by currIndex at delivery time. A tab change
                        // replaces the handler first, so the tab here matches the tab that sent
                        // the request.
                        switch (activity.currIndex) {
                            case 0:
                                // Only code 20 is treated as data. Any other code empties this tab
                                // and shows its placeholder.
                                if (myTaskReq.getCode() == 20) {
                                    int com_count = myTaskReq.getCount();
                                    // Computes the page total from the server count at ten rows
                                    // per page. A count of 23 gives ceil(2.3) = 3 pages, and a
                                    // count of 0 gives 0.
                                    activity.pagetotal = (int) Math.ceil(com_count / (double) 10);
                                    if (tasks != null && tasks.size() > 0) {
                                        // On page 1 the rows are replaced; on later pages they are
                                        // appended.
                                        if (activity.page == 1) {
                                            activity.cooperateAdapter.data.clear();
                                        }
                                        activity.cooperateAdapter.data.addAll(tasks);
                                        activity.cooperateAdapter.notifyDataSetChanged();
                                        activity.lv_order_cooperate.setVisibility(View.VISIBLE);
                                        activity.cooperate_nodata.setVisibility(View.GONE);
                                    } else {
                                        // An empty page, even a later one, clears all rows and
                                        // shows the placeholder.
                                        activity.cooperateAdapter.data.clear();
                                        activity.lv_order_cooperate.setVisibility(View.GONE);
                                        activity.cooperate_nodata.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    activity.cooperateAdapter.data.clear();
                                    activity.lv_order_cooperate.setVisibility(View.GONE);
                                    activity.cooperate_nodata.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 1:
                                if (myTaskReq.getCode() == 20) {
                                    int ser_count = myTaskReq.getCount();
                                    // Uses the same ten-rows-per-page total as the cooperate tab.
                                    activity.pagetotal = (int) Math.ceil(ser_count / (double) 10);
                                    if (tasks != null && tasks.size() > 0) {
                                        if (activity.page == 1) {
                                            activity.bountyTaskAdapter.data.clear();
                                        }
                                        activity.bountyTaskAdapter.data.addAll(tasks);
                                        activity.bountyTaskAdapter.notifyDataSetChanged();
                                        activity.lv_order_bounty_task.setVisibility(View.VISIBLE);
                                        activity.apply_nodata.setVisibility(View.GONE);
                                    } else {
                                        activity.bountyTaskAdapter.data.clear();
                                        activity.lv_order_bounty_task.setVisibility(View.GONE);
                                        if (activity.apply_nodata != null) {
                                            activity.apply_nodata
                                                    .setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    activity.bountyTaskAdapter.data.clear();
                                    activity.lv_order_bounty_task.setVisibility(View.GONE);
                                    activity.apply_nodata.setVisibility(View.VISIBLE);
                                }
                                break;
                        }
                    }
                    // Runs for every message with what 1, including those whose list updates were
                    // skipped by the checks above.
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
                // Message 22 only closes the dialog and leaves the list state unchanged.
                case 22:
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
            }
        }

    }

}
