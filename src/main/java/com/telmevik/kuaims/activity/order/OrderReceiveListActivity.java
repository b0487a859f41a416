/*
 * Shows three pages of received orders in a ViewPager, each with a pull-to-refresh XListView and
 * an empty-state view, and keeps a RadioGroup in step with the pager. Tab changes, refresh,
 * load-more and a flagged resume each reset or advance page and call uploadData. uploadData picks
 * the endpoint and ordertype from currIndex and posts the request with a fresh TaskHandler. The
 * handler fills the adapter of the tab it was made for, or shows that tab's empty view, and sets
 * pagetotal for later load-more calls. currIndex, page and pagetotal are shared by all these
 * paths, so they describe one tab at a time.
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

public class OrderReceiveListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,ViewPager.OnPageChangeListener,XListView.IXListViewListener {
    @Bind(R.id.back)
    LinearLayout back;//返回

    @Bind(R.id.rb_order_receive)
    RadioButton rbOrderReceive;
    @Bind(R.id.rb_order_queue)
    RadioButton rbOrderQueue;
    @Bind(R.id.tv_order_cooperate)
    RadioButton tvOrderCooperate;
    @Bind(R.id.rg_group)
    RadioGroup rgGroup;
    @Bind(R.id.vp_order_list)
    ViewPager vpOrderList;
    @Bind(R.id.h5rule)
    LinearLayout H5rule;

    //列表详情
    XListView lv_order_apply;
    /**
     * One list per page: page 0 holds the cooperate list, page 1 the queue list and page 2 the
     * apply list, matching the order the pages are added to the pager.
     */
    XListView lv_order_queue;
    XListView lv_order_cooperate;

    //initViewPager
    View cooperateView;
    View queueView;
    View applyView;

    /**
     * Selected page, from 0 to 2. uploadData reads it to pick the endpoint and ordertype, and each
     * TaskHandler captures it.
     */
    private int currIndex = 0;
    /**
     * Page count the server reported for the current tab. It is 0 until a successful reply, so a
     * load-more before any reply just shows the finished toast.
     */
    private int pagetotal = 0;
    /**
     * The page to request, counting from 1. A value of 1 also tells the handler to replace the
     * rows rather than append to them.
     */
    private int page = 1;
    /**
     * Sent as ordertype. It is set to 1 on tab 0 and to 0 on tab 2 and left as it is on tab 1, so
     * a queue request carries whatever value the last tab 0 or tab 2 request set.
     */
    private int orderType = 1;
    private String url;

    //无数据视图
    View cooperate_nodata;
    View queue_nodata;
    View apply_nodata;
    //ViewPager 页面
    private ArrayList<View> viewContainter = new ArrayList<>();

    private MyTaskAdapter applyAdapter;
    private MyTaskAdapter queueAdapter;
    private MyTaskAdapter cooperateAdapter;
    TextView queue_tv_nothing;
    TextView apply_tv_nothing;
    TextView cooperate_tv_nothing;
    private CustomProgressDialog cpd_network;
    private TaskHandler myhandler;
    @Override
    public int getLayoutId() {
        return R.layout.activity_order_receive_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initViewPager, which uses vpOrderList and rgGroup.
        ButterKnife.bind(this);
        // uploadData replaces this handler on every request, starting with the call at the end of
        // onCreate.
        myhandler = new TaskHandler(this);
        cpd_network = new CustomProgressDialog(this, "正在加载中");
        // The caller may open a given tab. The value selects a radio button by child index, so it
        // must be 0, 1 or 2.
        currIndex = getIntent().getIntExtra("currIndex", 0);
        initViewPager();
        // initListView uses the lists that initViewPager found in the inflated pages, so these two
        // calls must run in this order.
        initListView();
        uploadData();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Another screen raises Constants.is_update to ask for a reload. When is_receive is also
        // set, checking tab 2 triggers onPageSelected, which does the load itself. If tab 2 is
        // already showing, the load is started here instead.
        if (Constants.is_update) {
            page = 1;
            if (Constants.is_receive) {
                boolean showing = vpOrderList.getCurrentItem() == 2;
                currIndex = 2;
                ((RadioButton) rgGroup.getChildAt(2)).setChecked(true);
                Constants.is_receive = false;
                if (showing) {
                    uploadData();
                }
            } else {
                uploadData();
            }
            // The flag is cleared only after the reload starts, so a later resume does not reload
            // again unless another screen raises it once more.
            Constants.is_update = false;
        }
    }
    @OnClick({R.id.back,R.id.h5rule})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.h5rule://H5服务规则
                // Opens the service rule page in the in-app detail screen, passing a fixed address
                // and title as extras.
                Intent intent=new Intent(this,SmartLibDetailActivity.class);
                intent.putExtra("detailUri","https://www.ordersite.example/about/introduction_service.html");
                intent.putExtra("newsTitle","服务商入门");
                startActivity(intent);
                break;
        }
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps a radio button to its page. Moving the pager to a different page calls
        // onPageSelected, which does the load.
        switch (checkedId) {
            case R.id.tv_order_cooperate:
                vpOrderList.setCurrentItem(0);
                break;
            case R.id.rb_order_queue:
                vpOrderList.setCurrentItem(1);
                break;
            case R.id.rb_order_receive:
                vpOrderList.setCurrentItem(2);
                break;
            default:
                break;
        }
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The radio buttons must be the group's children in page order for getChildAt(position) to
        // find the right one. Checking it runs onCheckedChanged, which asks for the page that is
        // already shown.
        RadioButton rb = (RadioButton) rgGroup.getChildAt(position);
        rb.setChecked(true);

        currIndex = position;
        // A tab switch starts over from page 1 and drops the old tab's total, so load-more waits
        // for the new tab's reply.
        page = 1;
        pagetotal = 0;

        uploadData();
    }
    @Override
    public void onRefresh() {
        page = 1;
        pagetotal = 0;

        uploadData();
        // stopRefresh runs as soon as uploadData returns, without waiting for the reply; the
        // progress dialog shows while the request is open.
        switch (currIndex) {
            case 0:
                lv_order_cooperate.stopRefresh();
                break;
            case 1:
                lv_order_queue.stopRefresh();
                break;
            case 2:
                lv_order_apply.stopRefresh();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Example: with pagetotal 3, a load-more on page 1 requests page 2 and the next one
        // requests page 3. On page 3 the check fails and the toast shows instead.
        if (page < pagetotal) {
            page++;
            uploadData();
        } else {
            T.showShort(this, "数据加载完毕");
            // No request is sent in this branch, so the dialog is dismissed here in case it is
            // still up.
            OtherUtils.checkProgressDialogDismiss(this, this.cpd_network);
        }
        // The current tab's load-more footer is stopped in both branches, whether or not a request
        // went out.
        switch (currIndex) {
            case 0:
                lv_order_cooperate.stopLoadMore();
                break;
            case 1:
                lv_order_queue.stopLoadMore();
                break;
            case 2:
                lv_order_apply.stopLoadMore();
                break;
        }
    }
    /**
     * 加载ViewPage视图
     */
    private void initViewPager() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        cooperateView = inflater.inflate(R.layout.viewpager_receive_cooperate, null);
        queueView = inflater.inflate(R.layout.viewpager_receive_queue, null);
        applyView = inflater.inflate(R.layout.viewpager_receive_apply, null);

        // All three pages use the same ids for the empty view, its text and its image, so each
        // lookup is made inside its own page.
        cooperate_nodata = cooperateView.findViewById(R.id.ll_user_nodata);
        queue_nodata = queueView.findViewById(R.id.ll_user_nodata);
        apply_nodata = applyView.findViewById(R.id.ll_user_nodata);

        lv_order_cooperate = (XListView) cooperateView.findViewById(R.id.lv_order_cooperate);
        lv_order_queue = (XListView) queueView.findViewById(R.id.lv_order_queue);
        lv_order_apply = (XListView) applyView.findViewById(R.id.lv_order_apply);

        cooperate_tv_nothing = (TextView) cooperateView.findViewById(R.id.tv_nothing);//无数据
        queue_tv_nothing = (TextView) queueView.findViewById(R.id.tv_nothing);
        apply_tv_nothing = (TextView) applyView.findViewById(R.id.tv_nothing);

        ImageView cooperate_iv = ((ImageView) cooperateView.findViewById(R.id.iv_nothing));
        cooperate_iv.setImageResource(R.drawable.ic_nothing_task);

        ImageView queue_iv = ((ImageView) queueView.findViewById(R.id.iv_nothing));
        queue_iv.setImageResource(R.drawable.ic_nothing_task);

        ImageView apply_iv = ((ImageView) applyView.findViewById(R.id.iv_nothing));
        apply_iv.setImageResource(R.drawable.ic_nothing_task);

        // The text views are checked for null but the images above are not, so every page layout
        // must contain iv_nothing.
        if (cooperate_tv_nothing != null) {
            cooperate_tv_nothing.setText(R.string.hint_for_i_am_ordertakeby);
        }
        if (queue_tv_nothing != null) {
            queue_tv_nothing.setText(R.string.hint_for_i_am_ordertakeby_bounty);
        }
        if (apply_tv_nothing != null) {
            apply_tv_nothing.setText(R.string.hint_for_i_am_ordertakeby_bounty);
        }
        // The lists start hidden, and the handler shows one only when a successful reply for its
        // tab has rows.
        lv_order_cooperate.setVisibility(View.GONE);
        lv_order_queue.setVisibility(View.GONE);
        lv_order_apply.setVisibility(View.GONE);

        lv_order_cooperate.setXListViewListener(this);
        // Load-more is enabled on all three lists; onLoadMore decides whether another page exists.
        lv_order_cooperate.setPullLoadEnable(true);
        lv_order_queue.setXListViewListener(this);
        lv_order_queue.setPullLoadEnable(true);
        lv_order_apply.setXListViewListener(this);
        lv_order_apply.setPullLoadEnable(true);

        // The order of adding sets the page indexes (cooperate 0, queue 1, apply 2), which
        // onCheckedChanged, uploadData and the handler all rely on.
        viewContainter.add(cooperateView);
        viewContainter.add(queueView);
        viewContainter.add(applyView);

        vpOrderList.setAdapter(new MyViewPagerAdapter(viewContainter));

        // The listeners are attached before the first selection, so the button check and
        // setCurrentItem go through onCheckedChanged and onPageSelected the same way a tap does.
        vpOrderList.setOnPageChangeListener(this);
        rgGroup.setOnCheckedChangeListener(this);

        ((RadioButton) rgGroup.getChildAt(currIndex)).setChecked(true);
        // For currIndex 0 the pager is already on page 0, and the uploadData call in onCreate does
        // the first load.
        vpOrderList.setCurrentItem(currIndex);

    }
    /**
     * 加载ListView
     */
    private void initListView() {
        // Each list gets its own adapter. The handler writes rows straight into adapter.data, and
        // the click listeners below read them back from there.
        applyAdapter = new MyTaskAdapter(OrderReceiveListActivity.this);
        lv_order_apply.setAdapter(applyAdapter);

        queueAdapter = new MyTaskAdapter(OrderReceiveListActivity.this);
        lv_order_queue.setAdapter(queueAdapter);

        cooperateAdapter = new MyTaskAdapter(OrderReceiveListActivity.this);
        lv_order_cooperate.setAdapter(cooperateAdapter);

        lv_order_apply.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int realIndex = position;

                // Only one header is allowed for: any header count above zero shifts the index by
                // one, so position 3 with a header reads row 2.
                int headerNum = lv_order_apply.getHeaderViewsCount();
                if (headerNum > 0) {
                    realIndex = position - 1;
                }

                KOrder taskInfo = applyAdapter.data.get(realIndex);

                // Tabs 0 and 2 open the receive detail screen and pass only the order id.
                Intent intent = new Intent(OrderReceiveListActivity.this, MyOrderDetailReceiveActivity.class);
                intent.putExtra("order_id", taskInfo.getOrderid());
                startActivity(intent);
            }
        });
        lv_order_queue.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int realIndex = position;

                int headerNum = lv_order_queue.getHeaderViewsCount();
                if (headerNum > 0) {
                    realIndex = position - 1;
                }
                KOrder taskInfo = queueAdapter.data.get(realIndex);
                // The queue tab opens its own detail screen and passes ordertakeby as well as the
                // order id.
                Intent intent = new Intent(OrderReceiveListActivity.this, MyOrderDetailQueueActivity.class);
                intent.putExtra("ordertakeby", taskInfo.getOrdertakeby());
                intent.putExtra("order_id", taskInfo.getOrderid());
                startActivity(intent);
            }
        });

        lv_order_cooperate.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int realIndex = position;

                int headerNum = lv_order_cooperate.getHeaderViewsCount();
                if (headerNum > 0) {
                    realIndex = position - 1;
                }
                KOrder taskInfo = cooperateAdapter.data.get(realIndex);
                Intent intent =new Intent(OrderReceiveListActivity.this, MyOrderDetailReceiveActivity.class);
                intent.putExtra("order_id", taskInfo.getOrderid());
                startActivity(intent);
            }
        });
    }
    /**
     * 加载数据
     */
    private void uploadData() {
        // The URL is reset on every call, so only tab 1 uses the queue endpoint. Tabs 0 and 2
        // share this endpoint and differ only in ordertype.
        url = "https://api.ordersite.example/api/v5/auth/server/takebyorder";
        Map<String, Object> mydata = new HashMap<>();
        // Paging parameters: page from the field, pagesize from Constants, and the signed-in
        // user's id.
        mydata.put("page", page);
        mydata.put("pagesize", Constants.PAGE_SIZE);
        mydata.put("userid", UserStatus.getUserId(this));
        switch (currIndex) {
            case 0:
                orderType = 1;
                break;
            case 1:
                url = "https://api.ordersite.example/api/v5/auth/server/queueorder";//队列订单
                break;
            case 2:
                orderType = 0;
                break;
        }
        mydata.put("ordertype", orderType);
        // A handler of its own for each request remembers the tab the request is for.
        myhandler = new TaskHandler(this);
        TaskLibService.getMyTaskList(this, url, mydata, myhandler);
        // The dialog is shown after the request is posted; the handler dismisses it when reply 1
        // or 22 arrives.
        OtherUtils.checkProgressDialogShow(this, this.cpd_network);//显示加载框
    }

    /***************************************************服务网络请求处理****************************************************/
    public static class TaskHandler extends Handler {
        SoftReference<OrderReceiveListActivity> myReference;
        /**
         * Compared with the activity's currIndex when a reply arrives, to tell whether the reply
         * is still for the page on screen.
         */
        private final int tab;

        public TaskHandler(OrderReceiveListActivity fragment) {
            myReference = new SoftReference<>(fragment);
            tab = fragment.currIndex;
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity is held through a SoftReference so the handler does not keep it alive.
            // Once it is cleared, get() returns null and the reply is dropped.
            final OrderReceiveListActivity activity = myReference.get();
            if (activity == null) {
                return;
            }
            int res_code;
            // what 1 carries a reply object in obj, and 22 only ends the loading. Any other code
            // is ignored and leaves the dialog up.
            switch (msg.what) {
                case 1:
                    // A null back field means the views are no longer bound, and a reply for a
                    // tab the user has left is stale (the tab reloads when shown), so either reply
                    // is dropped. The dialog is still dismissed below.
                    if (msg.obj != null && activity.back != null && tab == activity.currIndex) {
                        NormalBaseDataListReq myTaskReq = (NormalBaseDataListReq) msg.obj;
                        // The result is a JSON array of KOrder. If parsing yields null, the tasks
                        // checks below treat it like an empty list.
                        List<KOrder> tasks = JSON.parseArray(myTaskReq.getResult(), KOrder.class);
                        // Since the check above passed, currIndex here equals the handler's tab.
                        switch (activity.currIndex) {
                            case 0:
                                res_code = myTaskReq.getCode();
                                // Code 20 is the only success code handled. Any other code empties
                                // that tab's rows and shows its empty view.
                                if (res_code == 20) {
                                    int com_count = myTaskReq.getCount();
                                    // Pages are counted at 10 rows each: a count of 25 gives
                                    // ceil(2.5) = 3, and a count of 0 gives 0.
                                    activity.pagetotal = (int) Math.ceil(com_count / 10.0);
                                    if (tasks != null && tasks.size() > 0) {
                                        // Page 1 replaces the rows and later pages append to them.
                                        // An empty reply on any page clears the list, including
                                        // rows loaded earlier.
                                        if (activity.page == 1) {
                                            activity.cooperateAdapter.data.clear();
                                        }
                                        activity.cooperateAdapter.data.addAll(tasks);
                                        activity.cooperateAdapter.notifyDataSetChanged();
                                        activity.lv_order_cooperate.setVisibility(View.VISIBLE);
                                        activity.cooperate_nodata.setVisibility(View.GONE);
                                    } else {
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
                                res_code = myTaskReq.getCode();
                                if (res_code == 20) {
                                    int per_count = myTaskReq.getCount();
                                    // Same page count as tab 0: a count of 10 gives 1 page, so
                                    // load-more stops after the first page.
                                    activity.pagetotal = (int) Math.ceil(per_count / 10.0);
                                    if (tasks != null && tasks.size() > 0) {
                                        if (activity.page == 1) {
                                            activity.queueAdapter.data.clear();
                                        }
                                        activity.queueAdapter.data.addAll(tasks);
                                        activity.queueAdapter.notifyDataSetChanged();
                                        activity.lv_order_queue.setVisibility(View.VISIBLE);
                                        activity.queue_nodata.setVisibility(View.GONE);
                                    } else {
                                        activity.queueAdapter.data.clear();
                                        activity.lv_order_queue.setVisibility(View.GONE);
                                        activity.queue_nodata.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    activity.queueAdapter.data.clear();
                                    activity.lv_order_queue.setVisibility(View.GONE);
                                    activity.queue_nodata.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 2:
                                res_code = myTaskReq.getCode();
                                if (res_code == 20) {
                                    int ser_count = myTaskReq.getCount();
                                    // Same page count for the apply tab; this value is what
                                    // onLoadMore compares page against.
                                    activity.pagetotal = (int) Math.ceil(ser_count / 10.0);
                                    if (tasks != null && tasks.size() > 0) {
                                        if (activity.page == 1) {
                                            activity.applyAdapter.data.clear();
                                        }
                                        activity.applyAdapter.data.addAll(tasks);
                                        activity.applyAdapter.notifyDataSetChanged();
                                        activity.lv_order_apply.setVisibility(View.VISIBLE);
                                        activity.apply_nodata.setVisibility(View.GONE);
                                    } else {
                                        activity.applyAdapter.data.clear();
                                        activity.lv_order_apply.setVisibility(View.GONE);
                                        if (activity.apply_nodata != null) {
                                            activity.apply_nodata.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    activity.applyAdapter.data.clear();
                                    activity.lv_order_apply.setVisibility(View.GONE);
                                    activity.apply_nodata.setVisibility(View.VISIBLE);
                                }
                                break;
                        }
                    }
                    // The dialog is dismissed for every reply with what 1, including the ones
                    // dropped above.
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
                case 22:
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
            }
        }

    }
}
