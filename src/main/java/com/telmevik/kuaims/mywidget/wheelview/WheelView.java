/*
 * Draws a vertical picker by asking an adapter for row views, laying each out in a detached
 * LinearLayout and painting it straight onto the canvas at a position set by currentItem and
 * scrollingOffset. Touches go through a GestureDetector: drags call doScroll directly, while
 * flings and settles drive a Scroller whose frames are stepped by animationStep on the main-thread
 * handler. doScroll is where currentItem moves as the offset crosses whole rows, so change
 * listeners fire from there and from setCurrentItem. Every scroll ends in justify, which animates
 * to a row boundary and then calls finishScrolling.
 */
package com.telmevik.kuaims.mywidget.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.telmevik.kuaims.mywidget.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮选择控件
 * <p>
 * Shows visibleItems rows of the adapter with the current item in the middle. Dragging or
 * flinging scrolls the rows; when the motion stops the wheel settles on the nearest row, tells
 * the changing listeners each time the current item moves and the scrolling listeners when a
 * scroll starts and when it has settled.
 */
public class WheelView extends View {

    /** 默认显示行数 */
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    /** 没有数据时的行高(dp) */
    private static final int DEFAULT_ITEM_HEIGHT = 40;
    /** 停靠动画时长 */
    private static final int JUSTIFY_DURATION = 300;
    /** 动画帧间隔 */
    private static final int FRAME_DELAY = 16;

    /**
     * Source of row views and the row count; null means no rows, and itemsCount then returns 0.
     */
    private WheelViewAdapter viewAdapter;
    /**
     * Index of the row drawn in the middle, kept inside [0, itemsCount()) whenever there are rows.
     */
    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean isCyclic = false;
    /**
     * Cached row height; 0 means not measured yet, and getItemHeight fills it on the next call.
     * Reset whenever the adapter or its data changes.
     */
    private int itemHeight = 0;

    /** 内容向下偏移的像素，总在 (-itemHeight, itemHeight) 之间 */
    private int scrollingOffset = 0;
    /**
     * True from the first startScrolling until finishScrolling, so the started and finished
     * callbacks each fire once per gesture.
     */
    private boolean isScrollingPerformed = false;
    /**
     * True while a settle animation from scrollBy runs; when the Scroller ends, animationStep then
     * calls finishScrolling instead of settling again.
     */
    private boolean justifying = false;
    /**
     * Scroller Y already applied; every animation starts from 0, so each frame passes only the
     * change since the previous frame to doScroll.
     */
    private int lastScrollY;

    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Posts animation frames on the main looper so doScroll and invalidate run on the UI thread.
     */
    private final Handler animationHandler = new Handler(Looper.getMainLooper());

