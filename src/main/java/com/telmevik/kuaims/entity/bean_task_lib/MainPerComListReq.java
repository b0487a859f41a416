/*
 * Two-level reply: a code and a list of ResultBean, each pairing a CatalogBean with the list of
 * UserlistBean entries grouped under it.
 */
package com.telmevik.kuaims.entity.bean_task_lib;

import java.util.List;

/**
 * Home-page person/company lists, grouped by catalog.
 */
public class MainPerComListReq {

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
         * UserlistBean is referenced without an import, so it is resolved from this package. The
         * list is null when unset, so iterate only after a check.
         */
        private List<UserlistBean> userlist;

        public CatalogBean getCatalog() {
            return catalog;
        }

        public void setCatalog(CatalogBean catalog) {
            this.catalog = catalog;
        }

        public List<UserlistBean> getUserlist() {
            return userlist;
        }

        public void setUserlist(List<UserlistBean> userlist) {
            this.userlist = userlist;
        }
    }
}
