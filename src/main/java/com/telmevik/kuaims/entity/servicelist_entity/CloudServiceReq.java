/*
 * Holds a tree of values: an int code, a message, a count, a token and a list of ResultBean
 * entries, each entry able to carry district, cover and user sub-objects. The outer class only
 * stores and returns these values; it neither interprets code nor compares count with the list's
 * size. All nested classes are static, so each level can be created and filled through setters on
 * its own, and the tree is assembled by passing inner objects to the outer setters.
 */
package com.telmevik.kuaims.entity.servicelist_entity;

import java.util.List;

public class CloudServiceReq {

    /**
     * code and message are stored as given; no method here interprets them, so deciding whether a
     * result counts as success is left to the caller.
     */
    private int code;
    private String message;
    /**
     * count is independent of result: a count of 20 alongside a three-item list is stored
     * unchanged, so code reading both must not assume they agree.
     */
    private int count;
    /**
     * token is a plain String carried beside the data; nothing here reads or refreshes it.
     */
    private String token;
    /**
     * result holds the ResultBean nested below, not the same-named class in servicedetail_entity;
     * the two differ, for example covercode is an int there but a CovercodeBean object here.
     */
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns the stored list itself, or null if setResult was never called; adding to or removing
     * from it changes this object's result.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Keeps the caller's list by reference without copying, so later changes the caller makes to
     * that list show through getResult.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One list entry: a subset of the detail record's scalar fields plus saleCount, with district
     * and cover held as objects instead of int codes and user held as the nested UserBean below.
     * Being static, it can be created without an outer CloudServiceReq instance.
     */
    public static class ResultBean {


        private int serviceid;
        private String title;
        private String unit;
        private int collectCount;
        /**
         * saleCount and collectCount are separate counters; no method here derives or updates one
         * from the other.
         */
        private int saleCount;
        private String htmlUrl;
        private int volumes;
        /**
         * price is a whole-number int; any scale is decided by whoever sets it.
         */
        private int price;

        /**
         * isTest is an int flag, not a boolean, so any integer is accepted.
         */
        private int isTest;
        private String img1;
        /**
         * covercode here is a CovercodeBean object; getCovercode returns null until setCovercode
         * is called.
         */
        private CovercodeBean covercode;

        /**
         * districtcode is likewise an object, a DistrictcodeBean carrying its own int code plus
         * name and districtdesc strings.
         */
        private DistrictcodeBean districtcode;
        private String goodReputation;
        /**
         * user is the UserBean nested below, not the servicedetail_entity UserBean; the two share
         * a simple name but are unrelated types, so one cannot be assigned to the other.
         */
        private UserBean user;

        public CovercodeBean getCovercode() {
            return covercode;
        }

        public void setCovercode(CovercodeBean covercode) {
            this.covercode = covercode;
        }


        public int getSaleCount() {
            return saleCount;
        }

        public void setSaleCount(int saleCount) {
            this.saleCount = saleCount;
        }

        public int getCollectCount() {
            return collectCount;
        }

        public void setCollectCount(int collectCount) {
            this.collectCount = collectCount;
        }

        public String getHtmlUrl() {
            return htmlUrl;
        }

        public void setHtmlUrl(String htmlUrl) {
            this.htmlUrl = htmlUrl;
        }

        public int getVolumes() {
            return volumes;
        }

