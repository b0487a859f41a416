package com.telmevik.kuaims.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.user.UserLoginActivity;
import com.telmevik.kuaims.adapter.msg.HotCompanyAdapter;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.im.RequestData.Business;
import com.telmevik.kuaims.im.action.DelCallBack;
import com.telmevik.kuaims.im.action.MaintainHotList;
import com.telmevik.kuaims.im.data.CompanyNotify;
import com.telmevik.kuaims.util.LOG;
import com.telmevik.kuaims.util.SpUtils;
import com.telmevik.kuaims.util.SuperListView;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业消息列表,支持下拉刷新和分页加载
 */
public class HotCompanyActivity extends BaseActivity implements View.OnClickListener, SuperListView.OnRefreshListener, SuperListView.OnDownRefreshListener {
    /**
     * Static, so the list and adapter outlive the activity instance and are shared by any later
     * instance.
     */
    public static List<CompanyNotify> mHostList = new ArrayList<>();
    public static HotCompanyAdapter mAdapter;
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.listView)
    SuperListView mListView;
    @Bind(R.id.ll_user_nodata)
    LinearLayout llUserNodata;
    private int page = 1;// 页码数
    /**
     * Total item count from the last first-page response; drives whether more pages can be loaded.
     */
    private int count = 0;

    @Override
    public void onRefresh() {
        // Deferred by 100 ms before reloading page 1.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                if (UserStatus.getUserLoginStatus(HotCompanyActivity.this)) {
                    // The second check repeats the first; an empty user id skips the request and
                    // refresh never completes.
                    if (!TextUtils.isEmpty(UserStatus.getUserId(HotCompanyActivity.this)) && !UserStatus.getUserId(HotCompanyActivity.this).equals("")) {
                        Business.Company(Long.parseLong(UserStatus.getUserId(HotCompanyActivity.this)), page, HotCompanyActivity.this, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                // what 0 is data, 1 shows the empty state, 2 changes nothing; all
                                // three end the pull-to-refresh.
                                if (msg.what == 0) {
                                    count = msg.arg1;
                                    // Replaces the list reference rather than clearing it, so the
                                    // adapter is pointed at the new list below.
                                    mHostList = (List<CompanyNotify>) msg.obj;
                                    new LOG().setM(LOG.men.hjj).e("成功返回:" + mHostList.size());
                                    mAdapter.mhotList = mHostList;
                                    mListView.setVisibility(View.VISIBLE);
                                    llUserNodata.setVisibility(View.GONE);
                                    mAdapter.notifyDataSetChanged();
                                    MaintainHotList.mark_business(MaintainHotList.r_type.COMPANY, HotCompanyActivity.this);// 统计小红点
                                } else if (msg.what == 1) {
                                    mListView.setVisibility(View.GONE);
                                    llUserNodata.setVisibility(View.VISIBLE);
                                } else if (msg.what == 2) {
                                }
                                // Called for every result so the refresh header always stops
                                // spinning.
                                mListView.onRefreshComplete();
                            }
                        });
                    }
                }

            }
        }, 100);
    }

    @Override
    public void onLoadingMore() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With 8 or fewer items there is only one page, so load-more does nothing;
                // loadMoreComplete is not called in that case.
                if (count > 8) {
                    onLoad();
                }
            }
        }, 100);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts again from page 1, discarding pages added by load-more.
        page = 1;
        if (UserStatus.getUserLoginStatus(this)) {
            if (!TextUtils.isEmpty(UserStatus.getUserId(this)) && !UserStatus.getUserId(this).equals("")) {
                Business.Company(Long.parseLong(UserStatus.getUserId(this)), page, this, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            count = msg.arg1;
                            mHostList = (List<CompanyNotify>) msg.obj;
                            new LOG().setM(LOG.men.hjj).e("成功返回:" + mHostList.size());
                            mAdapter.mhotList = mHostList;
                            mListView.setVisibility(View.VISIBLE);
                            llUserNodata.setVisibility(View.GONE);
                            mAdapter.notifyDataSetChanged();
                        } else if (msg.what == 1) {
                            mListView.setVisibility(View.GONE);
                            llUserNodata.setVisibility(View.VISIBLE);
                        } else if (msg.what == 2) {
                        }
                    }
                });
            }
        } else {
            // Not logged in opens the login screen but still marks the red dot below.
            startActivity(new Intent(this, UserLoginActivity.class));
        }
        MaintainHotList.mark_business(MaintainHotList.r_type.COMPANY, this);// 统计小红点
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (AppData.msg_hot_view != null) {
            AppData.msg_hot_view.setVisibility(View.GONE);
            // Stores that the hot indicator is cleared, alongside hiding the shared view.
            SpUtils.put(this, "hot", false);
            if (AppData.msg_hot_view != null) {
                AppData.msg_hot_view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_msg_hot_company);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The indicator stays visible while any of the three unread counts is above zero.
        int remark_count = 0;
        remark_count += MaintainHotList.read_business_remark(this).getSys();
        remark_count += MaintainHotList.read_business_remark(this).getTask();
        remark_count += MaintainHotList.read_business_remark(this).getCompany();
        if (remark_count < 1) {
            if (AppData.msg_hot_view != null) {
                AppData.msg_hot_view.setVisibility(View.GONE);
            }
        }
    }

    private void init() {
        back.setOnClickListener(this);
        // The adapter reports what 0 through this handler.
        mAdapter = new HotCompanyAdapter(this, mHostList, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    if (UserStatus.getUserLoginStatus(HotCompanyActivity.this)) {
                        // This condition needs a non-empty id that also equals "", so it never
                        // holds and the toast never shows.
                        if (!TextUtils.isEmpty(UserStatus.getUserId(HotCompanyActivity.this)) && "".equals(UserStatus.getUserId(HotCompanyActivity.this))) {
                            Toast.makeText(HotCompanyActivity.this, "您已退出登录,请重新登录再试!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(this);
        if ("".equals(UserStatus.getUserId(this))) {
            Toast.makeText(HotCompanyActivity.this, "您已退出登录,请重新登录再试!", Toast.LENGTH_SHORT).show();
        } else {
            // Load-more and delete-refresh are wired only when a user id is present.
            mListView.setonDownRefreshListener(this);
            mAdapter.setDelCallBack(new DelCallBack() {
                @Override
                public void sucess() {
                    // A successful delete reloads from page 1.
                    onRefresh();
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_hot_company;
    }


    @Override
    @OnClick(R.id.back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 用于加载更多的数据
     */
    private void onLoad() {
        // Pages hold 8 items; e.g. count 17 gives ceil(2.125) = 3 pages, so page 3 is the last.
        int pasesize = (int) Math.ceil(count / 8.0F);// 向上取整用于处理分页逻辑
        if (page >= pasesize) {
            T.showShort(this, "没有更多内容了!");
            mListView.loadMoreComplete();
        } else if (UserStatus.getUserLoginStatus(this) && !TextUtils.isEmpty(UserStatus.getUserId(this)) && "".equals(UserStatus.getUserId(this))) {
            Toast.makeText(HotCompanyActivity.this, "您已退出登录,请重新登录再试!", Toast.LENGTH_SHORT).show();
        } else {
            // page is incremented before the request and stays incremented even if the response
            // fails.
            page++;
            Business.Company(Long.parseLong(UserStatus.getUserId(this)), page, this, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 0) {
                        mHostList = (List<CompanyNotify>) msg.obj;
                        new LOG().setM(LOG.men.hjj).e("成功返回:" + mHostList.size());
                        // Appends the new page to the adapter's list; mHostList now holds only
                        // this page, not the whole list.
                        mAdapter.mhotList.addAll(mHostList);
                        mAdapter.notifyDataSetChanged();
                        mListView.loadMoreComplete();
                    } else {
                        mAdapter.notifyDataSetChanged();
                        mListView.loadMoreComplete();
                    }
                }
            });
        }
    }

    /**
     * dp转换为px
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                        .getDisplayMetrics());
    }


}
