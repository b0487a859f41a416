/*
 * Shows the paged list of task notifications for the logged-in user, with pull to refresh, load
 * more on scroll and a back button. onCreate binds the views and connects the SuperListView to a
 * HotTaskAdapter. onResume and onRefresh request page 1 through Business.Task, and onLoadingMore
 * requests the following pages and appends them. Replies come back on a Handler: what 0 carries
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
import com.telmevik.kuaims.adapter.msg.HotTaskAdapter;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.im.RequestData.Business;
import com.telmevik.kuaims.im.action.DelCallBack;
import com.telmevik.kuaims.im.action.MaintainHotList;
import com.telmevik.kuaims.im.data.TaskNotify;
import com.telmevik.kuaims.util.LOG;
import com.telmevik.kuaims.util.SuperListView;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;

import java.util.ArrayList;
import java.util.List;

public class HotTaskActivity extends BaseActivity implements SuperListView.OnRefreshListener, View.OnClickListener, SuperListView.OnDownRefreshListener {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.listView)
    SuperListView mListView;
    @Bind(R.id.ll_user_nodata)
    LinearLayout llUserNodata;
    /**
     * Holds the list from the latest reply; after a refresh the adapter shows this same list, but
     * after a load-more it holds only the newest page while the adapter's list keeps every page.
     */
    private List<TaskNotify> mHostList = new ArrayList<TaskNotify>();
    private HotTaskAdapter mAdapter;
    private Handler mHandler;
    /**
     * Page number of the last request, starting at 1; onResume and onRefresh reset it and onLoad
     * raises it.
     */
    private int page = 1;
    /**
     * Total item count from the last page-1 reply (msg.arg1), used by onLoad to find the last
     * page.
     */
    private int count = 0;

    @Override
    public void onRefresh() {
        // Runs the fetch 100 ms later; the reply Handler created inside run() is tied to the
        // looper that runs this Runnable.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                // A request goes out only when logged in with a non-empty user id.
                if (UserStatus.getUserLoginStatus(HotTaskActivity.this) && !TextUtils.isEmpty(UserStatus.getUserId(HotTaskActivity.this)) && !"".equals(UserStatus.getUserId(HotTaskActivity.this))) {
                    Business.Task(Long.parseLong(UserStatus.getUserId(HotTaskActivity.this)), page, HotTaskActivity.this, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            if (msg.what == 0) {
                                mHostList = (List<TaskNotify>) msg.obj;
                                // arg1 is the total item count across all pages, not the size of
                                // this page.
                                count = msg.arg1;
                                new LOG().setM(LOG.men.hjj).e("成功返回:" + mHostList.size());
                                // Replaces the adapter's list, because a refresh starts over from
                                // page 1.
                                mAdapter.mhotList = mHostList;
                                mListView.setVisibility(View.VISIBLE);
                                llUserNodata.setVisibility(View.GONE);
                                mAdapter.notifyDataSetChanged();
                                // Marks the TASK type in MaintainHotList once fresh data has been
                                // shown.
                                MaintainHotList.mark_business(MaintainHotList.r_type.TASK, HotTaskActivity.this);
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

    @Override
    public void onLoadingMore() {
        // Delays the load-more check and request by 100 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 100);

    }


    @Override
    public void onPause() {
        super.onPause();
        // Adds the sys, task and company values of the stored remark; 0+0+0 hides the badge, while
        // 1+0+0 leaves it as it is.
        if ((MaintainHotList.read_business_remark(this).getSys() + MaintainHotList.read_business_remark(this).getTask() + MaintainHotList.read_business_remark(this).getCompany()) < 1) {
            // msg_hot_view is a static field that may not have been set.
            if (AppData.msg_hot_view != null) {
                AppData.msg_hot_view.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so pages added by load-more are replaced by the first
        // page.
        page = 1;
        if (UserStatus.getUserLoginStatus(HotTaskActivity.this)) {
            if (!TextUtils.isEmpty(UserStatus.getUserId(HotTaskActivity.this)) && !"".equals(UserStatus.getUserId(HotTaskActivity.this))) {
                Business.Task(Long.parseLong(UserStatus.getUserId(this)), page, this, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            mHostList = (List<TaskNotify>) msg.obj;
                            count = msg.arg1;
                            new LOG().setM(LOG.men.hjj).e("成功返回:" + mHostList.size());
                            mAdapter.mhotList = mHostList;
                            mAdapter.notifyDataSetChanged();
                            // The views are null-checked because the binder's unbind sets these
                            // fields to null, and a reply can arrive after that.
                            if (mListView != null) {
                                mListView.setVisibility(View.VISIBLE);
                            }
                            if (llUserNodata != null) {
                                llUserNodata.setVisibility(View.GONE);

                            }


                        } else if (msg.what == 1) {
                            if (mListView != null) {
                                mListView.setVisibility(View.GONE);
                            }
                            if (llUserNodata != null) {
                                llUserNodata.setVisibility(View.VISIBLE);

                            }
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
        MaintainHotList.mark_business(MaintainHotList.r_type.TASK, this);

    }


    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        setContentView(R.layout.activity_msg_hot_task);
        ButterKnife.bind(this);
        init();

    }


    private void init() {
        back.setOnClickListener(this);
        mListView = (SuperListView) findViewById(R.id.listView);
        mListView.setOnRefreshListener(this);
        mAdapter = new HotTaskAdapter(this, mHostList);
        mListView.setAdapter(mAdapter);
        mListView.setonDownRefreshListener(this);
        mHandler = new Handler();
        // After the adapter reports a successful delete, the list is reloaded from page 1.
        mAdapter.setDelCallBack(new DelCallBack() {
            @Override
            public void sucess() {
                onRefresh();
            }
        });

    }

    public int getLayoutId() {
        return R.layout.activity_msg_hot_task;
    }

    private void onLoad() {
        // Page count at 8 items per page, rounded up: count 17 gives ceil(2.125) = 3, so load-more
        // stops once page reaches 3; count 0 gives 0, so the no-more toast shows at once.
        int pasesize = (int) Math.ceil((float) count / 8);
        if (page >= pasesize) {
            T.showShort(this, "没有更多内容了!");
            mListView.loadMoreComplete();
        } else {
            // An empty user id only shows a toast and leaves page unchanged.
            if ("".equals(UserStatus.getUserId(this))) {
                Toast.makeText(HotTaskActivity.this, "您已退出登录,请重新登录再试!", Toast.LENGTH_SHORT).show();
            } else {
                // page now names the page being requested.
                page++;
                if (UserStatus.getUserLoginStatus(this) && !TextUtils.isEmpty(UserStatus.getUserId(this))) {
                    Business.Task(Long.parseLong(UserStatus.getUserId(this)), page, this, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            if (msg.what == 0) {
                                mHostList = (List<TaskNotify>) msg.obj;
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

    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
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
