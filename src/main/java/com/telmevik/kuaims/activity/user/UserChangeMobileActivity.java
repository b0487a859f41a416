/*
 * Lets the signed-in user move their account to a new mobile number, verified by ID card number
 * and an SMS code. Input fields copy their contents into icard, newmobile and code as they change.
 * The get-code tap validates newmobile and asks UserInfoService.getMobileCode to send the SMS,
 * handing it btGetcode and a TaskHandler. The confirm tap validates all three values and sends
 * them with the user id to UserInfoService.ChangeUserMobile. TaskHandler turns countdown messages
 * into the button label and, on the final message, restores the button and cancels the Timer
 * carried in that message.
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
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.xw.repo.xedittext.XEditText;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 用户手机号码修改
 */
public class UserChangeMobileActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_icard)
    XEditText etIcard;
    @Bind(R.id.et_mobile)
    XEditText etMobile;
    @Bind(R.id.bt_getcode)
    Button btGetcode;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.bt_confirm)
    Button btConfirm;

    private String icard = "";
    private String code = "";
    private String newmobile = "";

    private TaskHandler myhandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The handler is created before any click can reach onClick, so getMobileCode never
        // receives a null handler.
        myhandler = new TaskHandler(this);
        initaddTextChangedListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_change_mobile;
    }

    @OnClick({R.id.back, R.id.bt_getcode, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_getcode:
                // Validation uses the copied newmobile rather than the field text; an invalid
                // number stops here with a toast and no request is made.
                if (!OtherUtils.isMobileNO(newmobile)) {
                    T.showShort(this, R.string.toast_check_mobile);
                    break;
                }
                String url = Constants.XiongWei + "/api/v1/common/sendsms";
                Map<String, String> data = new HashMap<>();
                data.put("action", "chg_mobile");
                data.put("mobile", newmobile);
                data.put("existmobile", "1");
                // The button and handler are handed over so the countdown can relabel btGetcode.
                // When the count ends, the handler makes the button clickable again.
                UserInfoService.getMobileCode(this, url, data, btGetcode, myhandler);
                break;
            case R.id.bt_confirm:
                // Checks stop at the first failure. The mobile number is checked again because it
                // may have been edited after the code was requested.
                if (!OtherUtils.isIdCard(icard)) {
                    T.showShort(this, R.string.toast_check_icard);
                    break;
                }
                if (!OtherUtils.isMobileNO(newmobile)) {
                    T.showShort(this, R.string.toast_check_mobile);
                    break;
                }
                if (TextUtils.isEmpty(code)) {
                    T.showShort(this, R.string.toast_check_smscode);
                    break;
                }
                // idcard and newmobile are sent as the separator-free copies, and smscode is sent
                // as typed.
                Map<String, Object> mydata = new HashMap<>();
                mydata.put("userid", UserStatus.getUserId(this));
                mydata.put("newmobile", newmobile);
                mydata.put("idcard", icard);
                mydata.put("smscode", code);
                UserInfoService.ChangeUserMobile(this, mydata);
                break;
        }

    }

    private void initaddTextChangedListener() {
        // The groups sum to 6+8+4=18 characters, and the maximum of 20 leaves room for one
        // separator between each pair of groups.
        etIcard.setPattern(new int[]{6, 8, 4});
        etIcard.setMaxLength(20);
        etIcard.setRightMarkerDrawable(null);
        etIcard.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                icard = etIcard.getNonSeparatorText();
            }
        });

        etMobile.setPattern(new int[]{3, 4, 4});
        // The groups sum to 3+4+4=11 characters, and the maximum of 13 leaves room for the two
        // separators between the three groups.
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
                newmobile = etMobile.getNonSeparatorText();
            }
        });

        // etCode is a plain EditText, so it uses a standard TextWatcher and copies getText()
        // unchanged.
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


    /**
     * Static and holding only a SoftReference, so a pending countdown message does not keep a
     * finished activity strongly reachable. As a result, the activity may be null when a message
     * arrives.
     */
    public static class TaskHandler extends Handler {
        SoftReference<UserChangeMobileActivity> myReference;

        public TaskHandler(UserChangeMobileActivity activity) {
            this.myReference = new SoftReference<UserChangeMobileActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UserChangeMobileActivity activity = myReference.get();
            // A positive what is the number of seconds remaining; for example, 59 labels the
            // button "59秒". A what of 0 or less ends the countdown.
            if (msg.what > 0) {
                if (activity != null && activity.btGetcode != null) {
                    activity.btGetcode.setText(msg.what + "秒");
                }
            } else {
                // Label and clickability are restored only while the activity and button still
                // exist. The timer is cancelled either way, so the count stops even after the
                // screen is gone.
                if (activity != null && activity.btGetcode != null) {
                    activity.btGetcode.setText(R.string.tv_get_code);
                    activity.btGetcode.setClickable(true);
                }
                // On the ending message, obj must carry the Timer driving the countdown.
                Timer timer = (Timer) msg.obj;
                timer.cancel();
            }
        }
    }
}
