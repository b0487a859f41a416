// Stand-in for the UnionPay SDK's UPScrollView widget: used by the app as a plain ScrollView.
package com.unionpay.mobile.android.upwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class UPScrollView extends ScrollView {
    public UPScrollView(Context context) {
        super(context);
    }

    public UPScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
