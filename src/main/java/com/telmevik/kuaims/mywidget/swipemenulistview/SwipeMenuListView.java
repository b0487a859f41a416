/*
 * Adds per-row swipe menus to a ListView by wrapping its adapter in SwipeMenuAdapter and tracking
 * gestures in dispatchTouchEvent. A down records where the finger started and which
 * SwipeMenuLayout it hit. A move past the touch slop that is more horizontal than vertical claims
 * the gesture, cancels the list's own handling and drags that row. Lifting the finger settles the
 * row open or shut and remembers it as mOpenView, and the next down outside that row only closes
 * it. Menu-button taps come back from the adapter through onMenuItemClick.
 */
package com.telmevik.kuaims.mywidget.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose rows slide left under a horizontal swipe to show buttons made by a
 * SwipeMenuCreator; a tap on a button reports the row's adapter position and the button's index.
 * One row is open at a time: touching another row closes it.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /**
         * @return false to have the list close the menu after the click, true to leave it open
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * Gesture direction: NONE until the finger passes the slop, X when the row follows the finger,
     * Y when the list scrolls and the row is left alone.
     */
    private static final int TOUCH_STATE_NONE = 0;
    private static final int TOUCH_STATE_X = 1;
    private static final int TOUCH_STATE_Y = 2;

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private ViewGroup mNestedParent;
    private boolean mNested;

    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * The row's scroll at the down event, so a drag that starts on an open row continues from its
     * open offset.
     */
    private int mDownScrollX;
    private int mTouchState;
    /**
     * True after a down that only closed an open row; the rest of that gesture is swallowed.
     */
    private boolean mSkipGesture;
    private SwipeMenuLayout mTouchView;
    private SwipeMenuLayout mOpenView;

    public SwipeMenuListView(Context context) {
        super(context);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The list's getAdapter therefore returns the wrapper; the caller's adapter is reached
        // through getWrappedAdapter.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter, this));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    SwipeMenuCreator getMenuCreator() {
        return mMenuCreator;
    }

    /**
     * Makes the empty menu that the creator fills for a new row.
     */
    protected SwipeMenu createMenu(Context context) {
        return new SwipeMenu(context);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        mOnMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * While nested is true the list keeps the given parent (e.g. a ViewPager) from taking over
     * its touch gestures; while false the parent may take them.
     */
    public void setNestedParent(ViewGroup parent, boolean nested) {
        mNestedParent = parent;
        mNested = nested;
    }

    /**
     * Slides the open row, if any, back shut.
     */
    public void smoothCloseMenu() {
        if (mOpenView != null) {
            mOpenView.smoothCloseMenu();
            mOpenView = null;
        }
    }

    void onMenuItemClick(SwipeMenuLayout layout, SwipeMenu menu, int index) {
        boolean keepOpen = false;
        if (mOnMenuItemClickListener != null) {
            keepOpen = mOnMenuItemClickListener.onMenuItemClick(layout.position, menu, index);
        }
        // With no listener set, the menu always closes after a tap.
        if (!keepOpen) {
            layout.smoothCloseMenu();
            // Forgetting the row keeps the next down from being taken as a touch that only closes
            // it.
            if (mOpenView == layout) {
                mOpenView = null;
            }
        }
    }

    /**
     * Called when a row starts to follow a horizontal swipe.
     */
    protected void onSwipeStart(int position) {
    }

    /**
     * Called when the finger leaves a row that was being swiped.
     */
    protected void onSwipeEnd(int position) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mNestedParent != null) {
            // Reapplied on every event, since a ViewGroup clears this request when a new gesture
            // starts.
            mNestedParent.requestDisallowInterceptTouchEvent(mNested);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mTouchState = TOUCH_STATE_NONE;
                mSkipGesture = false;
                mTouchView = null;
                // pointToPosition counts header rows and gives -1 off any row; getChildAt then
                // returns null for an out-of-range index, which leaves touched null.
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                View child = getChildAt(position - getFirstVisiblePosition());
                SwipeMenuLayout touched = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
                if (mOpenView != null && mOpenView != touched) {
                    // a touch anywhere but on the open row only closes that row
                    mOpenView.smoothCloseMenu();
                    mOpenView = null;
                    mSkipGesture = true;
                    // Returning without calling super keeps the list from seeing this down, so the
                    // gesture neither taps nor scrolls.
                    return true;
                }
                // A row that cannot swipe leaves mTouchView null, and the whole gesture goes to
                // the list unchanged.
                if (touched != null && touched.canSwipe()) {
                    mTouchView = touched;
                    mDownScrollX = touched.getScrollX();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mSkipGesture) {
                    return true;
                }
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (mTouchState == TOUCH_STATE_NONE && mTouchView != null) {
                    // With a slop of 8 px, dx 12 and dy 5 starts a swipe; dx 5 and dy 12 marks a
                    // vertical scroll, and that gesture never becomes a swipe.
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mTouchState = TOUCH_STATE_X;
                        // The outer parent is kept from intercepting unless a nested parent was
                        // set with nested false.
                        if (mNestedParent == null || mNested) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        // the list itself stops treating the gesture as a tap or a scroll
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        onSwipeStart(mTouchView.position);
                    } else if (Math.abs(dy) > mTouchSlop) {
                        mTouchState = TOUCH_STATE_Y;
                    }
                }
                if (mTouchState == TOUCH_STATE_X) {
                    // A leftward drag has negative dx and widens the reveal: from a closed row, dx
                    // -80 shows 80 px; from a row open 200 px, dx +50 leaves 150.
                    mTouchView.swipe((int) (mDownScrollX - dx));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSkipGesture) {
                    mSkipGesture = false;
                    return true;
                }
                if (mTouchState == TOUCH_STATE_X) {
                    mTouchState = TOUCH_STATE_NONE;
                    // settle picks open or shut, and the row is remembered only if it ends open,
                    // so that a later down elsewhere closes it.
                    mOpenView = mTouchView.settle() ? mTouchView : null;
                    onSwipeEnd(mTouchView.position);
                    // Consumed here, since the list already got a cancel for this gesture.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
