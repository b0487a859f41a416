/*
 * Draws a pinned copy of a group header over the list. The view is its own scroll listener. On
 * every scroll and layout, refreshHeader finds the group of the first visible row and asks the
 * listener to rebind the header only when that group changes. It also computes mHeaderTop so that
 * the next group's row pushes the header up. dispatchDraw then paints the header over the list
 * children at that offset; nothing is drawn until a listener is set.
 */
package com.telmevik.kuaims.mywidget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * 分组标题吸顶的 ExpandableListView：列表顶部总显示第一个可见分组的标题，
 * 下一个分组的标题滚上来时把它推上去。标题 View 和内容由 OnHeaderUpdateListener 提供。
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * 提供和刷新吸顶标题
     */
    public interface OnHeaderUpdateListener {
        /**
         * 返回吸顶标题的 View，只调用一次
         */
        View getPinnedHeader();

        /**
         * 用 firstVisibleGroupPos 分组的内容刷新标题
         */
        void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
    }

    private View mHeaderView;
    private int mHeaderWidth;
    private int mHeaderHeight;
    private int mHeaderTop;
    /**
     * -1 means no header is drawn; it also forces a rebind on the next refresh after a new
     * listener is set.
     */
    private int mHeaderGroupPos = -1;
    private OnHeaderUpdateListener mHeaderUpdateListener;

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        // The list is its own scroll listener, so a later outside setOnScrollListener replaces it
        // and the header stops updating.
        setOnScrollListener(this);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnScrollListener(this);
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        mHeaderUpdateListener = listener;
        // Clearing the listener drops the header view, and dispatchDraw checks that view before
        // drawing anything.
        if (listener == null) {
            mHeaderView = null;
            mHeaderWidth = mHeaderHeight = 0;
            return;
        }
        mHeaderView = listener.getPinnedHeader();
        mHeaderGroupPos = -1;
        refreshHeader();
        // Asks for layout and a redraw so the new header is measured and painted.
        requestLayout();
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView == null) {
            return;
        }
        // The header gets the list's full width and its own natural height.
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeaderWidth = mHeaderView.getMeasuredWidth();
        mHeaderHeight = mHeaderView.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView == null) {
            return;
        }
        // Placed at the origin; the push is applied by translating the canvas in dispatchDraw, not
        // by moving the view.
        mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
        refreshHeader();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderView != null && mHeaderGroupPos >= 0) {
            canvas.save();
            canvas.translate(0, mHeaderTop);
            // Clipping to the header size keeps its drawing within its own bounds after the
            // translate.
            canvas.clipRect(0, 0, mHeaderWidth, mHeaderHeight);
            mHeaderView.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 按第一个可见分组刷新标题内容，并算出被下一个分组推上去的距离
     */
    protected void refreshHeader() {
        if (mHeaderView == null || getExpandableListAdapter() == null
                || getExpandableListAdapter().getGroupCount() == 0) {
            mHeaderGroupPos = -1;
            return;
        }
        int firstVisiblePos = getFirstVisiblePosition();
        // The flat position is turned into a packed position whose group part is -1 for rows
        // outside the groups, such as list header views.
        int groupPos = getPackedPositionGroup(getExpandableListPosition(firstVisiblePos));
        if (groupPos < 0) {
            mHeaderGroupPos = -1;
            return;
        }
        // Rebinding and remeasuring happen only when the first visible group changes, so scrolling
        // within one group costs no rebind.
        if (groupPos != mHeaderGroupPos) {
            mHeaderUpdateListener.updatePinnedHeader(mHeaderView, groupPos);
            mHeaderView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mHeaderWidth = mHeaderView.getMeasuredWidth();
            mHeaderHeight = mHeaderView.getMeasuredHeight();
            mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
            mHeaderGroupPos = groupPos;
        }
        mHeaderTop = 0;
        // Finds the flat position of the next group's row and turns it into an index among the
        // visible children.
        int nextGroupFlatPos = getFlatListPosition(getPackedPositionForGroup(groupPos + 1));
        int nextIndex = nextGroupFlatPos - firstVisiblePos;
        // Pushes only when a next group exists and its row is currently on screen.
        if (groupPos + 1 < getExpandableListAdapter().getGroupCount()
                && nextIndex >= 0 && nextIndex < getChildCount()) {
            View next = getChildAt(nextIndex);
            // When the next group's row is above the header's bottom edge, the header moves up by
            // the overlap; e.g. header height 48 and next row top 30 give mHeaderTop -18, and at
            // top 48 or more it stays 0.
            if (next.getTop() < mHeaderHeight) {
                mHeaderTop = next.getTop() - mHeaderHeight;
            }
        }
        // Redraws so dispatchDraw picks up the new group and offset.
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Runs on every scroll callback; the group check in refreshHeader keeps most calls to the
        // offset update alone.
        refreshHeader();
    }
}
