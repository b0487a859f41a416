/*
 * Carries a favorites reply as four plain properties: a status code, a message, a count and the
 * FavorBean result list. The setters do no checking, so the list stays null and the ints stay zero
 * until they are set.
 */
package com.telmevik.kuaims.entity.myfavorite_entity;

import java.util.List;

public class MyFavoriteReq {

    private int code;
    private String message;
    private int count;
    private List<FavorBean> result;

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

    public List<FavorBean> getResult() {
        return result;
    }

    public void setResult(List<FavorBean> result) {
        this.result = result;
    }
}
