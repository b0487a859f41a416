/*
 * Holds one user's profile as plain fields: identity, contact, tags, counts, several int flags and
 * a nested DistrictBean, and is the type of the user field in ServiceBean and ServicelistBean.
 * Every accessor passes its field through unchanged, so visibility flags such as showMobile,
 * showChat and showAge hide nothing themselves; getMobile and getAge return their values whatever
 * those flags hold, and honoring them is up to the code that displays the user.
 */
package com.telmevik.kuaims.entity.service_detail_bean;

public class UserBean {


    /**
     * gender, userType, userLevel and authorized are raw ints; the bean defines no allowed values
     * and performs no range checks.
     */
    private int gender;
    private String catalog;
    /**
     * intentZw, intentHz and intentZb are three separate int fields with no relation enforced
     * among them.
     */
    private int intentZw;
    private int memcount;
    /**
     * mobile is stored as a String, keeping any leading zeros or symbols exactly as set.
     */
    private String mobile;
    private String description;
    private int userid;
    /**
     * attentioncount and memcount are int counts not derived from any list here; they hold only
     * what was set.
     */
    private int attentioncount;
    private int intentHz;
    private int intentZb;
    private int userType;
    private int showMobile;
    private int authorized;
    /**
     * districtcode and district are set separately, so the code and the nested DistrictBean can
     * disagree.
     */
    private int districtcode;
    private int age;
    private String avatar;
    /**
     * tagone, tagtwo and tagthree are three fixed slots, not a list, so a fourth tag has nowhere
     * to go and unset slots read null.
     */
    private String tagtwo;
    private int userLevel;
    private String tagone;
    private String tagthree;
    private String username;
    private DistrictBean district;

    private int practiceAuth;
    private int showChat;
    /**
     * A new UserBean has showAge 0, which by the comment here means the age is shown unless a
     * caller sets another value.
     */
    private int showAge;//0: 显示年龄  其他：不显示年龄

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }


    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public int getIntentZw() {
        return intentZw;
    }

    public void setIntentZw(int intentZw) {
        this.intentZw = intentZw;
    }

    public int getMemcount() {
        return memcount;
    }

    public void setMemcount(int memcount) {
        this.memcount = memcount;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getAttentioncount() {
        return attentioncount;
    }

    public void setAttentioncount(int attentioncount) {
        this.attentioncount = attentioncount;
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

    public int getShowMobile() {
        return showMobile;
    }

    public void setShowMobile(int showMobile) {
        this.showMobile = showMobile;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTagtwo() {
        return tagtwo;
    }

    public void setTagtwo(String tagtwo) {
        this.tagtwo = tagtwo;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getTagone() {
        return tagone;
    }

    public void setTagone(String tagone) {
        this.tagone = tagone;
    }

    public int getAuthorized() {
        return authorized;
    }

    public void setAuthorized(int authorized) {
        this.authorized = authorized;
    }

    public String getTagthree() {
        return tagthree;
    }

    public void setTagthree(String tagthree) {
        this.tagthree = tagthree;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns the stored DistrictBean instance itself, or null if none was set.
     */
    public DistrictBean getDistrict() {
        return district;
    }

    public void setDistrict(DistrictBean district) {
        this.district = district;
    }

    public int getPracticeAuth() {
        return practiceAuth;
    }

    public void setPracticeAuth(int practiceAuth) {
        this.practiceAuth = practiceAuth;
    }

    public int getShowChat() {
        return showChat;
    }

    public void setShowChat(int showChat) {
        this.showChat = showChat;
    }

    public int getShowAge() {
        return showAge;
    }

    public void setShowAge(int showAge) {
        this.showAge = showAge;
    }
}
