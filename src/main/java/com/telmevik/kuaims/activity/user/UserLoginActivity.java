/*
 * Login screen that keeps copies of the typed mobile number and password in fields through text
 * listeners, and checks those copies when the login button is pressed. It then builds a request
 * map with a device id and the MD5 of the password, and passes it with myhandler to
 * UserInfoService.userLogin. TaskHandler handles the Message values that come back: it closes the
 * progress dialog, finishes the screen on code 1 and resets the stored login state on codes 57 and
 * 22. The stored isLoginByOther flag blocks the hardware back key and, on success, sends the user
 * on to MainActivity.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.MainActivity;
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

public class UserLoginActivity extends BaseActivity {

    @Bind(R.id.et_mobile)
    EditText etMobile;
    @Bind(R.id.et_password)
    XEditText etPassword;
    @Bind(R.id.bt_login)
    Button btLogin;
    @Bind(R.id.tv_forget)
    TextView tvForget;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.back)
    LinearLayout back;
    /**
     * Kept in step with the inputs by the watchers in initaddTextChangedListener; onClick
     * validates these copies, not the views, and both start empty, so pressing login before typing
     * fails the mobile check.
     */
    private String user_mobile = "", password = "";
    private InputMethodManager imm;
    private CustomProgressDialog cpd_network;
    /**
     * Holds only a SoftReference to this activity, so a pending request does not keep the activity
     * from being reclaimed.
     */
    private TaskHandler myhandler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to run before the listeners and setText below, which dereference the bound
        // fields.
        ButterKnife.bind(this);
        myhandler = new TaskHandler(this);
        cpd_network = new CustomProgressDialog(this, "正在加载中");
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initaddTextChangedListener();
        String temp_mobile=UserStatus.getMobile(this);
        // The mobile watcher is already registered, so this setText also fills user_mobile and a
        // prefilled number passes straight into validation.
        if(temp_mobile!=null&&!"".equals(temp_mobile)){
            etMobile.setText(temp_mobile);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning false while isLoginByOther is set skips super.onKeyDown, so the back
                // key does not close the screen; the back row still calls finish.
                if (SpUtils.getBoolean(this, "isLoginByOther")) {
                    return false;
                }
                break;

            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.back, R.id.bt_login, R.id.tv_forget, R.id.tv_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_login:
                // The mobile number is checked before the password, and either early return leaves
                // the keyboard open and no dialog shown.
                if (!OtherUtils.isMobileNO(user_mobile)) {
                    T.showShort(UserLoginActivity.this, "请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    T.showShort(UserLoginActivity.this, "请输入登录密码");
                    return;
                }
                hideInputMethod();
                Map<String,Object> data=new HashMap<>();
                data.put("mobile",user_mobile);
                data.put("fromdevice",2);
                data.put("imei",OtherUtils.getImei(this));
                // guid is the IMEI when getImei returns a non-empty value and OtherUtils.getGUid
                // otherwise; the imei entry is put whatever getImei returns.
                if(TextUtils.isEmpty(OtherUtils.getImei(this))){
                    data.put("guid",OtherUtils.getGUid(this));
                }else {
                    data.put("guid",OtherUtils.getImei(this));
                }
                data.put("pwd",MD5.MD5Encode(password));
                UserInfoService.userLogin(this,data,myhandler);
                // The dialog goes up after the request starts; TaskHandler dismisses it for codes
                // 1, 57 and 22, and the default case does not touch it.
                OtherUtils.checkProgressDialogShow(this, cpd_network);
                break;
            case R.id.tv_forget:
                // Forget and register both finish this screen after starting the next one, so
                // going back from there does not return to login.
                startActivity(new Intent(UserLoginActivity.this, UserFindPasswordActivity.class));
                finish();
                break;
            case R.id.tv_register:
                startActivity(new Intent(UserLoginActivity.this, UserRegisterActivity.class));
                finish();
                break;
        }
    }

    private void hideInputMethod() {
        imm.hideSoftInputFromWindow(etMobile.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);
    }

    private void initaddTextChangedListener() {
        etMobile.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                user_mobile = etMobile.getText().toString();
            }
        });
        etPassword.setMaxLength(20);
        etPassword.setRightMarkerDrawable(null);
        etPassword.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // password takes XEditText's getNonSeparatorText rather than the raw Editable, so
                // what the login check and MD5 see is that text.
                password = etPassword.getNonSeparatorText();
            }
        });
    }

    /**
     * Static, so it keeps no implicit reference to the outer activity; the soft reference is read
     * on every message, and a cleared one drops the message.
     */
    public static class TaskHandler extends Handler {
        SoftReference<UserLoginActivity> myReference;

        public TaskHandler(UserLoginActivity activity) {
            myReference = new SoftReference<UserLoginActivity>(activity);
        }

        @Override
        public void handleMessage(final android.os.Message msg) {
            final UserLoginActivity activity = myReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    // The flag is read here before it is reset below, so MainActivity opens only
                    // when this login followed the isLoginByOther flow, and every success clears
                    // it.
                    if (SpUtils.getBoolean(activity, "isLoginByOther")) {
                        activity.startActivity(new Intent(activity, MainActivity.class));
                    }
                    SpUtils.put(activity, "isLoginByOther", false);
                    activity.finish();
                    break;
                case 57:
                    // Codes 57 and 22 both store the logged-off status with an empty user id; 22
                    // also offers the system settings screen when UserStatus reports no network.
                    UserStatus.setUserLoginStatus(activity, "loginoff");
                    UserStatus.setUserId(activity, "");
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
                case 22:
                    UserStatus.setUserLoginStatus(activity, "loginoff");
                    UserStatus.setUserId(activity, "");
                    if (!UserStatus.isNetworkOpen(activity)) {
                        new CustomAlertDialog(activity)
                                .builder()
                                .setTitle("提示")
                                .setMsg(R.string.hint_for_no_network)
                                .setPositiveButton("去设置", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Uses the activity captured from the soft reference,
                                        // which stays strongly held while the dialog's listener
                                        // exists.
                                        activity.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .show();
                    }
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
                default:
                    break;
            }
        }
    }
}
