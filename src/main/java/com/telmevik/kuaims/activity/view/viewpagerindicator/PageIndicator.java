package com.telmevik.kuaims.activity.view.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * A PageIndicator is responsible to show an visual indicator on the total views
 * number and the current visible view.
 *
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /**
     * Binds the indicator to the pager so it can follow page changes.
     */
    void setViewPager(ViewPager view);

    /**
     * Binds to the pager and starts at initialPosition instead of the pager's current page.
     */
    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    /**
     * Set a page change listener which will receive forwarded events.
     *
     * @param listener - listener to set
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * Notify the indicator that the fragment list has changed.
     */
    void notifyDataSetChanged();

}
