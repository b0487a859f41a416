/*
 * Carries a company id, bundle id, nickname and member id, plus a user given both as a KUser
 * object and as a separate int userid.
 */
package com.telmevik.kuaims.entity.bean_company;

import com.telmevik.kuaims.entity.model.KUser;

public class CompanyMsg {

    private int companyid;
    private int bundleid;
    private String nickname;
    private KUser user;
    private int userid;
    /**
     * memberid is held apart from userid, and each of these ints is 0 until set.
     */
    private int memberid;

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

    /**
     * setUser does not update userid, and setUserid does not touch user, so the two can disagree
     * unless the caller sets both.
     */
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