        public void setVolumes(int volumes) {
            this.volumes = volumes;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getIsTest() {
            return isTest;
        }

        public void setIsTest(int isTest) {
            this.isTest = isTest;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public DistrictcodeBean getDistrictcode() {
            return districtcode;
        }

        public void setDistrictcode(DistrictcodeBean districtcode) {
            this.districtcode = districtcode;
        }

        public String getGoodReputation() {
            return goodReputation;
        }

        public void setGoodReputation(String goodReputation) {
            this.goodReputation = goodReputation;
        }

        public int getServiceid() {
            return serviceid;
        }

        public void setServiceid(int serviceid) {
            this.serviceid = serviceid;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getImg1() {
            return img1;
        }

        public void setImg1(String img1) {
            this.img1 = img1;
        }

        /**
         * Static nested value with an int districtcode and two Strings, each read and set
         * independently; an unset code reads as 0.
         */
        public static class DistrictcodeBean {

            private int districtcode;
            private String name;
            private String districtdesc;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getDistrictcode() {
                return districtcode;
            }

            public void setDistrictcode(int districtcode) {
                this.districtcode = districtcode;
            }

            public String getDistrictdesc() {
                return districtdesc;
            }

            public void setDistrictdesc(String districtdesc) {
                this.districtdesc = districtdesc;
            }
        }

        /**
         * Same three fields and accessors as DistrictcodeBean but a separate type, so a
         * DistrictcodeBean cannot be passed to setCovercode, nor a CovercodeBean to
         * setDistrictcode.
         */
        public static class CovercodeBean {

            private int districtcode;
            private String name;
            private String districtdesc;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getDistrictcode() {
                return districtcode;
            }

            public void setDistrictcode(int districtcode) {
                this.districtcode = districtcode;
            }

            public String getDistrictdesc() {
                return districtdesc;
            }

            public void setDistrictdesc(String districtdesc) {
                this.districtdesc = districtdesc;
            }
        }

        /**
         * Static nested user record with many more fields than the servicedetail_entity UserBean,
         * including account, token and referrer fields; every member is a plain stored value with
         * a getter and setter and no logic.
         */
        public static class UserBean {

            private String avatar;
            private String mobile;
            /**
             * serviceDegree, integral, recommend, reportNum, userContribution and delayNum are raw
             * int counters; none is incremented, bounded or checked by this class.
             */
            private int serviceDegree;
            private int practiceAuth;
            /**
             * referrerid and referrerMobile are stored separately; nothing keeps them describing
             * the same referrer.
             */
            private int referrerid;
            private String referrerMobile;
            private int userType;
            private int integral;
            private int recommend;
            private int reportNum;
            private int userLevel;
            private int userContribution;
            /**
             * accountBalance is an int, so it holds whole numbers only; any scale is set by
             * whoever fills it in.
             */
            private int accountBalance;
            private int gender;
            private String description;
            private String paypassword;
            private int delayNum;
            /**
             * registerTime is kept as a String, not a date type; it is never parsed here, so its
             * format is whatever the setter received.
             */
            private String registerTime;
            private String realname;
            /**
             * iosToken and androidToken are separate fields; setting one leaves the other as it
             * was.
             */
            private String iosToken;
            private String androidToken;
            private String companyName;
            private String street;
            private int showGps;
            private int authorized;
            private String lastDevice;
            private int showMobile;
            private String tagone;
            private String tagtwo;
            private String tagthree;
            /**
             * interestTags and goodatTags are single Strings rather than lists; any separator
             * inside them is left to the code that writes and reads them.
             */
            private String interestTags;
            private String goodatTags;
            /**
             * district is typed Object, so any value can be stored; callers of getDistrict must
             * check its runtime type before casting, or a ClassCastException follows.
             */
            private Object district;


            public int getReportNum() {
                return reportNum;
            }

            public void setReportNum(int reportNum) {
                this.reportNum = reportNum;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getReferrerid() {
                return referrerid;
            }

            public void setReferrerid(int referrerid) {
                this.referrerid = referrerid;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getPaypassword() {
                return paypassword;
            }

            public void setPaypassword(String paypassword) {
                this.paypassword = paypassword;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getServiceDegree() {
                return serviceDegree;
            }

            public void setServiceDegree(int serviceDegree) {
                this.serviceDegree = serviceDegree;
            }

            public int getRecommend() {
                return recommend;
            }

            public void setRecommend(int recommend) {
                this.recommend = recommend;
            }

            public String getTagtwo() {
                return tagtwo;
            }

            public void setTagtwo(String tagtwo) {
                this.tagtwo = tagtwo;
            }

            public String getAndroidToken() {
                return androidToken;
            }

            public void setAndroidToken(String androidToken) {
                this.androidToken = androidToken;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getReferrerMobile() {
                return referrerMobile;
            }

            public void setReferrerMobile(String referrerMobile) {
                this.referrerMobile = referrerMobile;
            }

            /**
             * Declared after the accessors that use it; in Java a field's position in the class
             * body changes neither its null default nor how getPassword and setPassword reach it.
             */
            private String password;

            public int getUserLevel() {
                return userLevel;
            }

            public void setUserLevel(int userLevel) {
                this.userLevel = userLevel;
            }

            public int getShowGps() {
                return showGps;
            }

            public void setShowGps(int showGps) {
                this.showGps = showGps;
            }

            public int getIntegral() {
                return integral;
            }

            public void setIntegral(int integral) {
                this.integral = integral;
            }

            public String getStreet() {
                return street;
            }

            public void setStreet(String street) {
                this.street = street;
            }

            public int getAuthorized() {
                return authorized;
            }

            public void setAuthorized(int authorized) {
                this.authorized = authorized;
            }

            public int getUserContribution() {
                return userContribution;
            }

            public void setUserContribution(int userContribution) {
                this.userContribution = userContribution;
            }

            public int getShowMobile() {
                return showMobile;
            }

            public void setShowMobile(int showMobile) {
                this.showMobile = showMobile;
            }

            public String getTagthree() {
                return tagthree;
            }

            public void setTagthree(String tagthree) {
                this.tagthree = tagthree;
            }

            public String getRegisterTime() {
                return registerTime;
            }

            public void setRegisterTime(String registerTime) {
                this.registerTime = registerTime;
            }

            public int getDelayNum() {
                return delayNum;
            }

            public void setDelayNum(int delayNum) {
                this.delayNum = delayNum;
            }

            public String getInterestTags() {
                return interestTags;
            }

            public void setInterestTags(String interestTags) {
                this.interestTags = interestTags;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getIosToken() {
                return iosToken;
            }

            public void setIosToken(String iosToken) {
                this.iosToken = iosToken;
            }

            public int getPracticeAuth() {
                return practiceAuth;
            }

            public void setPracticeAuth(int practiceAuth) {
                this.practiceAuth = practiceAuth;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getGoodatTags() {
                return goodatTags;
            }

            public void setGoodatTags(String goodatTags) {
                this.goodatTags = goodatTags;
            }

            public String getTagone() {
                return tagone;
            }

            public void setTagone(String tagone) {
                this.tagone = tagone;
            }

            public Object getDistrict() {
                return district;
            }

            /**
             * Accepts any object, null included, and stores the reference unchanged.
             */
            public void setDistrict(Object district) {
                this.district = district;
            }

            public int getUserType() {
                return userType;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }

            public int getAccountBalance() {
                return accountBalance;
            }

            public void setAccountBalance(int accountBalance) {
                this.accountBalance = accountBalance;
            }

            public String getLastDevice() {
                return lastDevice;
            }

            /**
             * Stores the string as given; like every setter in this class it does no trimming,
             * validation or null check.
             */
            public void setLastDevice(String lastDevice) {
                this.lastDevice = lastDevice;
            }
        }
    }
}
