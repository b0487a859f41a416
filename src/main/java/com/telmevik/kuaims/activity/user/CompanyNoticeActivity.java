/*
 * Lets a user write a company notice of up to 200 characters, shows a live count, and submits the
 * notice after local checks. A text watcher keeps the content field in step with the trimmed text.
 * The confirm tap validates that field, and a notice that passes is handed to UserInfoService
 * together with the handler. The screen closes on its own only when the handler receives a message
 * whose what is 2.
 */
package com.telmevik.kuaims.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;
import com.xw.repo.xedittext.XEditText;

import java.lang.ref.SoftReference;

/**
 * Description: 发布公司公告界面
 */
public class CompanyNoticeActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.et_content)
    XEditText etContent;
    @Bind(R.id.tv_count)
    TextView tvCount;

    /**
     * Passed to the service on submit. It holds the activity through a soft reference, so a reply
     * that arrives after the activity is reclaimed is dropped.
     */
    private TaskHandler myhandler;
    /**
     * Trimmed text without separators, refreshed on every edit. It stays null until the first
     * edit, and the confirm check treats null as empty.
     */
    private String content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        myhandler = new TaskHandler(this);

        // Caps input at 200 characters, the same figure the counter shows as its denominator.
        etContent.setMaxLength(200);
        etContent.setRightMarkerDrawable(null);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count uses the trimmed text, so leading and trailing spaces are not counted;
                // for example "  hello  " shows 5/200.
                content = etContent.getNonSeparatorText().trim();
                if (content != null){
                    int count = content.length();
                    tvCount.setText(count + "/" + 200);
                }else {
                    tvCount.setText(0 + "/" + 200);
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_confirm:
                // The checks run in order, so the first rule that fails picks the message: empty,
                // then fewer than 10 characters, then a phone number found by OtherUtils. Only
                // text that passes all three is sent.
                if (TextUtils.isEmpty(content)) {
                    T.showShort(this, R.string.toast_check_notice_nothing_yet);
                } else if (content.length() < 10) {
                    T.showShort(this, R.string.toast_check_notice_less_than_ten);
                } else if (OtherUtils.isContainPhoneNumber(content)) {
                    T.showShort(this, R.string.toast_check_notice_contain_phonenumber);
                } else {
                    UserInfoService.releaseCompanyNotice(this, content, myhandler);
                }
                break;
        }
    }

    public static class TaskHandler extends Handler {
        SoftReference<CompanyNoticeActivity> myReference;
        public TaskHandler(CompanyNoticeActivity fragment) {
            this.myReference = new SoftReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            CompanyNoticeActivity activity = myReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what){
                case 2:
                    activity.finish();
                    break;
            }
        }
    }
}
