/*
 * Adds nothing to the base item and only passes the constructor through, so it fits wherever the
 * base item is accepted.
 */
package com.telmevik.kuaims.util.library2.swipemenu.bean;

import android.content.Context;

/**
 * A swipe menu button; the same as
 * {@link com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenuItem}.
 */
public class SwipeMenuItem extends com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenuItem {

    public SwipeMenuItem(Context context) {
        super(context);
    }
}
