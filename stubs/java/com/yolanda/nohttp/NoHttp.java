// Stand-in for the NoHttp library's NoHttp: the app only initialises it and sends no request
// through it, so there is nothing to set up.
package com.yolanda.nohttp;

import android.app.Application;

public class NoHttp {
    public static void init(Application application) {
    }
}
