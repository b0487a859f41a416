/*
 * Base for bridge plugins: the host binds each plugin to its activity interface and WebView once,
 * then sends it calls through execute.
 */
package com.netease.JSBridge;

import android.webkit.WebView;

import org.json.JSONException;

public class LDJSPlugin {

    public LDJSActivityInterface activityInterface;
    public WebView webView;

    public final void privateInitialize(LDJSActivityInterface activityInterface, WebView theWebView) {
        assert (this.activityInterface == null);
        this.activityInterface = activityInterface;
        webView = theWebView;
        pluginInitialize();
    }

    protected void pluginInitialize() {

    }

    /**
     * The base version handles nothing and always returns false; subclasses override it.
     */
    public boolean execute(String realMethod, LDJSParams args, LDJSCallbackContext callbackContext) throws JSONException {
        return false;
    }
}
