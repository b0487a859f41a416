/*
 * Holds a list of InfoReportBean items with an int count; count is set separately and need not
 * equal the list size.
 */
package com.telmevik.kuaims.entity.syn_entity;

import java.util.List;

public class InfoReportReq {

    private int count;
    private List<InfoReportBean> result;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<InfoReportBean> getResult() {
        return result;
    }

    public void setResult(List<InfoReportBean> result) {
        this.result = result;
    }
}
