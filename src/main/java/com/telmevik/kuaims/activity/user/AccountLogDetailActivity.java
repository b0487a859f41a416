/*
 * Shows the details of one account-log entry, fetched from the server by the seqid passed in the
 * intent. onCreate binds the views, builds a progress dialog and calls initData, which sends a GET
 * request and shows the dialog. The callback dismisses the dialog on both success and error. On
 * success getData parses the response and, when the code is 20, fills the item, money, about and
 * time labels, with the amount's colour and sign chosen by the action type.
 */
package com.telmevik.kuaims.activity.user;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.accountlog_entity.AccountLogReq;
import com.telmevik.kuaims.entity.bean_task_lib.NormalBaseDataListReq;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;

import java.util.HashMap;
import java.util.Map;

public class AccountLogDetailActivity extends Activity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.item)
    TextView item;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.about)
    TextView about;
    @Bind(R.id.time)
    TextView time;
    /**
     * Identifies the log entry to load; it is read once in onCreate and sent as a query parameter.
     */
    private String seqid;
    private CustomProgressDialog cpd_network;
    private Map<String, String> actionLabels;
    private AccountLogReq.ResultBean datax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_log_detail);
        ButterKnife.bind(this);
        cpd_network = new CustomProgressDialog(this, "正在加载中");
        // The launching intent must carry extras holding a "seqid" string.
        seqid = getIntent().getExtras().getString("seqid");
        initData();
    }

    private void initData() {
        // The query is built by plain concatenation, so seqid "12" and user id "5" give
        // .../account/detail?seqid=12&userid=5.
        String url = Constants.XiongWei + "/api/v5/auth/account/detail" + "?seqid=" + seqid + "&userid=" +
                UserStatus.getUserId(this);
        Log.e("zxf", url);
        // The request runs asynchronously and the response goes to refreshCallBack; the dialog is
        // shown after the request has been issued.
        XUtil.Get(url, null, refreshCallBack);
        OtherUtils.checkProgressDialogShow(this, cpd_network);
    }

    private MyCallBack<String> refreshCallBack = new MyCallBack<String>() {
        @Override
        public void onSuccess(String data) {
            Log.e("zxf", data);
            getData(data, false);
            OtherUtils.checkProgressDialogDismiss(AccountLogDetailActivity.this, cpd_network);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

            OtherUtils.checkProgressDialogDismiss(AccountLogDetailActivity.this, cpd_network);
            T.showShort(AccountLogDetailActivity.this, "访问网络失败，请检查网络连接！");
        }
    };

    /**
     * Parses the generic response envelope first; its result field is then parsed a second time
     * into an account-log ResultBean.
     */
    private void getData(String data, boolean isLoadData) {
        NormalBaseDataListReq accountlogReq = JSON.parseObject(data, NormalBaseDataListReq.class);
        if (20 == accountlogReq.getCode()) {
            datax = JSON.parseObject(accountlogReq.getResult(), AccountLogReq.ResultBean.class);
            // actionLabels stays null until initMap runs, so the map must be built before the
            // label lookup below.
            initMap();
            String type = datax.getAction();
            // An action with no entry in the map yields null from the lookup.
            item.setText(actionLabels.get(type));
            // These actions are shown as outgoing money, e.g. CONSUME with currvalue "50" displays
            // "-50元" in an orange-red colour.
            if ("CONSUME".equals(type) || "WITHDRAW".equals(type) || "ALIPAY_PAY".equals(type)
                    || "UNIONPAY_PAY".equals(type)) {
                money.setTextColor(Color.parseColor("#fd4608"));
                money.setText("-" + datax.getCurrvalue() + "元");
            } else if ("ALIPAY_PAY".equals(type) || "UNIONPAY_PAY".equals(type)) {
                money.setTextColor(Color.parseColor("#cc7832"));
                money.setText("-" + datax.getCurrvalue() + "元");
            } else if ("ORDER_RECHARGE".equals(type) || "ACCOUNT_INCOME".equals(type) ||
                    "RECHARGE".equals(type) || "REFUND".equals(type)) {
                money.setTextColor(Color.parseColor("#83be83"));
                money.setText("+" + datax.getCurrvalue() + "元");
            }
            about.setText(datax.getContent());
            time.setText(datax.getLogdate());
        } else {
            T.showShort(this, "获取资金日志详情失败,请稍后再试！");
        }
    }

    /**
     * Maps server action codes to display labels; several codes share a label, e.g. CONSUME,
     * ALIPAY_PAY and UNIONPAY_PAY all show "支付".
     */
    private void initMap() {
        actionLabels = new HashMap<String, String>();
        actionLabels.put("RECHARGE", "充值");
        actionLabels.put("CONSUME", "支付");
        actionLabels.put("ACCOUNT_INCOME", "收入");
        actionLabels.put("ORDER_RECHARGE", "收入");
        actionLabels.put("WITHDRAW", "提现");
        actionLabels.put("REFUND", "退款");
        actionLabels.put("ALIPAY_PAY", "支付");
        actionLabels.put("UNIONPAY_PAY", "支付");
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * The only bound click is the back view, which closes this screen.
     */
    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
