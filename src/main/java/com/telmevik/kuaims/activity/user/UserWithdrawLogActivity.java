/*
 * Shows the signed-in user's withdrawal history. onCreate binds the views, shows a loading dialog
 * and creates the list adapter, then issues one GET request; its callback either fills the list or
 * reveals the empty-state layout. Tapping a row builds a popup holding that record's details and
 * centres it over the parent layout. The adapter's withDraws list is the state shared by the
 * response handler, which fills it, and the row click handler, which reads it by position. The
 * success and error paths both dismiss the loading dialog.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.SmartLibDetailActivity;
import com.telmevik.kuaims.adapter.WithDrawAdapter;
import com.telmevik.kuaims.entity.withdrawlog_entity.WithDrawBean;
import com.telmevik.kuaims.entity.withdrawlog_entity.WithDrawLogReq;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.StringUtil;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import org.xutils.common.Callback;

import java.util.List;

public class UserWithdrawLogActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_withdraw_log;
    }

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.lv_withdrawlog)
    ListView lvWithdrawlog;//提现记录列表
    @Bind(R.id.ll_parent)
    LinearLayout llParent;//弹窗界面父窗口
    @Bind(R.id.view_background)
    View viewBackground;//弹窗背景

    /**
     * Rebuilt on every accepted row click, so only the most recent popup is held here.
     */
    private PopupWindow mypop;
    @Bind(R.id.tv_nothing)
    TextView tvNothing;//无数据的提示
    @Bind(R.id.ll_user_nodata)
    View llUserNodata;//无数据显示布局
    @Bind(R.id.tv_tip)
    TextView tvTip;//文字提示

    private WithDrawAdapter withdrawAdapter;
    private long lastClickTime = 0;//上次点击列表项的时间，防止快速重复点击

    private CustomProgressDialog cpd_network;//网络loading对话框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before the tvTip, tvNothing and lvWithdrawlog calls below, which
        // would otherwise hit null fields.
        ButterKnife.bind(this);

        // The hint resource is parsed as HTML so its markup shows as styled text.
        tvTip.setText(Html.fromHtml(getResources().getString(R.string.tv_withdraw_hint)));

        if (tvNothing != null)
            tvNothing.setText("暂无提现记录");

        //等待进度提示
        cpd_network = new CustomProgressDialog(UserWithdrawLogActivity.this, "");
        // Shown before the request starts; the callback and getData are the places that dismiss
        // it.
        cpd_network.show();

        ((ImageView) findViewById(R.id.iv_nothing)).setImageResource(R.drawable.ic_nothing_money);
        findViewById(R.id.tv_nothing_second).setVisibility(View.GONE);

        // The list stays hidden until getData receives a successful, non-empty result.
        lvWithdrawlog.setVisibility(View.GONE);

        // The adapter has to exist before the response arrives, because getData adds rows to it.
        initListView();
        initData();
    }

    @OnClick({R.id.back, R.id.tv_tip, R.id.view_background})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Clicks on the dim background are taken with no action.
            case R.id.view_background:
                break;
            case R.id.tv_tip:
                // Opens the rules page in the detail activity, with the page address and title
                // passed as extras.
                Intent intentTip = new Intent(UserWithdrawLogActivity.this, SmartLibDetailActivity.class);
                intentTip.putExtra("detailUri", "https://app.example/about/present_rules.html");
                intentTip.putExtra("newsTitle", "提现规则");
                startActivity(intentTip);
                break;
        }
    }

    /**
     * 网络加载数据
     */
    private void initData() {
        // The user id is sent as a query parameter, and refreshCallBack handles the reply.
        String url = "https://api.app.example/api/v5/auth/withdraw/list?userid=" + UserStatus.getUserId(UserWithdrawLogActivity.this);
        XUtil.Get(url, null, refreshCallBack);
    }

    /**
     * 初始化提现详情弹窗
     */
    private void initPopupWindow(WithDrawBean withdrawlog) {
        View contentView = getLayoutInflater().inflate(R.layout.pop_user_withdrawdetail, null);
        // The width is a fixed size obtained from StringUtil.getRawSize with the arguments 1 and
        // 280, and the height wraps the content.
        mypop = new PopupWindow(contentView, (int) StringUtil.getRawSize(UserWithdrawLogActivity.this, 1, 280), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Making the popup focusable and giving it a non-null background drawable lets it close on
        // an outside touch or the back key.
        mypop.setFocusable(true);
        mypop.setBackgroundDrawable(new BitmapDrawable());
        mypop.setAnimationStyle(R.style.popanimation1);
        //控件
        TextView tv_category = (TextView) contentView.findViewById(R.id.tv_category);//bank name
        TextView tv_name = (TextView) contentView.findViewById(R.id.tv_name);//cardname
        TextView tv_money = (TextView) contentView.findViewById(R.id.tv_money);//提现金额
        TextView tv_state = (TextView) contentView.findViewById(R.id.tv_state);//状态
        TextView tv_cardno = (TextView) contentView.findViewById(R.id.tv_cardno);//cardno
        TextView tv_time = (TextView) contentView.findViewById(R.id.tv_time);//创建时间
        TextView tv_tip = (TextView) contentView.findViewById(R.id.tv_tip);//提示
        //数据
        tv_name.setText(withdrawlog.getFCardname());
        // The tip view keeps its layout text unless the record has a non-empty reason.
        if (!TextUtils.isEmpty(withdrawlog.getFReason())) {
            tv_tip.setText(withdrawlog.getFReason());
        }
        tv_category.setText(withdrawlog.getFBankname());
        // Concatenating with an empty string turns the amount into text for the view.
        tv_money.setText("" + withdrawlog.getFMoney());
        tv_cardno.setText(withdrawlog.getFCardno());
        tv_time.setText(withdrawlog.getFCreateTime());
        // Status 0, 1 and 2 each get their own label and colour; any other value shows an unknown
        // label in the view's default colour.
        switch (withdrawlog.getFStatus()) {
            case 0:
                tv_state.setText("等待打款");
                tv_state.setTextColor(getResources().getColor(R.color.toPay));
                break;
            case 1:
                tv_state.setText("已经打款");
                tv_state.setTextColor(getResources().getColor(R.color.completed));
                break;
            case 2:
                tv_state.setText("拒绝打款");
                tv_state.setTextColor(getResources().getColor(R.color.appeal));
                break;
            default:
                tv_state.setText("未知");
                break;
        }
    }

    private void initListView() {
        withdrawAdapter = new WithDrawAdapter(UserWithdrawLogActivity.this);
        lvWithdrawlog.setAdapter(withdrawAdapter);
        lvWithdrawlog.setOnItemClickListener(new AdapterView.OnItemClickListener() { //点击显示提现详情弹窗
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // 解决快速点击bug
                long time = System.currentTimeMillis();
                // A click less than 500 ms after the previous one is ignored. For example, clicks
                // at t=1000 and t=1300 differ by 300, so the second click opens nothing.
                // lastClickTime is updated on every click, whether it was accepted or not.
                if (time - lastClickTime > 500) {
                    // The position indexes straight into the adapter's list, so that list must
                    // hold the rows in the order they are displayed.
                    WithDrawBean withDraw = withdrawAdapter.withDraws.get(position);

                    initPopupWindow(withDraw);
                    // The parent is tinted grey while the popup covers it.
                    llParent.setBackgroundColor(Color.parseColor("#e7e7e7"));
                    mypop.showAtLocation(llParent, Gravity.CENTER, 0, 0);
                }
                lastClickTime = time;
            }
        });
    }

    /**
     * 刷新数据回调方法
     */
    private MyCallBack<String> refreshCallBack = new MyCallBack<String>() {
        @Override
        public void onSuccess(String data) {
            // A null body skips getData and shows the empty layout instead.
            if (data != null) {
                getData(data);
            } else {
                if (llUserNodata != null) llUserNodata.setVisibility(View.VISIBLE);
                OtherUtils.checkProgressDialogDismiss(UserWithdrawLogActivity.this, cpd_network);
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // The error path dismisses the loading dialog and shows the empty layout.
            super.onError(ex, isOnCallback);
            Log.i("test", "刷新失败");
            if (llUserNodata != null) llUserNodata.setVisibility(View.VISIBLE);
            OtherUtils.checkProgressDialogDismiss(UserWithdrawLogActivity.this, cpd_network);
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            // Cancellation only calls the superclass; it neither dismisses the dialog nor changes
            // which views are visible.
            super.onCancelled(cex);
        }
    };


    /**
     * 获取数据
     */
    private void getData(String data) {
        // fastjson maps the body onto WithDrawLogReq, and a malformed body throws here, inside the
        // success callback.
        WithDrawLogReq withDrawLogReq = JSON.parseObject(data, WithDrawLogReq.class);
        List<WithDrawBean> withdraws = withDrawLogReq.getResult();

        int code = withDrawLogReq.getCode();

        // Only code 20 counts as success; any other code clears the rows, hides the list and shows
        // the empty layout.
        if (20 == code) {
            withDrawLogReq.getCount();
            if (withdraws != null && withdraws.size() > 0) {
                // New rows are appended to whatever the adapter already holds rather than
                // replacing it.
                withdrawAdapter.withDraws.addAll(withdraws);
                withdrawAdapter.notifyDataSetChanged();
                lvWithdrawlog.setVisibility(View.VISIBLE);
                if (llUserNodata != null) llUserNodata.setVisibility(View.GONE);
            } else {
                // A successful result that is null or empty clears the list and shows the empty
                // layout.
                withdrawAdapter.withDraws.clear();
                lvWithdrawlog.setVisibility(View.GONE);
                if (llUserNodata != null) llUserNodata.setVisibility(View.VISIBLE);
            }
            withdrawAdapter.notifyDataSetChanged();
        } else {
            withdrawAdapter.withDraws.clear();
            lvWithdrawlog.setVisibility(View.GONE);
            if (llUserNodata != null) llUserNodata.setVisibility(View.VISIBLE);
        }

        //隐藏 等待对话框
        OtherUtils.checkProgressDialogDismiss(this, cpd_network);
    }
}
