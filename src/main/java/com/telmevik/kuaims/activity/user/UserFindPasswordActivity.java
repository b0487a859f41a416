/*
 * Runs the forgotten-password flow: the user enters a mobile number, requests an SMS code, types a
 * new password twice plus the code, and submits. Text listeners copy each field into a string
 * field as it changes, and onClick checks those strings and hands requests to UserInfoService
 * along with one of two handlers. TimerHandler drives the countdown text on the code button and
 * cancels the timer when it reaches zero. TaskHandler receives request results, and on message 4
 * it stores the hashed new password locally and then logs in with it straight away.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.MainActivity;
import com.telmevik.kuaims.entity.UserBean;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.service.db.UserBeanService;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.MD5;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.xw.repo.xedittext.XEditText;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.xutils.ex.DbException;

public class UserFindPasswordActivity extends BaseActivity
{
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.et_mobile)
    XEditText etMobile;
    @Bind(R.id.et_password)
    XEditText etPassword;
    @Bind(R.id.et_password_again)
    XEditText etPasswordAgain;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.bt_get_code)
    Button btGetCode;
    @Bind(R.id.bt_confirm)
    Button btConfirm;
    /**
     * The four inputs start as empty strings, so an untouched field fails the emptiness checks in
     * onClick instead of being null; the listeners below overwrite them.
     */
    private String code = "";
    private String mobile = "";
    private String newpassword = "";
    private String again = "";
    private InputMethodManager imm;
    /**
     * Shown once the reset request has been dispatched, and dismissed only in TaskHandler on
     * messages 4, 6 and 22.
     */
    private CustomProgressDialog cpd_network;
    private TaskHandler myhandler;
    private TimerHandler timerhandler;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_user_find_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Binding must happen before initaddTextChangedListener, which dereferences the bound
        // fields; the handlers are also created here so they exist before any click can send a
        // request.
        ButterKnife.bind(this);
        myhandler = new TaskHandler(this);
        timerhandler = new TimerHandler(this);
        cpd_network = new CustomProgressDialog(this, "正在加载中");
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initaddTextChangedListener();
    }

    @OnClick({R.id.back, R.id.bt_confirm, R.id.bt_get_code})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.back:
                startActivity(new Intent(UserFindPasswordActivity.this, UserLoginActivity.class));
                finish();
                break;
            case R.id.bt_get_code:
                // mobile holds the separator-free number kept by the etMobile listener, not the
                // formatted text shown in the field.
                if (OtherUtils.isMobileNO(mobile))
                {
                    String url = "https://api.appbackend.example/api/v1/common/sendsms";
                    Map<String, String> data = new HashMap<String, String>();
                    data.put("action", "find_pwd");
                    data.put("mobile", mobile);
                    // btGetCode and timerhandler are passed along so that the countdown messages
                    // handled by TimerHandler can update that same button.
                    UserInfoService.getMobileCode(UserFindPasswordActivity.this, url, data, btGetCode, timerhandler);
                }
                else
                {
                    T.showShort(UserFindPasswordActivity.this, R.string.toast_check_mobile);
                }
                break;
            case R.id.bt_confirm:
                // The checks run in this order, and the first failure shows its message and breaks
                // out of the switch without sending anything; for example, a five-character
                // password such as "abcde" passes the emptiness check but stops at the length
                // test.
                if (!OtherUtils.isMobileNO(mobile))
                {
                    T.showShort(UserFindPasswordActivity.this, R.string.toast_check_mobile);
                    break;
                }
                if (TextUtils.isEmpty(newpassword))
                {
                    T.showShort(UserFindPasswordActivity.this, R.string.toast_userchangelogin_new);
                    break;
                }
                if (newpassword.length() < 6)
                {
                    T.showShort(UserFindPasswordActivity.this, R.string.hint_for_userchangelogin_new);
                    break;
                }
                if (TextUtils.isEmpty(again))
                {
                    T.showShort(UserFindPasswordActivity.this, R.string.toast_userchangelogin_again);
                    break;
                }
                if (!newpassword.equals(again))
                {
                    T.showShort(UserFindPasswordActivity.this, R.string.toast_userchangelogin_different);
                    break;
                }
                if (TextUtils.isEmpty(code))
                {
                    T.showShort(UserFindPasswordActivity.this, R.string.toast_check_userregister_smscode);
                    break;
                }
                hideInputMethod();
                String url = "https://api.appbackend.example/api/v1/user/findpwd";
                Map<String, Object> data = new HashMap<String, Object>();
                data.put("mobile", mobile);
                // Only the MD5 digest of the new password goes into the request map, never the
                // typed text.
                data.put("newpwd", MD5.MD5Encode(newpassword));
                data.put("smscode", code);
                UserInfoService.resetUserLoginPassword(UserFindPasswordActivity.this, url, data, myhandler);
                // The dialog appears after the request call returns and stays up until TaskHandler
                // dismisses it.
                OtherUtils.checkProgressDialogShow(UserFindPasswordActivity.this, cpd_network);
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        startActivity(new Intent(UserFindPasswordActivity.this, UserLoginActivity.class));
        finish();
    }

    /**
     * 隐藏软键盘
     */
    private void hideInputMethod()
    {
        // Called once before the reset request; making one call per input covers whichever of them
        // holds focus.
        imm.hideSoftInputFromWindow(etMobile.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etPasswordAgain.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etCode.getWindowToken(), 0);
    }

    /**
     * 初始化添加TextChanged监听
     */
    private void initaddTextChangedListener()
    {
        /**
         * 账户名
         */
        etMobile.setPattern(new int[]
                {3, 4, 4});
        // The pattern groups digits 3-4-4, so an 11-digit number shows with two separators, and 11
        // + 2 gives the 13-character limit.
        etMobile.setMaxLength(13);
        etMobile.setRightMarkerDrawable(null);  // 无需查看时，可传 null
        etMobile.setOnXTextChangeListener(new XEditText.OnXTextChangeListener()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // getNonSeparatorText drops the pattern's separators, so "123 4567 8901" is stored
                // as "12345678901" for checking and for the requests.
                mobile = etMobile.getNonSeparatorText();
            }
        });

        /**
         * 新密码
         */
        etPassword.setMaxLength(20);
        // Passwords get no pattern, so the separator-free text is exactly what was typed; the
        // limit here is 20 characters, while onClick requires at least 6.
        etPassword.setRightMarkerDrawable(null);  // 无需查看时，可传 null
        etPassword.setOnXTextChangeListener(new XEditText.OnXTextChangeListener()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                newpassword = etPassword.getNonSeparatorText();
            }
        });

        /**
         * 确认密码
         */
        etPasswordAgain.setMaxLength(20);
        // Same limits as etPassword, so both entries accept the same range.
        etPasswordAgain.setRightMarkerDrawable(null);  // 无需查看时，可传 null
        etPasswordAgain.setOnXTextChangeListener(new XEditText.OnXTextChangeListener()
        {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                again = etPasswordAgain.getNonSeparatorText();
            }
        });
        /**
         * 验证码
         */
        etCode.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // etCode is a plain EditText, so its full text is copied with no separator
                // handling.
                code = etCode.getText().toString();
            }
        });
    }

    /**
     * Created in onCreate, so it handles messages on that thread's looper; it holds the activity
     * only through a SoftReference, so a queued message does not keep it strongly reachable, and
     * handleMessage returns early once the reference has been cleared.
     */
    public static class TaskHandler extends Handler
    {
        SoftReference<UserFindPasswordActivity> myReference;

        public TaskHandler(UserFindPasswordActivity activity)
        {
            myReference = new SoftReference<UserFindPasswordActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg)
        {
            final UserFindPasswordActivity activity = myReference.get();
            if (activity == null)
            {
                return;
            }
            switch (msg.what)
            {
                // Message 1 replaces this screen with MainActivity.
                case 1:
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                    break;
                case 4:
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    // The local record changes only if a user exists for the current id; a
                    // DbException is only printed, and the login below runs either way.
                    try
                    {
                        UserBean ub = UserBeanService.loadUser(UserStatus.getUserId(activity));
                        if (ub != null && activity.newpassword != null)
                        {
                            ub.setPassword(MD5.MD5Encode(activity.newpassword));
                            UserBeanService.updateUser(ub);
                        }
                    }
                    catch (DbException e)
                    {
                        e.printStackTrace();
                    }
                    // Builds a login request from the same mobile and the MD5 of the new password,
                    // so the user is signed in with the password just set.
                    Map<String, Object> mydata = new HashMap<String, Object>();
                    mydata.put("mobile", activity.mobile);
                    mydata.put("fromdevice", 2);
                    mydata.put("pwd", MD5.MD5Encode(activity.newpassword));
                    mydata.put("imei", OtherUtils.getImei(activity));
                    // guid is the IMEI when one is available, otherwise OtherUtils.getGUid; for
                    // example, an empty IMEI sends the GUID as guid while imei itself is still put
                    // as empty.
                    if (TextUtils.isEmpty(OtherUtils.getImei(activity)))
                    {
                        mydata.put("guid", OtherUtils.getGUid(activity));
                    }
                    else
                    {
                        mydata.put("guid", OtherUtils.getImei(activity));
                    }
                    // myhandler is passed on, so any message the login call posts comes back to
                    // this same switch.
                    UserInfoService.userLogin(activity, mydata, activity.myhandler);
                    break;
                case 6:
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    break;
                case 22:
                    OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
                    // Message 22 always dismisses the dialog but shows the alert only when the
                    // network is reported closed; its positive button opens the system settings
                    // screen.
                    if (!UserStatus.isNetworkOpen(activity))
                    {
                        new CustomAlertDialog(activity).builder().setTitle("提示").setMsg(R.string.hint_for_no_network).setPositiveButton("去设置", new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
                            }
                        }).setNegativeButton("取消", null).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Receives countdown ticks for the code button: msg.what carries the seconds left and msg.obj
     * the Timer that posts them.
     */
    public static class TimerHandler extends Handler
    {
        SoftReference<UserFindPasswordActivity> myReference;

        public TimerHandler(UserFindPasswordActivity activity)
        {
            myReference = new SoftReference<UserFindPasswordActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg)
        {
            UserFindPasswordActivity activity = myReference.get();
            // Any positive value is shown as that number followed by 秒; for example, what = 45
            // shows "45秒".
            if (msg.what > 0)
            {
                if (activity != null && activity.btGetCode != null)
                {
                    activity.btGetCode.setText(msg.what + "秒");
                }
            }
            else
            {
                // At zero or below, the button text is restored and the button becomes clickable
                // again.
                if (activity != null && activity.btGetCode != null)
                {
                    activity.btGetCode.setText(R.string.tv_get_code);
                    activity.btGetCode.setClickable(true);
                }
                // The Timer is cancelled even when the activity is gone, so the ticks stop
                // regardless; on this path msg.obj must be that Timer, or the cast fails.
                Timer timer = (Timer) msg.obj;
                timer.cancel();
            }
        }
    }
}
