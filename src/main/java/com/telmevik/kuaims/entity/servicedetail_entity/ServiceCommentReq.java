/*
 * Holds one page of ServiceComment items together with an int count and four string fields; the
 * counts in bak1..bak4 are strings, so callers parse them before arithmetic, and a missing one is
 * null.
 */
package com.telmevik.kuaims.entity.servicedetail_entity;

import java.util.List;

/**
 * Service comments page. bak1..bak4 carry the counts of all, good, middle and bad comments.
 */
public class ServiceCommentReq {

    /**
     * count is independent of the size of result; nothing here keeps them equal.
     */
    private int count;
    private String bak1;
    private String bak2;
    private String bak3;
    private String bak4;
    /**
     * Null until set, so check it before iterating.
     */
    private List<ServiceComment> result;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getBak1() {
        return bak1;
    }

    public void setBak1(String bak1) {
        this.bak1 = bak1;
    }

    public String getBak2() {
        return bak2;
    }

    public void setBak2(String bak2) {
        this.bak2 = bak2;
    }

    public String getBak3() {
        return bak3;
    }

    public void setBak3(String bak3) {
        this.bak3 = bak3;
    }

    public String getBak4() {
        return bak4;
    }

    public void setBak4(String bak4) {
        this.bak4 = bak4;
    }

    public List<ServiceComment> getResult() {
        return result;
    }

    public void setResult(List<ServiceComment> result) {
        this.result = result;
    }
}
