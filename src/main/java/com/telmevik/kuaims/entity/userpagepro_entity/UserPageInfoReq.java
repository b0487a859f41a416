/*
 * Wraps a user page response: an int code and one UserPagerBean result, both returned as set, with
 * code 0 and result null until assigned.
 */
package com.telmevik.kuaims.entity.userpagepro_entity;

public class UserPageInfoReq {

    private int code;
    private UserPagerBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public UserPagerBean getResult() {
        return result;
    }

    public void setResult(UserPagerBean result) {
        this.result = result;
    }
}
