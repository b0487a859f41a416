// Stand-in for the UnionPay SDK's PayActivity: billing. No payment can be made here, so it
// returns at once with the extra "pay_result" = "cancel", unless a test has set another answer
// ("success", "fail", "cancel") with setPayResult.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
    private static String payResult = "cancel";

    /** For tests only: the answer every following payment screen gives. */
    public static void setPayResult(String result) {
        payResult = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", payResult);
        setResult(RESULT_OK, data);
        finish();
    }
}
