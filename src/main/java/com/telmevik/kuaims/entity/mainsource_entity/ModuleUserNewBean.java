/*
 * Pairs a numeric moduleid with a list of ModuleData cells; unlike the numbered module beans, it
 * carries no name.
 */
package com.telmevik.kuaims.entity.mainsource_entity;

import java.util.List;

public class ModuleUserNewBean {

    private int moduleid;
    private List<ModuleData> datalist;

    public int getModuleid() {
        return moduleid;
    }

    public void setModuleid(int moduleid) {
        this.moduleid = moduleid;
    }

    public List<ModuleData> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<ModuleData> datalist) {
        this.datalist = datalist;
    }
}
