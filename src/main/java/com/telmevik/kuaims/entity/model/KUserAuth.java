/*
 * Holds one certification record of a user as plain fields with accessors and no checks; authid is
 * a primitive int that reads 0 when unset.
 */
package com.telmevik.kuaims.entity.model;

/**
 * A certification record (real-name or qualification) of a user.
 */
public class KUserAuth {

    private int authid;
    private String name;
    private String idcard;
    private String attach1;
    private String remark;
    /**
     * Boxed, so a missing status is null rather than 0; compare with equals, or unbox only after a
     * null check.
     */
    private Integer status;

    public int getAuthid() {
        return authid;
    }

    public void setAuthid(int authid) {
        this.authid = authid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getAttach1() {
        return attach1;
    }

    public void setAttach1(String attach1) {
        this.attach1 = attach1;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
