/*
 * Holds the buttons for one row together with the context used to create them; a SwipeMenuCreator
 * appends items, and getMenuItems hands back the live list itself, so later additions change the
 * same menu.
 */
package com.telmevik.kuaims.mywidget.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons revealed behind one row; a SwipeMenuCreator fills it, in the order the buttons are
 * shown from left to right.
 */
public class SwipeMenu {

    private Context mContext;
    private List<SwipeMenuItem> mItems;

    public SwipeMenu(Context context) {
        mContext = context;
        mItems = new ArrayList<SwipeMenuItem>();
    }

    public Context getContext() {
        return mContext;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
