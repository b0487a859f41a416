/*
 * Carries code, message and a count next to the unparsed result text, with plain accessors. count
 * is a separate number and need not match how many items are inside result.
 */
package com.telmevik.kuaims.entity.bean_task_lib;

/**
 * List response envelope. result is kept as the raw JSON text, so each caller parses it into the
 * element type it expects.
 */
public class NormalBaseDataListReq {

    private int code;
    private String message;
    private int count;
    /**
     * May be null or empty; check it before parsing, or the parse step will fail.
     */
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
