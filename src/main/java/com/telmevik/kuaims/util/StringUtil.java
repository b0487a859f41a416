/*
 * Converts a value in a given TypedValue unit into raw pixels using the display metrics of the
 * supplied context, or of the application context when null is passed.
 */
package com.telmevik.kuaims.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public class StringUtil {

    /**
     * 将给定单位（dip、sp、pt、px、mm、in 等）的数值转换成float类型的像素值
     */
    public static float getRawSize(Context c, int unit, float value) {
        Resources res;
        if (c == null) {
            c = MyMultiDexApplication.getContextObject();
        }
        res = c.getResources();
        return TypedValue.applyDimension(unit, value, res.getDisplayMetrics());
    }
}
