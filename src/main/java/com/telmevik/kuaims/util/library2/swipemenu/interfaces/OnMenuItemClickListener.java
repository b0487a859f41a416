/*
 * Bridges the base list's click callback to one typed with the library2 SwipeMenu. Implementers
 * write only the typed three-argument method. The default override casts the menu, calls that
 * method and always returns false.
 */
package com.telmevik.kuaims.util.library2.swipemenu.interfaces;

import com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenuListView;
import com.telmevik.kuaims.util.library2.swipemenu.bean.SwipeMenu;

/**
 * Tap on a swipe menu button of a PullToRefreshSwipeMenuListView row; the menu closes after it.
 */
public interface OnMenuItemClickListener extends SwipeMenuListView.OnMenuItemClickListener {

    void onMenuItemClick(int position, SwipeMenu menu, int index);

    @Override
    default boolean onMenuItemClick(int position, com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenu menu, int index) {
        onMenuItemClick(position, (SwipeMenu) menu, index);
        return false;
    }
}
