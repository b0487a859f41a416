/*
 * Shows a spinner dialog built from the dialog_custom_progress layout and the CustomProgressDialog
 * style, with the message given to the constructor.
 */
package com.telmevik.kuaims.mywidget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telmevik.kuaims.R;

/**
 * 加载中对话框：居中的转圈和一行提示文字。提示为空时只显示转圈。
 */
public class CustomProgressDialog extends ProgressDialog {

    private String mMessage;

    public CustomProgressDialog(Context context, String message) {
        super(context, R.style.CustomProgressDialog);
        this.mMessage = message;
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom layout replaces ProgressDialog's own content, so the message goes to
        // tv_loading_msg instead of setMessage, and it is read only when the dialog is first
        // created.
        setContentView(R.layout.dialog_custom_progress);
        TextView tvMessage = (TextView) findViewById(R.id.tv_loading_msg);
        if (TextUtils.isEmpty(mMessage)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(mMessage);
            tvMessage.setVisibility(View.VISIBLE);
        }
    }
}
