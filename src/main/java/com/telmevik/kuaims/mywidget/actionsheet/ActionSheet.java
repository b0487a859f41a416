/*
 * A Fragment that shows a bottom menu by adding its own inflated view directly to the activity's
 * decor view. Builder puts the titles and the outside-touch flag into the argument Bundle, creates
 * the fragment and adds it with a FragmentTransaction. onCreateView builds the buttons and plays
 * the slide-in and fade-in. Every accepted click ends in dismiss(), which removes the fragment.
 * onDestroyView then plays the out animations, detaches the view once they finish and reports
 * onDismiss.
 */
package com.telmevik.kuaims.mywidget.actionsheet;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telmevik.kuaims.R;

/**
 * 底部操作菜单：一列选项按钮加一个取消按钮，盖在当前界面上。
 * <p>
 * 点选项回调 onOtherButtonClick(下标从 0 起)，然后关闭；点取消或（允许时）点空白处也会关闭。
 * 关闭时回调 onDismiss，isCancel 表示是否没有点选项。
 */
public class ActionSheet extends Fragment implements View.OnClickListener {

    /**
     * These are the Bundle keys written by Builder.show and read back from getArguments().
     */
    private static final String ARG_CANCEL_BUTTON_TITLE = "cancel_button_title";
    private static final String ARG_OTHER_BUTTON_TITLES = "other_button_titles";
    private static final String ARG_CANCELABLE_ONTOUCHOUTSIDE = "cancelable_ontouchoutside";
    private static final String TAG = "actionSheet";
    /**
     * The cancel button gets this id and option i gets CANCEL_BUTTON_ID + i + 1. onClick uses this
     * to tell the buttons apart and to turn an id back into an index.
     */
    private static final int CANCEL_BUTTON_ID = 100;
    /**
     * Milliseconds for every in and out animation. It is also the delay before the view is
     * detached from the decor view.
     */
    private static final int ANIMATION_DURATION = 200;

    private ActionSheetListener mListener;
    private View mView;
    private LinearLayout mPanel;
    private View mBg;
    private ViewGroup mGroup;
    /**
     * True while the sheet is not shown. show() and dismiss() each return early when the flag
     * already has the state they would set, so neither commits twice.
     */
    private boolean mDismissed = true;
    /**
     * Stays true until an option button is clicked. The value is handed to onDismiss.
     */
    private boolean isCancel = true;

    /**
     * 菜单事件回调
     */
    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    /**
     * The fragment is added without a container, so the fragment manager places no view. The
     * visible sheet comes from onCreateView inserting it into the decor view by hand.
     */
    public void show(FragmentManager manager, String tag) {
        if (!mDismissed) {
            return;
        }
        mDismissed = false;
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commit();
    }

    public void dismiss() {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        // getFragmentManager() needs the fragment to still be attached. The mDismissed check above
        // stops a second call from committing a second remove.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.remove(this);
        ft.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The flag is also cleared here, so a view created without going through show() still
        // counts as shown.
        mDismissed = false;
        // The view is inflated without a parent because it is attached by hand to the decor view
        // below.
        mView = inflater.inflate(R.layout.view_action_sheet, null);
        mBg = mView.findViewById(R.id.v_action_sheet_bg);
        mPanel = (LinearLayout) mView.findViewById(R.id.ll_action_sheet_panel);
        mBg.setOnClickListener(this);
        createItems(inflater);

        // 盖在界面最上层
        mGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mGroup.addView(mView);
        mBg.startAnimation(createAlphaInAnimation());
        mPanel.startAnimation(createTranslationInAnimation());
        // The base Fragment returns null here, so the fragment owns no view. mView lives only in
        // the decor view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void createItems(LayoutInflater inflater) {
        // When the titles are null, the sheet shows only the cancel button.
        String[] titles = getArguments().getStringArray(ARG_OTHER_BUTTON_TITLES);
        if (titles != null) {
            for (int i = 0; i < titles.length; i++) {
                Button bt = (Button) inflater.inflate(R.layout.item_action_sheet, mPanel, false);
                // Option 0 gets id 101, option 1 gets id 102, and so on.
                bt.setId(CANCEL_BUTTON_ID + i + 1);
                bt.setText(titles[i]);
                bt.setOnClickListener(this);
                mPanel.addView(bt);
            }
        }
        Button cancel = (Button) inflater.inflate(R.layout.item_action_sheet_cancel, mPanel, false);
        cancel.setId(CANCEL_BUTTON_ID);
        cancel.setText(getArguments().getString(ARG_CANCEL_BUTTON_TITLE));
        cancel.setOnClickListener(this);
        mPanel.addView(cancel);
    }

