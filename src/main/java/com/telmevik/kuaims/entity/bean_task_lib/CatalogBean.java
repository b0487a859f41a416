/*
 * Holds one catalog's id, system flag, name, system column, icon and colour string, each with a
 * plain getter and setter.
 */
package com.telmevik.kuaims.entity.bean_task_lib;

/**
 * A catalog (category) heading a home-page list; color holds colour values separated by ';'.
 */
public class CatalogBean {

    private int catalogid;
    /**
     * issystem is an int flag that reads 0 when unset.
     */
    private int issystem;
    private String name;
    private String systemcolumn;
    private String icon;
    /**
     * The colour text is stored unsplit. A reader splits it on ';' itself: text containing one ';'
     * yields two colour values, and text with no ';' yields one.
     */
    private String color;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
