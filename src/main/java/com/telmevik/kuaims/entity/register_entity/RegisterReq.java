/*
 * Holds only the int user id, which reads 0 until set.
 */
package com.telmevik.kuaims.entity.register_entity;

public class RegisterReq {

    private int userid;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
