/*
 * Shows a popup anchored to the bottom of the screen with two or three choices, and reports the
 * chosen index, 0, 1 or 2, through OnSingleListener. A Builder supplies the labels, whether the
 * third choice is visible and which choice to preselect. The constructor copies these, and
 * initView finds the views, applies the labels and checks the preselected choice before it
 * attaches the checked-change listener. Picking a choice starts a slide-down exit, dismisses the
 * window when that animation ends, and calls the listener. A tap on the content root that no child
 * takes also closes the popup.
 */
package com.telmevik.kuaims.mywidget.mypopwin;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.mywidget.HandyTextView;

public class SelectSinglePopWin extends PopupWindow implements View.OnClickListener,
    RadioGroup.OnCheckedChangeListener {
    /**
     * This is the view that the show and dismiss animations move.
     */
    public View pickerContainerV;
    public View contentView;//整个contentView

    private RadioGroup rg_select_single;
    private HandyTextView rb_first;
    private HandyTextView rb_second;
    private HandyTextView rb_third;
    private String firstText;
    private String secondText;
    private String thirdText;
    /**
     * This is the index to preselect: 0 checks rb_first, 1 rb_second and 2 rb_third, and any other
     * value checks nothing.
     */
    private int setValue;


    private Context mContext;
    private OnSingleListener mListener;

    /**
     * Holds the last choice and starts at 0, so a callback with an unmatched id reports 0 or the
     * previous pick.
     */
    private int result = 0;
    private boolean showThird = false;

    /**
     * 设置回调接口
     */
    public interface OnSingleListener {
        /**
         * 当选择完成时回调
         */
        void onSelectCompleted(int which);
    }

    /**
     * 创建建造者
     */
    public static class Builder {
        private Context context;
        private OnSingleListener listener;
        private boolean showThird = false;
        private boolean value = true;
        private String firstText;
        private String secondText;
        private String thirdText;
        private int setValue;

        public Builder(Context context, OnSingleListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setFirstText(String content) {
            this.firstText = content;
            return this;
        }

        public Builder setSecondText(String content) {
            this.secondText = content;
            return this;
        }

        public Builder setThirdText(String content) {
            this.thirdText = content;
            return this;
        }

        public Builder setShowThird(boolean showThird) {
            this.showThird = showThird;
            return this;
        }

        /**
         * Since the int defaults to 0, a builder that never calls this preselects the first
         * choice.
         */
        public Builder setValue(int setValue) {
            this.setValue = setValue;
            return this;
        }

        public SelectSinglePopWin build() {
            return new SelectSinglePopWin(this);
        }
    }

    public SelectSinglePopWin(Builder builder) {
        this.mContext = builder.context;
        this.mListener = builder.listener;
        this.showThird = builder.showThird;
        this.firstText = builder.firstText;
        this.secondText = builder.secondText;
        this.thirdText = builder.thirdText;
        this.setValue = builder.setValue;
        initView();
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//解决键盘弹出问题
    }

    private void initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_select_single, null);
        pickerContainerV = contentView.findViewById(R.id.container_picker);
        rg_select_single = (RadioGroup) contentView.findViewById(R.id.rg_select_single);
        rb_first = (HandyTextView) contentView.findViewById(R.id.rb_first);
        rb_second = (HandyTextView) contentView.findViewById(R.id.rb_second);
        rb_third = (HandyTextView) contentView.findViewById(R.id.rb_third);
        // The root gets a click listener so that taps that no child takes dismiss the popup,
        // handled in onClick.
        contentView.setOnClickListener(this);
        setTouchable(true);
        setFocusable(true);
        //设置触摸关闭
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.FadeInPopWin);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // A null label keeps whatever text the layout defines.
        if (firstText != null)
            rb_first.setText(firstText);

        if (secondText != null)
            rb_second.setText(secondText);

        // GONE also removes the third choice from the layout, so the group takes up no space for
        // it.
        if (showThird) {
            rb_third.setVisibility(View.VISIBLE);
            if (thirdText != null)
                rb_third.setText(thirdText);
        } else
            rb_third.setVisibility(View.GONE);

        switch (setValue) {
            case 0:
                rb_first.setChecked(true);
                break;
            case 1:
                rb_second.setChecked(true);
                break;
            case 2:
                rb_third.setChecked(true);
                break;
        }
        // The listener is attached after the preselection, so the setChecked calls above do not
        // fire onSelectCompleted or dismiss the popup.
        rg_select_single.setOnCheckedChangeListener(this);
    }

    /**
     * 对外公布的显示方法
     */
    public void showPopWin(Activity activity) {
        if (activity != null) {
            TranslateAnimation trans = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                    0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);

            // The window is shown first, so the container is attached when the slide-up starts.
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            trans.setDuration(400);
            trans.setInterpolator(new AccelerateDecelerateInterpolator());
            pickerContainerV.startAnimation(trans);
        }
    }

    /**
     * 对外公布的隐藏方法
     */
    public void dismissPopWin() {
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        trans.setDuration(400);
        trans.setInterpolator(new AccelerateInterpolator());
        trans.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // The window closes only after the 400 ms slide-down has finished.
            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }
        });
        pickerContainerV.startAnimation(trans);
    }

    /**
     * Each matched case records its index and starts the exit, and the listener is called after
     * the switch. For example, checking rb_second sets result to 1, begins the slide-down and
     * reports 1. An unmatched id still calls the listener with the old result, without dismissing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_first:
                result = 0;
                dismissPopWin();
                break;
            case R.id.rb_second:
                result = 1;
                dismissPopWin();
                break;
            case R.id.rb_third:
                result = 2;
                dismissPopWin();
                break;
        }
        // mListener is used without a null check, so the builder must receive a listener.
        mListener.onSelectCompleted(result);
    }

    @Override
    public void onClick(View v) {
        // Only the root is registered with this listener. Disabling it after starting the exit
        // ignores further taps while the 400 ms animation runs.
        if (contentView == v) {
            dismissPopWin();
            contentView.setEnabled(false);
        }
    }
}
