// Stand-in for the Alipay SDK's PayTask: billing. No payment can be made here, so pay() answers
// that the user cancelled (resultStatus 6001), in Alipay's result form
// "resultStatus={...};memo={...};result={...}", unless a test has set another status with
// setResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String resultStatus = "6001";
    private static String memo = "用户取消";

    /** For tests only: the status (and memo) that every following pay() answers. */
    public static void setResultStatus(String status, String memoText) {
        resultStatus = status;
        memo = memoText;
    }

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Ignores both arguments and returns at once, while the real pay() blocks until the user
     * finishes paying.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={}";
    }
}
