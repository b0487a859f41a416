/*
 * Holds a code and message as strings and a result typed as Object, so callers must check the
 * runtime type of result before casting it.
 */
package com.telmevik.kuaims.entity.tasklist_entity;

public class TaskReq {

    private String code;
    private String message;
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

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
