/*
 * Pairs an int code with a single ContributeBean result; the result stays null until set, and code
 * reads 0 until then.
 */
package com.telmevik.kuaims.entity.ranking_entity;

public class UserContributeReq {

    private int code;
    private ContributeBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ContributeBean getResult() {
        return result;
    }

    public void setResult(ContributeBean result) {
        this.result = result;
    }
}
