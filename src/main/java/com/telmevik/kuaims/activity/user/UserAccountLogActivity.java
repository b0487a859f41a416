/*
 * Shows the signed-in user's account log as a list that loads ten entries per page. onCreate binds
 * views and sets the empty-state image and text. It then attaches the adapter and requests page 1.
 * Both network callbacks pass the JSON to getData, which replaces or appends to accountlogs and
 * then redraws through the adapter. onLoadMore asks for further pages while the server's total
 * exceeds the loaded rows, and isLoadingMore keeps it to one request at a time. Tapping a row
 * opens a popup with that entry's details.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.SmartLibDetailActivity;
import com.telmevik.kuaims.activity.view.xlistview.XListView;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.accountlog_entity.AccountLogReq;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.StringUtil;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserAccountLogActivity extends BaseActivity implements XListView.IXListViewListener {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.lv_accountlog)
    XListView lvAccountlog;
    @Bind(R.id.ll_parent)
    LinearLayout llParent;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.tv_nothing)
    TextView tvNothing;
    @Bind(R.id.nodata_barrier)
    View noDataBarrier;

    /**
     * Stays null until the first successful response; the adapter counts null as zero rows.
     */
    private List<AccountLogReq.ResultBean> accountlogs;
    /**
     * Maps an action code to its display label; an action missing from the map gives a null label.
     */
    private Map<String, String> actionLabels;
    /**
     * Total number of entries reported by the server, compared with the loaded row count to decide
     * whether another page exists.
     */
    private int count;
    private long lastClickTime = 0;
    /**
     * Set just before a page request and cleared by both loadCallBack outcomes, so onLoadMore
     * sends at most one request at a time.
     */
    private boolean isLoadingMore = false;

    private CustomProgressDialog cpd_network;
    /**
     * Replaced by a new popup on every accepted row tap.
     */
    private PopupWindow mypop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_account_log;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before tvTip, tvNothing and lvAccountlog are used below, or those fields would
        // still be null.
        ButterKnife.bind(this);
        cpd_network = new CustomProgressDialog(this, "正在加载中");
        ImageView noFavorite = (ImageView) findViewById(R.id.iv_nothing);
        noFavorite.setImageResource(R.drawable.ic_nothing_money);
        initMap();
        tvTip.setVisibility(View.VISIBLE);
        tvNothing.setText("暂无资金变动信息");
        // The list stays hidden until getData finds at least one entry.
        lvAccountlog.setVisibility(View.GONE);
        // The adapter is attached before the request goes out, so the response always finds it in
        // place.
        initListView();
        initData();
    }

    private void initMap() {
        actionLabels = new HashMap<>();
        actionLabels.put("RECHARGE", "充值");
        actionLabels.put("CONSUME", "支付");
        actionLabels.put("ACCOUNT_INCOME", "收入");//分成收入
        // Two income codes share the same label.
        actionLabels.put("ORDER_RECHARGE", "收入");//分成收入
        actionLabels.put("WITHDRAW", "提现");
        actionLabels.put("REFUND", "退款");
        actionLabels.put("ALIPAY_PAY", "支付");
        actionLabels.put("UNIONPAY_PAY", "支付");
    }

    @OnClick({R.id.back, R.id.tv_tip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_tip:
                Intent intentTip = new Intent(this, SmartLibDetailActivity.class);
                intentTip.putExtra("detailUri", "https://www.service.example/about/present_rules.html");
                intentTip.putExtra("newsTitle", "提现规则");
                startActivity(intentTip);
                break;
        }
    }

    private void initData() {
        String url = Constants.XiongWei + "/api/v5/auth/useraccount/list?page=1&page_size=10&userid=" + UserStatus.getUserId(this);
        XUtil.Get(url, null, refreshCallBack);
        // The dialog is dismissed by either outcome of refreshCallBack.
        OtherUtils.checkProgressDialogShow(this, cpd_network);
    }

    /**
     * 初始化资金日志列表
     */
    private void initListView() {
        lvAccountlog.setXListViewListener(UserAccountLogActivity.this);
        lvAccountlog.setPullLoadEnable(false);
        // Pull refresh stays off and onRefresh is empty; getData turns pull-load on once the total
        // reaches ten.
        lvAccountlog.setPullRefreshEnable(false);
        lvAccountlog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                long time = System.currentTimeMillis();
                // lastClickTime is updated even for ignored taps. With taps every 300 ms, only the
                // first opens a popup.
                if (time - lastClickTime > 500) {   //短时间内多次点击，则只会执行一次,延迟500ms,防止多次点击错乱
                    int index = position;
                    // XListView counts its header as position 0, so position 3 maps to entry 2;
                    // position 0 itself falls back to entry 0.
                    if (position > 0) {
                        index = position - 1;
                    }
                    AccountLogReq.ResultBean account = accountlogs.get(index);
                    initPopupWindow(account);
                    // The page behind is greyed while the popup is shown.
                    llParent.setBackgroundColor(Color.parseColor("#e7e7e7"));
                    mypop.showAtLocation(llParent, Gravity.CENTER, 0, 0);
                }
                lastClickTime = time;
            }
        });
        // The adapter reads the accountlogs field each time it draws, so the list swapped in by
        // getData appears after notifyDataSetChanged.
        lvAccountlog.setAdapter(accountlogAdapter);
    }


    /**
     * Handles the first-page response; on a network error it shows a toast and leaves any loaded
     * rows as they are.
     */
    private MyCallBack<String> refreshCallBack = new MyCallBack<String>() {
        @Override
        public void onSuccess(String data) {
            getData(data, false);
            OtherUtils.checkProgressDialogDismiss(UserAccountLogActivity.this, cpd_network);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            T.showShort(UserAccountLogActivity.this, "访问网络失败，请检查网络连接！");
            OtherUtils.checkProgressDialogDismiss(UserAccountLogActivity.this, cpd_network);
        }
    };


    private MyCallBack<String> loadCallBack = new MyCallBack<String>() {
        @Override
        public void onSuccess(String data) {
            // Cleared before parsing so that the next pull can request again.
            isLoadingMore = false;
            getData(data, true);
            OtherUtils.checkProgressDialogDismiss(UserAccountLogActivity.this, cpd_network);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            isLoadingMore = false;
            // This falls back to MyCallBack's own error handling instead of the toast used on
            // refresh.
            super.onError(ex, isOnCallback);
            OtherUtils.checkProgressDialogDismiss(UserAccountLogActivity.this, cpd_network);
        }
    };


    private BaseAdapter accountlogAdapter = new BaseAdapter() {

        @Override

        public int getCount() {
            return accountlogs == null ? 0 : accountlogs.size();
        }

        @Override

        public Object getItem(int position) {
            // The row click handler reads accountlogs directly, so getItem and getItemId are never
            // consulted there.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // Positions here exclude the XListView header, so they index accountlogs directly.
            AccountLogReq.ResultBean accountlog = accountlogs.get(position);
            // Reuses convertView when possible, otherwise inflates the row layout.
            CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(UserAccountLogActivity.this, convertView, R.layout.listview_user_accountlog);
            viewHolder.getTextView(R.id.tv_time).setText(accountlog.getLogdate());
            String type = accountlog.getAction();
            // Actions that are not in actionLabels leave the category blank.
            viewHolder.getTextView(R.id.tv_gategory).setText(actionLabels.get(type));
            // Outgoing actions get a "-" and the orange colour, while income actions get a "+" and
            // green. Any other action shows the plain amount in black.
            if ("CONSUME".equals(type) || "WITHDRAW".equals(type)) {
                viewHolder.getTextView(R.id.tv_money).setText("-" + accountlog.getCurrvalue());
                viewHolder.getTextView(R.id.tv_money).setTextColor(Color.parseColor("#cc7832"));
            } else if ("ALIPAY_PAY".equals(type) || "UNIONPAY_PAY".equals(type)) {
                viewHolder.getTextView(R.id.tv_money).setText("-" + accountlog.getCurrvalue());
                viewHolder.getTextView(R.id.tv_money).setTextColor(Color.parseColor("#cc7832"));
            } else if ("ORDER_RECHARGE".equals(type) || "ACCOUNT_INCOME".equals(type) || "RECHARGE".equals(type) || "REFUND".equals(type)) {
                viewHolder.getTextView(R.id.tv_money).setText("+" + accountlog.getCurrvalue());
                viewHolder.getTextView(R.id.tv_money).setTextColor(Color.parseColor("#83be83"));
            } else {
                // Actions outside the known groups show the bare amount in black.
                viewHolder.getTextView(R.id.tv_money).setText("" + accountlog.getCurrvalue());
                viewHolder.getTextView(R.id.tv_money).setTextColor(Color.BLACK);
            }
            return viewHolder.convertView;
        }

    };


    @Override
    public void onRefresh() {
    }

    /**
     * Handles three cases: a request already pending, more rows on the server than are loaded, or
     * everything loaded. The last case shows a toast instead of sending a request.
     */
    @Override
    public void onLoadMore() {
        if (isLoadingMore) {
            // A page request is still pending; wait for it to return.
        } else if (count > accountlogAdapter.getCount()) {
            // Page number is loaded rows divided by ten, plus one: with 10 rows loaded it asks for
            // page 2, and with 20 for page 3.
            int count = accountlogAdapter.getCount() / 10 + 1;
            String url = "https://api.service.example/api/v5/auth/useraccount/list?page=" + count + "&page_size=10&userid=" + UserStatus.getUserId(this);
            isLoadingMore = true;
            XUtil.Get(url, null, loadCallBack);
        } else {
            T.showShort(this, "您的资金日志信息已加载完毕");
        }
        // The footer is reset straight away in every case; the new rows arrive later through
        // loadCallBack.
        lvAccountlog.stopLoadMore();
    }

    /**
     * Parses the response and updates the list only when its code is 20. For example, a total of 7
     * hides the barrier, keeps pull-load off because 7 is below 10, and shows the list.
     */
    private void getData(String data, boolean isLoadData) {
        AccountLogReq accountlogReq = JSON.parseObject(data, AccountLogReq.class);
        if (20 == accountlogReq.getCode()) {
            count = accountlogReq.getCount();
            noDataBarrier.setVisibility(count < 1 ? View.VISIBLE : View.GONE);
            lvAccountlog.setPullLoadEnable(count >= 10);
            if (isLoadData) {
                List<AccountLogReq.ResultBean> logsList = accountlogReq.getResult();
                // Appending relies on accountlogs having been set by an earlier first-page
                // response.
                accountlogs.addAll(logsList);
            } else {
                accountlogs = accountlogReq.getResult();
            }
            accountlogAdapter.notifyDataSetChanged();
            lvAccountlog.setVisibility(count >= 1 ? View.VISIBLE : View.GONE);
        } else {
            // Any other code empties the loaded entries, hides the list and shows the no-data
            // barrier.
            if (accountlogs != null) {
                accountlogs.clear();
            }
            lvAccountlog.setVisibility(View.GONE);
            noDataBarrier.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new popup for each tap, 260 dp wide (converted to pixels) and as tall as its
     * content.
     */
    private void initPopupWindow(AccountLogReq.ResultBean account) {
        View contentView = getLayoutInflater().inflate(R.layout.pop_user_accountdetail, null);
        mypop = new
                PopupWindow(contentView, (int) StringUtil.getRawSize(this, TypedValue.COMPLEX_UNIT_DIP, 260),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mypop.setFocusable(true);
        // A focusable popup with a background set can be closed by the back key or a touch outside
        // it.
        mypop.setBackgroundDrawable(new BitmapDrawable());
        mypop.setAnimationStyle(R.style.popanimation1);
        TextView tv_category = (TextView) contentView.findViewById(R.id.tv_category);
        TextView tv_money = (TextView) contentView.findViewById(R.id.tv_money);
        TextView tv_description = (TextView) contentView.findViewById(R.id.tv_description);
        TextView tv_date = (TextView) contentView.findViewById(R.id.tv_date);
        String type = account.getAction();
        tv_category.setText(actionLabels.get(type));
        // Outgoing actions show a minus and orange, and income actions a plus and green, each with
        // the currency unit. Other actions keep the layout's default amount text.
        if ("CONSUME".equals(type) || "WITHDRAW".equals(type) || "ALIPAY_PAY".equals(type) || "UNIONPAY_PAY".equals(type)) {
            tv_money.setTextColor(Color.parseColor("#cc7832"));
            tv_money.setText("-" + account.getCurrvalue() + "元");
        } else if ("ALIPAY_PAY".equals(type) || "UNIONPAY_PAY".equals(type)) {
            tv_money.setTextColor(Color.parseColor("#cc7832"));
            tv_money.setText("-" + account.getCurrvalue() + "元");
        } else if ("ORDER_RECHARGE".equals(type) || "ACCOUNT_INCOME".equals(type) || "RECHARGE".equals(type) || "REFUND".equals(type)) {
            tv_money.setTextColor(Color.parseColor("#83be83"));
            tv_money.setText("+" + account.getCurrvalue() + "元");
        }
        tv_description.setText(account.getContent());
        tv_date.setText(account.getLogdate());
    }

    /**
     * Holds the activity through a SoftReference so that the handler does not keep it alive. A
     * message with what 1 and a non-null list sets accountlogs and refreshes the adapter. Every
     * other message is ignored.
     */
    private class TaskHandler extends Handler {
        SoftReference<UserAccountLogActivity> myReference;

        public TaskHandler(UserAccountLogActivity activity) {
            this.myReference = new SoftReference<UserAccountLogActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UserAccountLogActivity activity = myReference.get();
            // The activity has been reclaimed, so there is nothing left to update.
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    if (msg.obj == null) {
                        break;
                    }
                    if (activity.accountlogAdapter != null) {
                        accountlogs = (List<AccountLogReq.ResultBean>) msg.obj;
                        activity.accountlogAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }

    }
}
