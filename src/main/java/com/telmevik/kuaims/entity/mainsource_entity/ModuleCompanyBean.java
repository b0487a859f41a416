/*
 * Wraps a list of ModuleData cells, which stays null until setDatalist is called and is returned
 * exactly as stored.
 */
package com.telmevik.kuaims.entity.mainsource_entity;

import java.util.List;

public class ModuleCompanyBean {

    private List<ModuleData> datalist;

    public List<ModuleData> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<ModuleData> datalist) {
        this.datalist = datalist;
    }
}
