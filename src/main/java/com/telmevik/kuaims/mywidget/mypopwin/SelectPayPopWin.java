/*
 * A popup at the bottom of the screen that offers three payment rows for one order and starts the
 * chosen payment through a service call. The nested Builder gathers the order id, amount, type,
 * Handler and progress dialog through chained setters. build() then runs the public constructor,
 * which inflates the layout in initView. showPopWin and dismissPopWin slide the picker container
 * up and down, and dismiss() runs only when the slide-down ends. The two external payment rows
 * pass the caller's Handler straight to UserPayService. The balance row first compares the stored
 * account balance with money and either asks the user to recharge or hands off to TaskLibService.
 */
package com.telmevik.kuaims.mywidget.mypopwin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.user.UserRechargeActivity;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.service.order.TaskLibService;
import com.telmevik.kuaims.service.user.UserPayService;
import com.telmevik.kuaims.util.UserStatus;

/**
 * 选择支付方式
 *
 */
public class SelectPayPopWin extends PopupWindow implements View.OnClickListener {
    public View pickerContainerV;
    public View contentView;
    /**
     * Copied from the Builder and passed unchanged to every payment call; it stays 0 if setOrderId
     * was never called.
     */
    public int order_id;
    /**
     * Compared against the stored balance for balance payment and passed to the external payment
     * calls.
     */
    public int money;
    public String type;
    private Context mContext;
    private View ll_unionpay;
    private View ll_alipay;
    private View ll_balancepay;
    /**
     * Handed to every service call; this class never posts to it itself.
     */
    private Handler myhandler;
    /**
     * Used only by the balance-payment path.
     */
    private CustomProgressDialog cpd_network;

    public SelectPayPopWin(Builder builder) {
        this.order_id = builder.order_id;
        this.money = builder.money;
        this.type = builder.type;
        this.mContext = builder.context;
        this.myhandler = builder.myhandler;
        this.cpd_network = builder.cpd_network;
        initView();
        // The resize mode is set after initView so it applies to this popup's window along with
        // the other settings.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_order_select_pay, null);
        pickerContainerV = contentView.findViewById(R.id.container_picker);
        ll_unionpay = contentView.findViewById(R.id.ll_unionpay);
        ll_alipay = contentView.findViewById(R.id.ll_alipay);
        ll_balancepay = contentView.findViewById(R.id.ll_balancepay);
        // Only contentView and the three rows get this listener; pickerContainerV gets none here.
        contentView.setOnClickListener(this);
        ll_unionpay.setOnClickListener(this);
        ll_alipay.setOnClickListener(this);
        ll_balancepay.setOnClickListener(this);

        this.setTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.FadeInPopWin);
        this.setContentView(contentView);

        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);


    }

    public void showPopWin(Activity activity) {
        if (null != activity) {
            TranslateAnimation trans1 = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0);

            // The window is shown before the animation starts so the container is attached when it
            // begins sliding up from one height below.
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0,
                    0);
            trans1.setDuration(400);
            trans1.setInterpolator(new AccelerateDecelerateInterpolator());
            pickerContainerV.startAnimation(trans1);
        }
    }

    /**
     * dismiss() waits for onAnimationEnd so the 400 ms slide-down is visible.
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
            case R.id.ll_alipay:
                //支付宝支付
                UserPayService.aliPay(mContext, UserStatus.getUserId(mContext), order_id, money, type, myhandler);
                // The row is disabled before the slide-out so a second tap during the animation
                // cannot start another payment call.
                ll_alipay.setEnabled(false);
                dismissPopWin();
                break;
            case R.id.ll_unionpay:
                //中国银联支付
                UserPayService.unionPay(mContext, UserStatus.getUserId(mContext), order_id, money, type, myhandler);
                ll_unionpay.setEnabled(false);
                dismissPopWin();
                break;
            case R.id.ll_balancepay:
                //余额支付
                if (UserStatus.getUserAccountBalance(mContext) < money) {
                    new CustomAlertDialog(mContext).builder().setTitle("提示")
                            .setMsg(R.string.toast_return_please_recharge).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The recharge screen is opened and then the Activity that mContext
                            // refers to is finished.
                            mContext.startActivity(new Intent(mContext, UserRechargeActivity.class));
                            ((Activity) mContext).finish();
                        }
                    }).setCancelable(false).show();
                } else {
                    TaskLibService.dialogBalancePay(mContext, order_id, cpd_network, myhandler);
                }
                // Both branches disable the row and slide the popup away, so the alert dialog
                // stays on screen alone.
                ll_balancepay.setEnabled(false);
                dismissPopWin();
                break;
            default:
                dismissPopWin();
                break;
        }
        // contentView is disabled after starting the slide-out so further backdrop taps during the
        // animation are ignored.
        if (contentView == v) {
            dismissPopWin();
            contentView.setEnabled(false);
        }
    }

    /**
     * Only the context is required; fields without a setter call stay 0 or null when build() runs.
     */
    public static class Builder {
        private Context context;
        private int order_id;
        private int money;
        private String type;
        private Handler myhandler;
        private CustomProgressDialog cpd_network;

        public Builder(Context ctx) {
            this.context = ctx;
        }

        public Builder setOrderId(int id) {
            this.order_id = id;
            return this;
        }

        public Builder setMoney(int money) {
            this.money = money;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setHandler(Handler handler) {
            this.myhandler = handler;
            return this;
        }

        public Builder setProgressDialog(CustomProgressDialog dialog) {
            this.cpd_network = dialog;
            return this;
        }

        public SelectPayPopWin build() {
            return new SelectPayPopWin(this);
        }

    }
}
