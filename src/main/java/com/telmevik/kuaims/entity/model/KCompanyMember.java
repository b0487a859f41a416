/*
 * Links a user to a company and a bundle by id, with a nickname and an optional embedded KUser;
 * each field has a plain getter and setter, and nothing keeps userid and the embedded user in
 * agreement.
 */
package com.telmevik.kuaims.entity.model;

public class KCompanyMember {

    private int bundleid;
    private int companyid;
    private int memberid;
    private String nickname;
    /**
     * Null until setUser runs; the reference is stored as given, so the caller and this bean share
     * one object.
     */
    private KUser user;
    private int userid;

    public int getCompanyid() {
        return companyid;
    }

    public void setCompanyid(int companyid) {
        this.companyid = companyid;
    }

    public int getBundleid() {
        return bundleid;
    }

    public void setBundleid(int bundleid) {
        this.bundleid = bundleid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public KUser getUser() {
        return user;
    }

    public void setUser(KUser user) {
        this.user = user;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getMemberid() {
        return memberid;
    }

    public void setMemberid(int memberid) {
        this.memberid = memberid;
    }

}
