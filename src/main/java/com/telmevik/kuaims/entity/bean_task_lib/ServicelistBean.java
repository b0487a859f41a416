/*
 * Describes one service listing: its title, image, price, unit and text fields, plus three nested
 * types for the owner, a cover area and a district. Every member is a plain field with a getter
 * and setter, and nothing is computed, validated or kept in step. The district code appears at the
 * top level and again inside each nested object, and each copy is set on its own.
 */
package com.telmevik.kuaims.entity.bean_task_lib;

public class ServicelistBean {

    private String img1;
    private String title;
    /**
     * This refers to the nested ServicelistBean.UserBean, not com.telmevik.kuaims.entity.UserBean,
     * because the nested class shadows the other one by name.
     */
    private UserBean user;
    private int age;
    /**
     * This district code is independent of the ones inside user, cover and kdistrict, so setting
     * one leaves the others unchanged.
     */
    private int districtcode;
    private String flow;
    private int parttime;
    /**
     * goodReputation is held as text, not as a number, so any string can be stored.
     */
    private String goodReputation;
    /**
     * isTest is an int here, so any integer is accepted. It is 0 until set.
     */
    private int isTest;
    private int userid;
    private int volumes;
    /**
     * covercode is a separate int from the cover object. setCover does not change it, and
     * setCovercode does not change cover.
     */
    private int covercode;
    private CoverBean cover;
    private String catalog;
    private KdistrictBean kdistrict;
    private int serviceid;
    private String standard;
    private int collectCount;
    /**
     * price is a whole int, so no fraction can be held. The matching unit is kept separately in
     * the unit string.
     */
    private int price;
    private String special;
    private String unit;
    private String htmlUrl;

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public int getCovercode() {
        return covercode;
    }

    public void setCovercode(int covercode) {
        this.covercode = covercode;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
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

    public KdistrictBean getKdistrict() {
        return kdistrict;
    }

    public void setKdistrict(KdistrictBean kdistrict) {
        this.kdistrict = kdistrict;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public CoverBean getCover() {
        return cover;
    }

    public void setCover(CoverBean cover) {
        this.cover = cover;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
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

    public int getDistrictcode() {
        return districtcode;
    }

    public void setDistrictcode(int districtcode) {
        this.districtcode = districtcode;
    }

    public String getGoodReputation() {
        return goodReputation;
    }

    public void setGoodReputation(String goodReputation) {
        this.goodReputation = goodReputation;
    }

    /**
     * serviceid and userid are both ints starting at 0, so an unset id cannot be told apart from
     * an id of 0.
     */
    public int getServiceid() {
        return serviceid;
    }

    public void setServiceid(int serviceid) {
        this.serviceid = serviceid;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * Stores the reference as given, so later changes to that nested UserBean show up through
     * getUser.
     */
    public void setUser(UserBean user) {
        this.user = user;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public int getParttime() {
        return parttime;
    }

    public void setParttime(int parttime) {
        this.parttime = parttime;
    }

    /**
     * Nested owner summary with only ids, type, catalog and age, and no name or contact fields.
     * Its userid and catalog are separate from the outer fields of the same names.
     */
    public static class UserBean {

        private int districtcode;
        private int userType;
        private String catalog;
        private int userid;
        private int age;

        public String getCatalog() {
            return catalog;
        }

        public void setCatalog(String catalog) {
            this.catalog = catalog;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getDistrictcode() {
            return districtcode;
        }

        public void setDistrictcode(int districtcode) {
            this.districtcode = districtcode;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }
    }

    /**
     * CoverBean and KdistrictBean have the same two fields but are different types, so one cannot
     * be assigned where the other is expected.
     */
    public static class CoverBean {

        private int districtcode;
        private String name;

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
    }

    /**
     * District name with its int code. The code here need not match the outer districtcode.
     */
    public static class KdistrictBean {

        private int districtcode;
        private String name;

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
    }
}
