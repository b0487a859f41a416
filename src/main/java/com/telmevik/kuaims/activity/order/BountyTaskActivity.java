/*
 * Shows bounty tasks for the user's district page by page, and lets the user open one or start
 * publishing a new one. uploadData sends the district code, page and page size to TaskLibService
 * with myhandler. TaskHandler applies the reply: page 1 replaces the adapter's data, later pages
 * append, and pagetotal is recomputed. Pull-to-refresh, return from a task's detail screen and
 * network recovery all reset page to 1 before reloading, while load-more advances page only while
 * it is below pagetotal. A broadcast receiver registered in onCreate and removed in onDestroy
 * opens a network-failure popup.
 */
package com.telmevik.kuaims.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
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
import com.telmevik.kuaims.activity.view.xlistview.XListView;
import com.telmevik.kuaims.adapter.TaskAdapter;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataListReq;
import com.telmevik.kuaims.entity.model.KOrder;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.mypopwin.FailNetWorkPopWin;
import com.telmevik.kuaims.service.order.TaskLibService;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BountyTaskActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.lv_task)
    XListView lvTask;
    @Bind(R.id.ll_user_nodata)
    LinearLayout llUserNodata;
    @Bind(R.id.tv_nothing)
    TextView tvNothing;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.additem)
    LinearLayout additem;
    private TaskHandler myhandler;
    private TaskAdapter taskAdapter;
    //网络检测的监听器
    private IntentFilter fail_network;
    private web_status_board wsb;
    private CustomProgressDialog cpd_network;
    private FailNetWorkPopWin failNetWorkPopWin;

    /**
     * pagetotal comes from each successful reply. page is 1-based and is what uploadData sends.
     */
    private int pagetotal = 0;
    private int page = 1;
    private boolean isFit;
    /**
     * District code from the user's profile, sent with every page request.
     */
    private String gpscode;


    //ListView条目点击监听事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent orderdetail = new Intent(this, OrderDetailActivity.class);
        // The order id of the tapped KOrder is passed on. Request code 100 makes onActivityResult
        // reload the list when the detail screen closes.
        orderdetail.putExtra("orderId", ((KOrder) parent.getItemAtPosition(position)).getOrderid());
        startActivityForResult(orderdetail, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code counts, so the list is refreshed from page 1 even when the detail screen
        // was just backed out of.
        if (requestCode == 100) {
            page = 1;
            uploadData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bounty_task);
        ButterKnife.bind(this);
        myhandler = new TaskHandler(this);
        cpd_network = new CustomProgressDialog(this, "正在加载中");
        if (tvNothing != null) {
            tvNothing.setText(R.string.hint_for_nodata);
        }
        ivNothing.setImageResource(R.drawable.ic_nothing_task);
        lvTask.setXListViewListener(this);
        lvTask.setPullLoadEnable(true);
        taskAdapter = new TaskAdapter(this);
        lvTask.setAdapter(taskAdapter);
        lvTask.setOnItemClickListener(this);
        //获取个人信息的地区编码
        gpscode = UserStatus.getDistrictcode(this);
        //初始化网络连接监听器,若网络断开即时提醒
        fail_network = new IntentFilter();
        fail_network.addAction("com.example.web");
        wsb = new web_status_board();
        // The receiver gets broadcasts until onDestroy, including while the activity is stopped.
        registerReceiver(wsb, fail_network);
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
    public int getLayoutId() {
        return R.layout.activity_bounty_task;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wsb != null) {
            unregisterReceiver(wsb);
        }
        // The adapter's list is emptied and dropped. ButterKnife.unbind then nulls the views, and
        // TaskHandler's check on back keeps a late reply from touching them.
        if (taskAdapter.data != null) {
            taskAdapter.data.clear();
            taskAdapter.data = null;
        }
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.back, R.id.additem})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.additem:


                String myid = UserStatus.getUserId(this);
                //需要判断该用户是否登录
                if (!UserStatus.getUserLoginStatus(this)) {
                    startActivity(new Intent(this, UserLoginActivity.class));
                    return;
                }
                //查看该用户是否具有发布赏金任务的权限，具备就打开发布赏金任务界面
                if (UserStatus.canReleaseTask(myid)) {
                    startActivity(new Intent(this, NewBountyTaskActivity.class));
                } else {//否则提示需要去认证
                    // Without permission, a dialog offers to open certification; the other button
                    // has no listener of its own.
                    new CustomAlertDialog(this)
                            .builder()
                            .setNegativeButton("去认证", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(BountyTaskActivity.this, CertMainActivity.class));
                                }
                            })
                            .setPositiveButton(getString(R.string.bt_remind_me_later), null)
                            .setTitle("提示")
                            .setMsg(R.string.toast_check_new_bounty_can)
                            .show();

                }


                break;
        }
    }


    public int getStatusHeight(Context context) {

        // Reads the status_bar_height dimension by reflection on com.android.internal.R$dimen and
        // turns its resource id into pixels. Any failure along the way is printed and -1 is
        // returned.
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

    @Override
    public void onRefresh() {
        // Offline, no request is made. Either way the refresh header is stopped at once rather
        // than when the reply arrives.
        if (Constants.is_network) {
            page = 1;
            uploadData();
        }
        lvTask.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        if (Constants.is_network) {
            // With a count of 25 and 10 per page, pagetotal is 3, so load-more fetches pages 2 and
            // 3 and after that only shows the toast.
            if (page < pagetotal) {
                page++;
                uploadData();
            } else {
                T.showShort(this, "更多资源正在集结中");
            }
        }
        lvTask.stopLoadMore();
    }

    private void uploadData() {

        Map<String, Object> mydata = new HashMap<>();
        mydata.put("districtcode", gpscode);
        mydata.put("page", page);
        mydata.put("pagesize", Constants.PAGE_SIZE);
        TaskLibService.getBountyTask(this, mydata, myhandler);
        // The progress dialog opened here is closed by TaskHandler on messages 1 and 22.
        OtherUtils.checkProgressDialogShow(this, cpd_network);

    }

    //内部类——网络状态的广播接收器
    private class web_status_board extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String s = intent.getExtras().getString("status");
            // The popup opens when the upper-cased status contains "NO" but not "OK": "no_network"
            // opens it, while "OK" and "NO_OK" do not.
            if (!s.toUpperCase().contains("OK") && s.toUpperCase().contains("NO")) {
                OtherUtils.checkPopupWinShow(BountyTaskActivity.this, failNetWorkPopWin);
            }
        }
    }

    /**
     * Holds the activity only through a SoftReference, so queued messages don't reach it strongly.
     * If the reference has been cleared, messages are dropped.
     */
    public static class TaskHandler extends Handler {
        SoftReference<BountyTaskActivity> myReference;

        public TaskHandler(BountyTaskActivity fragment) {
            myReference = new SoftReference<BountyTaskActivity>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BountyTaskActivity activity = myReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // Skipped when there is no payload or the views are already unbound, but the
                    // progress dialog is still dismissed below.
                    if (msg.obj != null && activity.back != null) {
                        NormalBaseDataListReq bountyTaskReq = (NormalBaseDataListReq) msg.obj;
                        List<KOrder> orders = JSON.parseArray(
                                bountyTaskReq.getResult(), KOrder.class);
                        if (bountyTaskReq.getCode() == 20) {
                            int ser_count = bountyTaskReq.getCount();
                            // Rounds the total count up over 10 rows per page: 25 gives ceil(2.5)
                            // = 3, 20 gives 2, and 0 gives 0.
                            activity.pagetotal = (int) Math.ceil((double) ser_count / 10);
                            if (orders != null && orders.size() > 0) {
                                // Page 1 clears before appending, so a refresh replaces the list
                                // while later pages add to it.
                                if (activity.page == 1) {
                                    activity.taskAdapter.data.clear();
                                }
                                activity.taskAdapter.data.addAll(orders);
                                activity.taskAdapter.notifyDataSetChanged();
                                activity.lvTask.setVisibility(View.VISIBLE);
                                activity.llUserNodata.setVisibility(View.GONE);
                            } else {
                                // An empty result clears the whole list and shows the empty state,
                                // whatever page was asked for.
                                activity.taskAdapter.data.clear();
                                activity.lvTask.setVisibility(View.GONE);
                                if (activity.llUserNodata != null) {
                                    activity.llUserNodata.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // Any code other than 20 also clears the list and shows the empty
                            // state.
                            activity.taskAdapter.data.clear();
                            activity.lvTask.setVisibility(View.GONE);
                            activity.llUserNodata.setVisibility(View.VISIBLE);
                        }
                    }
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
                case 22:
                    // Message 22 closes both the network popup and the progress dialog without
                    // touching the list.
                    OtherUtils.checkPopupWinDismiss(activity, activity.failNetWorkPopWin);
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;

                case 2:
                    // Message 2 closes the activity.
                    activity.finish();

                    break;
            }
        }
    }

}
