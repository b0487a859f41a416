/*
 * Records one favorite entry: the owner's userid, the favored user's id in objuserid with an
 * optional embedded KUser in objuser, a logdate string and a seqid, each behind a plain getter and
 * setter.
 */
package com.telmevik.kuaims.entity.myfavorite_entity;

import com.telmevik.kuaims.entity.model.KUser;

public class FavorBean {

    private int objuserid;
    /**
     * Stored by reference; nothing here checks it against objuserid.
     */
    private KUser objuser;
    private int userid;
    private String logdate;
    private int seqid;

    public int getObjuserid() {
        return objuserid;
    }

    public void setObjuserid(int objuserid) {
        this.objuserid = objuserid;
    }

    public String getLogdate() {
        return logdate;
    }

    public void setLogdate(String logdate) {
        this.logdate = logdate;
    }

    public KUser getObjuser() {
        return objuser;
    }

    public void setObjuser(KUser objuser) {
        this.objuser = objuser;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }
}
