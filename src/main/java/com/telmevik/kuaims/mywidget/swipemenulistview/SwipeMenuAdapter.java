/*
 * Stands between a SwipeMenuListView and the caller's adapter: every row the caller's adapter
 * builds is wrapped in a SwipeMenuLayout paired with a menu from the list's creator. All data, id,
 * type and observer calls pass straight to the wrapped adapter. Menu-button clicks come back here
 * through onItemClick and are forwarded to the list together with the row's layout.
 */
package com.telmevik.kuaims.mywidget.swipemenulistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps the adapter given to a SwipeMenuListView so that each row carries its own swipe menu.
 */
class SwipeMenuAdapter implements WrapperListAdapter, SwipeMenuView.OnItemClickListener {

    private ListAdapter mAdapter;
    private SwipeMenuListView mListView;

    SwipeMenuAdapter(ListAdapter adapter, SwipeMenuListView listView) {
        mAdapter = adapter;
        mListView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout layout;
        // A recycled row keeps its menu and layout; only the inner view is rebound, with the
        // previous inner view handed to the wrapped adapter as its convertView.
        if (convertView instanceof SwipeMenuLayout) {
            layout = (SwipeMenuLayout) convertView;
            // Snaps shut so that a row left open at its old position does not appear open at the
            // new one.
            layout.closeMenu();
            layout.setContentView(mAdapter.getView(position, layout.getContentView(), parent));
        } else {
            View contentView = mAdapter.getView(position, null, parent);
            // The creator runs once per new layout; the menu built here then stays with that
            // layout for every position it is reused for.
            SwipeMenu menu = mListView.createMenu(parent.getContext());
            if (mListView.getMenuCreator() != null) {
                mListView.getMenuCreator().create(menu);
            }
            SwipeMenuView menuView = new SwipeMenuView(menu);
            menuView.setOnItemClickListener(this);
            layout = new SwipeMenuLayout(contentView, menuView);
        }
        // Refreshed on every bind so that menu clicks report the position the row now shows.
        layout.position = position;
        if (mAdapter instanceof BaseSwipListAdapter) {
            layout.setSwipeEnable(((BaseSwipListAdapter) mAdapter).getSwipEnableByPosition(position));
        }
        return layout;
    }

    @Override
    public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
        // The menu view was added to a SwipeMenuLayout in that layout's constructor, so its parent
        // is the row it belongs to.
        SwipeMenuLayout layout = (SwipeMenuLayout) view.getParent();
        mListView.onMenuItemClick(layout, menu, index);
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return mAdapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return mAdapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return mAdapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mAdapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return mAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return mAdapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return mAdapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return mAdapter.isEmpty();
    }
}
