/*
 * Sends one answer back to the page by loading a javascript: URL on the web view's thread. The
 * bridge script in the page then passes the status and result to the callback it stored.
 */
package com.netease.JSBridge;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Answers one JS call: calls LDJSBridge.callback(callbackId, status, result) in the page, status 1
 * for success and 0 for an error.
 */
public class LDJSCallbackContext {

    private final String callbackId;
    private final WebView webView;

    public LDJSCallbackContext(String callbackId, WebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public void success(int result) {
        send(1, String.valueOf(result));
    }

    public void error(String message) {
        send(0, JSONObject.quote(message));
    }

    /**
     * Nothing is sent without an id or a view. Example: id "3" and success(5) load
     * javascript:window.LDJSBridge&&LDJSBridge.callback("3",1,5); error text is quoted into a JS
     * string literal.
     */
    private void send(int status, String result) {
        if (callbackId == null || webView == null) {
            return;
        }
        // Each % becomes %25 because the javascript: URL is percent-decoded before it runs, so a
        // literal % in the result survives.
        final String js = ("javascript:window.LDJSBridge&&LDJSBridge.callback(" + JSONObject.quote(callbackId)
                + "," + status + "," + result + ")").replace("%", "%25");
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(js);
            }
        });
    }
}
