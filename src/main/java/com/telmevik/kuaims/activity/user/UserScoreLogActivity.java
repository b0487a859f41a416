/*
 * Lists the user's point exchange history page by page from the server. onCreate shows a progress
 * dialog and loads page 1. Each response is appended to userScoreLogItems, and the adapter is
 * either created once or told to refresh. The list's load-more callback picks the next page from
 * how many rows are already shown, compared with the server's total in count. Pull-to-refresh is
 * switched off and onRefresh is empty.
 */
package com.telmevik.kuaims.activity.user;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.view.xlistview.XListView;
import com.telmevik.kuaims.entity.UserScoreLogItem;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataListReq;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.util.ArrayList;
import java.util.List;

public class UserScoreLogActivity extends BaseActivity implements XListView.IXListViewListener {
    /**
     * Page size sent to the server. A page of exactly this many rows is taken to mean more may
     * follow.
     */
    private static final int PAGESIZE = 10;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_accountlog)
    XListView lvAccountlog;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.tv_nothing)
    TextView tvNothing;
    @Bind(R.id.nodata_barrier)
    View noDataBarrier;
    /**
     * Gathers all loaded pages in order. Nothing here clears it, so rows build up across loads.
     */
    private List<UserScoreLogItem> userScoreLogItems = new ArrayList<>();
    /**
     * One-based page number sent in the next request, recomputed in onLoadMore.
     */
    private int page = 1;
    /**
     * Total number of log entries reported by the server in the last response.
     */
    private int count;
    private MyAdapter myAdapter;
    private CustomProgressDialog pb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_account_log;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account_log);
        ButterKnife.bind(this);
        pb = new CustomProgressDialog(this, "");
        pb.show();
        initView();
        initDate();
    }

    private void initDate() {
        XUtil.Get("https://api.scoreshop.example/api/v6/auth/user/changelog?userid=" + UserStatus.getUserId(this) + "&page=" + page + "&pagesize=" + PAGESIZE, null, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                NormalBaseDataListReq dataListReq = JSON.parseObject(result, NormalBaseDataListReq.class);
                // This local list shadows the field, so the append below reaches the field through
                // UserScoreLogActivity.this.
                List<UserScoreLogItem> userScoreLogItems = JSONArray.parseArray(dataListReq.getResult(), UserScoreLogItem.class);
                count = dataListReq.getCount();
                if (userScoreLogItems != null && userScoreLogItems.size() > 0) {
                    // Load-more stays on only after a full page: 10 rows enables it, 7 rows turns
                    // it off.
                    lvAccountlog.setPullLoadEnable(userScoreLogItems.size() == PAGESIZE);
                    UserScoreLogActivity.this.userScoreLogItems.addAll(userScoreLogItems);
                    if (myAdapter == null) {
                        myAdapter = new MyAdapter();
                        lvAccountlog.setAdapter(myAdapter);
                    } else {
                        myAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty or missing result hides the list and shows the empty-state view
                    // instead.
                    noDataBarrier.setVisibility(View.VISIBLE);
                    lvAccountlog.setVisibility(View.GONE);
                }
                pb.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("test", "积分兑换日志出错了" + ex.getMessage());
                pb.dismiss();
            }
        });
    }

    private void initView() {
        tvTitle.setText("兑换记录");
        ivNothing.setImageResource(R.drawable.ic_no_score_exchange);
        tvNothing.setText("暂无兑换记录");
        // Only loading more is used; the list does not offer pull-to-refresh.
        lvAccountlog.setPullRefreshEnable(false);
        lvAccountlog.setXListViewListener(this);
    }

    @OnClick({R.id.back})
    public void onClick() {
        finish();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Example: with 20 rows shown and count 35, page becomes 20 / 10 + 1 = 3 and that page is
        // requested. Once the rows shown reach count, nothing is requested.
        if (myAdapter.getCount() < count) {
            page = (myAdapter.getCount() / PAGESIZE) + 1;
            initDate();
            // The request runs asynchronously, so the loading state ends here before the new rows
            // arrive. initDate's callback adds them later.
            lvAccountlog.stopLoadMore();
        }
    }

    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return userScoreLogItems == null ? 0 : userScoreLogItems.size();
        }

        @Override
        public Object getItem(int position) {
            return userScoreLogItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UserScoreLogItem userScoreLogItem = userScoreLogItems.get(position);
            CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(UserScoreLogActivity.this, convertView, R.layout.listview_user_accountlog);
            viewHolder.getView(R.id.tv_arrow, View.class).setVisibility(View.GONE);
            viewHolder.getTextView(R.id.tv_time).setText(userScoreLogItem.getLogdate());
            viewHolder.getTextView(R.id.tv_gategory).setText(userScoreLogItem.getContent());
            int currvalue = userScoreLogItem.getCurrvalue();
            // Positive values are shown with a leading minus in #ef4f20, so 30 appears as "-30仕".
            // Zero and negatives are shown as they are in #0B61A4, so -5 appears as "-5仕".
            if (currvalue > 0) {
                viewHolder.getTextView(R.id.tv_money).setText("-" + String.valueOf(currvalue) + "仕");
                viewHolder.getTextView(R.id.tv_money).setTextColor(Color.parseColor("#ef4f20"));
            } else {
                viewHolder.getTextView(R.id.tv_money).setText(String.valueOf(currvalue) + "仕");
                viewHolder.getTextView(R.id.tv_money).setTextColor(Color.parseColor("#0B61A4"));
            }
            return viewHolder.convertView;
        }
    }
}
