/*
 * The reply has two levels. The outer object holds code, count and the result list, and each
 * ResultBean holds four strings. Nothing here ties count to the number of entries actually in
 * result.
 */
package com.telmevik.kuaims.entity.accountlog_entity;

import java.util.List;

/**
 * Account log list response: the server's code and total count with one page of log entries.
 */
public class AccountLogReq {

    private int code;
    /**
     * count is the total reported by the server and is independent of result's size: count 45 can
     * arrive alongside a result of 20 entries.
     */
    private int count;
    private List<ResultBean> result;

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

    /**
     * Null until set. An absent list and an empty one are different cases for callers.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One account log entry: what happened (action), its amount and when.
     */
    public static class ResultBean {

        private String action;
        private String content;
        /**
         * A String here, unlike the int currvalue in UserScoreLogItem. Arithmetic needs parsing
         * first, and that fails on text that is not a number.
         */
        private String currvalue;
        /**
         * The date stays raw text.
         */
        private String logdate;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCurrvalue() {
            return currvalue;
        }

        public void setCurrvalue(String currvalue) {
            this.currvalue = currvalue;
        }

        public String getLogdate() {
            return logdate;
        }

        public void setLogdate(String logdate) {
            this.logdate = logdate;
        }
    }
}
