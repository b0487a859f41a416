/*
 * Plain data holder for one withdrawal record, with private fields and getters and setters that
 * only read or write their own field. There is no validation or derived state, so an unset int
 * reads 0 and an unset string or object reads null.
 */
package com.telmevik.kuaims.entity.withdrawlog_entity;

public class WithDrawBean {
    /**
     * Accessor names capitalise the letter after the f prefix, so fId is reached through getFId
     * and setFId.
     */
    private int fId;
    private String fCreateTime;

    /**
     * A whole-number amount; the class applies no unit, scale or sign check.
     */
    private int fMoney;
    private String fBankadd;

    private String fBankname;
    private String fCardno;

    private String fCardname;
    /**
     * user and userid are set separately, and nothing keeps them consistent with each other.
     */
    private Object user;
    private int userid;
    /**
     * A plain int; this class attaches no meaning to particular values, and it sits beside fReason
     * as free text.
     */
    private int fStatus;
    private String fReason;

    public int getFId() {
        return fId;
    }

    public void setFId(int fId) {
        this.fId = fId;
    }

    public String getFCreateTime() {
        return fCreateTime;
    }

    public void setFCreateTime(String fCreateTime) {
        this.fCreateTime = fCreateTime;
    }

    public int getFMoney() {
        return fMoney;
    }

    public void setFMoney(int fMoney) {
        this.fMoney = fMoney;
    }

    public String getFBankadd() {
        return fBankadd;
    }

    public void setFBankadd(String fBankadd) {
        this.fBankadd = fBankadd;
    }

    public int getFStatus() {
        return fStatus;
    }

    public void setFStatus(int fStatus) {
        this.fStatus = fStatus;
    }

    public String getFBankname() {
        return fBankname;
    }

    public void setFBankname(String fBankname) {
        this.fBankname = fBankname;
    }

    public String getFCardno() {
        return fCardno;
    }

    public void setFCardno(String fCardno) {
        this.fCardno = fCardno;
    }

    public String getFReason() {
        return fReason;
    }

    public void setFReason(String fReason) {
        this.fReason = fReason;
    }

    public String getFCardname() {
        return fCardname;
    }

    public void setFCardname(String fCardname) {
        this.fCardname = fCardname;
    }

    public Object getUser() {
        return user;
    }

    public void setUser(Object user) {
        this.user = user;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
