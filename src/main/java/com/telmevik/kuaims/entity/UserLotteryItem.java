/*
 * Holds one lottery win: date, content, remark, status, win type and an optional nested delivery
 * address, each with a plain getter and setter. The outer class does not implement Serializable,
 * but its nested UseraddressBean does, so only the address can go through Java serialization on
 * its own.
 */
package com.telmevik.kuaims.entity;

import java.io.Serializable;

/**
 * One lottery win of the user; a prize to be shipped carries the delivery address.
 */
public class UserLotteryItem {

    private int seqid;
    private String logdate;
    private String content;
    private String remark;
    /**
     * status is a boxed Integer, so it may be null. Unboxing it to int without a null check would
     * throw a NullPointerException.
     */
    private Integer status;
    private int wintype;
    /**
     * Null until setUseraddress runs, so callers must check it before reading the name, mobile,
     * district or address.
     */
    private UseraddressBean useraddress;

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public String getLogdate() {
        return logdate;
    }

    public void setLogdate(String logdate) {
        this.logdate = logdate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public int getWintype() {
        return wintype;
    }

    public void setWintype(int wintype) {
        this.wintype = wintype;
    }

    public UseraddressBean getUseraddress() {
        return useraddress;
    }

    public void setUseraddress(UseraddressBean useraddress) {
        this.useraddress = useraddress;
    }

    /**
     * Serializable, so an address can be stored or handed on by itself. All four of its fields are
     * plain strings with no format checks.
     */
    public static class UseraddressBean implements Serializable {

        private String userName;
        private String mobile;
        /**
         * district is free text, not a DistrictBean or a district code object.
         */
        private String district;
        private String address;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
