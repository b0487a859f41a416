/*
 * A RadioButton subclass that adds no behaviour; its three constructors only pass through, so its
 * look and checked-state styling come from layout attributes and the superclass.
 */
package com.telmevik.kuaims.mywidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 文字选项按钮：放在 RadioGroup 里当标签或单选项用，按选中状态换文字颜色和背景（由布局的 selector 决定）。
 */
public class HandyTextView extends RadioButton {

    public HandyTextView(Context context) {
        super(context);
    }

    public HandyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HandyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
