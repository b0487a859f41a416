/*
 * Wraps the JSON arguments of one bridge call so they can be looked up by key.
 */
package com.netease.JSBridge;

import org.json.JSONObject;

/**
 * The arguments of one JS call: the JSON object the page passed.
 */
public class LDJSParams {

    private final JSONObject json;

    public LDJSParams(JSONObject json) {
        // A null argument becomes an empty object, so every lookup returns null instead of
        // failing.
        this.json = json == null ? new JSONObject() : json;
    }

    /**
     * The value under key as JSON holds it (String, Number, Boolean, JSONObject or JSONArray), or
     * null when the page did not pass it.
     */
    public Object jsonParamForkey(String key) {
        return json.opt(key);
    }
}
