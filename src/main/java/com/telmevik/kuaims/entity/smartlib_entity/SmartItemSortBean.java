/*
 * Holds one sort item with an int key, a name and an icon string, as plain accessors with no
 * checks; keyid reads 0 when unset.
 */
package com.telmevik.kuaims.entity.smartlib_entity;

public class SmartItemSortBean {

    private int keyid;
    private String name;
    private String icon;

    public int getKeyid() {
        return keyid;
    }

    public void setKeyid(int keyid) {
        this.keyid = keyid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
