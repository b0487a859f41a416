/*
 * Wraps a list of the user's addresses with an int code. Only the nested ResultBean is
 * Serializable, so a single address can be passed on as one object while the wrapper itself is
 * not.
 */
package com.telmevik.kuaims.entity.useraddress_entity;

import java.io.Serializable;
import java.util.List;

public class UserAddressReq {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Null until set; check before iterating.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One postal address of the user.
     */
    public static class ResultBean implements Serializable {

        /**
         * addressid is an int and reads 0 when unset; title, districtDesc and address are kept as
         * separate strings, so any full display line is built by the caller.
         */
        private int addressid;
        private String title;
        private String districtDesc;
        private String address;

        public int getAddressid() {
            return addressid;
        }

        public void setAddressid(int addressid) {
            this.addressid = addressid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDistrictDesc() {
            return districtDesc;
        }

        public void setDistrictDesc(String districtDesc) {
            this.districtDesc = districtDesc;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
