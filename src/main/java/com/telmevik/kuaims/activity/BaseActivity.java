/*
 * Sets each screen's layout in onCreate from the id its subclass returns, so views can be found
 * right after super.onCreate.
 */
package com.telmevik.kuaims.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 各界面的基类：按子类给出的布局设置界面
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    /**
     * 界面的布局
     */
    protected abstract int getLayoutId();
}
