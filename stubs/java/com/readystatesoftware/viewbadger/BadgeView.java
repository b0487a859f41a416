// Stand-in for the ViewBadger library's BadgeView (a small count badge): the app only declares a
// field of this type and calls nothing on it, so this is a plain TextView.
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BadgeView extends TextView {
    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
