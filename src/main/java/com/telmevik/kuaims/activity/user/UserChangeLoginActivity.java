/*
 * Lets the signed-in user change their login password. Three length-capped fields copy their text
 * into the current, newpassword and again strings after every edit. The confirm tap validates only
 * those copies and never reads the fields directly. When every check passes, the old and new
 * passwords go through MD5.MD5Encode and are passed with AppData.myid to
 * UserInfoService.ChangeUserLoginPassword, which handles the request from there.
 */
package com.telmevik.kuaims.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.entity.AppData;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.MD5;
import com.telmevik.kuaims.util.T;
import com.xw.repo.xedittext.XEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户登录密码修改
 */
public class UserChangeLoginActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.et_current)
    XEditText etCurrent;
    @Bind(R.id.et_new)
    XEditText etNew;
    @Bind(R.id.et_again)
    XEditText etAgain;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * These start empty so a confirm tap before any typing fails the first emptiness check instead
     * of meeting null.
     */
    private String current = "";
    private String newpassword = "";
    private String again = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Must come after ButterKnife.bind, because it calls methods on the bound fields, which
        // are null until then.
        initaddTextChangedListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_change_login;
    }

    @OnClick({R.id.back, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_confirm:
                // Checks run in field order and stop at the first failure, so only one toast
                // appears per tap. For example, a current value of "abc12" passes the empty check,
                // fails the length check with 5 characters, and the new password is never
                // examined.
                if (TextUtils.isEmpty(current)) {
                    T.showShort(this, R.string.toast_userchangelogin_current);
                    break;
                }
                if (current.length()<6){
                    T.showShort(this, "请输入6—20位当前密码！");
                    break;
                }
                if (TextUtils.isEmpty(newpassword)) {
                    T.showShort(this, R.string.toast_userchangelogin_new);
                    break;
                }
                // Only a minimum is enforced here; the 20-character maximum comes from
                // setMaxLength in initaddTextChangedListener.
                if (newpassword.length() < 6) {
                    T.showShort(this, R.string.toast_userchangelogin_less_than_six);
                    break;
                }
                if (TextUtils.isEmpty(again)) {
                    T.showShort(this, R.string.toast_userchangelogin_again);
                    break;
                }
                // On a mismatch both new-password fields and their string copies are cleared so
                // the user must retype both. The current password is kept.
                if (!again.equals(newpassword)) {
                    T.showShort(this, R.string.toast_userchangelogin_different);
                    newpassword = "";
                    again = "";
                    etNew.setText("");
                    etAgain.setText("");
                    break;
                }
                // At this point again equals newpassword, so only newpassword is sent, and neither
                // password is put in the map as typed.
                Map<String, Object> data = new HashMap<>();
                data.put("userid", AppData.myid);
                data.put("oldpwd", MD5.MD5Encode(current));
                data.put("newpwd", MD5.MD5Encode(newpassword));
                UserInfoService.ChangeUserLoginPassword(this, data);
                break;
        }
    }

    /**
     * Sets up the three password fields identically: a 20-character cap, null passed as the right
     * marker drawable, and a listener that copies the separator-free text into the matching string
     * after each change.
     */
    private void initaddTextChangedListener() {
        etCurrent.setMaxLength(20);
        etCurrent.setRightMarkerDrawable(null);
        etCurrent.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This copy is what onClick validates and hashes, so it must track every edit.
                current = etCurrent.getNonSeparatorText();
            }
        });
        etNew.setMaxLength(20);
        etNew.setRightMarkerDrawable(null);
        etNew.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                newpassword = etNew.getNonSeparatorText();
            }
        });

        etAgain.setMaxLength(20);
        etAgain.setRightMarkerDrawable(null);
        etAgain.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                again = etAgain.getNonSeparatorText();
            }
        });
    }
}
