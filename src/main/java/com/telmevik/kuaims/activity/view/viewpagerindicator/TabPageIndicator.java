/*
 * Builds one TextView tab per page of a bound ViewPager and keeps the tab selection and the pager
 * position in step in both directions. setViewPager must come first: it makes this view the
 * pager's page-change listener and then builds the tabs through notifyDataSetChanged. A tab click
 * moves the pager, and the pager's onPageSelected calls back into setCurrentItem, which marks the
 * tab and centres it. Pager events are forwarded to the listener set through
 * setOnPageChangeListener.
 */
package com.telmevik.kuaims.activity.view.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmevik.kuaims.R;

/**
 * A row of tabs, one per page of a ViewPager, titled with the adapter's page titles (with its
 * icons too when it is an IconPagerAdapter). Tapping a tab shows its page; the tab of the shown
 * page is selected and scrolled into view.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {

    /**
     * Holds the tabs in page order, so child i is the tab for page i.
     */
    private final LinearLayout mTabLayout;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    /**
     * Remembered across notifyDataSetChanged so that the selection survives a rebuild of the tabs.
     */
    private int mSelectedTabIndex;

    private final OnClickListener mTabClickListener = new OnClickListener() {
        public void onClick(View view) {
            // The tag is the page index that addTab stored, boxed as an Integer.
            int newSelected = (Integer) view.getTag();
            mViewPager.setCurrentItem(newSelected);
        }
    };

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The tab row is the only child of this scroll view. Its width wraps all the tabs, so rows
        // wider than the view scroll sideways.
        setHorizontalScrollBarEnabled(false);
        mTabLayout = new LinearLayout(context);
        mTabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Binding the same pager again does nothing, so the tabs are not rebuilt.
        if (mViewPager == view) {
            return;
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = view;
        // This replaces any listener already set on the pager. Callers who want page events
        // register through setOnPageChangeListener here instead.
        view.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    /**
     * Needs a bound pager, because it reads that pager's adapter. A null title becomes an empty
     * tab, and an icon id of 0 means no icon.
     */
    @Override
    public void notifyDataSetChanged() {
        mTabLayout.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        IconPagerAdapter iconAdapter = adapter instanceof IconPagerAdapter ? (IconPagerAdapter) adapter : null;
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title, iconAdapter != null ? iconAdapter.getIconResId(i) : 0);
        }
        // Clamps the old selection to the new page count. For example, with tab 4 selected and 3
        // pages now, the selection becomes 2. With no pages it becomes 0, and the loop in
        // setCurrentItem then marks nothing.
        if (mSelectedTabIndex > count - 1) {
            mSelectedTabIndex = Math.max(0, count - 1);
        }
        setCurrentItem(mSelectedTabIndex);
        requestLayout();
    }

    /**
     * Sizes, colours and the background state list come from resources. The selected state set by
     * setCurrentItem drives how the background and text look.
     */
    private void addTab(int index, CharSequence text, int iconResId) {
        TextView tabView = new TextView(getContext());
        tabView.setTag(index);
        tabView.setFocusable(true);
        tabView.setOnClickListener(mTabClickListener);
        tabView.setText(text);
        tabView.setGravity(Gravity.CENTER);
        tabView.setSingleLine(true);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.vpi_tab_text_size));
        tabView.setTextColor(getResources().getColorStateList(R.color.vpi_tab_text));
        tabView.setBackgroundResource(R.drawable.vpi_tab_indicator);
        int padding = getResources().getDimensionPixelSize(R.dimen.vpi_tab_padding);
        tabView.setPadding(padding, 0, padding, 0);
        if (iconResId != 0) {
            tabView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        }
        mTabLayout.addView(tabView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Updates the pager first and then flips the selected state on every tab, so exactly one tab
     * is selected when the index is in range.
     */
    @Override
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mSelectedTabIndex = item;
        mViewPager.setCurrentItem(item);
        final int tabCount = mTabLayout.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View child = mTabLayout.getChildAt(i);
            final boolean isSelected = (i == item);
            child.setSelected(isSelected);
            if (isSelected) {
                animateToTab(child);
            }
        }
    }

    /**
     * Scrolls so that the tab sits in the middle of the row.
     */
    private void animateToTab(final View tabView) {
        post(new Runnable() {
            public void run() {
                // Posted so it runs after layout, when the positions are known. Example: with a
                // row 400 wide and a tab at left 600 that is 100 wide, the scroll goes to 600 -
                // (400 - 100) / 2 = 450, and the tab sits in the middle.
                smoothScrollTo(tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2, 0);
            }
        });
    }

    /**
     * Receives the pager events that this view intercepts by registering itself on the pager.
     */
    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    /**
     * The scroll events are only forwarded. Tab selection changes on onPageSelected alone.
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(arg0);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        if (mListener != null) {
            mListener.onPageScrolled(arg0, arg1, arg2);
        }
    }

    @Override
    public void onPageSelected(int arg0) {
        // Syncs the tabs before the outside listener hears of the new page.
        setCurrentItem(arg0);
        if (mListener != null) {
            mListener.onPageSelected(arg0);
        }
    }
}
