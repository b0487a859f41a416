/*
 * Adds a zero-height header row and builds each row menu as the library2 SwipeMenu type, so the
 * library2 SwipeMenuCreator and OnMenuItemClickListener can cast the menus they receive. Swipe
 * start and end calls from SwipeMenuListView go on to one optional OnSwipeListener.
 */
package com.telmevik.kuaims.util.library2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenuListView;
import com.telmevik.kuaims.util.library2.swipemenu.bean.SwipeMenu;
import com.telmevik.kuaims.util.library2.swipemenu.interfaces.OnSwipeListener;

/**
 * SwipeMenuListView with its pull-to-refresh header row at position 0, so item clicks count that
 * row while swipe menu clicks give the adapter position. The header stays folded: nothing here
 * starts a refresh.
 */
public class PullToRefreshSwipeMenuListView extends SwipeMenuListView {

    /**
     * There is only one listener: setting another replaces it, and null stops the reports.
     */
    private OnSwipeListener mOnSwipeListener;

    public PullToRefreshSwipeMenuListView(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        View header = new View(context);
        // A height of 0 hides the header while it still takes a list position. The null data and
        // false selectable flag keep it out of item selection. Every constructor adds it, before
        // any adapter can be set.
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);
    }

    @Override
    protected com.telmevik.kuaims.mywidget.swipemenulistview.SwipeMenu createMenu(Context context) {
        // The casts in SwipeMenuCreator.create and OnMenuItemClickListener.onMenuItemClick rely on
        // every menu being this library2 subclass.
        return new SwipeMenu(context);
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        mOnSwipeListener = onSwipeListener;
    }

    @Override
    protected void onSwipeStart(int position) {
        // With no listener set, swipes go unreported.
        if (mOnSwipeListener != null) {
            mOnSwipeListener.onSwipeStart(position);
        }
    }

    @Override
    protected void onSwipeEnd(int position) {
        if (mOnSwipeListener != null) {
            mOnSwipeListener.onSwipeEnd(position);
        }
    }
}
