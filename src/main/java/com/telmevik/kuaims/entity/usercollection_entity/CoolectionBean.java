/*
 * Pairs a KService object with its own serviceid, a seqid and a logdate string, through plain
 * getters and setters.
 */
package com.telmevik.kuaims.entity.usercollection_entity;

import com.telmevik.kuaims.entity.model.KService;

public class CoolectionBean {
    private int seqid;
    private String logdate;

    private KService service; //服务

    /**
     * Set separately from service, so the two can disagree; nothing here reads the id from the
     * service object.
     */
    private int serviceid;//serviceid


    public KService getService() {
        return service;
    }

    public void setService(KService service) {
        this.service = service;
    }

    public String getLogdate() {
        return logdate;
    }

    public void setLogdate(String logdate) {
        this.logdate = logdate;
    }

    public int getServiceid() {
        return serviceid;
    }

    public void setServiceid(int serviceid) {
        this.serviceid = serviceid;
    }

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }
}
