/*
 * Carries code, message, a token string and the result text, each with a plain getter and setter.
 */
package com.telmevik.kuaims.entity.bean_task_lib;

/**
 * Single-object response envelope. result is kept as the raw JSON text (or a plain string value).
 */
public class NormalBaseDataReq {

    private int code;
    private String message;
    /**
     * token is held apart from result, so reading it needs no parsing of the result text.
     */
    private String token;
    private String result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
