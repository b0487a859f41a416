// Stand-in for Umeng's MobclickAgent: usage analytics, which report to a service that can't be
// had here; nothing is recorded or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
