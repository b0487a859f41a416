/*
 * Builds an alert from the view_alert_dialog layout in two phases. builder() inflates the view and
 * hides every part. The setters fill in text and record which parts were asked for, and show()
 * turns those records into visibility before opening the dialog. builder() must run before any
 * setter, since the setters use the views and dialog it creates. Each button wraps the caller's
 * listener so that the dialog always closes after it.
 */
package com.telmevik.kuaims.mywidget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmevik.kuaims.R;

/**
 * 提示对话框：标题、内容和一到两个按钮。
 * <p>
 * 用法：new CustomAlertDialog(context).builder().setTitle(..).setMsg(..)
 * .setPositiveButton(..).setNegativeButton(..).show()。按钮文字传 null 时用“确定”/“取消”，
 * 监听传 null 时点击只关闭对话框。一个按钮都没设置时显示一个“确定”。
 */
public class CustomAlertDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_title;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;
    private ImageView img_line;
    private Display display;
    /**
     * These flags record what the caller asked for; setLayout reads them only when show is called.
     */
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    public CustomAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Kept so builder can size the dialog against the screen width.
        display = windowManager.getDefaultDisplay();
    }

    public CustomAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);

        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_title.setVisibility(View.GONE);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        txt_msg.setVisibility(View.GONE);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_neg.setVisibility(View.GONE);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        btn_pos.setVisibility(View.GONE);
        img_line = (ImageView) view.findViewById(R.id.img_line);
        img_line.setVisibility(View.GONE);

        // The dialog is created here, so setCancelable, setCancelOutSide and dismiss also depend
        // on builder having run.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 对话框宽度为屏幕宽度的 85%
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public CustomAlertDialog setTitle(String title) {
        showTitle = true;
        // A null or empty title still shows the title row, using the default title string.
        if (TextUtils.isEmpty(title)) {
            txt_title.setText(R.string.alert_default_title);
        } else {
            txt_title.setText(title);
        }
        return this;
    }

    public CustomAlertDialog setMsg(String msg) {
        showMsg = true;
        // null becomes empty text, and the message row is shown even when empty.
        txt_msg.setText(msg == null ? "" : msg);
        return this;
    }

    public CustomAlertDialog setMsg(int msgId) {
        showMsg = true;
        // msgId is a string resource id passed straight to setText.
        txt_msg.setText(msgId);
        return this;
    }

    /**
     * Only changes alignment; it does not make the message row visible.
     */
    public CustomAlertDialog setMsgGravity(int gravity) {
        txt_msg.setGravity(gravity);
        return this;
    }

    public CustomAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public CustomAlertDialog setCancelOutSide(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public CustomAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        if (TextUtils.isEmpty(text)) {
            btn_pos.setText(R.string.alert_btn_confirm);
        } else {
            btn_pos.setText(text);
        }
        // A new listener is set on each call, so calling this twice keeps only the last text and
        // action.
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's action runs first and the dialog closes afterwards, so the listener
                // cannot keep it open.
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public CustomAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        if (TextUtils.isEmpty(text)) {
            btn_neg.setText(R.string.alert_btn_cancel);
        } else {
            btn_neg.setText(text);
        }
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    private void setLayout() {
        txt_title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        txt_msg.setVisibility(showMsg ? View.VISIBLE : View.GONE);

        // With no button requested, a confirm button that only dismisses is shown, so the dialog
        // can always be closed.
        if (!showPosBtn && !showNegBtn) {
            btn_pos.setText(R.string.alert_btn_confirm);
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        // Positive stays visible when it was set or when negative was not; e.g. only negative set
        // gives a single cancel button, and nothing set gives the fallback confirm.
        btn_pos.setVisibility(showPosBtn || !showNegBtn ? View.VISIBLE : View.GONE);
        btn_neg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        // 两个按钮都显示时中间加分隔线
        img_line.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
    }

    public void show() {
        // Visibility is applied here rather than in the setters, so the order of setter calls does
        // not matter; changes made after show take effect only when show runs again.
        setLayout();
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
