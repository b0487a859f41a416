/*
 * Describes one service entry on a user's page: two int ids, a title, content, value with its
 * unit, a tag, an int done figure, a range and two date strings. The outer classes hold no fields
 * of their own and only serve to nest ServiceListBean, so code reaches it as
 * UserPageInfoReq.ResultBean.ServiceListBean. Every getter returns its field as set, with no
 * parsing or checks; ints stay 0 and Strings stay null until a setter runs.
 */
package com.telmevik.kuaims.entity.userpageinfo_entity;

/**
 * A user's page as an older response shape; only its service list entries are used.
 */
public class UserPageInfoReq {

    /**
     * Holds no fields; it only scopes ServiceListBean under the result.
     */
    public static class ResultBean {

        /**
         * One service (skill) offered on a user's page.
         */
        public static class ServiceListBean {

            private int serviceid;
            private int userid;
            private String skilltitle;
            private String skillcontent;
            /**
             * Kept as text next to unit; nothing here parses or checks it as a number.
             */
            private String skillvalue;
            private String unit;
            private String tag;
            /**
             * A plain int that reads as 0 when the response never set it.
             */
            private int service_done;
            /**
             * Underscored names are used as they stand, and the getters and setters keep the same
             * underscores.
             */
            private String service_range;
            /**
             * Both dates are raw strings; no format is enforced or parsed in this class.
             */
            private String createdate;
            private String expiredate;

            public int getServiceid() {
                return serviceid;
            }

            public void setServiceid(int serviceid) {
                this.serviceid = serviceid;
            }

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public String getSkilltitle() {
                return skilltitle;
            }

            public void setSkilltitle(String skilltitle) {
                this.skilltitle = skilltitle;
            }

            public String getSkillcontent() {
                return skillcontent;
            }

            public void setSkillcontent(String skillcontent) {
                this.skillcontent = skillcontent;
            }

            public String getSkillvalue() {
                return skillvalue;
            }

            public void setSkillvalue(String skillvalue) {
                this.skillvalue = skillvalue;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public int getService_done() {
                return service_done;
            }

            public void setService_done(int service_done) {
                this.service_done = service_done;
            }

            public String getService_range() {
                return service_range;
            }

            public void setService_range(String service_range) {
                this.service_range = service_range;
            }

            public String getCreatedate() {
                return createdate;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public String getExpiredate() {
                return expiredate;
            }

            public void setExpiredate(String expiredate) {
                this.expiredate = expiredate;
            }
        }
    }
}
