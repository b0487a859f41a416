/*
 * Makes a GridView as tall as all of its rows, so that an enclosing scrolling parent does the
 * scrolling instead of the grid.
 */
package com.telmevik.kuaims.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView for use inside a ScrollView or a list row: it is as tall as all its rows.
 */
public class ScrollViewWithGridView extends GridView {

    public ScrollViewWithGridView(Context context) {
        super(context);
    }

    public ScrollViewWithGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewWithGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the height spec is replaced. AT_MOST with a huge bound lets every row be measured.
        // The shift keeps the size clear of the two top bits, which a MeasureSpec uses for its
        // mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
