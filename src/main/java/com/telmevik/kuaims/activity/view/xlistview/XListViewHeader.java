/*
 * Shows the header row of XListView. The inflated container starts at zero height, and XListView
 * sets that height directly as the user pulls. setState switches the arrow, the progress bar and
 * the hint between the normal, ready and refreshing looks.
 */
package com.telmevik.kuaims.activity.view.xlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telmevik.kuaims.R;

/**
 * The row above an XListView's items that grows as the list is pulled down.
 */
public class XListViewHeader extends LinearLayout {
    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_REFRESHING = 2;

    private LinearLayout mContainer;
    private View mContent;
    private ImageView mArrowImageView;
    private ProgressBar mProgressBar;
    private TextView mHintTextView;
    private int mState = STATE_NORMAL;

    public XListViewHeader(Context context) {
        super(context);
        // the container starts folded to zero height
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        addView(mContainer, lp);
        mContent = mContainer.findViewById(R.id.xlistview_header_content);
        mArrowImageView = (ImageView) mContainer.findViewById(R.id.xlistview_header_arrow);
        mHintTextView = (TextView) mContainer.findViewById(R.id.xlistview_header_hint_textview);
        mProgressBar = (ProgressBar) mContainer.findViewById(R.id.xlistview_header_progressbar);
    }

    public void setState(int state) {
        // Returns early when the state is unchanged, so repeated calls on each drag step cost
        // nothing.
        if (state == mState) return;
        if (state == STATE_REFRESHING) {
            mArrowImageView.setVisibility(View.INVISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mArrowImageView.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.INVISIBLE);
        }
        switch (state) {
            case STATE_NORMAL:
                mArrowImageView.setRotation(0);
                mHintTextView.setText(R.string.xlistview_header_hint_normal);
                break;
            case STATE_READY:
                // The arrow turns 180 degrees to show that a release will refresh. STATE_NORMAL
                // turns it back.
                mArrowImageView.setRotation(180);
                mHintTextView.setText(R.string.xlistview_header_hint_ready);
                break;
            case STATE_REFRESHING:
                mHintTextView.setText(R.string.xlistview_header_hint_loading);
                break;
        }
        mState = state;
    }

    public void setVisiableHeight(int height) {
        // Clamps a drag that shrinks past zero, so the header rests fully folded.
        if (height < 0) height = 0;
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        // Reads the height from the layout params, which is the last value set, not a measured
        // size. It starts at 0.
        return mContainer.getLayoutParams().height;
    }

    /**
     * The part that shows the hint; its height is how far the list must be pulled to refresh.
     */
    public View getContent() {
        return mContent;
    }

    public void setContentBackgroundColor(int color) {
        mContainer.setBackgroundColor(color);
    }
}
