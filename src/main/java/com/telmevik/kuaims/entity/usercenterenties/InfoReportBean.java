/*
 * Stores one report record entirely as string fields with a getter and setter for each and no
 * parsing or checks, so the date, the type and the hasauthorized value all stay as text exactly as
 * given.
 */
package com.telmevik.kuaims.entity.usercenterenties;

/**
 * 信息举报的实体类
 */
public class InfoReportBean {
    /**
     * keyid is a string, so ids compare as text: equals is needed for matching, and in sorting
     * "10" comes before "9".
     */
    private String keyid;
    private String reportobj;
    private String reportobjcontentid;
    /**
     * The date is kept in whatever text format it arrived in; ordering reports by comparing these
     * strings is only correct if every value uses the same fixed-width format with the largest
     * unit first.
     */
    private String reportdate;
    private String reportby;
    private String remark;
    private String objcontenttype;
    private String username;
    private String type;
    private String avatar;
    /**
     * Stored as text rather than a boolean, so a check on it needs equals against the expected
     * string, and a record that never had it set returns null here.
     */
    private String hasauthorized;

    public String getKeyid() {
        return keyid;
    }

    public void setKeyid(String keyid) {
        this.keyid = keyid;
    }

    public String getReportobj() {
        return reportobj;
    }

    public void setReportobj(String reportobj) {
        this.reportobj = reportobj;
    }

    public String getReportobjcontentid() {
        return reportobjcontentid;
    }

    public void setReportobjcontentid(String reportobjcontentid) {
        this.reportobjcontentid = reportobjcontentid;
    }

    public String getReportdate() {
        return reportdate;
    }

    public void setReportdate(String reportdate) {
        this.reportdate = reportdate;
    }

    public String getReportby() {
        return reportby;
    }

    public void setReportby(String reportby) {
        this.reportby = reportby;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getObjcontenttype() {
        return objcontenttype;
    }

    public void setObjcontenttype(String objcontenttype) {
        this.objcontenttype = objcontenttype;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getHasauthorized() {
        return hasauthorized;
    }

    public void setHasauthorized(String hasauthorized) {
        this.hasauthorized = hasauthorized;
    }


}
