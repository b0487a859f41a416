/*
 * Provides a screen for editing one text value. The caller passes a title, optional starting text,
 * a hint and minimum and maximum lengths as extras. The field caps input at the maximum and shows
 * a live "n/max" counter. Confirm checks the current text in order (not empty, no phone number, no
 * emoji, at least the minimum length). If it passes, the text is returned under "content" with
 * result code 100; back closes without a result.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;

public class UserInputActivity extends BaseActivity {
    private InputMethodManager imm;
    private String title;
    private String inputTip;
    private int min_count;
    private int max_count;
    /**
     * Holds the text that confirm will return. It starts as the "content" extra, and each edit
     * replaces it with the field's text, with line breaks turned into spaces.
     */
    private String content;
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_input;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Missing extras default to 0. max_lines must be given and positive, since a LengthFilter
        // of 0 accepts no characters.
        min_count = getIntent().getIntExtra("min_lines", 0);
        max_count = getIntent().getIntExtra("max_lines", 0);
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        inputTip = getIntent().getStringExtra("input_tip");

        if (!TextUtils.isEmpty(inputTip)) {
            etContent.setHint(inputTip);
        }

        InputFilter[] filters = { new InputFilter.LengthFilter(max_count) };
        etContent.setFilters(filters);

        // With starting content "abc" and a maximum of 20 the counter shows "3/20"; without
        // content it shows "0/20".
        tvCount.setText("0/" + max_count);
        tvTitle.setText("" + title);
        if (!TextUtils.isEmpty(content)) {
            etContent.setText(content);
            tvCount.setText(content.length()+"/"+max_count);
        }

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter uses the length before line breaks are replaced. For example,
                // "a\r\nb" shows 4, while content becomes "a b" with 3 characters.
                content = etContent.getText().toString();
                int count = 0;
                if (content != null) {
                    count = content.length();
                    tvCount.setText(count + "/" + max_count);
                    content = content.replace("\r\n", " ");
                    content = content.replace("\n", " ");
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
                // Checks run in this order and the first failure shows a toast and keeps the
                // screen open; the minimum-length check uses the text after line breaks were
                // replaced.
                if (TextUtils.isEmpty(content)) {
                    T.showShort(this, "请填写" + title);
                } else if (OtherUtils.isContainPhoneNumber(content)) {
                    T.showShort(this, title + "不能包含电话号码");
                } else if (OtherUtils.containsEmoji(content)) {
                    T.showShort(this, title + "不能包含表情字符");
                } else if (content.length() < min_count) {
                    T.showShort(this, title + "" + min_count + "-" + max_count + "字符之间");
                } else {
                    Intent data = new Intent();
                    data.putExtra("content", content);
                    // Callers read the text from the "content" extra when the result code is 100.
                    // The soft keyboard is hidden before the screen closes.
                    setResult(100, data);
                    imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
                    this.finish();
                }
                break;
        }
    }
}
