/*
 * Holds one list entry that mixes user fields, order and price fields, tag strings, link fields
 * and two object fields, a TagBean and a UserBean, plus a DistrictBean declared inside it. Each
 * field has one getter and one setter that store and return the value unchanged, with no checks or
 * derived values. The flat user fields repeat, by name and type, the twelve fields of UserBean, so
 * the same data can sit both here and inside user, and nothing here keeps them in step. toString
 * prints only title and url.
 */
package com.telmevik.kuaims.entity.mainsource_entity;

public class DatalistBean {
    /**
     * Int fields default to 0 and String and object fields to null, so an int that was never set
     * cannot be told apart from one set to 0.
     */
    private int userLevel;
    private String icon;
    private int gender;
    /**
     * tag and user hold whatever object the setter received, and the getter returns that same
     * object, so changes made through it change this entry too.
     */
    private TagBean tag;
    private int keyid;
    private String tagone;
    private int authorized;
    private int intentZw;
    private int userLevelScore;
    private String avatar;
    private String tagtwo;
    private int userType;
    private int userid;
    /**
     * tagone, tagtwo and tagthree are three separate Strings next to the tag object, and nothing
     * here links them or fills one from another.
     */
    private String tagthree;
    private String title;
    private String username;
    /**
     * sumprice, price and qty are separate ints, and sumprice is not computed from the other two
     * here; with price 5 and qty 3, sumprice stays 0 unless its setter is called.
     */
    private int sumprice;
    private String img1;
    private int ordertype;
    private int orderid;

    private int intentHz;
    private int intentZb;

    private int price;
    /**
     * expiredateDesc is held as text, with no date value beside it.
     */
    private String expiredateDesc;

    private int type;
    private String url;
    private String unit;
    private int qty;
    private UserBean user;

    private DistrictBean district;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getExpiredateDesc() {
        return expiredateDesc;
    }

    public void setExpiredateDesc(String expiredateDesc) {
        this.expiredateDesc = expiredateDesc;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public TagBean getTag() {
        return tag;
    }

    public void setTag(TagBean tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public int getSumprice() {
        return sumprice;
    }

    public void setSumprice(int sumprice) {
        this.sumprice = sumprice;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setTagone(String tagone) {
        this.tagone = tagone;
    }

    public void setAuthorized(int authorized) {
        this.authorized = authorized;
    }

    public void setIntentZw(int intentZw) {
        this.intentZw = intentZw;
    }

    public void setUserLevelScore(int userLevelScore) {
        this.userLevelScore = userLevelScore;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTagtwo(String tagtwo) {
        this.tagtwo = tagtwo;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setTagthree(String tagthree) {
        this.tagthree = tagthree;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getGender() {
        return gender;
    }

    public String getTagone() {
        return tagone;
    }

    public int getAuthorized() {
        return authorized;
    }

    public int getIntentZw() {
        return intentZw;
    }

    public int getUserLevelScore() {
        return userLevelScore;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTagtwo() {
        return tagtwo;
    }

    public int getUserType() {
        return userType;
    }

    public int getUserid() {
        return userid;
    }

    public String getTagthree() {
        return tagthree;
    }

    public String getUsername() {
        return username;
    }

    /**
     * webIcon is separate from icon; each has its own setter, so setting one leaves the other
     * unchanged.
     */
    private String webIcon;


    public String getIcon() {
        return icon;
    }

    public int getKeyid() {
        return keyid;
    }

    public void setKeyid(int keyid) {
        this.keyid = keyid;
    }

    public String getWebIcon() {
        return webIcon;
    }

    public void setWebIcon(String webIcon) {
        this.webIcon = webIcon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public DistrictBean getDistrict() {
        return district;
    }

    public void setDistrict(DistrictBean district) {
        this.district = district;
    }

    public int getIntentHz() {
        return intentHz;
    }

    public void setIntentHz(int intentHz) {
        this.intentHz = intentHz;
    }

    public int getIntentZb() {
        return intentZb;
    }

    public void setIntentZb(int intentZb) {
        this.intentZb = intentZb;
    }

    /**
     * Only title and url are shown, each in single quotes, so two entries with the same title and
     * url print identically even when their ids or prices differ; a null title prints as 'null'.
     */
    @Override
    public String toString() {
        return "DatalistBean{" +
                "title='" + title + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    /**
     * Because it is static, a DistrictBean can be created with new DatalistBean.DistrictBean()
     * without an outer instance; it holds just the districtdesc and name Strings, both null until
     * set.
     */
    public static class DistrictBean {
        private String districtdesc;
        private String name;

        public String getDistrictdesc() {
            return districtdesc;
        }

        public void setDistrictdesc(String districtdesc) {
            this.districtdesc = districtdesc;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
