/*
 * Shows a popup at the bottom of the screen where the user picks a source filter, a sort order and
 * a min and max value, then hands the choices to an OnSelectListener. Builder collects the
 * starting values and button styling, and build passes itself to the constructor, which copies
 * them and calls initView to inflate the layout, bind the views and preselect the matching inputs.
 * The from, sort, min and max fields are the shared state: radio check changes and text edits
 * overwrite them, and confirm reports their current values. showPopWin slides the picker in, and
 * each close path in onClick goes through dismissPopWin, which dismisses only after its slide-out
 * ends.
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

/**
 * 建造者模式的可重用dialogPopWin
 */
public class SelectBountyBusinessPopWin extends PopupWindow implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.container_toolbar)
    RelativeLayout containerToolbar;
    @Bind(R.id.rb_all)
    RadioButton rbAll;
    @Bind(R.id.rb_business)
    RadioButton rbBusiness;
    @Bind(R.id.rb_company)
    RadioButton rbCompany;
    @Bind(R.id.rg_from)
    RadioGroup rgFrom;
    @Bind(R.id.et_min)
    EditText etMin;
    @Bind(R.id.et_max)
    EditText etMax;
    @Bind(R.id.rb_sortby_normal)
    RadioButton rbSortbyNormal;
    @Bind(R.id.rb_sortby_price)
    RadioButton rbSortbyPrice;
    @Bind(R.id.rb_sortby_distance)
    RadioButton rbSortbyDistance;
    @Bind(R.id.rb_sortby_expiredate)
    RadioButton rbSortbyExpiredate;
    @Bind(R.id.rg_sort)
    RadioGroup rgSort;
    @Bind(R.id.container_picker)
    LinearLayout containerPicker;
    @Bind(R.id.ll_contentView)
    RelativeLayout llContentView;
    public View contentView;
    private String textCancel;
    private String textConfirm;
    private Context mContext;
    private OnSelectListener mListener;
    private int colorCancel;
    private int colorConfirm;
    private int btnTextsize;
    private int viewTextSize;
    /**
     * Source filter code: -1 for all, 2 for business, 1 for company, as set by onCheckedChanged;
     * 0, the int default, matches no button.
     */
    private int from;
    /**
     * Sort key sent to the listener: empty for normal order, or price, distance or epdate; null
     * while neither the builder nor the user has chosen one.
     */
    private String sort;
    /**
     * Trimmed text of the min field, kept current by its text watcher; stays null if the builder
     * gave none and the field is never edited.
     */
    private String min;
    private String max;


    /**
     * Cancel and the outer content view only close the popup; confirm first reports the current
     * from, sort, min and max, then closes. Each pressed view is disabled afterwards, so it cannot
     * start another close while the 400 ms exit animation runs. A toolbar click leaves the popup
     * open.
     */
    @OnClick({R.id.ll_contentView, R.id.btn_cancel, R.id.container_toolbar, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_contentView:
                dismissPopWin();
                llContentView.setEnabled(false);
                break;
            case R.id.btn_cancel:
                dismissPopWin();
                btnCancel.setEnabled(false);
                break;
            case R.id.btn_confirm:
                // For example, with the price button checked and " 10 " typed into the min field,
                // the listener gets sort "price" and min "10".
                mListener.onSelectCompleted(from, sort, min, max);
                dismissPopWin();
                btnConfirm.setEnabled(false);
                break;
            case R.id.container_toolbar:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_all:
                from = -1;
                break;
            case R.id.rb_business:
                from = 2;
                break;
            case R.id.rb_company:
                from = 1;
                break;
            case R.id.rb_sortby_normal:
                sort = "";
                break;
            case R.id.rb_sortby_price:
                sort = "price";
                break;
            case R.id.rb_sortby_distance:
                sort = "distance";
                break;
            case R.id.rb_sortby_expiredate:
                sort = "epdate";
                break;
        }
    }

    /**
     * 设置回调，事件监听器
     */
    public interface OnSelectListener {
        /**
         * Receives the source code, the sort key and the min and max strings; any of the three
         * strings may be null.
         */
        void onSelectCompleted(int where, String how, String min, String max);
    }

    /**
     * 构造器 builder，进行类的构造
     */
    public static class Builder {
        private Context context;
        private OnSelectListener listener;
        //属性声明
        private String textCancel = "取消";
        private String textConfirm = "确定";
        private int colorCancel = Color.parseColor("#999999");
        private int colorConfirm = Color.parseColor("#303F9F");
        private int btnTextSize = 16;
        private int viewTextSize = 25;
        /**
         * Starting filter values passed to the popup; left unset they stay 0 and null, so no
         * source or sort button is preselected and both text fields start empty.
         */
        private int from;
        private String sort;
        private String min;
        private String max;

        public Builder(Context context, OnSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setFrom(int from) {
            this.from = from;
            return this;
        }

        public Builder setSort(String sort) {
            this.sort = sort;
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

        public Builder colorCancel(int color) {
            this.colorCancel = color;
            return this;
        }

        public Builder colorConfirm(int color) {
            this.colorConfirm = color;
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
         * Each call makes a new popup from the builder's current values, so one builder can be
         * reused after changing a setter.
         */
        public SelectBountyBusinessPopWin build() {
            return new SelectBountyBusinessPopWin(this);
        }


    }


    /**
     * 构造方法
     *
     * @param builder builder
     */
    public SelectBountyBusinessPopWin(Builder builder) {
        // These fields must be copied before initView, which reads them to label the buttons and
        // preselect the inputs.
        this.from = builder.from;
        this.sort = builder.sort;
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
        initView();
        // With resize mode the window shrinks when the soft keyboard opens for the min or max
        // field, instead of the keyboard covering it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_res_select_bountybusiness, null);
        // Binding fills the annotated fields from contentView; every later step here uses them, so
        // it has to come first.
        ButterKnife.bind(this, contentView);
        btnCancel.setText(textCancel);
        btnConfirm.setText(textConfirm);
        btnCancel.setTextSize(btnTextsize);
        btnConfirm.setTextSize(btnTextsize);

        this.setTouchable(true);
        this.setFocusable(true);

        // The check listeners are attached before the preselection below, so checking a button
        // there runs onCheckedChanged and reassigns the same from or sort value.
        rgFrom.setOnCheckedChangeListener(this);
        rgSort.setOnCheckedChangeListener(this);

        this.setBackgroundDrawable(new BitmapDrawable());
        //设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.FadeInPopWin);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // The watchers are added before the starting setText calls, so a builder min of " 5 " is
        // shown as given but stored as "5".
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

        // A null or empty value leaves the field blank; an empty min is then reported as empty
        // until the user types.
        if (min != null && !"".equals(min)) {
            etMin.setText(min);
        }
        if (max != null && !"".equals(max)) {
            etMax.setText(max);
        }

        if (sort != null) {
            // The cases rely on the sort group's children at positions 0 to 3 matching empty,
            // price, distance and epdate in that order; any other string checks nothing.
            switch (sort) {
                case "":
                    ((RadioButton) rgSort.getChildAt(0)).setChecked(true);
                    break;
                case "price":
                    ((RadioButton) rgSort.getChildAt(1)).setChecked(true);
                    break;
                case "distance":
                    ((RadioButton) rgSort.getChildAt(2)).setChecked(true);
                    break;
                case "epdate":
                    ((RadioButton) rgSort.getChildAt(3)).setChecked(true);
                    break;
            }
        }

        // Likewise the source group's first three children must match -1, 2 and 1; a from of 0 or
        // any other value leaves no button checked.
        switch (from) {
            case -1:
                ((RadioButton) rgFrom.getChildAt(0)).setChecked(true);
                break;
            case 2:
                ((RadioButton) rgFrom.getChildAt(1)).setChecked(true);
                break;
            case 1:
                ((RadioButton) rgFrom.getChildAt(2)).setChecked(true);
                break;
        }
    }

    /**
     * 显示popWindow
     *
     * @param activity activity
     */
    public void showPopWin(Activity activity) {
        // A null activity shows nothing. The picker starts one full height of itself below its
        // place and slides up over 400 ms, while the window itself uses the fade animation style.
        if (null != activity) {
            TranslateAnimation trans = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f
            );
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            trans.setDuration(400);
            trans.setInterpolator(new AccelerateDecelerateInterpolator());
            containerPicker.startAnimation(trans);
        }
    }

    /**
     * 关闭popWindow
     */
    public void dismissPopWin() {
        // Slides the picker down by its own height over 400 ms; dismiss runs only when the
        // animation ends, so the popup stays visible while the picker moves out.
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f
        );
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
                ButterKnife.unbind(this);
                dismiss();
            }
        });
        containerPicker.startAnimation(trans);
    }
}
