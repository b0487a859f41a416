/*
 * Reply carrying a single pending item rather than a list: code, message and one ResultBean with
 * the member id, the company name and an int status.
 */
package com.telmevik.kuaims.entity.bean_company;

public class WaitMsgReq {

    private int code;
    private String message;
    /**
     * result is one object, so a reply without an item leaves it null instead of giving an empty
     * list.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * A pending join request or invitation between a user and a company.
     */
    public static class ResultBean {

        /**
         * memberid is the only id kept for the pending item; the company is known here only by its
         * name.
         */
        private int memberid;
        private String companyname;
        /**
         * A plain int, so a status that was never set reads as 0.
         */
        private int status;

        public int getMemberid() {
            return memberid;
        }

        public void setMemberid(int memberid) {
            this.memberid = memberid;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
