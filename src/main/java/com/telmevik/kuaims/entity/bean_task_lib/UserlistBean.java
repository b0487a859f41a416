/*
 * Describes one user entry in a list: profile text, tags, levels, status flags and intent values,
 * with a nested district. Each member is a plain field with a getter and setter, and none is
 * checked or derived from another.
 */
package com.telmevik.kuaims.entity.bean_task_lib;

public class UserlistBean {

    /**
     * gender is an int with no range enforced, and 0 is also its value before it is set.
     */
    private int gender;
    private String catalog;
    private String description;
    private int serviceDegree;
    private String avatar;
    /**
     * tagone, tagtwo and tagthree are three separate strings, held apart from goodatTags, and
     * nothing here splits or joins them.
     */
    private String tagtwo;
    private int practiceAuth;
    private int userid;
    private String goodatTags;
    /**
     * userLevel and userLevelScore are independent ints, so setting the score does not change the
     * level.
     */
    private int userLevel;
    private String tagone;
    /**
     * authorized and practiceAuth are separate int fields, and neither is derived from the other.
     */
    private int authorized;
    private DistrictBean district;
    private int userLevelScore;
    private int userType;
    /**
     * This districtcode is separate from the code inside district, and the two can differ.
     */
    private int districtcode;
    /**
     * age is stored whatever showAge holds, and nothing in this class hides it when showAge is 0.
     */
    private int age;
    private int status;
    private String tagthree;
    private String username;
    /**
     * intentZw, intentHz and intentZb are plain ints, 0 until set, with no range checked.
     */
    private int intentZw;
    private int intentHz;
    private int showAge;
    private int intentZb;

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

    public int getPracticeAuth() {
        return practiceAuth;
    }

    public void setPracticeAuth(int practiceAuth) {
        this.practiceAuth = practiceAuth;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getGoodatTags() {
        return goodatTags;
    }

    public void setGoodatTags(String goodatTags) {
        this.goodatTags = goodatTags;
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

    public DistrictBean getDistrict() {
        return district;
    }

    /**
     * Stores the reference as given, so changes to that DistrictBean show through getDistrict. It
     * is null until set.
     */
    public void setDistrict(DistrictBean district) {
        this.district = district;
    }

    public int getUserLevelScore() {
        return userLevelScore;
    }

    public void setUserLevelScore(int userLevelScore) {
        this.userLevelScore = userLevelScore;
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

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public int getIntentZw() {
        return intentZw;
    }

    public void setIntentZw(int intentZw) {
        this.intentZw = intentZw;
    }

    public int getIntentHz() {
        return intentHz;
    }

    public void setIntentHz(int intentHz) {
        this.intentHz = intentHz;
    }

    public int getShowAge() {
        return showAge;
    }

    public void setShowAge(int showAge) {
        this.showAge = showAge;
    }

    public int getIntentZb() {
        return intentZb;
    }

    public void setIntentZb(int intentZb) {
        this.intentZb = intentZb;
    }

    /**
     * Has the same two fields as ServicelistBean.KdistrictBean but is a distinct type, so values
     * must be copied field by field to move between them.
     */
    public static class DistrictBean {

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
