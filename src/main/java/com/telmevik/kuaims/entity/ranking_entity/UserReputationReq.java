/*
 * Pairs an int code with a single ReputationBean result; the result stays null until set, and code
 * reads 0 until then.
 */
package com.telmevik.kuaims.entity.ranking_entity;

public class UserReputationReq {

    private int code;
    private ReputationBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ReputationBean getResult() {
        return result;
    }

    public void setResult(ReputationBean result) {
        this.result = result;
    }
}
