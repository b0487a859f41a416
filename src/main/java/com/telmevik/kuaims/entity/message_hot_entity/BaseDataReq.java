/*
 * Carries a code, a message and a count as strings, plus an untyped result, with plain getters and
 * setters.
 */
package com.telmevik.kuaims.entity.message_hot_entity;

/**
 * Generic response whose result is kept as parsed JSON, for callers that read it themselves.
 */
public class BaseDataReq {

    private String code;
    private String message;
    private String count;
    /**
     * Typed as Object, so a caller must check what it holds and cast it to that shape before use.
     */
    private Object result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
