package com.telmevik.kuaims.entity.bean_task_lib;

/**
 * A catalog (category) heading a home-page list.
 */
public class CatalogBean {

    private int catalogid;
    private int issystem;
    private String name;
    private String systemcolumn;

    public int getCatalogid() {
        return catalogid;
    }

    public void setCatalogid(int catalogid) {
        this.catalogid = catalogid;
    }

    public int getIssystem() {
        return issystem;
    }

    public void setIssystem(int issystem) {
        this.issystem = issystem;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSystemcolumn() {
        return systemcolumn;
    }

    public void setSystemcolumn(String systemcolumn) {
        this.systemcolumn = systemcolumn;
    }
}
