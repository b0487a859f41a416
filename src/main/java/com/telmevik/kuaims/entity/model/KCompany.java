/*
 * Holds a company's id, its userid, name, head, description and notice, plus a nested KUser.
 */
package com.telmevik.kuaims.entity.model;

/**
 * A company record.
 */
public class KCompany {

    private int companyid;
    /**
     * Both userid and user are stored; nothing here keeps them in step, so setting one leaves the
     * other unchanged.
     */
    private int userid;
    private String name;
    private String head;
    private String description;
    private String notice;
    /**
     * Null until set, so code that reads getUser must allow for a missing user.
     */
    private KUser user;

    public int getCompanyid() {
        return companyid;
    }

    public void setCompanyid(int companyid) {
        this.companyid = companyid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public KUser getUser() {
        return user;
    }

    public void setUser(KUser user) {
        this.user = user;
    }
}
