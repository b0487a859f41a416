/*
 * Builds one horizontal row of columns, one per SwipeMenuItem in list order, each a vertical stack
 * of an optional icon above an optional title on the item's background, and adds up their widths
 * as it goes. Each column's view id is its item index, so the single click handler can report
 * which item was tapped.
 */
package com.telmevik.kuaims.mywidget.swipemenulistview;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Lays the items of one SwipeMenu out side by side; a tap on an item reports its index.
 */
class SwipeMenuView extends LinearLayout implements View.OnClickListener {

    /**
     * Receives the tapped item's position in the menu's item list.
     */
    interface OnItemClickListener {
        void onItemClick(SwipeMenuView view, SwipeMenu menu, int index);
    }

    private SwipeMenu mMenu;
    private OnItemClickListener mListener;
    /**
     * Total width in pixels of all columns as given by the items, grown once per column in
     * addItem.
     */
    private int mMenuWidth;

    SwipeMenuView(SwipeMenu menu) {
        super(menu.getContext());
        mMenu = menu;
        setOrientation(HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            addItem(items.get(i), i);
        }
    }

    private void addItem(SwipeMenuItem item, int index) {
        LinearLayout parent = new LinearLayout(getContext());
        // The index doubles as the view id that onClick reads back, so ids 0, 1, 2 and so on are
        // set on the columns in order.
        parent.setId(index);
        parent.setOrientation(VERTICAL);
        parent.setGravity(Gravity.CENTER);
        parent.setBackgroundDrawable(item.getBackground());
        parent.setOnClickListener(this);
        // Column width comes from the item, and its height fills the row.
        addView(parent, new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        mMenuWidth += item.getWidth();

        // An item with neither icon nor title still gives a column that takes its width and
        // receives clicks.
        if (item.getIcon() != null) {
            ImageView iv = new ImageView(getContext());
            iv.setImageDrawable(item.getIcon());
            parent.addView(iv);
        }
        if (!TextUtils.isEmpty(item.getTitle())) {
            TextView tv = new TextView(getContext());
            tv.setText(item.getTitle());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            tv.setTextColor(item.getTitleColor());
            parent.addView(tv);
        }
    }

    int getMenuWidth() {
        return mMenuWidth;
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // Without a listener, taps are ignored.
            mListener.onItemClick(this, mMenu, v.getId());
        }
    }
}
