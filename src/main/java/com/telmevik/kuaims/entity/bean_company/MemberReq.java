/*
 * Reply for company members: code, message and a list of ResultBean entries. Each entry links a
 * member id to a company id and a user id, keeps the nickname used inside the company and nests a
 * KUser record. The company nickname and the user's own data therefore come from separate fields.
 */
package com.telmevik.kuaims.entity.bean_company;

import com.telmevik.kuaims.entity.model.KUser;
import java.util.List;

public class MemberReq {

    private int code;
    private String message;
    private List<ResultBean> result;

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

    /**
     * Null until setResult runs, so check it before iterating.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * A company member: membership ids, the nickname inside the company and the user record.
     */
    public static class ResultBean {

        private int memberid;
        private int companyid;
        /**
         * userid is stored apart from user, so it can be read even when the nested user is null.
         */
        private int userid;
        /**
         * This nickname belongs to the membership and may differ from any name held in the nested
         * KUser.
         */
        private String nickname;
        /**
         * Null unless set, so code reading the user's fields must check it first.
         */
        private KUser user;

        public int getMemberid() {
            return memberid;
        }

        public void setMemberid(int memberid) {
            this.memberid = memberid;
        }

        public int getCompanyid() {
            return companyid;
        }

        public void setCompanyid(int companyid) {
            this.companyid = companyid;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public KUser getUser() {
            return user;
        }

        public void setUser(KUser user) {
            this.user = user;
        }
    }
}
