/*
 * Lists the services of one module by putting a ServiceProViewPager's root view into llContainer,
 * with the title and module id taken from intent extras. A broadcast receiver is registered while
 * the activity is resumed and unregistered in onPause. It listens for the "com.example.web" action
 * and shows a network-failure popup when the reported status means the connection was lost. When
 * the popup reports recovery, the container is cleared and a fresh pager is built with the same
 * arguments.
 */
package com.telmevik.kuaims.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.view.ServiceProViewPager;
import com.telmevik.kuaims.mywidget.mypopwin.FailNetWorkPopWin;
import com.telmevik.kuaims.util.OtherUtils;

public class ServiceListActivity extends BaseActivity {


    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;
    private int moduleid;
    private web_status_board wsb;
    private IntentFilter fail_network;
    private FailNetWorkPopWin failNetWorkPopWin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_list);
        ButterKnife.bind(this);


        // A missing "moduleid" extra gives 0, and a missing "name" extra sets a null title.
        moduleid = getIntent().getIntExtra("moduleid", 0);
        tvTitle.setText(getIntent().getStringExtra("name"));
        // Runs after bind, because initData writes into llContainer.
        initData();

        fail_network = new IntentFilter();
        fail_network.addAction("com.example.web");
        wsb = new web_status_board();
        // On recovery, the old view is removed first so the container holds a single pager.
        failNetWorkPopWin = new FailNetWorkPopWin.Builder(this, new FailNetWorkPopWin.OnRecoverListener() {
            @Override
            public void onRecovered() {
                llContainer.removeAllViews();
                llContainer.addView(new ServiceProViewPager(ServiceListActivity.this, 0, 720, moduleid).getRootView());
            }
        }).build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each registration here is paired with the unregister in onPause.
        registerReceiver(wsb, fail_network);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wsb != null) {
            unregisterReceiver(wsb);
        }
    }

    private void initData() {
        llContainer.addView(new ServiceProViewPager(this, 0, 720, moduleid).getRootView());
    }


    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    private class web_status_board extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 网络状态为断开时弹出提示窗
            String s = intent.getExtras().getString("status");
            // Matching is case-insensitive, and any status containing "OK" is ignored. For
            // example, "no_network" contains "NO" but not "OK", so the popup is shown.
            if (!s.toUpperCase().contains("OK")) {
                if (s.toUpperCase().contains("NO")) {
                    OtherUtils.checkPopupWinShow(ServiceListActivity.this, failNetWorkPopWin);
                }
            }
        }
    }
}
