/*
 * Holds a server reply as four strings (code, message, count and result) with chainable setters.
 * Nothing is parsed here, so a numeric count stays text, and callers must convert it themselves.
 */
package com.telmevik.kuaims.im.data;

public class ServerResult {
    private String code;
    private String message;
    private String count;
    private String result;

    public String getCode() {
        return code;
    }

    public ServerResult setCode(String code) {
        this.code = code;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public ServerResult setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getCount() {
        return count;
    }

    public ServerResult setCount(String count) {
        this.count = count;
        return this;
    }

    public String getResult() {
        return result;
    }

    public ServerResult setResult(String result) {
        this.result = result;
        return this;
    }
}
