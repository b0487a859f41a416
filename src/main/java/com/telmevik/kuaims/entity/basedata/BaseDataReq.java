/*
 * Holds a base data update reply: a string code and a list of ResultBean entries, each pairing a
 * script string with an int data version.
 */
package com.telmevik.kuaims.entity.basedata;

import java.util.List;

/**
 * Base data update response: each result carries the SQL script and the data version it brings.
 */
public class BaseDataReq {

    /**
     * code is a String here, while the other reply classes shown use int. Compare it as text, not
     * as a number.
     */
    private String code;
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * The field and its accessors all use the spelling exeutescript, so keep them spelled the
         * same.
         */
        private String exeutescript;
        /**
         * Reads 0 when the reply gives no version.
         */
        private int dataversion;

        public String getExeutescript() {
            return exeutescript;
        }

        public void setExeutescript(String exeutescript) {
            this.exeutescript = exeutescript;
        }

        public int getDataversion() {
            return dataversion;
        }

        public void setDataversion(int dataversion) {
            this.dataversion = dataversion;
        }
    }
}