    /** 用来测量和绘制各行的父布局，不挂到界面上 */
    private final LinearLayout itemsLayout;
    /**
     * Row views handed back after each frame and offered to the adapter as cachedView in the next
     * onDraw; empty-row views have their own pool so the two kinds are never mixed.
     */
    private final LinkedList<View> recycledViews = new LinkedList<View>();
    private final LinkedList<View> recycledEmptyViews = new LinkedList<View>();
    private final Paint linePaint = new Paint();
    private final Paint shadePaint = new Paint();

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    /**
     * Keeps currentItem inside the new row count and drops the cached row height so the next
     * layout measures rows again; onInvalidated is treated the same way.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Example: 10 rows, currentItem 8, data shrinks to 5 rows, so currentItem becomes 4;
            // an empty list gives 0. No change listener is told.
            if (currentItem >= itemsCount()) {
                currentItem = Math.max(0, itemsCount() - 1);
            }
            itemHeight = 0;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new DecelerateInterpolator());
        gestureDetector = new GestureDetector(context, gestureListener);
        // With long press off, holding a finger still before dragging does not stop onScroll from
        // being reported.
        gestureDetector.setIsLongpressEnabled(false);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(dp(1));
        shadePaint.setColor(0x22FFFFFF);
        setClickable(true);
    }

    /**
     * Converts dp to whole pixels for the screen density, truncating any fraction.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Sets the adapter. The current item is kept when the new adapter still has it, otherwise the
     * wheel goes back to row 0.
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // Unregisters from the old adapter so its data changes no longer reach this wheel.
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataObserver);
        }
        // Pooled views came from the old adapter and may not be the kind the new one expects.
        recycledViews.clear();
        recycledEmptyViews.clear();
        // Example: currentItem 7 with a new adapter of 5 rows resets to 0; with 10 rows it stays
        // 7. No change listener is told either way.
        if (viewAdapter == null || currentItem >= viewAdapter.getItemsCount()) {
            currentItem = 0;
        }
        scrollingOffset = 0;
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    /**
     * count is the number of rows onMeasure asks height for; onDraw also draws count/2+1 rows
     * above and below the middle.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves the wheel straight to index without animation. On a cyclic wheel the index wraps
     * round; otherwise an index outside the rows is ignored.
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (isCyclic) {
                // Example on a cyclic wheel of 10 rows: -3 becomes 7 and 23 becomes 3.
                index = ((index % count) + count) % count;
            } else {
                return;
            }
        }
        // Any half-scrolled offset is dropped so the row lands exactly in the middle; listeners
        // only hear of a real change.
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        // Iterates a copy so a listener may add listeners during the callback without a
        // ConcurrentModificationException.
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    // ---------------------------------------------------------------- measure & draw

    private int getItemHeight() {
        // Measures the current row once with no size limits and caches the result; all rows are
        // drawn at this height. Falls back to DEFAULT_ITEM_HEIGHT dp when there are no rows or the
        // row measures 0.
        if (itemHeight != 0) {
            return itemHeight;
        }
        View item = null;
        if (itemsCount() > 0) {
            item = viewAdapter.getItem(currentItem, null, itemsLayout);
        }
        if (item != null) {
            item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = item.getMeasuredHeight();
        }
        if (itemHeight <= 0) {
            itemHeight = dp(DEFAULT_ITEM_HEIGHT);
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = widthSize;
        // Without an exact width, every row is built and measured and the widest plus padding is
        // wanted, capped at the given size under AT_MOST; the cost grows with the row count.
        if (widthMode != MeasureSpec.EXACTLY) {
            int maxWidth = 0;
            int count = itemsCount();
            for (int i = 0; i < count; i++) {
                View item = viewAdapter.getItem(i, null, itemsLayout);
                if (item != null) {
                    item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    maxWidth = Math.max(maxWidth, item.getMeasuredWidth());
                }
            }
            maxWidth += getPaddingLeft() + getPaddingRight();
            maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());
            width = widthMode == MeasureSpec.AT_MOST ? Math.min(maxWidth, widthSize) : maxWidth;
        }
        int height = heightSize;
        if (heightMode != MeasureSpec.EXACTLY) {
            // Example: 40 px rows, 5 visible, 10 px top and bottom padding, so 220 px are wanted.
            int wanted = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(wanted, heightSize) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getItemHeight();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int center = getHeight() / 2;
        int count = itemsCount();
        // One extra row on each side keeps the edges filled while scrollingOffset moves rows part
        // way in. Example: 5 visible rows gives k from -3 to 3, seven rows.
        int half = visibleItems / 2 + 1;

        List<View> used = new ArrayList<View>();
        List<View> usedEmpty = new ArrayList<View>();
        for (int k = -half; k <= half; k++) {
            int index = currentItem + k;
            View view = null;
            if (count > 0) {
                // On a cyclic wheel the index wraps so rows before 0 show the end of the list;
                // otherwise indexes outside the list get an empty row from the adapter.
                if (isCyclic) {
                    index = ((index % count) + count) % count;
                }
                if (index >= 0 && index < count) {
                    // poll returns null once the pool is empty, and the adapter then builds a new
                    // view.
                    view = viewAdapter.getItem(index, recycledViews.poll(), itemsLayout);
                    if (view != null) {
                        used.add(view);
                    }
                }
            }
            if (view == null && viewAdapter != null) {
                view = viewAdapter.getEmptyItem(recycledEmptyViews.poll(), itemsLayout);
                if (view != null) {
                    usedEmpty.add(view);
                }
            }
            if (view == null) {
                continue;
            }
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            view.layout(0, 0, width, h);
            // Example: view height 200, h 40, offset 15: the middle row (k 0) is drawn at 80 + 15
            // = 95 and the row above at 55.
            int top = center - h / 2 + k * h + scrollingOffset;
            canvas.save();
            canvas.translate(getPaddingLeft(), top);
            view.draw(canvas);
            canvas.restore();
        }
        // Every view drawn goes back to its pool, so the next frame reuses the same views.
        recycledViews.addAll(used);
        recycledEmptyViews.addAll(usedEmpty);

        // 选中行的上下分隔线
        int lineTop = center - h / 2;
        int lineBottom = center + h / 2;
        // The shaded band and its two lines mark the middle row and are drawn over the rows
        // whatever the offset.
        canvas.drawRect(0, lineTop, getWidth(), lineBottom, shadePaint);
        canvas.drawLine(0, lineTop, getWidth(), lineTop, linePaint);
        canvas.drawLine(0, lineBottom, getWidth(), lineBottom, linePaint);
    }

    // ---------------------------------------------------------------- scrolling

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed but ignored when the wheel is disabled or has no rows.
        if (!isEnabled() || itemsCount() == 0) {
            return true;
        }
        // Stops a parent such as a scrolling list from taking over once the finger moves.
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Taps and flings are handled by the gesture listener; when neither happened on release, a
        // drag has ended and justify settles the offset.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch during an animation stops it where it is, so the wheel can be caught
            // mid-fling; the scroll stays open and the next release settles it.
            if (isScrollingPerformed) {
                scroller.forceFinished(true);
                animationHandler.removeCallbacks(animationStep);
                justifying = false;
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            startScrolling();
            // distanceY is the old position minus the new one, so it is negated: dragging down
            // gives a positive delta and shows earlier rows.
            doScroll((int) -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            startScrolling();
            // The Scroller starts at 0 with a wide range so only the velocity decides the travel;
            // animationStep turns its positions into deltas.
            lastScrollY = 0;
            justifying = false;
            scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
            animationHandler.removeCallbacks(animationStep);
            animationHandler.post(animationStep);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // 点击上下的行时滚到该行
            int h = getItemHeight();
            // Counts rows from the middle band to the tap. Example: height 200, h 40, tap at y 30:
            // floor((30 - 80) / 40) = -2, so scrollBy(80 - offset) brings the row two above into
            // the middle.
            int rows = (int) Math.floor((e.getY() - (getHeight() / 2f - h / 2f)) / h);
            if (rows != 0) {
                startScrolling();
                scrollBy(-rows * h - scrollingOffset);
            } else {
                justify();
            }
            return true;
        }
    };

    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            // Each frame applies only the movement since the previous one.
            boolean more = scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            int delta = currY - lastScrollY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            // 到头时提前结束惯性滚动
            if (more && !isCyclic && !justifying && atEdge(delta)) {
                scroller.forceFinished(true);
                more = false;
            }
            // While the Scroller runs another frame is posted; an ended fling goes on to justify,
            // an ended settle closes the scroll.
            if (more) {
                animationHandler.postDelayed(this, FRAME_DELAY);
            } else if (!justifying) {
                justify();
            } else {
                finishScrolling();
            }
        }
    };

    private boolean atEdge(int delta) {
        // True when there is no further row in delta's direction.
        return (delta > 0 && currentItem == 0) || (delta < 0 && currentItem == itemsCount() - 1);
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        justifying = false;
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /** 滚动 distance 像素，正数向下（显示前面的行） */
    private void scrollBy(int distance) {
        // Any running animation is dropped; justifying is set before posting so the end of this
        // animation calls finishScrolling.
        scroller.forceFinished(true);
        lastScrollY = 0;
        justifying = true;
        scroller.startScroll(0, 0, 0, distance, JUSTIFY_DURATION);
        animationHandler.removeCallbacks(animationStep);
        animationHandler.post(animationStep);
    }

