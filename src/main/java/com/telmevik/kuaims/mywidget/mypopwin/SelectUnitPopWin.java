/*
 * Shows a bottom picker with one wheel of text entries and reports the chosen entry. Builder
 * collects the context, listener, entries and starting index, the constructor copies them, and
 * initView binds the entries to the wheel through ArrayWheelAdapter. showPopWin opens the
 * full-screen window and slides the picker panel up. Confirm, cancel or a tap outside the panel
 * slide it down through dismissPopWin, which dismisses the window only when that animation ends.
 * Confirm passes the wheel's current index and its string to the listener before closing.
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
import android.widget.Button;
import android.widget.PopupWindow;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.mywidget.wheelview.WheelView;
import com.telmevik.kuaims.mywidget.wheelview.adapter.AbstractWheelTextAdapter;

/**
 * 单位选择器：从底部滑出的滚轮，确定时回调所选单位的下标和名称。
 */
public class SelectUnitPopWin extends PopupWindow implements View.OnClickListener {

    public View contentView;
    public View pickerContainerV;
    private WheelView wvUnit;
    private Button btnCancel;
    private Button btnConfirm;

    private Context mContext;
    private OnUnitSelectListener mListener;
    /**
     * Entries shown on the wheel; the index given to the listener always points into this array.
     */
    private String[] array;
    /**
     * 打开时选中的下标
     */
    private int value;

    /**
     * 选择完成的回调
     */
    public interface OnUnitSelectListener {
        void onSelectCompleted(int index, String unit);
    }

    public static class Builder {
        private Context context;
        private OnUnitSelectListener listener;
        /**
         * Without setArray the wheel is empty and confirm never calls the listener; without
         * setValue the wheel starts at index 0.
         */
        private String[] array = new String[0];
        private int value = 0;

        public Builder(Context context, OnUnitSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setArray(String[] array) {
            this.array = array;
            return this;
        }

        public Builder setValue(int value) {
            this.value = value;
            return this;
        }

        public SelectUnitPopWin build() {
            return new SelectUnitPopWin(this);
        }
    }

    public SelectUnitPopWin(Builder builder) {
        this.mContext = builder.context;
        this.mListener = builder.listener;
        this.array = builder.array;
        this.value = builder.value;
        initView();
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_select_unit, null);
        pickerContainerV = contentView.findViewById(R.id.container_picker);
        btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);
        btnConfirm = (Button) contentView.findViewById(R.id.btn_confirm);
        wvUnit = (WheelView) contentView.findViewById(R.id.wv_unit);

        // The adapter keeps the same array reference, so the wheel rows and the lookup in onClick
        // read identical entries.
        wvUnit.setViewAdapter(new ArrayWheelAdapter(mContext, array));
        wvUnit.setCyclic(false);
        wvUnit.setVisibleItems(5);
        wvUnit.setCurrentItem(value);

        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        // 点工具栏和滚轮区域不关闭
        pickerContainerV.setOnClickListener(this);
        // The content view fills the whole window, so this listener catches taps on the area
        // around the picker panel; taps inside the panel stop at pickerContainerV, whose click
        // matches no branch in onClick.
        contentView.setOnClickListener(this);

        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.FadeInPopWin);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void showPopWin(Activity activity) {
        if (activity != null) {
            // Moves the panel from one full panel height below its place (Y from 1 to 0, relative
            // to itself) up into place over 400 ms.
            TranslateAnimation trans = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            trans.setDuration(400);
            trans.setInterpolator(new AccelerateDecelerateInterpolator());
            pickerContainerV.startAnimation(trans);
        }
    }

    public void dismissPopWin() {
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        trans.setDuration(400);
        trans.setInterpolator(new AccelerateInterpolator());
        // The window is dismissed only when the slide-down finishes, so it stays on screen, and
        // still takes taps, for those 400 ms.
        trans.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }
        });
        pickerContainerV.startAnimation(trans);
    }

    @Override
    public void onClick(View v) {
        if (v == btnConfirm) {
            int index = wvUnit.getCurrentItem();
            // Guards against an empty array or a wheel index outside it; the panel still closes in
            // that case.
            if (index >= 0 && index < array.length) {
                mListener.onSelectCompleted(index, array[index]);
            }
            dismissPopWin();
            // Disabling the tapped view keeps a repeat tap during the 400 ms slide-out from
            // calling the listener again or starting another animation.
            btnConfirm.setEnabled(false);
        } else if (v == btnCancel) {
            dismissPopWin();
            btnCancel.setEnabled(false);
        } else if (v == contentView) {
            dismissPopWin();
            contentView.setEnabled(false);
        }
    }

    /**
     * 字符串数组的滚轮适配器
     */
    private static class ArrayWheelAdapter extends AbstractWheelTextAdapter {
        private String[] items;

        ArrayWheelAdapter(Context context, String[] items) {
            super(context);
            this.items = items;
        }

        @Override
        public CharSequence getItemText(int index) {
            return items[index];
        }

        @Override
        public int getItemsCount() {
            return items.length;
        }
    }
}
