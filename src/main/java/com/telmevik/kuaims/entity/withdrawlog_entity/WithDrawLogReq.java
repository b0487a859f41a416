/*
 * Wraps a withdrawal log response: an int code, an int count and a list of WithDrawBean entries.
 * Each value is returned exactly as set, and result stays null until assigned.
 */
package com.telmevik.kuaims.entity.withdrawlog_entity;

import java.util.List;

public class WithDrawLogReq {

    private int code;
    private int count;
    private List<WithDrawBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<WithDrawBean> getResult() {
        return result;
    }

    public void setResult(List<WithDrawBean> result) {
        this.result = result;
    }
}
