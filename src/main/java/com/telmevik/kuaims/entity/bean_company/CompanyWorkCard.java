/*
 * Plain holder for a work card. head, nickname, cname and deptname are strings; usertype, gender
 * and auth are ints. Each has a plain getter and setter with no validation.
 */
package com.telmevik.kuaims.entity.bean_company;

/**
 * A member's work card inside a company.
 */
public class CompanyWorkCard {

    private String head;
    /**
     * The int fields read 0 when never set, so a set 0 cannot be told apart from a missing value.
     */
    private int usertype;
    private int gender;
    private int auth;
    private String nickname;
    /**
     * cname and deptname are plain names, not ids, so this card alone cannot be linked back to a
     * company or department record.
     */
    private String cname;
    private String deptname;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public int getUsertype() {
        return usertype;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }
}
