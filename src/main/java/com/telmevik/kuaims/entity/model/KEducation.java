/*
 * Holds one training entry's trainingid, mcontent, date range and a single attachment string, and
 * implements Serializable so all five fields go through Java object serialization.
 */
package com.telmevik.kuaims.entity.model;

import java.io.Serializable;

/**
 * A training/education record on a user's page.
 */
public class KEducation implements Serializable {

    private int trainingid;
    private String mcontent;
    /**
     * The dates are kept as plain strings; nothing here parses them or checks that dateFrom comes
     * before dateTo.
     */
    private String dateFrom;
    private String dateTo;
    /**
     * There is only one attachment slot here, where KCase has three.
     */
    private String attach1;

    public int getTrainingid() {
        return trainingid;
    }

    public void setTrainingid(int trainingid) {
        this.trainingid = trainingid;
    }

    public String getMcontent() {
        return mcontent;
    }

    public void setMcontent(String mcontent) {
        this.mcontent = mcontent;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public String getAttach1() {
        return attach1;
    }

    public void setAttach1(String attach1) {
        this.attach1 = attach1;
    }
}
