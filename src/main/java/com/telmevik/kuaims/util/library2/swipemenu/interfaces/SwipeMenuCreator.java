/*
 * Lets callers fill menus typed as library2 SwipeMenu. Implementers supply the typed create, and
 * the default override of the base create casts its argument and hands it on.
 */
package com.telmevik.kuaims.util.library2.swipemenu.interfaces;

import com.telmevik.kuaims.util.library2.swipemenu.bean.SwipeMenu;

/**
 * Fills the menu of each PullToRefreshSwipeMenuListView row. That list only makes menus of the
 * library2 SwipeMenu type, so it can hand them on as such.
 */
public interface SwipeMenuCreator extends com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenuCreator {

    void create(SwipeMenu menu);

    @Override
    default void create(com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenu menu) {
        // A menu of the plain base type would make this cast throw ClassCastException.
        create((SwipeMenu) menu);
    }
}
