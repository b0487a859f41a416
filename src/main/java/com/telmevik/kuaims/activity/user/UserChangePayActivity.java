/*
 * Lets the user change the pay password: it shows the stored mobile number, requests an SMS code
 * for it, and submits the code with a hashed new password. Text watchers copy each input into the
 * code, paypassword and again fields after every edit, so onClick checks those copies and never
 * reads the views. The get-code click hands btGetcode and myhandler to
 * UserInfoService.getMobileCode. TaskHandler then gets countdown messages whose what is the number
 * of seconds left; a what of 0 or less restores the button and cancels the Timer carried in obj.
 * onCreate must bind the views before it attaches the watchers and sets the mobile text.
 */
package com.telmevik.kuaims.activity.user;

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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.MD5;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.xw.repo.xedittext.XEditText;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 更改支付密码页面
 */
public class UserChangePayActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.bt_getcode)
    Button btGetcode;
    @Bind(R.id.et_paypassword)
    XEditText etPaypassword;
    @Bind(R.id.et_again)
    XEditText etAgain;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Read from UserStatus in onCreate; it is both displayed and sent in the SMS request and the
     * change request.
     */
    private String mobile = "";//手机号码
    private String code = "";//短信验证码
    private String paypassword = "";//新支付密码
    private String again = "";//确认密码
    /**
     * Created in onCreate, before any click can pass it to getMobileCode.
     */
    private TaskHandler myhandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initaddTextChangedListener and tvMobile.setText, which both use bound
        // fields that are still null until now.
        ButterKnife.bind(this);
        myhandler = new TaskHandler(this);
        //监听输入框中的内容
        initaddTextChangedListener();
        mobile = UserStatus.getMobile(this);
        tvMobile.setText(mobile);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_change_pay;
    }

    @OnClick({R.id.back, R.id.tv_confirm, R.id.bt_getcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_confirm://确定按钮点击事件
                // Checks run in a fixed order: code present, password present, password at least 6
                // characters, confirmation present, both equal. For example, "12345" fails the
                // third check and shows the length toast.
                if (TextUtils.isEmpty(code)) {
                    T.showShort(this, R.string.toast_check_smscode);
                    return;
                }
                if (TextUtils.isEmpty(paypassword)) {
                    T.showShort(this, R.string.toast_userchangepay_password_nothing);
                    return;
                }
                if (paypassword.length() < 6) {
                    T.showShort(this, R.string.toast_userchangepay_password);
                    return;
                }
                if (TextUtils.isEmpty(again)) {
                    T.showShort(this, R.string.toast_userchangepay_again_nothing);
                    return;
                }
                // On a mismatch both fields are cleared. The setText calls also fire the watchers,
                // which read the now-empty views back into the fields.
                if (!again.equals(paypassword)) {
                    T.showShort(this, R.string.toast_userchangepay_again);
                    paypassword = "";
                    again = "";
                    etPaypassword.setText(paypassword);
                    etAgain.setText(again);
                    return;
                } else {
                    //所有的信息填写完全，进行更改支付密码面的访问
                    Map<String, Object> confirmData = new HashMap<>();
                    confirmData.put("userid", UserStatus.getUserId(UserChangePayActivity.this));
                    confirmData.put("mobile", mobile);
                    confirmData.put("smscode", code);
                    // Only the MD5 hash of the new password is put in the request map; the plain
                    // text is not.
                    confirmData.put("newpwd", MD5.MD5Encode(paypassword));
                    UserInfoService.ChangeUserPayPassword(this, confirmData);
                    return;
                }
            case R.id.bt_getcode://获取验证码
                //调用获取验证码接口
                String url = Constants.XiongWei + "/api/v1/common/sendsms";
                Map<String, String> data = new HashMap<>();
                data.put("action", "mdy_paypwd");
                data.put("mobile", mobile);
                // The button and handler are passed along so the service's countdown can update
                // the button text through TaskHandler.
                UserInfoService.getMobileCode(this, url, data, btGetcode, myhandler);
                break;
        }
    }

    /**
     * 利用XEditText控件作为输入框，监听输入内容并保存
     */
    private void initaddTextChangedListener() {
        // The 20-character cap here, together with the 6-character minimum in onClick, means new
        // passwords of 6 to 20 characters are accepted.
        etPaypassword.setMaxLength(20);
        etPaypassword.setRightMarkerDrawable(null);
        etPaypassword.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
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
                // Stores the text as returned by getNonSeparatorText, so the value that is
                // validated and hashed is that text, not the raw display.
                paypassword = etPaypassword.getNonSeparatorText();
            }
        });


        etAgain.setMaxLength(20);
        etAgain.setRightMarkerDrawable(null);
        etAgain.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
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
                again = etAgain.getNonSeparatorText();
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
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
                // The code is stored untrimmed, so input made only of spaces passes the isEmpty
                // check in onClick.
                code=etCode.getText().toString();
            }
        });
    }

    /**
     * Static, and it holds the activity only through a SoftReference, so queued messages do not
     * keep the activity strongly reachable; handleMessage therefore allows for a null activity.
     */
    public static class TaskHandler extends Handler {
        SoftReference<UserChangePayActivity> myReference;

        public TaskHandler(UserChangePayActivity activity) {
            myReference = new SoftReference<UserChangePayActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UserChangePayActivity activity = myReference.get();
            // A positive what is the number of seconds left; for example, what = 5 shows "5秒".
            if (msg.what > 0) {
                if (activity != null && activity.btGetcode != null) {
                    activity.btGetcode.setText(msg.what + "秒");
                }
            } else {
                if (activity != null && activity.btGetcode != null) {
                    activity.btGetcode.setText(R.string.tv_get_code);
                    activity.btGetcode.setClickable(true);
                }
                // Runs even when the activity is gone, so the final message must carry the Timer
                // in obj; a null or non-Timer obj would throw here.
                Timer timer = (Timer) msg.obj;
                timer.cancel();
            }
        }
    }

}
