/*
 * Lets the user add a referrer name with media-report text, or edit an existing entry, then posts
 * it to the server. onCreate binds the views and reads an optional KMedia from the intent. When
 * one is present, process fills the inputs and remembers the original values and keyid, and that
 * same presence later selects the update endpoint over the add endpoint. A confirm tap trims and
 * validates both inputs. It closes at once if nothing changed from the prefilled values; otherwise
 * it posts title, content and user id, and closes only when the server answers with code "20".
 */
package com.telmevik.kuaims.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.entity.model.KMedia;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.util.MyCallBack;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.telmevik.kuaims.util.XUtil;
import com.xw.repo.xedittext.XEditText;

import java.util.HashMap;
import java.util.Map;

public class UserMediaActivity extends BaseActivity {
    @Bind(R.id.et_invitor_name)
    EditText etInvitorName;
    @Bind(R.id.et_content)
    XEditText etContent;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_title)
    TextView ivTitle;
    @Bind(R.id.tv_confirm)
    Button ivConfirm;
    /**
     * Starts as the prefilled title, or empty for a new entry. Confirm compares it with the
     * current input to detect an unchanged edit, then overwrites it with the submitted name.
     */
    private String invitorName = "";
    /**
     * Written by the text watcher (untrimmed) and again by confirm (trimmed). The trimmed value is
     * the one sent.
     */
    private String content = "";
    /**
     * Original content from the passed entry, kept unchanged for the "nothing edited" comparison.
     */
    private String preContent = "";
    /**
     * Server key of the entry being edited. It is sent only on the update path.
     */
    private int keyid;
    private KMedia media;
    @Override
    public int getLayoutId() {
        return R.layout.activity_usermedia;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usermedia);
        // Binding has to happen before process(), which writes to the bound views.
        ButterKnife.bind(this);
        // A missing extra leaves media null, which puts the screen in add mode.
        media = getIntent().getParcelableExtra("MEDIA");
        // The isEdit flag changes only the labels. Whether update or add is called depends on
        // media alone.
        if(getIntent().getBooleanExtra("isEdit", false)) {
            ivTitle.setText("修改推荐人/媒体报道");
            ivConfirm.setText("确认修改");
        }
        process();
    }
    private void process() {
        if (media != null) {
            keyid = media.getKeyid();
            invitorName = media.getTitle();
            etInvitorName.setText(invitorName);
            preContent = media.getMcontent();
            etContent.setText(preContent);
            // The counter is set by hand here because the watcher is added only after the prefill,
            // so setText above does not trigger it. For example, 12 characters of content show
            // "12/200".
            tvCount.setText(etContent.getText().toString().length() + "/200");
        }
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                content = etContent.getText().toString();
                // This count includes leading and trailing spaces, while the value sent on confirm
                // is trimmed.
                tvCount.setText(content.length() + "/200");
            }
        });
    }
    @OnClick({R.id.back, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_confirm:
                String curName = etInvitorName.getText().toString().trim();
                content = etContent.getText().toString().trim();
                if (validate(curName, content)) {
                    // For a new entry both remembered values are empty, and validate has already
                    // required a name of at least 2 characters, so this shortcut only fires in
                    // edit mode. Example: the name and text are left as loaded, so the screen
                    // closes with no request.
                    if(invitorName.equals(curName) && preContent.equals(content)) {
                        finish();
                        return;
                    }
                    invitorName = etInvitorName.getText().toString().trim();
                    String requestStr;
                    Map<String, Object> requestParam = new HashMap<>();
                    // The choice of endpoint follows media, not the isEdit extra.
                    if (media != null) {
                        requestStr = "/api/v5/auth/media/update";
                        requestParam.put("keyid", keyid);
                    } else {
                        requestStr = "/api/v5/auth/media/add";
                    }
                    requestParam.put("title", invitorName);
                    requestParam.put("content", content);
                    requestParam.put("userid", UserStatus.getUserId(this));
                    String url = "https://api.app.example" + requestStr;
                    XUtil.Post(url, requestParam, new MyCallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            Log.i("test", result);
                            // The response is parsed as JSON. Its "message" is always toasted, and
                            // "code" is compared as a string, so any value other than "20" keeps
                            // the screen open.
                            JSONObject jsonObject = JSONObject.parseObject(result);
                            String msg = jsonObject.getString("message");
                            Toast.makeText(UserMediaActivity.this, msg, Toast.LENGTH_SHORT).show();
                            String code = jsonObject.getString("code");
                            if("20".equals(code)) {
                                finish();
                            }
                        }
                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            new CustomAlertDialog(UserMediaActivity.this).builder()
                                    .setPositiveButton(null, null)
                                    .setTitle("提示")
                                    .setMsg("不能包含表情字符").show();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }
    /**
     * Checks run in a fixed order and stop at the first failure, which shows its own toast and
     * returns false: name empty, name shorter than 2, name contains a phone number, then the same
     * three kinds of checks for content with a minimum of 6. Example: content "hello" (5
     * characters) passes the empty check but fails the length check.
     */
    private boolean validate(String curName, String content) {
        if (TextUtils.isEmpty(curName)) {
            T.showShort(UserMediaActivity.this, R.string.toast_check_usermedia_title);
            return false;
        }
        if (curName.length() < 2) {
            T.showShort(UserMediaActivity.this, R.string.toast_check_usermedia_title_less_than_two);
            return false;
        }
        if (OtherUtils.isContainPhoneNumber(curName)) {
            T.showShort(UserMediaActivity.this, R.string.toast_check_usermedia_title_contain_phonenumber);
            return false;
        }
        if (TextUtils.isEmpty(content)) {
            T.showShort(UserMediaActivity.this, R.string.toast_check_usermedia_content);
            return false;
        }
        if (content.length() < 6) {
            T.showShort(UserMediaActivity.this, R.string.toast_check_usermedia_content_less_than_six);
            return false;
        }
        if (OtherUtils.isContainPhoneNumber(content)) {
            T.showShort(UserMediaActivity.this, R.string.toast_check_usermedia_content_contain_phonenumber);
            return false;
        }
        return true;
    }
}
