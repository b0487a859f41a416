/*
 * Lets the user enter a recharge amount, pick UnionPay or Alipay, and start the payment. A text
 * watcher keeps the amount field to digits, and confirm checks the amount lies between 10 and
 * 100000 before calling UserPayService for the chosen channel. Service replies land on
 * TaskHandler: case 58 starts the UnionPay plugin with a transaction number. Case 188 runs the
 * Alipay PayTask on a worker thread, whose result comes back as case 18, and case 2 closes the
 * screen. The UnionPay outcome comes back through onActivityResult.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.SmartLibDetailActivity;
import com.telmevik.kuaims.activity.ipayment.PayResult;
import com.telmevik.kuaims.entity.UserBean;
import com.telmevik.kuaims.service.db.UserBeanService;
import com.telmevik.kuaims.service.user.UserPayService;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.lang.ref.SoftReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.ex.DbException;

/**
 * 充值
 */
public class UserRechargeActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.et_pay_money)
    EditText etPayMoney;
    @Bind(R.id.rb_Alipay)
    RadioButton rbAlipay;
    @Bind(R.id.rb_Unionpay)
    RadioButton rbUnionpay;
    @Bind(R.id.rg_selector)
    RadioGroup rgSelector;
    @Bind(R.id.ll_alipay)
    LinearLayout llAlipay;
    @Bind(R.id.ll_unionpay)
    LinearLayout llUnionpay;
    @Bind(R.id.bt_confirm)
    Button btConfirm;
    @Bind(R.id.tv_agreement)
    TextView tvAgreement;

    /**
     * Handed to every UserPayService call and to the Alipay worker thread, so all results come
     * back through TaskHandler.
     */
    private TaskHandler myhandler;
    /**
     * 1 selects the UnionPay path and 0 the Alipay path in onClick's confirm case. Both the radio
     * group listener and the row clicks write it.
     */
    private int selector = 1;
    /**
     * Passed unchanged with the transaction number to UPPayAssistEx.startPayByJAR.
     */
    private final String mMode = "00";
    /**
     * Set by TaskHandler case 58 from a non-empty reply just before the UnionPay plugin is
     * started.
     */
    private String tn = "";
    private String orderid = "";
    /**
     * The most recent parsed amount. Both the text watcher and the confirm click write it.
     */
    private float money = 0.0f;

    public UserRechargeActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        myhandler = new UserRechargeActivity.TaskHandler(this);
        try {
            // On a DbException the stack trace is printed and tvMobile keeps its layout text; a
            // null user row is skipped the same way.
            UserBean entity = UserBeanService.loadUser(UserStatus.getUserId(this));
            if (entity != null) {
                tvMobile.setText(entity.getMobile());
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        rgSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkid) {
                // Any checked id other than rb_Unionpay, including -1 when the group is cleared,
                // falls to the Alipay value 0.
                if (checkid == R.id.rb_Unionpay) {
                    selector = 1;
                } else {
                    selector = 0;
                }
            }
        });
        etPayMoney.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 只允许输入数字，否则去掉非数字的字符
                String regex = "[0-9]*";
                Pattern p = Pattern.compile(regex);
                Matcher isCharacter = p.matcher(s);
                // The pattern must match the whole text. For "12a", length 3 is not below 2, so
                // the field becomes "12" with the cursor at the end. A single non-digit character
                // such as "a" just clears the field.
                if (!isCharacter.matches()) {
                    if (etPayMoney.getText().toString().length() < 2) {
                        etPayMoney.setText("");
                    } else {
                        // setText fires this watcher again, and that second pass checks the
                        // filtered text.
                        etPayMoney.setText(s.toString().replaceAll("[^0-9]", ""));
                        etPayMoney
                                .setSelection(etPayMoney.getText().toString()
                                        .length());
                    }
                }
                // An empty field leaves money at its previous value. Confirm re-parses the field
                // itself, so a stale value is not used there.
                String temp_money = etPayMoney.getText().toString();
                if (!"".equals(temp_money)) {
                    money = Float.parseFloat(temp_money);
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_recharge;
    }

    @OnClick({R.id.back, R.id.ll_unionpay, R.id.ll_alipay, R.id.bt_confirm, R.id.tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_unionpay:
                selector = 1;
                rbUnionpay.setChecked(true);
                break;
            case R.id.ll_alipay:
                selector = 0;
                rbAlipay.setChecked(true);
                break;
            case R.id.bt_confirm:
                String price = etPayMoney.getText().toString();
                if (price.length() > 0) {
                    money = Float.parseFloat(price);
                }
                // Checks run in order: empty, then below 10, then above 100000. For example, "5"
                // gets the minimum toast, "150000" gets the limit toast, and "100" reaches the
                // payment branch.
                if (price.length() == 0) {
                    T.showShort(this, "请输入充值金额");
                } else if (money < 10) {
                    T.showShort(this, "最低充值金额必须大于等于10元");
                } else if (money > 100000) {
                    T.showShort(this, "充值金额不能大于十万元");
                } else {
                    if (selector == 1) {
                        // This local shadows the field but is parsed from the same field text, so
                        // for input that passed the checks it equals money.
                        float money = Float.parseFloat(etPayMoney.getText()
                                .toString());
                        // The fixed 0 and "recharge" tag the request the same way for both
                        // channels; only the service method differs.
                        UserPayService.unionPay(this,
                                UserStatus.getUserId(UserRechargeActivity.this),
                                0, money, "recharge", myhandler);
                    } else {
                        UserPayService
                                .aliPay(this,
                                        UserStatus
                                                .getUserId(UserRechargeActivity.this),
                                        0, money, "recharge", myhandler);
                    }
                }
                break;
            case R.id.tv_agreement:
                // Opens the recharge rules page in SmartLibDetailActivity, passing its address and
                // title as extras.
                Intent safecenter = new Intent(this, SmartLibDetailActivity.class);
                safecenter.putExtra("detailUri", "https://service.example/about/recharge.html");
                safecenter.putExtra("newsTitle", "充值规则");
                startActivity(safecenter);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no Intent is ignored entirely, so no toast is shown.
        if (data == null) {
            return;
        } else {
            // Only requestCode 15 together with resultCode 10000 is read from result_code and
            // result_msg; every other result is read from the pay_result extra.
            if (requestCode == 15 && resultCode == 10000) {
                String resultCodeText = data.getStringExtra("result_code");
                String resultMsg = data.getStringExtra("result_msg");
                T.showLong(this, resultMsg);
            } else {
                String msg = "";
                String str = data.getExtras().getString("pay_result");
                // Compared case-insensitively. A value other than success, fail or cancel leaves
                // msg empty, and an empty toast is shown.
                if (str.equalsIgnoreCase("success")) {
                    // Only a success result reports back to UserPayService, passing orderid and
                    // the handler.
                    UserPayService.payResult(0, false,
                            orderid, myhandler,null,null,"","");
                    msg = getString(R.string.toast_return_success_pay);
                } else if (str.equalsIgnoreCase("fail")) {
                    msg = getString(R.string.toast_return_fail_pay);
                } else if (str.equalsIgnoreCase("cancel")) {
                    msg = getString(R.string.toast_return_cancel_pay);
                }
                T.showLong(this, msg);
            }
        }
    }

    public static class TaskHandler extends Handler {
        SoftReference<UserRechargeActivity> myReference;

        public TaskHandler(UserRechargeActivity paramTasks) {
            this.myReference = new SoftReference(paramTasks);
        }

        @Override
        public void handleMessage(Message msg) {
            final UserRechargeActivity tmp = myReference.get();
            if (tmp == null) {
                return;
            }

            // Runs on the handler's thread. Each case picks its result by msg.what, and the Alipay
            // worker thread posts back here as what 18.
            switch (msg.what) {
                case 2:
                    tmp.finish();
                    break;
                case 58:
                    // A null or empty transaction number shows a network-failure toast, and the
                    // UnionPay plugin is not started.
                    if (msg.obj == null
                            || ((String) msg.obj).length() == 0) {
                        T.showShort(tmp, "网络连接失败,请重试!");
                    } else {
                        tmp.tn = (String)msg.obj;
                        UPPayAssistEx.startPayByJAR(tmp, PayActivity.class, null, null, tmp.tn, tmp.mMode);
                    }
                    break;
                case 188:
                    // back becomes null once the view binder's unbind has run, so a reply arriving
                    // then starts no payment.
                    if (msg.obj == null || tmp.back == null) {
                        return;
                    }

                    final String payInfo = (String) msg.obj;
                    // PayTask.pay waits until the payment flow ends, so it runs on a new thread.
                    // Its result string is sent back to the same handler as what 18.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(tmp);
                            String result = alipay.pay(payInfo, true);
                            Message msg = new Message();
                            msg.what = 18;
                            msg.obj = result;
                            tmp.myhandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                    break;
                case 18:
                    String result_msg = "";
                    // PayResult splits the raw result string. Only resultStatus is used to choose
                    // the message.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String result = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        result_msg = tmp.getString(R.string.toast_return_success_pay);
                        UserPayService
                                .payResultForAlipay(tmp.myhandler);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        result_msg = tmp.getString(R.string.toast_return_paying);
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        result_msg = tmp.getString(R.string.toast_return_cancel_pay);
                    } else {
                        result_msg = tmp.getString(R.string.toast_return_fail_pay);
                    }
                    T.showLong(tmp, result_msg);
                    break;
            }
        }
    }
}
