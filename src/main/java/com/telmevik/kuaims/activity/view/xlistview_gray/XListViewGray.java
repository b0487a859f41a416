/*
 * Colours the backgrounds of the header and footer of an XListView gray once it has been built, so
 * all pull behaviour is inherited unchanged.
 */
package com.telmevik.kuaims.activity.view.xlistview_gray;

import android.content.Context;
import android.util.AttributeSet;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.view.xlistview.XListView;

/**
 * XListView whose header and footer sit on a gray ground, for lists on gray panels.
 */
public class XListViewGray extends XListView {

    public XListViewGray(Context context) {
        super(context);
        initGray(context);
    }

    public XListViewGray(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGray(context);
    }

    public XListViewGray(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGray(context);
    }

    private void initGray(Context context) {
        // The parent constructor has already run initWithContext, so the header and footer exist
        // when they are coloured here. The header colours its container, and the footer colours
        // its content.
        int gray = context.getResources().getColor(R.color.xlistview_gray_bg);
        mHeaderView.setContentBackgroundColor(gray);
        mFooterView.setContentBackgroundColor(gray);
    }
}
