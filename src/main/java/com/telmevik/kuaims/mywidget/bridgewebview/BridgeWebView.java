/*
 * A WebView that exchanges JSON messages with page script. A JavaScript snippet is injected after
 * each page load, and a Java object is exposed to the page. Messages from Java go out as
 * javascript: URLs that call _handleMessageFromNative. Messages from the page arrive through
 * NativeBridge.send and are handled on the main thread. Replies are matched by id on both sides: a
 * message carrying a callbackId expects a reply whose responseId holds the same value.
 * startupMessages holds outgoing messages until injection; onPageStarted reopens it and
 * onPageFinished flushes it.
 */
package com.telmevik.kuaims.mywidget.bridgewebview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 能与页面 Js 互相传消息的 WebView。
 * <p>
 * 每个页面加载完后注入 window.WebViewJavascriptBridge（init / send / registerHandler / callHandler），
 * 页面用 callHandler(name, data, callback) 调用 registerHandler 注册的 Java 处理器，处理器通过
 * CallBackFunction 把结果交回 Js 的 callback；Java 端用 send 把数据交给页面 init 设置的处理函数。
 * 消息经 addJavascriptInterface 的对象传到 Java，在主线程处理。页面加载完之前 send 的消息先排队，
 * 注入后再发出。调用者设置的 WebViewClient 照常收到回调。
 */
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {

    /** 页面里 Java 对象的名字 */
    private static final String NATIVE_OBJECT = "KuaimsBridgeNative";

    /**
     * The script returns early if a bridge already exists. It keeps page callbacks in cbs by id
     * and handlers in hs by name, and posts every outgoing message to the Java object as a JSON
     * string. An incoming message with a responseId calls the stored callback and deletes it. Any
     * other message goes to the named handler, or to the init handler when no name is given. That
     * handler gets a responder that posts a reply only if a callbackId was present. The script
     * finishes by firing a WebViewJavascriptBridgeReady event on the document.
     */
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var n=window." + NATIVE_OBJECT + ",cbs={},hs={},uid=0,def=null;"
            + "function post(m){n.send(JSON.stringify(m));}"
            + "function doSend(m,cb){if(cb){var id='cb_'+(uid++)+'_'+new Date().getTime();cbs[id]=cb;m.callbackId=id;}post(m);}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){def=h;},"
            + "send:function(data,cb){doSend({data:data},cb);},"
            + "registerHandler:function(name,h){hs[name]=h;},"
            + "callHandler:function(name,data,cb){doSend({handlerName:name,data:data},cb);},"
            + "_handleMessageFromNative:function(s){var m=JSON.parse(s);"
            + "if(m.responseId){var c=cbs[m.responseId];if(c){delete cbs[m.responseId];c(m.responseData);}return;}"
            + "var h=m.handlerName?hs[m.handlerName]:def;"
            + "var r=m.callbackId?function(d){post({responseId:m.callbackId,responseData:d});}:function(){};"
            + "if(h){h(m.data,r);}}"
            + "};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);"
            + "})();";

    /**
     * Java handlers by name, looked up when page script calls callHandler.
     */
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<String, BridgeHandler>();
    /**
     * Callbacks of Java send calls that are waiting for a page reply, keyed by callbackId. An
     * entry is removed when its reply arrives and stays in the map if no reply comes.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<String, CallBackFunction>();
    /**
     * Posts work from the thread that calls the JavaScript interface onto the main thread, where
     * the maps and the WebView are used.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** 页面还没注入桥时排队的消息；为 null 表示已注入 */
    private List<String> startupMessages = new ArrayList<String>();
    /**
     * Callback id counter. Combined with the current time in milliseconds, it keeps ids distinct
     * within this view.
     */
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeBridge(), NATIVE_OBJECT);
        // The bridge client is installed even if no client is ever set, so injection always
        // happens when a page finishes.
        super.setWebViewClient(new BridgeWebViewClient(null));
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // The caller's client is wrapped rather than allowed to replace the bridge client. Calling
        // this again wraps the new client and drops the previous one.
        super.setWebViewClient(new BridgeWebViewClient(client));
    }

    /**
     * 注册 Js 可以用 callHandler(handlerName, ...) 调用的处理器
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        messageHandlers.put(handlerName, handler);
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        JSONObject message = new JSONObject();
        try {
            message.put("data", data);
            if (responseCallback != null) {
                // An id has the form java_cb_, then the counter, an underscore, and the current
                // milliseconds.
                String callbackId = "java_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchMessage(message.toString());
    }

    private void dispatchMessage(String json) {
        // Before injection the JSON is queued. After injection it is quoted as a JS string literal
        // and passed to the page in a javascript: URL.
        if (startupMessages != null) {
            startupMessages.add(json);
        } else {
            // The % signs are escaped because loadUrl URL-decodes javascript: URLs. Without this,
            // a literal % followed by hex digits in the data would be decoded.
            loadUrl("javascript:window.WebViewJavascriptBridge._handleMessageFromNative("
                    + JSONObject.quote(json).replace("%", "%25") + ");");
        }
    }

    /**
     * 处理 Js 发来的消息：对 Java 调用的回复，或对某个处理器的调用
     */
    private void handleMessageFromJs(String json) {
        try {
            JSONObject message = new JSONObject(json);
            // This is a reply to an earlier Java send. The stored callback is removed and then
            // called, so it runs at most once. Unknown or repeated ids are dropped.
            if (message.has("responseId")) {
                CallBackFunction function = responseCallbacks.remove(message.getString("responseId"));
                if (function != null) {
                    // JSON null becomes Java null. Any other value is passed in its string form
                    // through optString.
                    function.onCallBack(message.isNull("responseData") ? null : message.optString("responseData"));
                }
                return;
            }
            // isNull covers both a missing key and JSON null. In either case the handler gets a
            // responder that does nothing.
            final String callbackId = message.isNull("callbackId") ? null : message.optString("callbackId", null);
            CallBackFunction responseFunction = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    if (callbackId == null) {
                        return;
                    }
                    JSONObject response = new JSONObject();
                    try {
                        response.put("responseId", callbackId);
                        response.put("responseData", data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    dispatchMessage(response.toString());
                }
            };
            String handlerName = message.isNull("handlerName") ? null : message.optString("handlerName", null);
            // Messages without a handlerName, or with a name that is not registered, are dropped.
            // A page's plain send, which carries no handlerName, therefore has no Java receiver.
            BridgeHandler handler = handlerName == null ? null : messageHandlers.get(handlerName);
            if (handler != null) {
                handler.handler(message.isNull("data") ? null : message.optString("data"), responseFunction);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void injectBridge() {
        loadUrl("javascript:" + BRIDGE_JS);
        // startupMessages must be null before the flush. Otherwise dispatchMessage would put each
        // queued message straight back into the list instead of loading it after the script.
        List<String> queued = startupMessages;
        startupMessages = null;
        if (queued != null) {
            for (String json : queued) {
                dispatchMessage(json);
            }
        }
    }

    /**
     * 页面里调用的 Java 对象，在 Js 线程被调用，转到主线程处理
     */
    private class NativeBridge {
        @JavascriptInterface
        public void send(final String json) {
            // This runs off the main thread, so the message is posted to the main looper. Messages
            // are handled there in arrival order.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromJs(json);
                }
            });
        }
    }

    /**
     * 在页面开始/结束时管理桥的注入，其余回调交给调用者的 WebViewClient
     */
    private class BridgeWebViewClient extends WebViewClient {
        private final WebViewClient client;

        BridgeWebViewClient(WebViewClient client) {
            this.client = client;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only these four callbacks reach the caller's client. Every other callback gets the
            // default WebViewClient behaviour.
            return client != null ? client.shouldOverrideUrlLoading(view, url) : super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A new page has no bridge yet, so sending switches back to queueing until
            // onPageFinished injects the script.
            if (startupMessages == null) {
                startupMessages = new ArrayList<String>();
            }
            if (client != null) {
                client.onPageStarted(view, url, favicon);
            } else {
                super.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Injection runs before the caller's onPageFinished, so messages sent from that
            // callback go straight to the page.
            injectBridge();
            if (client != null) {
                client.onPageFinished(view, url);
            } else {
                super.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (client != null) {
                client.onReceivedError(view, errorCode, description, failingUrl);
            } else {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        }
    }
}
