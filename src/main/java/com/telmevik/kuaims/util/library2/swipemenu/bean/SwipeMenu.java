/*
 * Adds nothing to the base menu. PullToRefreshSwipeMenuListView creates all its row menus as this
 * type, and the library2 callbacks cast to it.
 */
package com.telmevik.kuaims.util.library2.swipemenu.bean;

import android.content.Context;

/**
 * The swipe menu of a PullToRefreshSwipeMenuListView row; the same menu as
 * {@link com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenu}.
 */
public class SwipeMenu extends com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenu {

    public SwipeMenu(Context context) {
        super(context);
    }
}
