/*
 * Pairs a report kind's numeric id with its display name. It is built either through the
 * two-argument constructor or empty and then filled by the setters.
 */
package com.telmevik.kuaims.entity;

/**
 * A kind of report the user can choose: its number and name.
 */
public class InfoReportKindBean {

    private int irId;
    private String irName;

    public int getIrId() {
        return irId;
    }

    public void setIrId(int irId) {
        this.irId = irId;
    }

    public String getIrName() {
        return irName;
    }

    public void setIrName(String irName) {
        this.irName = irName;
    }

    /**
     * The empty constructor leaves irId at 0 and irName null until the setters run.
     */
    public InfoReportKindBean() {
    }
    
    public InfoReportKindBean(int irId, String irName) {
        this.irId = irId;
        this.irName = irName;
    }
}
