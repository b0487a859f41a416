/*
 * Installs, from every constructor, one XListView listener that passes pull-down refresh to
 * OnRefreshListener and pull-up loading to OnDownRefreshListener. A gesture with no listener set
 * is ignored. Once the data has arrived, the screen calls onRefreshComplete or loadMoreComplete,
 * which hand over to XListView's stopRefresh and stopLoadMore.
 */
package com.telmevik.kuaims.util;

import android.content.Context;
import android.util.AttributeSet;

import com.telmevik.kuaims.activity.view.xlistview.XListView;

/**
 * Pull-down-to-refresh, pull-up-to-load list under the names the message screens use: the same
 * list as XListView, with one listener for each direction. Loading more is on once a listener
 * for it is set.
 */
public class SuperListView extends XListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnDownRefreshListener {
        void onLoadingMore();
    }

    /**
     * The listener installed in init reads these fields on every gesture, so they can be set or
     * replaced at any time after construction.
     */
    private OnRefreshListener mOnRefreshListener;
    private OnDownRefreshListener mOnDownRefreshListener;

    public SuperListView(Context context) {
        super(context);
        init();
    }

    public SuperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SuperListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    public void setonDownRefreshListener(OnDownRefreshListener onDownRefreshListener) {
        mOnDownRefreshListener = onDownRefreshListener;
        // Passing null turns pull-up loading off again.
        setPullLoadEnable(onDownRefreshListener != null);
    }

    public void onRefreshComplete() {
        stopRefresh();
    }

    public void loadMoreComplete() {
        stopLoadMore();
    }

    private void init() {
        // setXListViewListener is called exactly once here; calling it again from outside would
        // replace this forwarding and bypass both setters.
        setXListViewListener(new IXListViewListener() {
            @Override
            public void onRefresh() {
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh();
                }
            }

            @Override
            public void onLoadMore() {
                if (mOnDownRefreshListener != null) {
                    mOnDownRefreshListener.onLoadingMore();
                }
            }
        });
    }
}
