/*
 * Holds one report as plain fields: its type name, date and content, plus a keytype and keyid
 * pair, all read and written without checks.
 */
package com.telmevik.kuaims.entity.syn_entity;

/**
 * One information report made by the user.
 */
public class InfoReportBean {

    private String typeName;
    private String reportdate;
    private String content;
    /**
     * keytype is an int but keyid is a String, so an id is compared as text, not as a number.
     */
    private int keytype;
    private String keyid;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getReportdate() {
        return reportdate;
    }

    public void setReportdate(String reportdate) {
        this.reportdate = reportdate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getKeytype() {
        return keytype;
    }

    public void setKeytype(int keytype) {
        this.keytype = keytype;
    }

    public String getKeyid() {
        return keyid;
    }

    public void setKeyid(String keyid) {
        this.keyid = keyid;
    }
}
