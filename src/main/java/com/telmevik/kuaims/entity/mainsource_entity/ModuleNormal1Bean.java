/*
 * Pairs a numeric moduleid and a name with the list of ModuleData cells for that module; every
 * getter returns its field as stored.
 */
package com.telmevik.kuaims.entity.mainsource_entity;

import java.util.List;

public class ModuleNormal1Bean {

    private int moduleid;
    private String name;
    /**
     * Null until set, and kept by reference, so the caller that set or got it shares the same
     * list.
     */
    private List<ModuleData> datalist;

    public int getModuleid() {
        return moduleid;
    }

    public void setModuleid(int moduleid) {
        this.moduleid = moduleid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ModuleData> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<ModuleData> datalist) {
        this.datalist = datalist;
    }
}
