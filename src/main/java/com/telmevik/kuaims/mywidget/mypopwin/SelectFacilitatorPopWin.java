/*
 * Shows a bottom-anchored filter popup where the user picks a certification filter, a sort key
 * and, depending on user type, a person or company action filter, then reports the choice through
 * OnSelectListener. A Builder collects the starting selections and button text; build() passes it
 * to the constructor, which copies the values and then inflates and binds the layout in initView.
 * initView attaches one radio-group listener before pre-checking buttons from those values, so the
 * result fields and the checked buttons start in step and stay in step as the user taps.
 * showPopWin slides the picker up; confirm, cancel or a tap on the content view run dismissPopWin,
 * which slides it down and dismisses when the animation ends.
 */
package com.telmevik.kuaims.mywidget.mypopwin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;

public class SelectFacilitatorPopWin extends PopupWindow implements RadioGroup.OnCheckedChangeListener {

    /**
     * Root of the inflated layout; it becomes the popup's content view and the view that
     * ButterKnife searches for every bound field below.
     */
    public View contentView;

    /**
     * Every bound field stays null until ButterKnife.bind runs in initView.
     */
    @Bind(R.id.ll_contentView)
    RelativeLayout llContentView;
    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.container_toolbar)
    RelativeLayout containerToolbar;
    @Bind(R.id.container_picker)
    LinearLayout containerPicker;
    @Bind(R.id.tv_cert_desc)
    TextView tvCertDesc;
    @Bind(R.id.rb_cert_ignore)
    RadioButton rbCertIgnore;
    @Bind(R.id.rb_cert_yes)
    RadioButton rbCertYes;
    @Bind(R.id.rb_cert_no)
    RadioButton rbCertNo;
    @Bind(R.id.rg_cert)
    RadioGroup rgCert;
    @Bind(R.id.rb_sortby_normal)
    RadioButton rbSortbyNormal;
    @Bind(R.id.rb_sortby_userlevel)
    RadioButton rbSortbyUserlevel;
    @Bind(R.id.rb_sortby_credit)
    RadioButton rbSortbyCredit;
    @Bind(R.id.rb_sortby_looknum)
    RadioButton rbSortbyLooknum;
    @Bind(R.id.rg_sort)
    RadioGroup rgSort;
    @Bind(R.id.rb_action_person_normal)
    RadioButton rbActionPersonNormal;
    @Bind(R.id.rb_action_person_yp)
    RadioButton rbActionPersonYp;
    @Bind(R.id.rb_action_person_hz)
    RadioButton rbActionPersonHz;
    @Bind(R.id.rb_action_person_zb)
    RadioButton rbActionPersonZb;
    @Bind(R.id.rg_action_person)
    RadioGroup rgActionPerson;
    @Bind(R.id.ll_action_person)
    LinearLayout llActionPerson;
    @Bind(R.id.rb_action_company_normal)
    RadioButton rbActionCompanyNormal;
    @Bind(R.id.rb_action_company_zp)
    RadioButton rbActionCompanyZp;
    @Bind(R.id.rb_action_company_hz)
    RadioButton rbActionCompanyHz;
    @Bind(R.id.rb_action_company_zb)
    RadioButton rbActionCompanyZb;
    @Bind(R.id.rg_action_company)
    RadioGroup rgActionCompany;
    @Bind(R.id.ll_action_company)
    LinearLayout llActionCompany;


    private Context mContext;
    private OnSelectListener mListener;

    private String textCancel;
    private String textConfirm;
    private int colorCancel;
    private int colorConfirm;
    private int btnTextsize;//按钮文字大小
    private int viewTextSize;


    //默认选中项
    private int certResult;
    /**
     * The result fields hold the current selection and are exactly what confirm reports; they
     * start with the Builder's values and are rewritten by onCheckedChanged.
     */
    private int actionPersonResult = 0;
    private int actionCompanyResult = 0;
    private String userSort;
    private int userType;

    /**
     * All builder values are copied before initView, because initView reads them to set labels,
     * visibility and the initially checked buttons.
     */
    public SelectFacilitatorPopWin(final Builder builder) {
        actionCompanyResult = builder.actionCompany;
        actionPersonResult = builder.actionPerson;
        userType = builder.userType;
        this.mContext = builder.context;
        this.certResult = builder.certResult;
        this.userSort = builder.userSort;
        this.textCancel = builder.textCancel;
        this.textConfirm = builder.textConfirm;
        this.mListener = builder.listener;
        this.colorCancel = builder.colorCancel;
        this.colorConfirm = builder.colorConfirm;

        this.btnTextsize = builder.btnTextSize;
        this.viewTextSize = builder.viewTextSize;
        initView();
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Single handler for the four click-wired views; container_toolbar has no case, so its click
     * changes nothing.
     */
    @OnClick({R.id.ll_contentView, R.id.btn_cancel, R.id.btn_confirm, R.id.container_toolbar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_contentView:
                dismissPopWin();
                // Disabling after starting the dismiss keeps a second tap during the 400 ms
                // slide-out from starting another dismiss animation.
                llContentView.setEnabled(false);
                break;
            case R.id.btn_cancel:
                dismissPopWin();
                btnCancel.setEnabled(false);
                break;
            case R.id.btn_confirm:
                // The listener must be non-null or confirm throws here. It receives both action
                // results even though only one group is visible; with userType 1, for example,
                // actionPersonResult is still the Builder's value.
                mListener.onSelectCompleted(actionPersonResult, actionCompanyResult, certResult, userSort);
                dismissPopWin();
                btnConfirm.setEnabled(false);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_cert_ignore:
                certResult = -1;
                break;
            case R.id.rb_cert_yes:
                certResult = 1;
                break;
            case R.id.rb_cert_no:
                certResult = 0;
                break;
            case R.id.rb_action_person_normal:
                actionPersonResult = 0;
                break;
            case R.id.rb_action_person_yp:
                actionPersonResult = 1;
                break;
            case R.id.rb_action_person_hz:
                actionPersonResult = 2;
                break;
            case R.id.rb_action_person_zb:
                actionPersonResult = 3;
                break;
            case R.id.rb_action_company_normal:
                actionCompanyResult = 0;
                break;
            case R.id.rb_action_company_zp:
                actionCompanyResult = 1;
                break;
            case R.id.rb_action_company_hz:
                actionCompanyResult = 2;
                break;
            case R.id.rb_action_company_zb:
                actionCompanyResult = 3;
                break;
            case R.id.rb_sortby_normal:
                // The normal sort is the empty string, not null; initView treats null as no
                // preselection and "" as child 0.
                userSort = "";
                break;
            case R.id.rb_sortby_userlevel:
                userSort = "user_level_score";
                break;
            case R.id.rb_sortby_credit:
                userSort = "service_degree";
                break;
            case R.id.rb_sortby_looknum:
                userSort = "user_contribution";
                break;
        }
    }

    private void initView() {
        // Inflated without a parent, so the popup's own width and height set below decide the
        // size.
        contentView = LayoutInflater.from(mContext).inflate(
                R.layout.pop_res_select_facilitator, null);

        // Binding has to come before any field access below, or they would all be null.
        ButterKnife.bind(this, contentView);
        btnCancel.setText(textCancel);
        btnConfirm.setText(textConfirm);
        btnCancel.setTextSize(btnTextsize);
        btnConfirm.setTextSize(btnTextsize);
        // userType 1 selects the company label and company action group; any other value,
        // including the default 0, selects the person ones.
        tvCertDesc.setText(userType == 1 ? "公司认证":"实名认证");
        if (userType == 1) {
            llActionCompany.setVisibility(View.VISIBLE);
            llActionPerson.setVisibility(View.GONE);
        } else {
            llActionCompany.setVisibility(View.GONE);
            llActionPerson.setVisibility(View.VISIBLE);
        }
        this.setTouchable(true);
        this.setFocusable(true);
        // The listeners are attached before the setChecked calls below, so each preselection also
        // fires onCheckedChanged, which writes the same value back into its result field.
        rgActionCompany.setOnCheckedChangeListener(this);
        rgActionPerson.setOnCheckedChangeListener(this);
        rgCert.setOnCheckedChangeListener(this);
        rgSort.setOnCheckedChangeListener(this);


        // PopupWindow uses a background drawable to handle touches outside and the back key,
        // which, with setFocusable(true), lets those dismiss it.
        this.setBackgroundDrawable(new BitmapDrawable());

        this.setAnimationStyle(R.style.FadeInPopWin);

        this.setContentView(contentView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // Preselection picks buttons by child index, so each group's radio buttons must be its
        // first children in the order the cases use. A null or unrecognised userSort leaves no
        // sort button checked, and confirm reports it unchanged unless the user taps one.
        if (userSort != null) {
            switch (userSort) {
                case "":
                    ((RadioButton) rgSort.getChildAt(0)).setChecked(true);
                    break;

                case "user_level_score":
                    ((RadioButton) rgSort.getChildAt(1)).setChecked(true);
                    break;

                case "service_degree":
                    ((RadioButton) rgSort.getChildAt(2)).setChecked(true);
                    break;

                case "user_contribution":
                    ((RadioButton) rgSort.getChildAt(3)).setChecked(true);
                    break;
            }
        }


        // certResult -1, 1 and 0 map to children 0, 1 and 2. With the Builder default 0, child 2,
        // the "no" button, starts checked.
        switch (certResult) {
            case -1:
                ((RadioButton) rgCert.getChildAt(0)).setChecked(true);
                break;
            case 1:
                ((RadioButton) rgCert.getChildAt(1)).setChecked(true);
                break;
            case 0:
                ((RadioButton) rgCert.getChildAt(2)).setChecked(true);
                break;

        }

        // A value outside 0 to 3 leaves the group unchecked, but the field keeps that value and
        // confirm reports it until the user picks a button.
        switch (actionCompanyResult) {
            case 0:
                ((RadioButton) rgActionCompany.getChildAt(0)).setChecked(true);
                break;
            case 1:
                ((RadioButton) rgActionCompany.getChildAt(1)).setChecked(true);
                break;

            case 2:
                ((RadioButton) rgActionCompany.getChildAt(2)).setChecked(true);
                break;

            case 3:
                ((RadioButton) rgActionCompany.getChildAt(3)).setChecked(true);
                break;
        }

        switch (actionPersonResult) {
            case 0:
                ((RadioButton) rgActionPerson.getChildAt(0)).setChecked(true);
                break;

            case 1:
                ((RadioButton) rgActionPerson.getChildAt(1)).setChecked(true);
                break;

            case 2:
                ((RadioButton) rgActionPerson.getChildAt(2)).setChecked(true);
                break;

            case 3:
                ((RadioButton) rgActionPerson.getChildAt(3)).setChecked(true);
                break;
        }


    }

    /**
     * Nothing is shown for a null activity. The animation moves only containerPicker, starting one
     * full height of itself below its final place and rising to 0 over 400 ms, while the window
     * itself uses the FadeInPopWin style.
     */
    public void showPopWin(Activity activity) {
        if (null != activity) {
            TranslateAnimation trans = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0
            );

            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            trans.setDuration(400);
            trans.setInterpolator(new AccelerateDecelerateInterpolator());
            containerPicker.startAnimation(trans);
        }
    }

    /**
     * Reverse of the show animation, from 0 down to one full height, with an accelerating curve.
     */
    public void dismissPopWin() {
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1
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
                // dismiss waits for the animation to end; calling it right away would remove the
                // window before the slide-out could be seen.
                dismiss();
            }
        });
        containerPicker.startAnimation(trans);
    }


    /**
     * 回调接口
     */
    public interface OnSelectListener {
        /**
         * Arguments arrive in this order from the confirm branch of onClick: person action,
         * company action, certification, sort key.
         */
        void onSelectCompleted(int actionPerson, int actionCompany, int certResult, String userSort);
    }


    /**
     * 参数设置内部类
     */
    public static class Builder {
        //默认选中项
        private int certResult;
        /**
         * Unset selections default to 0 for the ints and null for userSort, so an unconfigured
         * popup checks cert child 2 and the first action button, shows the person group and checks
         * no sort button.
         */
        private String userSort;
        private int actionPerson;
        private int actionCompany;
        private int userType;


        /**
         * Default button texts mean cancel and confirm; textCancel and textConfirm replace them.
         */
        private String textCancel = "取消";
        private String textConfirm = "确定";
        private Context context;
        private OnSelectListener listener;
        private int colorCancel = Color.parseColor("#999999");
        private int colorConfirm = Color.parseColor("#303F9F");
        private int btnTextSize = 16;//按钮文字大小
        private int viewTextSize = 25;//页面文字大小

        /**
         * The context is used to inflate the layout, and the listener is called on confirm, so
         * neither should be null.
         */
        public Builder(Context context, OnSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setCertResult(int which) {
            this.certResult = which;
            return this;
        }

        public Builder setFacilitatorSort(String which) {
            this.userSort = which;
            return this;
        }

        public Builder setActionCompany(int actionCompany) {
            this.actionCompany = actionCompany;
            return this;
        }

        public Builder setActionPerson(int actionPerson) {
            this.actionPerson = actionPerson;
            return this;
        }

        public Builder setUserType(int userType) {
            this.userType = userType;
            return this;
        }


        /**
         * 取消按钮文字
         */
        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        /**
         * 确认按钮文字
         */
        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        /**
         * 取消按钮文字颜色
         */
        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        /**
         * 确认按钮颜色
         */
        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }

        /**
         * 按钮文字大小
         */
        public Builder btnTextSize(int textSize) {
            this.btnTextSize = textSize;
            return this;
        }

        /**
         * 页面文字大小
         */
        public Builder viewTextSize(int textSize) {
            this.viewTextSize = textSize;
            return this;
        }


        /**
         * Each call inflates and binds a new popup immediately, so every setter has to be called
         * before build.
         */
        public SelectFacilitatorPopWin build() {
            return new SelectFacilitatorPopWin(this);
        }
    }
}