    /** 停靠到最近的一行 */
    private void justify() {
        // Rounds to the nearer boundary. Example with h 40: offset 25 gives distance 15 to reach
        // 40, which doScroll turns into the previous row with offset 0; offset -25 gives -15;
        // offset 10 gives -10 back to the current row.
        int h = getItemHeight();
        int offset = scrollingOffset;
        if (offset == 0) {
            finishScrolling();
            return;
        }
        int distance;
        if (Math.abs(offset) > h / 2) {
            distance = offset > 0 ? h - offset : -h - offset;
            // 不循环时不能越过第一行和最后一行
            if (!isCyclic && ((offset > 0 && currentItem == 0)
                    || (offset < 0 && currentItem == itemsCount() - 1))) {
                distance = -offset;
            }
        } else {
            distance = -offset;
        }
        scrollBy(distance);
    }

    /**
     * Adds delta, then moves whole rows from the offset into currentItem. Example with h 40,
     * currentItem 5, offset 30 and delta 25: offset 55, rows 1, pos 4, new offset 15. Division
     * truncates toward zero, so -55 gives rows -1, pos 6, offset -15.
     */
    private void doScroll(int delta) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        int h = getItemHeight();
        scrollingOffset += delta;

        int rows = scrollingOffset / h;
        int pos = currentItem - rows;
        if (isCyclic) {
            pos = ((pos % count) + count) % count;
        } else {
            // Without cycling the row change stops at the list ends and rows is recomputed to
            // match. Example: currentItem 0 and offset 55 give pos -1, capped to 0 with rows 0;
            // the offset is then zeroed below.
            if (pos < 0) {
                rows = currentItem;
                pos = 0;
            } else if (pos >= count) {
                rows = currentItem - count + 1;
                pos = count - 1;
            }
        }
        int offset = scrollingOffset - rows * h;
        // 不循环时第一行之上、最后一行之下没有内容
        if (!isCyclic && ((pos == 0 && offset > 0) || (pos == count - 1 && offset < 0))) {
            offset = 0;
        }
        // Listeners hear of each row change as it happens during a scroll, not only when it
        // settles.
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            notifyChangingListeners(old, currentItem);
        }
        scrollingOffset = offset;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pending frame must be removed, or it would keep posting itself after the view is
        // gone.
        animationHandler.removeCallbacks(animationStep);
        scroller.forceFinished(true);
        // 窗口关闭时直接停下，不再通知监听器
        isScrollingPerformed = false;
        justifying = false;
        scrollingOffset = 0;
    }
}
