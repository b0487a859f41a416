/*
 * Reads a plugin table once from a JSON file in assets, then serves calls from the page. The
 * bridge script sends each call as a URL; handleURLFromWebview maps the shown method to the real
 * one, creates the plugin on demand and runs it, and the answer returns through
 * LDJSCallbackContext. onWebPageFinished must run after every page load so that LDJSBridge exists
 * before the page calls it. The three maps belong to this instance and are filled only by the
 * constructor and plugin().
 */
package com.netease.JSBridge;

import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Bridge between a web page and native plugins. The plugins and the methods they export are named
 * in a JSON file in assets:
 * {"plugins":{"nav":{"class":"a.b.Plugin","exports":{"shownMethod":"realMethod"}}}}.
 * When a page has loaded, a small script is put into it that defines
 * LDJSBridge.call(plugin, method, params, callback); a call loads the URL
 * ldjsbridge://plugin/method?callbackId=N&params={json}, which the web view client hands to
 * handleURLFromWebview.
 */
public class LDJSService {

    private static final String TAG = "LDJSService";

    private static final String BRIDGE_JS = "(function(){if(window.LDJSBridge)return;var cbs={},seq=0;"
            + "window.LDJSBridge={call:function(p,m,params,cb){var id=''+(++seq);if(cb)cbs[id]=cb;"
            + "var f=document.createElement('iframe');f.style.display='none';"
            + "f.src='ldjsbridge://'+p+'/'+m+'?callbackId='+id+'&params='+encodeURIComponent(JSON.stringify(params||{}));"
            + "document.documentElement.appendChild(f);setTimeout(function(){f.parentNode.removeChild(f);},0);},"
            + "callback:function(id,status,result){var cb=cbs[id];delete cbs[id];if(cb)cb(status,result);}};})()";

    private final WebView webView;
    private final LDJSActivityInterface activityInterface;
    /**
     * Plugin name to class name, taken from the config.
     */
    private final Map<String, String> pluginClasses = new HashMap<String, String>();
    /**
     * Plugin name to a map from the method names the page uses to the names passed to execute.
     */
    private final Map<String, Map<String, String>> pluginExports = new HashMap<String, Map<String, String>>();
    /**
     * Plugins already created, by name; each is made once and then reused.
     */
    private final Map<String, LDJSPlugin> plugins = new HashMap<String, LDJSPlugin>();

    public LDJSService(WebView webView, LDJSActivityInterface activityInterface, String configFile) {
        this.webView = webView;
        this.activityInterface = activityInterface;
        // On any read or parse error the rest of the file is skipped and only the plugins read so
        // far can be called; with no file at all, every call is answered with an error.
        try {
            InputStream in = activityInterface.getContext().getAssets().open(configFile);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            // Decoded as UTF-8; only the "plugins" object is used.
            JSONObject all = new JSONObject(out.toString("UTF-8")).getJSONObject("plugins");
            Iterator<String> names = all.keys();
            while (names.hasNext()) {
                String name = names.next();
                JSONObject p = all.getJSONObject(name);
                // A plugin entry without "class" throws here, which ends parsing.
                pluginClasses.put(name, p.getString("class"));
                Map<String, String> exports = new HashMap<String, String>();
                // Without "exports" the plugin gets an empty map, so none of its methods can be
                // called.
                JSONObject e = p.optJSONObject("exports");
                if (e != null) {
                    Iterator<String> shown = e.keys();
                    while (shown.hasNext()) {
                        String s = shown.next();
                        exports.put(s, e.getString(s));
                    }
                }
                pluginExports.put(name, exports);
            }
        } catch (IOException | JSONException e) {
            Log.e(TAG, "plugin config " + configFile + ": " + e);
        }
    }

    /**
     * Puts the bridge script into the page that has just loaded.
     */
    public void onWebPageFinished() {
        // Runs on every finished page; the script returns early if LDJSBridge is already defined.
        webView.loadUrl("javascript:" + BRIDGE_JS);
    }

    /**
     * Fires a DOM event of this name on the page's document, telling it the bridge is ready.
     */
    public void readyWithEventName(String eventName) {
        // JSONObject.quote turns the event name into a JS string literal.
        webView.loadUrl("javascript:(function(){var e=document.createEvent('Events');e.initEvent("
                + JSONObject.quote(eventName) + ",false,false);document.dispatchEvent(e);})()");
    }

    /**
     * Runs the call that an ldjsbridge:// URL names and answers it through its callback id.
     */
    public void handleURLFromWebview(String url) {
        Uri uri = Uri.parse(url);
        String name = uri.getHost();
        String path = uri.getPath();
        // Leading slashes are stripped: path "/push" gives method "push".
        String method = path == null ? "" : path.replaceAll("^/+", "");
        LDJSCallbackContext callbackContext = new LDJSCallbackContext(uri.getQueryParameter("callbackId"), webView);
        // The plugin is created before the export check, so a call to an unexported method still
        // instantiates it.
        LDJSPlugin plugin = plugin(name);
        Map<String, String> exports = pluginExports.get(name);
        String realMethod = exports == null ? null : exports.get(method);
        if (plugin == null || realMethod == null) {
            callbackContext.error("no such method: " + name + "." + method);
            return;
        }
        try {
            String params = uri.getQueryParameter("params");
            // Missing or empty params give an empty object. Text that is not a JSON object throws,
            // and the page is answered with the parser's message.
            LDJSParams args = new LDJSParams(params == null || "".equals(params) ? null : new JSONObject(params));
            // A false return means the plugin did not handle the method, and the page gets an
            // error.
            if (!plugin.execute(realMethod, args, callbackContext)) {
                callbackContext.error("not handled: " + name + "." + method);
            }
        } catch (JSONException e) {
            callbackContext.error(e.getMessage());
        }
    }

    /**
     * The plugin of this name, made and initialised on its first call.
     */
    private LDJSPlugin plugin(String name) {
        LDJSPlugin plugin = plugins.get(name);
        String cls = pluginClasses.get(name);
        // The class needs a public no-argument constructor. privateInitialize runs once, before
        // the plugin is cached.
        if (plugin == null && cls != null) {
            try {
                plugin = (LDJSPlugin) Class.forName(cls).newInstance();
                plugin.privateInitialize(activityInterface, webView);
                plugins.put(name, plugin);
            } catch (Exception e) {
                Log.e(TAG, "plugin " + cls + ": " + e);
                // A failed creation is not cached, so the next call tries again.
                return null;
            }
        }
        return plugin;
    }
}
