/*
 * A popup anchored to the bottom of the screen that shows three checkbox rows and returns the
 * ticked ones as a comma-joined string of tags. The nested Builder passes a context, a user type,
 * a preselection string and a listener to the private constructor. The constructor's initView call
 * inflates the layout, wires clicks and pre-ticks boxes from the preselection. showPopWin slides
 * the picker container up, and dismissPopWin slides it down and calls dismiss() only once that
 * animation ends. When userType is 0, every row tap clears the other two boxes, so after a tap at
 * most one stays ticked; confirm sends the result to the listener and then dismisses.
 */
package com.telmevik.kuaims.mywidget.mypopwin;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telmevik.kuaims.R;

import java.util.ArrayList;
import java.util.List;

public class SelectMultiPopWin extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    /**
     * A value of 0 swaps two labels and makes the rows exclusive; any other value leaves free
     * multi-selection.
     */
    private int userType;
    /**
     * Comma-separated tags, read only once in initView to pre-tick boxes.
     */
    private String intentSelect;
    private CheckBox cbEmployee;
    private CheckBox cbCompiration;
    private CheckBox cbCrowdsourcing;
    /**
     * Filled in initView in a fixed order: employee, compiration, crowdsourcing. That order sets
     * the order of the tags in the confirm result.
     */
    private List<CheckBox> checkBoxeList = new ArrayList<>();
    private OnMultipListener mListener;
    public View pickerContainerV;
    public View contentView;

    /**
     * Private, so instances come only from Builder.build(); initView runs here so every view
     * exists before showPopWin is called.
     */
    private SelectMultiPopWin(Builder builder) {
        this.mContext = builder.context;
        this.mListener = builder.listener;
        this.userType = builder.userType;
        this.intentSelect = builder.intentSelect;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_select_multi, null);
        pickerContainerV = contentView.findViewById(R.id.container_picker);
        // Clicks on the container reach onClick but fall to the default case and are not
        // contentView, so taps inside the panel do not close it.
        pickerContainerV.setOnClickListener(this);
        // A tap on the inflated root outside the picker container reaches the contentView check in
        // onClick and dismisses the popup.
        contentView.setOnClickListener(this);
        View llemployee = contentView.findViewById(R.id.ll_employee);
        llemployee.setOnClickListener(this);
        contentView.findViewById(R.id.ll_compiration).setOnClickListener(this);
        contentView.findViewById(R.id.ll_crowdsourcing).setOnClickListener(this);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(this);

        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.FadeInPopWin);
        this.setContentView(contentView);

        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);

        cbEmployee = (CheckBox) contentView.findViewById(R.id.cb_employee);
        cbCompiration = (CheckBox) contentView.findViewById(R.id.cb_compiration);
        cbCrowdsourcing = (CheckBox) contentView.findViewById(R.id.cb_crowdsourcing);

        // Only userType 0 replaces these two labels; other values keep the layout's text.
        if (userType == 0) {
            ((TextView) contentView.findViewById(R.id.tv_name)).setText("我要实习");
            ((TextView) contentView.findViewById(R.id.tv_title)).setText("我要应聘");
        }
        // These tags are both the tokens matched in intentSelect below and the tokens written into
        // the confirm result, so they must stay in sync.
        cbEmployee.setTag("zw");
        cbCompiration.setTag("hz");
        cbCrowdsourcing.setTag("zb");
        checkBoxeList.add(cbEmployee);
        checkBoxeList.add(cbCompiration);
        checkBoxeList.add(cbCrowdsourcing);
        // The length guard skips null, empty and one-character input. Unknown tokens are ignored
        // and duplicates just re-tick. For example, "zw,zb" ticks employee and crowdsourcing.
        if (!TextUtils.isEmpty(intentSelect) && intentSelect.length() >= 2) {
            String[] intentSelectArrays = intentSelect.split(",");
            for (String arrays : intentSelectArrays) {
                if ("zw".equals(arrays)) {
                    cbEmployee.setChecked(true);
                }
                if ("hz".equals(arrays)) {
                    cbCompiration.setChecked(true);
                }
                if ("zb".equals(arrays)) {
                    cbCrowdsourcing.setChecked(true);
                }
            }
        }
    }

    public void showPopWin(Activity activity) {
        if (null != activity) {
            // Y goes from 1 to 0 of the container's own height, so it starts one full height lower
            // and rises into place.
            TranslateAnimation trans1 = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0);

            // The window is shown before the animation starts so the container is attached when
            // the slide-up begins.
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0,
                    0);
            trans1.setDuration(400);
            trans1.setInterpolator(new AccelerateDecelerateInterpolator());
            pickerContainerV.startAnimation(trans1);
        }
    }

    /**
     * dismiss() is deferred to onAnimationEnd so the 400 ms slide-down stays visible before the
     * window goes away.
     */
    public void dismissPopWin() {
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        trans.setDuration(400);
        trans.setInterpolator(new AccelerateInterpolator());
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
        switch (v.getId()) {
            case R.id.ll_employee:
                // The others are cleared first and then this box is toggled, so tapping the only
                // ticked row unticks it and leaves none ticked.
                if (userType == 0) {
                    cbCompiration.setChecked(false);
                    cbCrowdsourcing.setChecked(false);
                }
                cbEmployee.setChecked(!cbEmployee.isChecked());
                break;
            case R.id.ll_compiration:
                if (userType == 0) {
                    cbEmployee.setChecked(false);
                    cbCrowdsourcing.setChecked(false);
                }
                cbCompiration.setChecked(!cbCompiration.isChecked());
                break;
            case R.id.ll_crowdsourcing:
                if (userType == 0) {
                    cbEmployee.setChecked(false);
                    cbCompiration.setChecked(false);
                }
                cbCrowdsourcing.setChecked(!cbCrowdsourcing.isChecked());
                break;
            case R.id.tv_confirm:
                // Each checked box in list order appends its tag plus ",", and the trailing comma
                // is then removed. With employee and crowdsourcing ticked, "zw,zb," becomes
                // "zw,zb"; with none ticked the listener gets "".
                StringBuffer stringBuffer = new StringBuffer();
                for (CheckBox checkBox : checkBoxeList) {
                    if (checkBox.isChecked()) {
                        stringBuffer.append(checkBox.getTag()).append(",");
                    }
                }
                if (stringBuffer.length() >= 1) {
                    stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                }
                mListener.onSelectCompleted(stringBuffer.toString());
                dismissPopWin();
                break;
            default:
                break;
        }
        // contentView is disabled after starting the slide-out so repeat taps during the 400 ms
        // animation do not restart it.
        if (contentView == v) {
            dismissPopWin();
            contentView.setEnabled(false);
        }
    }

    /**
     * All four values are required by the constructor; build() returns a popup whose views are
     * already inflated and pre-ticked.
     */
    public static class Builder {
        private Context context;
        private String intentSelect;
        private int userType;
        private OnMultipListener listener;

        public Builder(Context ctx, int userType, String intentSelect, OnMultipListener listener) {
            this.context = ctx;
            this.userType = userType;
            this.intentSelect = intentSelect;
            this.listener = listener;
        }

        public SelectMultiPopWin build() {
            return new SelectMultiPopWin(this);
        }
    }


    /**
     * Receives the joined tag string, which is empty when no box is ticked.
     */
    public interface OnMultipListener {
        public void onSelectCompleted(String string);
    }
}
