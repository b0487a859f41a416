/*
 * A single-field editing page. The field is prefilled from the "content" extra, confirming returns
 * the trimmed text, and pressing back finishes without setting a result, so the caller receives
 * RESULT_CANCELED.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;

/**
 * 服务说明的编辑页。调用方以 "content" 传入当前说明，并以请求码 100 启动；
 * 点“完成”后以 RESULT_OK 把编辑后的文字放在 "result" 里返回，点返回则不改动。
 */
public class RichEditorActivity extends BaseActivity {
    private EditText etContent;
    private InputMethodManager imm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rich_editor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        etContent = (EditText) findViewById(R.id.et_content);
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            etContent.setText(content);
            // Puts the cursor after the existing text so typing continues at the end.
            etContent.setSelection(content.length());
        }
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 放弃编辑：不设结果，调用方保留原来的说明
                finish();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Leading and trailing whitespace is removed, so an entry of only spaces comes
                // back as "".
                data.putExtra("result", etContent.getText().toString().trim());
                setResult(RESULT_OK, data);
                // The keyboard is hidden before finishing so it does not stay over the caller's
                // screen.
                imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
                finish();
            }
        });
    }
}
