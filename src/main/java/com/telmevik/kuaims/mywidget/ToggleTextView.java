/*
 * A CheckBox subclass that only passes its constructors through. The check state, the toggling on
 * click and the OnCheckedChangeListener callbacks all come from CheckBox itself.
 */
package com.telmevik.kuaims.mywidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * 开关文字：点一下在选中与未选中之间切换，通过 OnCheckedChangeListener 通知（如显示/隐藏金额）。
 */
public class ToggleTextView extends CheckBox {

    public ToggleTextView(Context context) {
        super(context);
    }

    public ToggleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
