/*
 * A Dialog whose content is the caller's prepared view, set once in the constructor together with
 * the given theme style.
 */
package com.telmevik.kuaims.mywidget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 自定义内容的对话框：调用者先填好 view 里的控件，再用它作为对话框的内容。
 */
public class MyCustomDialog extends Dialog {

    public MyCustomDialog(Context context, View layout, int style) {
        super(context, style);
        setContentView(layout);
    }
}
