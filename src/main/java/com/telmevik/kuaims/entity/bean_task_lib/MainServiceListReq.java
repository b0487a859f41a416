/*
 * Two-level reply: a code and a list of ResultBean, each pairing a CatalogBean with the
 * ServicelistBean entries grouped under that catalog.
 */
package com.telmevik.kuaims.entity.bean_task_lib;

import java.util.List;

/**
 * Home-page service lists, grouped by catalog.
 */
public class MainServiceListReq {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private CatalogBean catalog;
        /**
         * ServicelistBean is referenced without an import, so it is resolved from this package.
         * The list is null when unset, so check it before iterating.
         */
        private List<ServicelistBean> servicelist;

        public CatalogBean getCatalog() {
            return catalog;
        }

        public void setCatalog(CatalogBean catalog) {
            this.catalog = catalog;
        }

        public List<ServicelistBean> getServicelist() {
            return servicelist;
        }

        public void setServicelist(List<ServicelistBean> servicelist) {
            this.servicelist = servicelist;
        }
    }
}
