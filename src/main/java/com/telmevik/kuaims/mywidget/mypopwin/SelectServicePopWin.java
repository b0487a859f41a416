/*
 * Shows a filter popup anchored to the bottom of the screen, where the user picks a service
 * origin, a sort key and a min/max range, and reports these through OnSelectListener on confirm. A
 * Builder collects the initial values and button labels. The constructor copies them, and initView
 * inflates the layout, binds the views, wires the listeners and preselects the radio buttons from
 * the initial values. While the popup is open, onCheckedChanged and the two text watchers keep
 * serviceFrom, serviceSort, min and max in step with the UI, so confirm only has to read those
 * fields. showPopWin slides the picker container up; dismissPopWin slides it down and closes the
 * window when that animation ends.
 */
package com.telmevik.kuaims.mywidget.mypopwin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;

public class SelectServicePopWin extends PopupWindow implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.btn_cancel) Button btnCancel;
    @Bind(R.id.btn_confirm) Button btnConfirm;
    @Bind(R.id.container_toolbar) RelativeLayout containerToolbar;
    @Bind(R.id.rb_all) RadioButton rbAll;
    @Bind(R.id.rb_personal) RadioButton rbPersonal;
    @Bind(R.id.rb_company) RadioButton rbCompany;
    @Bind(R.id.rb_family_economy) RadioButton rbFamilyEconomy;
    @Bind(R.id.rg_service_from) RadioGroup rgServiceFrom;
    @Bind(R.id.et_min) EditText etMin;
    @Bind(R.id.et_max) EditText etMax;
    @Bind(R.id.rb_nearby) RadioButton rbNormal;
    @Bind(R.id.rb_sortby_cooperate) RadioButton rbSortbyCooperate;
    @Bind(R.id.rb_sortby_comment) RadioButton rbSortbyComment;
    @Bind(R.id.rb_sortby_collect) RadioButton rbSortbyCollect;
    @Bind(R.id.rg_service_sort) RadioGroup rgServiceSort;
    @Bind(R.id.container_picker) LinearLayout containerPicker;
    @Bind(R.id.ll_contentView) RelativeLayout llContentView;
    /**
     * Holds the inflated layout, which is set as the popup's content and is the root that
     * ButterKnife searches.
     */
    public View contentView;
    private Context mContext;
    private OnSelectListener mListener;
    /**
     * This field uses -1 for rb_all, 0 for rb_personal, 1 for rb_company and 2 for
     * rb_family_economy, as written by onCheckedChanged.
     */
    private int serviceFrom;
    /**
     * This field holds one of "collect_count", "volumes", "mark_h" or "distance". It stays null if
     * the builder set nothing and the user checks no sort button.
     */
    private String serviceSort;
    /**
     * This holds the trimmed text of etMin, or the builder's value until the field first changes;
     * it may be null.
     */
    private String min;
    private String max;
    private String textCancel;
    private String textConfirm;
    private int colorCancel;
    private int colorConfirm;
    private int btnTextsize;
    private int viewTextSize;

    /**
     * 设置回调接口
     */
    public interface OnSelectListener {
        /**
         * 当选择完成时回调的方法
         */
        void onSelectCompleted(int serviceFrom, String serviceSort, String min, String max);
    }

    /**
     * 创建建造者
     */
    public static class Builder {
        private Context context;
        private OnSelectListener listener;

        /**
         * A builder that never calls setServiceFrom leaves this at 0, so initView checks child 1
         * of the origin group.
         */
        private int serviceFrom;
        private String serviceSort;
        private String min;
        private String max;
        private String textCancel = "取消";
        private String textConfirm = "确定";
        private int colorCancel = Color.parseColor("#999999");
        private int colorConfirm = Color.parseColor("#303F9F");
        /**
         * The value goes to TextView.setTextSize(int), which interprets it in sp.
         */
        private int btnTextSize = 16;//按钮文字大小sp
        private int viewTextSize = 25;

        public Builder(Context context, OnSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setServiceFrom(int which) {
            this.serviceFrom = which;
            return this;
        }

        public Builder setServiceSort(String which) {
            this.serviceSort = which;
            return this;
        }

        public Builder setMin(String min) {
            this.min = min;
            return this;
        }

        public Builder setMax(String max) {
            this.max = max;
            return this;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }

        public Builder btnTextSize(int textSize) {
            this.btnTextSize = textSize;
            return this;
        }

        public Builder viewTextSize(int textSize) {
            this.viewTextSize = textSize;
            return this;
        }

        /**
         * Building inflates the layout at once, so the context must already be valid here.
         */
        public SelectServicePopWin build() {
            return new SelectServicePopWin(this);
        }
    }

    public SelectServicePopWin(Builder builder) {
        this.serviceFrom = builder.serviceFrom;
        this.serviceSort = builder.serviceSort;
        this.min = builder.min;
        this.max = builder.max;
        this.textCancel = builder.textCancel;
        this.textConfirm = builder.textConfirm;
        this.mContext = builder.context;
        this.mListener = builder.listener;
        this.colorCancel = builder.colorCancel;
        this.colorConfirm = builder.colorConfirm;
        this.btnTextsize = builder.btnTextSize;
        this.viewTextSize = builder.viewTextSize;
        // The views must exist before the window options that follow are applied.
        initView();
        // ADJUST_RESIZE lets the popup window resize when the keyboard opens for the min and max
        // fields.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//解决键盘弹出问题
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The layout is inflated with a null parent because the popup supplies its own window.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_res_select_service, null);
        // Binding must come before every use of the annotated fields below; otherwise those fields
        // are still null.
        ButterKnife.bind(this, contentView);
        btnCancel.setText(textCancel);
        btnConfirm.setText(textConfirm);
        btnCancel.setTextSize(btnTextsize);
        btnConfirm.setTextSize(btnTextsize);
        setTouchable(true);
        setFocusable(true);
        // The listeners are attached before the preselection below, so each setChecked there also
        // runs onCheckedChanged, which writes the matching value back into serviceFrom or
        // serviceSort.
        rgServiceFrom.setOnCheckedChangeListener(this);
        rgServiceSort.setOnCheckedChangeListener(this);
        //设置触摸关闭
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.FadeInPopWin);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // afterTextChanged also fires for the setText calls further down. For example, a builder
        // min of " 5 " is shown as " 5 ", and min becomes "5".
        etMin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                min = etMin.getText().toString().trim();
            }
        });
        etMax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                max = etMax.getText().toString().trim();
            }
        });
        // Null or empty values are skipped, so the field stays blank.
        if(min != null && !"".equals(min)) {
            etMin.setText(min);
        }
        if(max != null && !"".equals(max)) {
            etMax.setText(max);
        }
        // Each sort key checks a fixed child index: collect_count 0, volumes 1, mark_h 2 and
        // distance 3. The casts assume that the first four children of the group are RadioButtons.
        // An unknown key checks nothing.
        if(serviceSort != null) {
            switch (serviceSort) {
                case "volumes":
                    ((RadioButton) rgServiceSort.getChildAt(1)).setChecked(true);
                    break;
                case "mark_h":
                    ((RadioButton) rgServiceSort.getChildAt(2)).setChecked(true);
                    break;
                case "collect_count":
                    ((RadioButton) rgServiceSort.getChildAt(0)).setChecked(true);
                    break;
                case "distance":
                    ((RadioButton) rgServiceSort.getChildAt(3)).setChecked(true);
                    break;
            }
        }
        // Values outside -1 to 2 check no origin button, and the field keeps that value until the
        // user picks one.
        switch (serviceFrom) {
            case 0:
                ((RadioButton) rgServiceFrom.getChildAt(1)).setChecked(true);
                break;
            case 1:
                ((RadioButton) rgServiceFrom.getChildAt(2)).setChecked(true);
                break;
            case 2:
                ((RadioButton) rgServiceFrom.getChildAt(3)).setChecked(true);
                break;
            case -1:
                ((RadioButton) rgServiceFrom.getChildAt(0)).setChecked(true);
                break;
        }
    }

    @OnClick({R.id.ll_contentView, R.id.btn_cancel, R.id.btn_confirm, R.id.container_toolbar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // The dismiss animation starts first. Disabling the button afterwards stops a
                // second tap during the 400 ms exit from running again.
                dismissPopWin();
                btnCancel.setEnabled(false);
                break;

            case R.id.btn_confirm:
                // The values are reported before the exit animation begins. mListener is used
                // without a null check, so the builder must be given a listener.
                mListener.onSelectCompleted(serviceFrom, serviceSort, min, max);
                dismissPopWin();
                btnConfirm.setEnabled(false);
                break;

            // This runs only for taps that no child takes; taps on the toolbar are kept by the
            // toolbar's own listener.
            case R.id.ll_contentView:
                dismissPopWin();
                llContentView.setEnabled(false);
                break;
        }
    }

    /**
     * 对外公布的显示方法
     */
    public void showPopWin(Activity activity) {
        // With a null activity, nothing is shown.
        if (activity != null) {
            // The animation moves from one own height below (y 1) to the resting place (y 0), so
            // the picker slides up into view.
            TranslateAnimation trans = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                    0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);

            // The window is shown before the animation starts, so containerPicker is attached when
            // it begins to move.
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            trans.setDuration(400);
            trans.setInterpolator(new AccelerateDecelerateInterpolator());
            containerPicker.startAnimation(trans);
        }
    }

    /**
     * 对外公布的隐藏方法
     */
    public void dismissPopWin() {
        // The animation moves from the resting place (y 0) to one own height below (y 1), so the
        // picker slides out downward.
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        trans.setDuration(400);
        trans.setInterpolator(new AccelerateInterpolator());
        trans.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            // The window is dismissed only after the slide ends; dismissing earlier would remove
            // it before the motion is seen.
            @Override
            public void onAnimationEnd(Animation animation) {
                ButterKnife.unbind(this);
                dismiss();
            }
        });
        containerPicker.startAnimation(trans);
    }

    /**
     * This one handler serves both groups. Their ids are distinct, so a single switch covers both,
     * and an id that matches no case, such as -1 after a cleared group, changes nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_personal:
                serviceFrom = 0;
                break;
            case R.id.rb_company:
                serviceFrom = 1;
                break;
            case R.id.rb_all:
                serviceFrom = -1;
                break;
            case R.id.rb_family_economy:
                serviceFrom = 2;
                break;
            case R.id.rb_sortby_collect:
                serviceSort = "collect_count";
                break;
            case R.id.rb_sortby_cooperate:
                serviceSort = "volumes";
                break;
            case R.id.rb_sortby_comment:
                serviceSort = "mark_h";
                break;
            case R.id.rb_nearby:
                serviceSort = "distance";
                break;
        }
    }
}
