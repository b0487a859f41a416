/*
 * Holds one page of released orders from a response: a count kept as text and the list of
 * OrderReleaseBean entries, both stored and returned exactly as set.
 */
package com.telmevik.kuaims.entity.usercenterenties.myorder_entity;

import java.util.List;

public class MyReleaseOrderReq {

    /**
     * A String rather than a number, so callers must parse it before doing arithmetic.
     */
    private String count;
    private List<OrderReleaseBean> result;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<OrderReleaseBean> getResult() {
        return result;
    }

    public void setResult(List<OrderReleaseBean> result) {
        this.result = result;
    }
}
