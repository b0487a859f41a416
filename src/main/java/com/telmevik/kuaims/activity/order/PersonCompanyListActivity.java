/*
 * Shows two lists for one module in a pager, enterprise on page 0 and individual on page 1,
 * switched by the radio indicator or by swiping. Each page is a ServiceProViewPager created on
 * first use and kept in cacheRoot. A page the pager destroys is later re-added with its existing
 * root view. While the screen is resumed, a broadcast receiver watches the network status and
 * shows a failure popup. When the popup reports recovery, the cache is emptied and the adapter is
 * attached again, which rebuilds both pages.
 */
package com.telmevik.kuaims.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.view.ServiceProViewPager;
import com.telmevik.kuaims.mywidget.mypopwin.FailNetWorkPopWin;
import com.telmevik.kuaims.util.OtherUtils;

import java.util.HashMap;
import java.util.Map;

public class PersonCompanyListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    @Bind(R.id.rg_indicator)
    RadioGroup rgIndicator;
    @Bind(R.id.vp_mydiscovery)
    ViewPager vpMydiscovery;
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    private int moduleid;//项目
    private FailNetWorkPopWin failNetWorkPopWin;
    private web_status_board wsb;
    private IntentFilter fail_network;
    /**
     * Maps page index to page object. Entries survive destroyItem and are dropped only on
     * recovery.
     */
    private Map<Integer, ServiceProViewPager> cacheRoot = new HashMap<>();
    private PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view. The cached page object stays for the next instantiateItem.
            container.removeView((View) object);
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Position 0 is built with type 1 and position 1 with type 2, together with the module
            // id read in onCreate.
            if (cacheRoot.get(position) == null)
                cacheRoot.put(position, new ServiceProViewPager(PersonCompanyListActivity.this,
                        position + 1, 720, moduleid));

            View rootView = cacheRoot.get(position).getRootView();
            container.addView(rootView);
            return rootView;
        }


    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_personcompanylist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personcompanylist);
        ButterKnife.bind(this);
        // Attached before the first radio is checked, so that check moves the pager to page 0.
        rgIndicator.setOnCheckedChangeListener(this);
        // Read before the adapter is attached, because the pages are built with this id.
        moduleid = getIntent().getIntExtra("moduleid", 0);
        tvTitle.setText(getIntent().getStringExtra("name"));
        vpMydiscovery.setAdapter(pagerAdapter);
        vpMydiscovery.setOnPageChangeListener(this);
        ((RadioButton) rgIndicator.getChildAt(0)).setChecked(true);
        fail_network = new IntentFilter();
        fail_network.addAction("com.appdev.web");
        wsb = new web_status_board();
        failNetWorkPopWin = new FailNetWorkPopWin.Builder(this,
                new FailNetWorkPopWin.OnRecoverListener() {

                    @Override
                    public void onRecovered() {
                        // Clearing the cache and setting the adapter again forces new page objects
                        // for both positions.
                        cacheRoot.clear();
                        ((RadioButton) rgIndicator.getChildAt(0)).setChecked(true);
                        vpMydiscovery.setAdapter(pagerAdapter);
                    }
                }).build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed and removed in onPause, so status broadcasts are handled
        // only for the visible screen.
        registerReceiver(wsb, fail_network);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wsb != null) {
            unregisterReceiver(wsb);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_enterprise:
                vpMydiscovery.setCurrentItem(0);
                break;
            case R.id.rb_individual:
                vpMydiscovery.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        ((RadioButton) rgIndicator.getChildAt(position)).setChecked(true);
        vpMydiscovery.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    private class web_status_board extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getExtras().getString("status");
            // The match ignores case. A status such as "no" shows the popup, while one containing
            // both OK and NO, such as "ok_no", does not.
            if (!s.toUpperCase().contains("OK") && s.toUpperCase().contains("NO")) {
                OtherUtils.checkPopupWinShow(PersonCompanyListActivity.this,
                        failNetWorkPopWin);
            }
        }

    }
}
