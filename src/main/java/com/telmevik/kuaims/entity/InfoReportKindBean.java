package com.telmevik.kuaims.entity;

public class InfoReportKindBean {

    private String irName;

    public String getIrName() {
        return irName;
    }

    public void setIrName(String irName) {
        this.irName = irName;
    }
}