    @Override
    public void onDestroyView() {
        // Both out animations use fillAfter. This keeps the panel and background at their end
        // state until the view is detached.
        mPanel.startAnimation(createTranslationOutAnimation());
        mBg.startAnimation(createAlphaOutAnimation());
        // The decor view keeps mView after the fragment's view is gone, so mView must be detached
        // here. The delay lets the out animations finish first.
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGroup.removeView(mView);
            }
        }, ANIMATION_DURATION);
        // onDismiss is reported every time the view is destroyed, whatever led to it.
        if (mListener != null) {
            mListener.onDismiss(this, isCancel);
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // A tap on the background is ignored unless the outside-touch flag was set to true.
        if (v == mBg && !getArguments().getBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE)) {
            return;
        }
        // Only option buttons pass this test. For example, id 103 gives index 103 - 100 - 1 = 2.
        // isCancel is cleared first, so the later onDismiss reports false.
        if (v.getId() != CANCEL_BUTTON_ID && v != mBg) {
            isCancel = false;
            if (mListener != null) {
                mListener.onOtherButtonClick(this, v.getId() - CANCEL_BUTTON_ID - 1);
            }
        }
        dismiss();
    }

    public void setActionSheetListener(ActionSheetListener listener) {
        mListener = listener;
    }

    private Animation createTranslationInAnimation() {
        // Slides the panel up from one own-height below its place to its place.
        TranslateAnimation an = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        an.setDuration(ANIMATION_DURATION);
        return an;
    }

    private Animation createAlphaInAnimation() {
        AlphaAnimation an = new AlphaAnimation(0, 1);
        an.setDuration(ANIMATION_DURATION);
        return an;
    }

    private Animation createTranslationOutAnimation() {
        // Mirrors the in-slide: the panel moves from its place down by its own height.
        TranslateAnimation an = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        an.setDuration(ANIMATION_DURATION);
        an.setFillAfter(true);
        return an;
    }

    private Animation createAlphaOutAnimation() {
        AlphaAnimation an = new AlphaAnimation(1, 0);
        an.setDuration(ANIMATION_DURATION);
        an.setFillAfter(true);
        return an;
    }

    /**
     * 参数设置
     */
    public static class Builder {
        private Context mContext;
        private FragmentManager mFragmentManager;
        private String mCancelButtonTitle;
        private String[] mOtherButtonTitles;
        private boolean mCancelableOnTouchOutside;
        private ActionSheetListener mListener;

        public Builder(Context context, FragmentManager fragmentManager) {
            mContext = context;
            mFragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            mCancelButtonTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            mOtherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.mListener = listener;
            return this;
        }

        public ActionSheet show() {
            Bundle bundle = new Bundle();
            bundle.putString(ARG_CANCEL_BUTTON_TITLE, mCancelButtonTitle);
            bundle.putStringArray(ARG_OTHER_BUTTON_TITLES, mOtherButtonTitles);
            bundle.putBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE, mCancelableOnTouchOutside);
            // Fragment.instantiate creates the fragment and attaches the Bundle as its arguments.
            // The listener is set on the instance rather than stored in the Bundle. Every sheet is
            // added under the same TAG.
            ActionSheet actionSheet = (ActionSheet) Fragment.instantiate(mContext,
                    ActionSheet.class.getName(), bundle);
            actionSheet.setActionSheetListener(mListener);
            actionSheet.show(mFragmentManager, TAG);
            return actionSheet;
        }
    }
}
