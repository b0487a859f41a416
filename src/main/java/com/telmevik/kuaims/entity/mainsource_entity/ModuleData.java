/*
 * Holds a cell's title, subtitle, icon string and numeric tagid, with no logic beyond getting and
 * setting them.
 */
package com.telmevik.kuaims.entity.mainsource_entity;

/**
 * One cell of a home-page module.
 */
public class ModuleData {

    private String title;
    private String subtitle;
    private String icon;
    /**
     * An int, so a cell whose tagid was never set reads 0 rather than null.
     */
    private int tagid;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getTagid() {
        return tagid;
    }

    public void setTagid(int tagid) {
        this.tagid = tagid;
    }
}
