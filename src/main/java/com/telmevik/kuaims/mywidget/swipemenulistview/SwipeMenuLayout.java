/*
 * Hosts one list row, with the adapter's view as child 0 and its SwipeMenuView as child 1 laid out
 * past the right edge. SwipeMenuListView drives it with swipe while the finger moves and with
 * settle when the finger lifts. Both work by changing this layout's horizontal scroll, kept
 * between 0 (closed) and the menu width (open). Smooth moves run through a Scroller that
 * computeScroll advances each frame.
 */
package com.telmevik.kuaims.mywidget.swipemenulistview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * One row of a SwipeMenuListView: the adapter's own row with its menu placed just past its right
 * edge. Swiping scrolls the whole row left by up to the menu's width, revealing the menu.
 */
class SwipeMenuLayout extends FrameLayout {

    private View mContentView;
    private SwipeMenuView mMenuView;
    private Scroller mScroller;
    private boolean mSwipeEnable = true;
    /**
     * Position of the row in the adapter the list was given (not counting header rows).
     */
    int position;

    SwipeMenuLayout(View contentView, SwipeMenuView menuView) {
        super(contentView.getContext());
        mContentView = contentView;
        mMenuView = menuView;
        mScroller = new Scroller(getContext());
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A positive fixed height from the row's own layout params is kept, e.g. 120 px stays 120
        // px; MATCH_PARENT or WRAP_CONTENT (negative values) fall back to WRAP_CONTENT.
        if (contentView.getLayoutParams() != null && contentView.getLayoutParams().height > 0) {
            contentParams.height = contentView.getLayoutParams().height;
        }
        addView(contentView, contentParams);
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    View getContentView() {
        return mContentView;
    }

    void setContentView(View contentView) {
        if (contentView != mContentView) {
            removeView(mContentView);
            mContentView = contentView;
            addView(contentView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
    }

    boolean canSwipe() {
        return mSwipeEnable && mMenuView.getMenuWidth() > 0;
    }

    boolean isOpen() {
        // A row still sliding toward an open position counts as open.
        return getScrollX() > 0 || (!mScroller.isFinished() && mScroller.getFinalX() > 0);
    }

    /**
     * Moves the row so that offset pixels of the menu show.
     */
    void swipe(int offset) {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        int max = mMenuView.getMenuWidth();
        // Clamped to 0..menu width: with a 200 px menu, 250 becomes 200 and -30 becomes 0.
        scrollTo(Math.max(0, Math.min(max, offset)), 0);
    }

    /**
     * Ends a swipe: opens the menu when more than half of it shows, otherwise closes it.
     * Returns whether the menu ends open.
     */
    boolean settle() {
        // Integer half and a strict compare: with a 200 px menu, 101 opens and 100 closes.
        if (getScrollX() > mMenuView.getMenuWidth() / 2) {
            smoothOpenMenu();
            return true;
        }
        smoothCloseMenu();
        return false;
    }

    void smoothOpenMenu() {
        smoothScrollTo(mMenuView.getMenuWidth());
    }

    void smoothCloseMenu() {
        smoothScrollTo(0);
    }

    /**
     * Closes at once, for a row that is being reused for another position.
     */
    void closeMenu() {
        mScroller.abortAnimation();
        scrollTo(0, 0);
    }

    private void smoothScrollTo(int x) {
        mScroller.abortAnimation();
        // Always takes 250 ms from wherever the row is now, however far it has to go.
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            // Requests another frame so that computeScroll keeps stepping until the scroller
            // finishes.
            postInvalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        mContentView.layout(0, 0, width, height);
        // The menu sits at x = width, outside the row, and shows only as scrollX grows; it takes
        // the content's height so that it matches the row.
        mMenuView.layout(width, 0, width + mMenuView.getMeasuredWidth(), height);
    }
}
