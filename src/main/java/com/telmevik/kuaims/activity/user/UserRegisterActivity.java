/*
 * Collects registration input, validates it and sends a registration request, then logs the new
 * user in once the request reports success. Text watchers copy each field into user_mobile,
 * password, mobile_code and invite as the user types, and onClick reads only those copies.
 * Requesting an SMS code hands btGetCode and codeHandler to UserInfoService, which drives the
 * countdown through CodeHandler messages. Registering hands over TaskHandler, whose message 1
 * starts a login with the same credentials and closes the screen. Both handlers hold the activity
 * through a SoftReference and skip their work once it has been cleared.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.SmartLibDetailActivity;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.MD5;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.SpUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.xw.repo.xedittext.XEditText;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 用户注册
 */
public class UserRegisterActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.et_mobile)
    XEditText etMobile;
    @Bind(R.id.et_password)
    XEditText etPassword;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.bt_get_code)
    Button btGetCode;
    @Bind(R.id.bt_confirm)
    Button btRegister;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.rg_type)
    RadioGroup rgType;
    @Bind(R.id.et_invite)
    EditText etInvite;
    @Bind(R.id.rb_personal)
    RadioButton rbPersonal;
    @Bind(R.id.rb_company)
    RadioButton rbCompany;
    @Bind(R.id.cb_agreement)
    CheckBox cbAgreement;
    @Bind(R.id.tv_agreement)
    TextView tvAgreement;

    /**
     * These stay null until the matching field is first edited, because only the text watchers
     * assign them; the checks in onClick treat null as empty through TextUtils.isEmpty.
     */
    private String user_mobile, password, mobile_code;

    private CodeHandler codeHandler;
    private TaskHandler myhandler;
    private InputMethodManager imm;

    private CustomProgressDialog cpd_network;

    /**
     * Holds -1 until a radio button is checked; onCheckedChanged then sets 0 or 1.
     */
    private int reg_type = -1;
    private String invite;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the lines below, since rgType and the edit texts are used right
        // after and would otherwise still be null.
        ButterKnife.bind(this);

        // The dialog is created once and shown when a register request is sent; TaskHandler
        // dismisses it when either of the messages it handles arrives.
        cpd_network = new CustomProgressDialog(this, "正在加载中");

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        codeHandler = new CodeHandler(this);
        myhandler = new TaskHandler(this);

        rgType.setOnCheckedChangeListener(this);

        initaddTextChangedListener();
    }

    @OnClick({R.id.back, R.id.bt_get_code, R.id.bt_confirm, R.id.tv_confirm, R.id.tv_agreement, R.id.tv_login})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.back://返回
                // When the stored flag "isLoginByOther" is true, going back opens the login screen
                // first; otherwise the screen just closes.
                if (SpUtils.getBoolean(UserRegisterActivity.this, "isLoginByOther")) {
                    startActivity(new Intent(this,UserLoginActivity.class));
                }
                finish();
                break;
            case R.id.tv_login://去登陆
                startActivity(new Intent(this,UserLoginActivity.class));
                finish();
                break;
            case R.id.tv_confirm://去登陆
                startActivity(new Intent(this, UserLoginActivity.class));
                finish();
                break;
            case R.id.bt_get_code://获取验证码
                // Only the number is checked here, so a code can be requested before the password
                // or other fields are filled in.
                if (!OtherUtils.isMobileNO(user_mobile)) {//判读手机号是否正确并获取验证码
                    T.showShort(UserRegisterActivity.this, R.string.toast_check_mobile);
                    break;
                }

                String url = "https://api.app.example/api/v1/common/sendsms";
                Map<String, String> data = new HashMap<>();
                data.put("action", "register");
                data.put("mobile", user_mobile);
                // All values in this map are strings, including existmobile, unlike the mixed-type
                // register map built below.
                data.put("existmobile", "1");

                // btGetCode is passed so the service can change the button, while codeHandler
                // later receives the countdown ticks and the final message that re-enables it.
                UserInfoService.getMobileCode(UserRegisterActivity.this, url, data, btGetCode, codeHandler);
                break;
            case R.id.bt_confirm://注册
                // The checks run in order and stop at the first failure with a single toast. For
                // example, an 11-digit number with password "abc" passes both mobile checks, fails
                // the length check because 3 < 6, and never reaches the code check.
                if (TextUtils.isEmpty(user_mobile)) {//判断手机号是否为空
                    T.showShort(UserRegisterActivity.this, R.string.toast_check_userregister_mobile_nothing);
                    break;
                }
                if (!OtherUtils.isMobileNO(user_mobile)) {//判读手机号是否正确
                    T.showShort(UserRegisterActivity.this, R.string.toast_check_mobile);
                    break;
                }
                if (TextUtils.isEmpty(password)) {//判读密码是否为空
                    T.showShort(UserRegisterActivity.this, R.string.toast_check_userregister_password_nothing);
                    break;
                }
                if (password.length() < 6) {//判读密码长度是否不少于6
                    T.showShort(UserRegisterActivity.this, R.string.toast_check_userregister_password);
                    break;
                }
                if (TextUtils.isEmpty(mobile_code)) {//判读验证码是否为空
                    T.showShort(UserRegisterActivity.this, R.string.toast_check_userregister_smscode);
                    break;
                }
                hideInputMethod();//隐藏键盘

                Map<String,Object>data2 = new HashMap<>();
                data2.put("mobile",user_mobile);
                data2.put("smscode", mobile_code);
                // Only the MD5Encode result of the password goes into the request; TaskHandler
                // later recomputes the same value from the stored password for the follow-up
                // login.
                data2.put("password", MD5.MD5Encode(password));
                data2.put("regType", 0);    //0:C端用户 1:B端
                data2.put("fromdevice", 2);//1：PC端，2:APP端
                data2.put("imei", OtherUtils.getImei(this));
                data2.put("districtcode", UserStatus.getDistrictcode(this));
                // referrerid is added only for a non-empty invite, and a null invite from a field
                // that was never edited is skipped as well.
                if (!TextUtils.isEmpty(invite)){
                    data2.put("referrerid", invite);
                }

                UserInfoService.userRegister(this,data2,myhandler);
                // The progress dialog is shown after the request has been started; TaskHandler
                // dismisses it on messages 1 and 22.
                OtherUtils.checkProgressDialogShow(this, cpd_network);
                break;
            case R.id.tv_agreement:
                Intent safecenter = new Intent(this, SmartLibDetailActivity.class);
                safecenter.putExtra("detailUri", "https://www.app.example/about/user_protocol.html");
                safecenter.putExtra("newsTitle", "示例应用用户协议");
                startActivity(safecenter);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, including -1 when the group is cleared, leaves reg_type unchanged.
        switch (checkedId){
            case R.id.rb_personal:
                reg_type = 0;
                break;
            case R.id.rb_company:
                reg_type = 1;
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();        //返回
        // Mirrors the back view in onClick, so the system back key and the on-screen back view
        // behave alike.
        if (SpUtils.getBoolean(UserRegisterActivity.this, "isLoginByOther")) {
            startActivity(new Intent(this,UserLoginActivity.class));
        }
        finish();
    }

    //隐藏Activity中的键盘
    private void hideInputMethod() {
        imm.hideSoftInputFromWindow(etMobile.getWindowToken(), 0); //隐藏键盘
        imm.hideSoftInputFromWindow(etPassword.getWindowToken(), 0); //隐藏键盘
        imm.hideSoftInputFromWindow(etCode.getWindowToken(), 0); //隐藏键盘
        imm.hideSoftInputFromWindow(etInvite.getWindowToken(), 0); //隐藏键盘
    }

    /**
     * 对EditText进行格式化
     */
    private void initaddTextChangedListener() {
        // Digits are grouped 3-4-4, so an 11-digit number is shown with two separators and fits
        // exactly within the 13-character limit.
        etMobile.setPattern(new int[]{3, 4, 4});
        etMobile.setMaxLength(13);
        etMobile.setRightMarkerDrawable(null);
        etMobile.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // getNonSeparatorText strips the grouping separators, so user_mobile holds the
                // bare digits that isMobileNO and both requests use.
                user_mobile = etMobile.getNonSeparatorText();
            }
        });
        // This 20-character limit, together with the 6-character minimum checked in onClick,
        // bounds accepted passwords to 6 to 20 characters.
        etPassword.setMaxLength(20);
        etPassword.setRightMarkerDrawable(null);
        etPassword.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                password = etPassword.getNonSeparatorText();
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
                // The code and invite fields are plain EditText views, so their full text is
                // copied without any separator handling.
                mobile_code = etCode.getText().toString();
            }
        });

        etInvite.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                invite = etInvite.getText().toString();
            }
        });
    }

    /**
     * Handles the result of the register request sent from onClick. Because onCreate builds it
     * with the no-argument constructor, messages are processed on the main thread.
     */
    public static class TaskHandler extends Handler {

        SoftReference<UserRegisterActivity> myReference;

        public TaskHandler(UserRegisterActivity activity) {
            myReference = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final UserRegisterActivity activity = myReference.get();
            // A cleared soft reference means the activity is gone, so the message is dropped
            // without touching its dialog or fields.
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    //注册并登陆
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    // The login request reuses the mobile number and password already held by the
                    // activity rather than reading the views again.
                    Map<String, Object> data = new HashMap<>();
                    data.put("mobile", activity.user_mobile);
                    data.put("fromdevice", 2);
                    data.put("pwd", MD5.MD5Encode(activity.password));
                    data.put("imei", OtherUtils.getImei(activity));
                    // guid falls back to getGUid only when getImei returns empty; otherwise guid
                    // and imei carry the same value.
                    if (TextUtils.isEmpty(OtherUtils.getImei(activity))) {
                        data.put("guid", OtherUtils.getGUid(activity));
                    } else {
                        data.put("guid", OtherUtils.getImei(activity));
                    }
                    // No handler is passed, so this screen gets no reply from the login; it sets
                    // Constants.is_register and closes right after starting the request.
                    UserInfoService.userLogin(activity, data, null);
                    Constants.is_register = true;
                    activity.finish();
                    break;
                case 22:
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    // The alert appears only when the network is off; with a network available,
                    // message 22 just closes the progress dialog.
                    if (!UserStatus.isNetworkOpen(activity)) {
                        new CustomAlertDialog(activity).builder()
                                .setTitle("提示")
                                .setMsg(R.string.hint_for_no_network)
                                .setPositiveButton("去设置", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the system settings screen so the user can turn
                                        // the network on.
                                        activity.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                                    }
                                }).setNegativeButton("取消", null).show();
                        break;
                    }
                    break;
            }
        }
    }

    /**
     * Drives the get-code button from messages whose what field carries the countdown value; a
     * value of zero or below ends the countdown.
     */
    public static class CodeHandler extends Handler {
        SoftReference<UserRegisterActivity> myReference;

        public CodeHandler(UserRegisterActivity activity) {
            myReference = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UserRegisterActivity activity = myReference.get();
            // A positive what is shown as seconds, so what 45 sets the text to "45秒"; the else
            // branch is the only place here that makes the button clickable again.
            if (msg.what > 0) {
                if (activity == null || activity.btGetCode == null) {
                    return;
                }
                activity.btGetCode.setText(msg.what + "秒");
            } else {
                if (activity != null && activity.btGetCode != null) {
                    activity.btGetCode.setText(R.string.tv_get_code);
                    activity.btGetCode.setClickable(true);
                }
                // The final message must carry the Timer in obj, and the timer is cancelled even
                // when the activity is gone, so the countdown stops either way.
                Timer timer = (Timer) msg.obj;
                timer.cancel();
            }
        }
    }
}
