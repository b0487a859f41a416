/*
 * Holds one page of OrderReportListBean rows with an int count; result is null until set, so check
 * it before iterating.
 */
package com.telmevik.kuaims.entity.usercenterenties;

import java.util.List;

public class OrderReportReq {

    private int count;
    private List<OrderReportListBean> result;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<OrderReportListBean> getResult() {
        return result;
    }

    public void setResult(List<OrderReportListBean> result) {
        this.result = result;
    }
}
