/*
 * Wraps a list of DatalistBean entries, kept by reference and null until setDatalist is called.
 */
package com.telmevik.kuaims.entity.mainsource_entity;

import java.util.List;

public class ModuleSubjectBean {

    private List<DatalistBean> datalist;

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }
}
