/*
 * Holds a list of OrderListBean rows with a count kept as a String, so callers parse it before any
 * arithmetic.
 */
package com.telmevik.kuaims.entity.taskentity;

import java.util.List;

public class TaskLibDataReq {

    private String count;
    private List<OrderListBean> result;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<OrderListBean> getResult() {
        return result;
    }

    public void setResult(List<OrderListBean> result) {
        this.result = result;
    }
}
