/*
 * Lets a user name a new enterprise group. As the name is typed, it is filtered to digits, Latin
 * letters and CJK ideographs. It is then checked for length and for a phone number before
 * UserInfoService is asked to create the group under the user's company. The reply arrives on
 * TaskHandler, where message 2 closes the screen.
 */
package com.telmevik.kuaims.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.entity.UserBean;
import com.telmevik.kuaims.service.db.UserBeanService;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;

import java.lang.ref.SoftReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.ex.DbException;

/**
 * 类描述：创建企业群
 */
public class CompanyCreateGroupActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.et_content)
    EditText etContent;

    //内容
    private String content;

    //加入到哪个企业
    private int companyId;

    //消息机制
    private TaskHandler myhandler;


    @Override
    public int getLayoutId() {
        return R.layout.activity_company_create_group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        myhandler = new TaskHandler(this);
        // companyId comes from the locally stored user. If the user is not found or the database
        // read fails, it stays 0, and that value is still sent.
        try {
            UserBean userBean = UserBeanService.loadUser(UserStatus.getUserId(CompanyCreateGroupActivity.this));
            if (userBean != null) {
                companyId = userBean.getCompanyid();
            }
        } catch (DbException e) {
            e.printStackTrace();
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
                // The pattern also accepts the empty string, so clearing the field passes without
                // changes.
                Pattern p = Pattern.compile("[0-9a-zA-Z\\u4e00-\\u9fa5]*");
                Matcher m = p.matcher(s);
                // On a bad character every disallowed character is removed from the text, wherever
                // it was inserted. setText runs this listener again, so the
                // check repeats on the filtered text.
                if (!m.matches()) {
                    // When the whole text is shorter than 2 characters, it is cleared instead of
                    // filtered. For example, typing "#" into an empty field leaves it empty.
                    if (etContent.getText().toString().length() < 2) {
                        etContent.setText("");
                    } else {
                        etContent.setText(s.toString().replaceAll("[^0-9a-zA-Z\\u4e00-\\u9fa5]", ""));
                        // Moves the cursor to the end, since setText would otherwise leave it at
                        // the start.
                        etContent.setSelection(etContent.getText().toString().length());
                    }
                }
                // content always mirrors the filtered, trimmed text, so onClick reads it instead
                // of the view.
                content = etContent.getText().toString().trim();
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: //返回
                finish();
                break;
            case R.id.tv_confirm: //确定
                // The checks run in order: missing text, fewer than 2 characters, then a phone
                // number inside the name. Only text passing all three is sent; for example, "ab"
                // is sent, while "a" gets the too-short toast.
                if (null != content && !"".equals(content)) {
                    if (content.length() < 2) {
                        T.showShort(CompanyCreateGroupActivity.this, R.string.toast_check_create_group_less_than_two);
                    } else if (OtherUtils.isContainPhoneNumber(content)) {
                        T.showShort(CompanyCreateGroupActivity.this, R.string.toast_check_create_group_contain_phonenumber);
                    } else {
                        // The reply comes back to myhandler, which acts only on message 2.
                        UserInfoService.createCompanyGroup(CompanyCreateGroupActivity.this, companyId, content, myhandler);
                    }
                } else {
                    T.showShort(CompanyCreateGroupActivity.this, R.string.toast_check_create_group_name);
                }

                break;
        }
    }

    /**
     * Static, with a soft reference, so a late reply does not keep a closed activity alive. Any
     * message other than 2 is ignored.
     */
    static public class TaskHandler extends Handler {
        SoftReference<CompanyCreateGroupActivity> myReference;

        public TaskHandler(CompanyCreateGroupActivity myact) {
            myReference = new SoftReference<>(myact);
        }

        @Override
        public void handleMessage(Message msg) {
            // Can be null once the activity is reclaimed; the message is then ignored.
            final CompanyCreateGroupActivity mact = myReference.get();
            if (mact == null) {
                return;
            }
            switch (msg.what) {
                case 2: //创建成功的处理
                    mact.finish();
                    break;
            }
        }
    }
}
