/*
 * Shows the paged list of system notifications for the logged-in user, with pull to refresh, load
 * more on scroll and a back button. onCreate binds the views and connects the SuperListView to a
 * HotSysAdapter. onResume and onRefresh request page 1 through Business.Sys, and onLoadingMore
 * requests the following pages and appends them. Each reply arrives on a Handler: what 0 carries
 * the page list in obj and the total count in arg1, and what 1 swaps the list for the empty
 * layout. The fields page and count tie these paths together, and onPause hides the shared hot
 * badge when the stored remarks sum to less than 1.
 */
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
import com.telmevik.kuaims.adapter.msg.HotSysAdapter;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.im.RequestData.Business;
import com.telmevik.kuaims.im.action.DelCallBack;
import com.telmevik.kuaims.im.action.MaintainHotList;
import com.telmevik.kuaims.im.data.SysNotify;
import com.telmevik.kuaims.util.LOG;
import com.telmevik.kuaims.util.SuperListView;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;

import java.util.ArrayList;
import java.util.List;

public class HotSysActivity extends BaseActivity implements View.OnClickListener, SuperListView.OnRefreshListener, SuperListView.OnDownRefreshListener {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.listView)
    SuperListView mListView;
    /**
     * Holds the list from the latest reply; after a refresh the adapter shows this same list, but
     * after a load-more it holds only the newest page while the adapter's list keeps every page.
     */
    private List<SysNotify> mHostList = new ArrayList<SysNotify>();
    private HotSysAdapter mAdapter;
    private Handler mHandler;
    /**
     * Page number of the last request, starting at 1; onResume and onRefresh reset it and onLoad
     * raises it.
     */
    private int page = 1;
    /**
     * Total item count from the last page-1 reply (msg.arg1); onLoad divides it by 8 to find the
     * last page.
     */
    private int count = 0;
    @Bind(R.id.ll_user_nodata)
    LinearLayout llUserNodata;


    @Override
    public void onRefresh() {
        // Runs the fetch 100 ms later; the reply Handler created inside run() is tied to the
        // looper that runs this Runnable.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                // A request goes out only when logged in with a non-empty user id; otherwise
                // nothing is sent.
                if (UserStatus.getUserLoginStatus(HotSysActivity.this) && !TextUtils.isEmpty(UserStatus.getUserId(HotSysActivity.this)) && !UserStatus.getUserId(HotSysActivity.this).equals("")) {
                    Business.Sys(Long.parseLong(UserStatus.getUserId(HotSysActivity.this)), page, HotSysActivity.this, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            if (msg.what == 0) {
                                mHostList = (List<SysNotify>) msg.obj;
                                new LOG().setM(LOG.men.hjj).e("成功返回:" + mHostList.size());
                                // Kept so that onLoad can work out how many pages exist.
                                count = msg.arg1;
                                // Replaces rather than appends, because a refresh starts over from
                                // page 1.
                                mAdapter.mhotList = mHostList;
                                mListView.setVisibility(View.VISIBLE);
                                llUserNodata.setVisibility(View.GONE);
                                mAdapter.notifyDataSetChanged();
                                // Marks the SYS type in MaintainHotList once fresh data has been
                                // shown.
                                MaintainHotList.mark_business(MaintainHotList.r_type.SYS, HotSysActivity.this);
                            } else if (msg.what == 1) {
                                mListView.setVisibility(View.GONE);
                                llUserNodata.setVisibility(View.VISIBLE);
                            } else if (msg.what == 2) {
                            }
                            // Ends the pull-to-refresh state whatever the reply code.
                            mListView.onRefreshComplete();
                        }


                    });

                }


            }
        }, 100);


    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Adds the sys, task and company values of the stored remark; 0+0+0 hides the badge, while
        // 0+1+0 leaves it as it is.
        if ((MaintainHotList.read_business_remark(this).getSys() + MaintainHotList.read_business_remark(this).getTask() + MaintainHotList.read_business_remark(this).getCompany()) < 1) {
            // msg_hot_view is a static field that may not have been set.
            if (AppData.msg_hot_view != null) {
                AppData.msg_hot_view.setVisibility(View.GONE);
            }

        }

    }


    @Override
    public void onLoadingMore() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 100);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so any pages added by load-more are replaced by the
        // first page.
        page = 1;
        if (UserStatus.getUserLoginStatus(HotSysActivity.this)) {
            if (!TextUtils.isEmpty(UserStatus.getUserId(HotSysActivity.this))&&!UserStatus.getUserId(HotSysActivity.this).equals("")) {
                Business.Sys(Long.parseLong(UserStatus.getUserId(this)), page, this, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            mHostList = (List<SysNotify>) msg.obj;
                            new LOG().setM(LOG.men.hjj).e("成功返回:" + mHostList.size());
                            count = msg.arg1;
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
            // Not logged in: opens the login screen without finishing this activity.
            startActivity(new Intent(this, UserLoginActivity.class));
        }
        // Runs whether or not a request was sent, and before any reply arrives.
        MaintainHotList.mark_business(MaintainHotList.r_type.SYS, this);


    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        setContentView(R.layout.activity_msg_hot_sys);
        ButterKnife.bind(this);
        init();

    }


    private void init() {
        back.setOnClickListener(this);
        mListView = (SuperListView) findViewById(R.id.listView);
        mAdapter = new HotSysAdapter(this, mHostList);
        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(this);
        mHandler = new Handler();
        mListView.setonDownRefreshListener(this);
            // With an empty user id only a toast is shown and no delete callback is set, so
            // deletions in the adapter then trigger no reload.
            if ("".equals(UserStatus.getUserId(HotSysActivity.this))) {
                Toast.makeText(HotSysActivity.this, "您已退出登录,请重新登录再试!", Toast.LENGTH_SHORT).show();
            } else {
                // After the adapter reports a successful delete, the list is reloaded from page 1.
                mAdapter.setDelCallBack(new DelCallBack() {
                    @Override
                    public void sucess() {
                        onRefresh();
                    }
                });
            }


    }

    public int getLayoutId() {
        return R.layout.activity_msg_hot_sys;
    }

    private void onLoad() {
        // Page count at 8 items per page, rounded up: count 20 gives ceil(2.5) = 3, so load-more
        // stops once page reaches 3; count 0 gives 0, so the no-more toast shows at once.
        int pasesize = (int) Math.ceil((float) count / 8);
        if (page >= pasesize) {
            T.showShort(this, "没有更多内容了!");
            mListView.loadMoreComplete();
        } else {
            if (TextUtils.isEmpty(UserStatus.getUserId(this))){
                Toast.makeText(HotSysActivity.this, "您已退出登录,请重新登录再试!", Toast.LENGTH_SHORT).show();
            } else {
                // Raised before the request, so page already names the page being asked for.
                page++;
                Business.Sys(Long.parseLong(UserStatus.getUserId(this)), page, this, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            mHostList = (List<SysNotify>) msg.obj;
                            new LOG().setM(LOG.men.hjj).e("成功返回:" + mHostList.size());
                            // Appends to the adapter's list, which holds the earlier pages;
                            // mHostList now refers only to this page.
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


    }


    @OnClick(R.id.back)
    public void onClick(View v) {
        // Only the back id is handled, and it closes the activity.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }


}
