/*
 * Mutable record of one bundle: seven fields, each read and written through a plain getter and
 * setter with no checks or derived values, so unset ints read 0 and name reads null.
 */
package com.telmevik.kuaims.entity.model;

public class KBundle {

    private int bundleid;
    private int companyid;
    /**
     * del and isDefault are ints rather than booleans, so any value passes through unchanged;
     * nothing here gives particular values a meaning.
     */
    private int del;
    private int isDefault;
    private int membercount;
    private String name;
    private int userid;

    public int getBundleid() {
        return bundleid;
    }

    public void setBundleid(int bundleid) {
        this.bundleid = bundleid;
    }

    public int getCompanyid() {
        return companyid;
    }

    public void setCompanyid(int companyid) {
        this.companyid = companyid;
    }

    public int getDel() {
        return del;
    }

    public void setDel(int del) {
        this.del = del;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getMembercount() {
        return membercount;
    }

    public void setMembercount(int membercount) {
        this.membercount = membercount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
