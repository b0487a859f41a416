package com.telmevik.kuaims.activity.view.viewpagerindicator;

public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    /**
     * Number of pages, which is also the range of valid indexes for getIconResId.
     */
    public int getCount();
}
