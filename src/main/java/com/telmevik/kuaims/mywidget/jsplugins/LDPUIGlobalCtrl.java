/*
 * Acknowledges the showActionSheet bridge call by sending success(1) without showing anything
 * native, and returns false for every other method so it is left unhandled.
 */
package com.telmevik.kuaims.mywidget.jsplugins;

import com.netease.JSBridge.LDJSCallbackContext;
import com.netease.JSBridge.LDJSParams;
import com.netease.JSBridge.LDJSPlugin;

import org.json.JSONException;

public class LDPUIGlobalCtrl extends LDJSPlugin {

    public final static String TAG = "LDPAppInfo";

    @Override
    public boolean execute(String realMethod, LDJSParams args, LDJSCallbackContext callbackContext)
            throws JSONException {
        if (realMethod.equals("showActionSheet")) {
            callbackContext.success(1);
        } else {
            return false;
        }

        return true;
    }

}
