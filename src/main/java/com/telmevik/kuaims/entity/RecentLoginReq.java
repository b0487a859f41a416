/*
 * Models a reply about recent logins: a numeric code and a list of ResultBean entries. Each entry
 * holds a login date as text and a device number.
 */
package com.telmevik.kuaims.entity;

import java.util.List;

public class RecentLoginReq {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns null until setResult runs, so check it before looping over the entries.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One recent login: when and from which kind of device (0 iOS, 1 Android).
     */
    public static class ResultBean {

        /**
         * Kept as raw text and not parsed into a date, so any sorting or comparing has to parse it
         * first.
         */
        private String logdate;
        private int device;

        public String getLogdate() {
            return logdate;
        }

        public void setLogdate(String logdate) {
            this.logdate = logdate;
        }

        public int getDevice() {
            return device;
        }

        public void setDevice(int device) {
            this.device = device;
        }
    }
}
