// Stand-in for the UnionPay SDK's UPPayAssistEx: billing. startPayByJAR opens the payment screen
// (the stand-in com.unionpay.uppay.PayActivity, which must be declared in the manifest) for a
// result; that screen answers unpaid unless a test has said otherwise.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
    private static final int REQUEST_CODE = 10;

    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId,
                                    String sysProvider, String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
