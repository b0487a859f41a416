/*
 * Turns vertical drags into pull gestures. At the top of the list a downward drag grows the
 * header, and at the bottom an upward drag raises the footer's bottom margin. Releasing past a
 * threshold starts a refresh or a load through IXListViewListener. A single Scroller then animates
 * whichever part mScrollBack names back into place, frame by frame in computeScroll. The busy
 * flags stay set until the caller calls stopRefresh or stopLoadMore, so the listener is asked only
 * once per gesture.
 */
package com.telmevik.kuaims.activity.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

/**
 * ListView that refreshes when pulled down past its header and loads the next page when pulled
 * up past its footer (or when the footer is tapped). The header row is always at position 0.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Told when the user asks for a refresh or for more rows.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final static int SCROLLBACK_HEADER = 0;
    private final static int SCROLLBACK_FOOTER = 1;
    /**
     * Length in milliseconds of the animation that folds back the header or the footer.
     */
    private final static int SCROLL_DURATION = 400;
    // pull this far (px) below the last row to load more
    private final static int PULL_LOAD_MORE_DELTA = 50;
    // the header and footer move at this fraction of the finger
    private final static float OFFSET_RADIO = 1.8f;

    /**
     * -1 means there is no previous touch position. It is reset when a gesture ends.
     */
    private float mLastY = -1;
    private Scroller mScroller;
    /**
     * Tells computeScroll whether the running Scroller animation drives the header height or the
     * footer margin.
     */
    private int mScrollBack;
    private OnScrollListener mScrollListener;
    private IXListViewListener mListViewListener;

    protected XListViewHeader mHeaderView;
    /**
     * The pull distance needed to refresh. It stays 0 until the first layout measures the header
     * content.
     */
    private int mHeaderViewHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    protected XListViewFooter mFooterView;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    private boolean mIsFooterReady = false;

    private int mTotalItemCount;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        mScroller = new Scroller(context);
        // Registers on the superclass directly, because the override below only stores the
        // caller's listener. This way onScroll can record the total count and then forward.
        super.setOnScrollListener(this);

        mHeaderView = new XListViewHeader(context);
        addHeaderView(mHeaderView);
        mFooterView = new XListViewFooter(context);
        // The footer is built folded but is only added to the list by setAdapter.
        // setPullLoadEnable(true) unfolds it.
        mFooterView.hide();

        mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once after the first layout, when the content has a real height. Until then
                // any visible header height counts as past the threshold.
                mHeaderViewHeight = mHeaderView.getContent().getHeight();
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // the footer goes in once, after any footer the caller added
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // INVISIBLE keeps the content's space, so the header still stretches, but a release never
        // starts a refresh while the flag is off.
        mHeaderView.getContent().setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!mEnablePullLoad) {
            mFooterView.hide();
            mFooterView.setOnClickListener(null);
        } else {
            // Clears a load still marked as running, so the next pull or tap can start a new one.
            mPullLoading = false;
            mFooterView.show();
            mFooterView.setState(XListViewFooter.STATE_NORMAL);
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    /**
     * Ends the refresh the listener was asked for: the header folds away.
     */
    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            // The busy flag is cleared first, so resetHeaderHeight folds the header all the way to
            // 0 instead of stopping at the content height.
            resetHeaderHeight();
        }
    }

    /**
     * Ends the load the listener was asked for.
     */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterView.setState(XListViewFooter.STATE_NORMAL);
        }
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Held separately, because the list's own scroll listener is always this view. Events
        // reach the caller through onScroll and onScrollStateChanged.
        mScrollListener = l;
    }

    private void updateHeaderHeight(float delta) {
        // The header grows by the scaled finger movement. A negative delta shrinks it, and the
        // header clamps the height at 0.
        mHeaderView.setVisiableHeight((int) delta + mHeaderView.getVisiableHeight());
        if (mEnablePullRefresh && !mPullRefreshing) {
            if (mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
                mHeaderView.setState(XListViewHeader.STATE_READY);
            } else {
                mHeaderView.setState(XListViewHeader.STATE_NORMAL);
            }
        }
        // Keeps the header row at the top so that the growing header stays in view.
        setSelection(0);
    }

    private void resetHeaderHeight() {
        int height = mHeaderView.getVisiableHeight();
        if (height == 0) return;
        // while refreshing and pulled less than the full header, leave it as it is
        if (mPullRefreshing && height <= mHeaderViewHeight) {
            return;
        }
        // Example with a content height of 150 pulled to 300: while refreshing, the header
        // animates from 300 to 150. Otherwise it animates from 300 to 0.
        int finalHeight = 0;
        if (mPullRefreshing && height > mHeaderViewHeight) {
            finalHeight = mHeaderViewHeight;
        }
        mScrollBack = SCROLLBACK_HEADER;
        // Scroller only interpolates the value. computeScroll applies it to the header height on
        // each frame.
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        // The footer's bottom margin is how far the list has been pulled up. setBottomMargin
        // ignores negative values, so pushing down past 0 leaves the margin as it is.
        int height = mFooterView.getBottomMargin() + (int) delta;
        if (mEnablePullLoad && !mPullLoading) {
            if (height > PULL_LOAD_MORE_DELTA) {
                mFooterView.setState(XListViewFooter.STATE_READY);
            } else {
                mFooterView.setState(XListViewFooter.STATE_NORMAL);
            }
        }
        mFooterView.setBottomMargin(height);
    }

    private void resetFooterHeight() {
        int bottomMargin = mFooterView.getBottomMargin();
        if (bottomMargin > 0) {
            mScrollBack = SCROLLBACK_FOOTER;
            // Animates the margin from its current value back to 0 over SCROLL_DURATION.
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    private void startLoadMore() {
        // A load already running blocks another one until stopLoadMore clears the flag.
        if (mPullLoading) return;
        mPullLoading = true;
        mFooterView.setState(XListViewFooter.STATE_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            // Covers a gesture whose ACTION_DOWN this view did not see, so the first move does not
            // measure from the sentinel.
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive while the finger moves down. Dividing by OFFSET_RADIO means a 90 px
                // drag moves the header 50 px.
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header branch is tried first. Once the header shows, an upward drag shrinks
                // it before the list scrolls. The footer branch works the same way in the opposite
                // direction.
                if (getFirstVisiblePosition() == 0
                        && (mHeaderView.getVisiableHeight() > 0 || deltaY > 0)) {
                    // at the top and pulling down: the header follows
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (getLastVisiblePosition() == mTotalItemCount - 1
                        && (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
                    // at the bottom and pulling up: the footer follows
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            default:
                // Every other action, including release and cancel, ends the gesture.
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    if (mEnablePullRefresh && !mPullRefreshing
                            && mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
                        mPullRefreshing = true;
                        mHeaderView.setState(XListViewHeader.STATE_REFRESHING);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                    // Runs whether or not a refresh started. The header folds to 0, or stops at
                    // the content height while refreshing.
                    resetHeaderHeight();
                }
                // mTotalItemCount counts the header and footer rows too, so this test means the
                // footer row is on screen.
                if (getLastVisiblePosition() == mTotalItemCount - 1) {
                    if (mEnablePullLoad && mFooterView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        // The event always goes on to ListView as well, so normal scrolling and item clicks keep
        // working alongside the pull.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLLBACK_HEADER) {
                // Only one part animates at a time, because starting a new scroll replaces the
                // Scroller's target.
                mHeaderView.setVisiableHeight(mScroller.getCurrY());
            } else {
                mFooterView.setBottomMargin(mScroller.getCurrY());
            }
            // Requests another frame until computeScrollOffset reports the animation as finished.
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Recorded for the bottom-of-list test in onTouchEvent.
        mTotalItemCount = totalItemCount;
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
