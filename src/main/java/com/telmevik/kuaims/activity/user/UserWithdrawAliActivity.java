/*
 * Lets a signed-in user withdraw part of a balance to an external payment account, guarded by a
 * pay password and an SMS code. onCreate reads the balance and real name from the launching
 * intent, then installs text watchers that copy each input into a matching String field. The click
 * handler either requests an SMS code or runs uploadWithDrawInfo, which validates those fields
 * against a stored minimum and the balance before sending them through UserInfoService.
 * TaskHandler receives the countdown ticks for the code button and restores the button when the
 * count reaches zero.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.SmartLibDetailActivity;
import com.telmevik.kuaims.mywidget.CleanableEditText;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.MD5;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.SharedPreferencesUtil;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserWithdrawAliActivity extends BaseActivity{
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.et_alipayaccount)
    CleanableEditText etAlipayaccount;
    @Bind(R.id.et_alipayname)
    CleanableEditText etAlipayname;
    @Bind(R.id.et_money)
    EditText etMoney;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.et_paypassword)
    EditText etPaypassword;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.bt_get_code)
    Button btGetCode;
    @Bind(R.id.bt_confirm)
    Button btConfirm;
    @Bind(R.id.tv_withdraw)
    TextView tvWithdraw;
    private String alipayaccount;
    private String alipayname;
    private String withdraw;
    private String balance;
    private String paypassword;
    private String mobile;
    private String realName;
    /**
     * Receives countdown messages for btGetCode; it is handed to UserInfoService.getMobileCode
     * together with that button.
     */
    private TaskHandler myhandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before any bound view is touched below, because all @Bind fields are
        // null until then.
        ButterKnife.bind(this);
        myhandler = new TaskHandler(this);
        // Kept as the raw extra string; it must be numeric text such as "50.00" because
        // uploadWithDrawInfo parses it as a float.
        balance = getIntent().getStringExtra("money");
        realName = getIntent().getStringExtra("realName");

        tvBalance.setText(balance+" 元");
        mobile = UserStatus.getMobile(this);
        if (mobile!=null){
            tvMobile.setText(mobile);
        }
        // Called only after realName is read, because it copies realName into the locked name
        // field.
        initaddTextChangedListener();
        tvWithdraw.setText(Html.fromHtml(getString(R.string.tv_withdraw_hint)));
    }

    private void initaddTextChangedListener() {
        etAlipayaccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // The String fields mirror the inputs after every edit, so uploadWithDrawInfo
                // reads them instead of the views; a field stays null until its input is first
                // edited, which TextUtils.isEmpty treats as empty.
                alipayaccount = etAlipayaccount.getText().toString();
            }
        });
        // The payee name cannot be edited: it is fixed to the real name from the intent, and
        // alipayname is set directly because no watcher is attached to this field.
        etAlipayname.setEnabled(false);
        alipayname = realName;
        etAlipayname.setText(realName);
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // only digits allowed: otherwise drop the other characters
                Pattern pattern = Pattern.compile("[0-9]*");
                Matcher matcher = pattern.matcher(s);
                // Any non-digit triggers a rewrite. For example, "12a" becomes "12" with the
                // cursor moved to the end, while a one-character text such as "a" is simply
                // cleared. setText fires this watcher again, and that second pass matches, so the
                // rewriting stops after one round.
                if (!matcher.matches()) {
                    if (etMoney.getText().toString().length() < 2) {
                        etMoney.setText("");
                    } else {
                        etMoney.setText(s.toString().replaceAll("[^0-9]", ""));
                        etMoney.setSelection(etMoney.getText().toString().length());
                    }
                }
                // Read after any rewrite, so withdraw holds only digits or an empty string.
                withdraw = etMoney.getText().toString();
            }
        });
        etPaypassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                paypassword = etPaypassword.getText().toString();
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                code = etCode.getText().toString();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_withdraw;
    }

    @OnClick({R.id.back, R.id.bt_get_code, R.id.bt_confirm,R.id.tv_withdraw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_get_code:
                // The code goes to the stored mobile rather than to typed input, so a missing or
                // malformed stored number stops the request here.
                if(!OtherUtils.isMobileNO(mobile)){
                    T.showShort(this,R.string.toast_check_mobile);
                    break;
                }
                String url = "https://api.service-host.example/api/v1/common/sendsms";
                Map<String, String> data = new HashMap<>();
                data.put("action", "withdraw");
                data.put("mobile", mobile);
                // The button and handler are handed over together; TaskHandler is what relabels
                // and re-enables this button.
                UserInfoService.getMobileCode(this, url, data, btGetCode,myhandler);
                break;
            case R.id.bt_confirm:
                uploadWithDrawInfo();
                break;
            case R.id.tv_withdraw:
                Intent intent = new Intent(this, SmartLibDetailActivity.class);
                intent.putExtra("detailUri", "https://service-host.example/about/present_rules.html");
                intent.putExtra("newsTitle", "提现规则");
                startActivity(intent);
                break;
        }
    }
    private String code;
    /**
     * Checks run in a fixed order and stop at the first failure: account, amount, balance against
     * the minimum, amount against the minimum, amount against the balance, pay password, then SMS
     * code.
     */
    private void uploadWithDrawInfo() {
        if(TextUtils.isEmpty(alipayaccount)){
            T.showShort(this,"请输入支付宝帐号");
        }else if(TextUtils.isEmpty(withdraw)){
            T.showShort(this,"请输入提现金额");
        }else {
            if (!TextUtils.isEmpty(withdraw)) {
                float temp_withdrawmoney = Float.parseFloat(withdraw);
                float temp_balance = Float.parseFloat(balance);
                // With a stored minimum of 10 and a balance of 50, an amount of 5 is rejected as
                // below the minimum and 60 as above the balance, while 30 passes on to the
                // password check. A balance below 10 blocks any amount.
                int standard = SharedPreferencesUtil.getIntSpVal(this,"withdrawmin");
                if(temp_balance<standard){
                    T.showShort(this,"您的余额不足"+standard+"元，不能提现");
                    return;
                }
                if (temp_withdrawmoney<standard) {
                    T.showShort(this, "最小提现金额为" + standard + "元");
                    return;
                } else if (temp_withdrawmoney > temp_balance) {
                    T.showShort(this, "您的飞云账户余额不足" + withdraw + "元");
                    return;
                }
            }
            if(TextUtils.isEmpty(paypassword)){
                T.showShort(this,"请输入飞云支付密码");
            }else if(TextUtils.isEmpty(code)){
                T.showShort(this,"请输入验证码");
            }else {
                String url = "https://api.service-host.example/api/v5/auth/user/withdraw";
                Map<String,Object> data = new HashMap<>();
                data.put("bankname","支付宝");
                data.put("userid", UserStatus.getUserId(this));
                data.put("cardno", alipayaccount);
                data.put("cardname", alipayname);
                data.put("money", withdraw);
                // Only the MD5 hash of the pay password is placed in the request; every other
                // value is sent as held in its field.
                data.put("paypassword", MD5.MD5Encode(paypassword));
                data.put("smscode", code);
                data.put("mobile", mobile);
                UserInfoService.withDraw(this, url, data);
            }
        }
    }

    /**
     * Static, and holds the activity only through a SoftReference, so a pending message does not
     * keep a finished screen alive. Each branch checks that the activity and its button still
     * exist.
     */
    public static class TaskHandler extends Handler {

        SoftReference<UserWithdrawAliActivity> myReference;

        public TaskHandler(UserWithdrawAliActivity activity) {
            myReference = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UserWithdrawAliActivity activity = myReference.get();
            // A positive what is the number of seconds left and is shown on the button; zero or
            // less ends the countdown.
            if (msg.what > 0) {
                if(activity!=null&&activity.btGetCode!=null){
                    activity.btGetCode.setText(msg.what + "秒");
                }
            } else {
                if(activity!=null&&activity.btGetCode!=null){
                    activity.btGetCode.setText(R.string.tv_get_code);
                    activity.btGetCode.setClickable(true);
                }

                // On the final message, msg.obj must carry the Timer that drives the countdown; it
                // is cancelled even when the activity is gone.
                Timer timer = (Timer) msg.obj;
                timer.cancel();
            }
        }
    }
}
