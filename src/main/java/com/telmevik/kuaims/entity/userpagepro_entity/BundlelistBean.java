/*
 * Holds eight values for one bundle entry through plain getters and setters, with no checks or
 * derived values.
 */
package com.telmevik.kuaims.entity.userpagepro_entity;

public class BundlelistBean {

    private int membercount;
    private int companyid;
    /**
     * isDefault and del are ints rather than booleans, so the bean accepts any number and gives
     * none of them a meaning. Both read 0 until set.
     */
    private int isDefault;
    private int bundleid;
    private String name;
    /**
     * Typed as Object, so a caller must check and cast whatever was stored. It is null until
     * setCompany is called, and companyid is not derived from it.
     */
    private Object company;
    private int del;
    private int userid;

    public int getMembercount() {
        return membercount;
    }

    public void setMembercount(int membercount) {
        this.membercount = membercount;
    }

    public int getCompanyid() {
        return companyid;
    }

    public void setCompanyid(int companyid) {
        this.companyid = companyid;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getBundleid() {
        return bundleid;
    }

    public void setBundleid(int bundleid) {
        this.bundleid = bundleid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getCompany() {
        return company;
    }

    public void setCompany(Object company) {
        this.company = company;
    }

    public int getDel() {
        return del;
    }

    public void setDel(int del) {
        this.del = del;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
