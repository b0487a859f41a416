/*
 * A ViewPager whose swipe paging can be switched off with a single flag.
 */
package com.telmevik.kuaims.mywidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止左右滑动的 ViewPager：setScanScroll(false) 后只能通过 setCurrentItem 切换页面。
 */
public class IndexViewPager extends ViewPager {

    private boolean isCanScroll = true;

    public IndexViewPager(Context context) {
        super(context);
    }

    public IndexViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置是否可以滑动切换
     */
    public void setScanScroll(boolean isCanScroll) {
        // Takes effect from the next touch event; a page change already in progress is not
        // stopped.
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With the flag off it neither intercepts nor consumes touches, so child views still get
        // their events while the pages cannot be dragged.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }
}
