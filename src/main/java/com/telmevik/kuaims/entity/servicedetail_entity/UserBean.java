/*
 * Holds a user profile as mutable state: int and String fields plus one nested DistrictBean, each
 * with a getter and setter that touch only that field. Nothing here checks values or links fields,
 * so an unset int reads as 0, an unset String or district reads as null, and values can be set in
 * any order.
 */
package com.telmevik.kuaims.entity.servicedetail_entity;

public class UserBean {
    /**
     * gender, userType and userLevel are raw ints whose meaning lies with whoever sets them; no
     * value is rejected.
     */
    private int gender;
    private String mobile;
    private String description;
    private String avatar;
    private String tagtwo;

    /**
     * practiceAuth, showGps, authorized and showMobile are int flags; their setters store any
     * integer, with no range check.
     */
    private int practiceAuth;
    private int userid;
    private int userLevel;
    private int showGps;
    /**
     * tagone, tagtwo and tagthree are independent String fields, so any of them can be null while
     * the others are set.
     */
    private String tagone;
    private int authorized;
    private DistrictBean district;


    private int userType;

    /**
     * districtcode is an int kept beside the district object; setting one never updates the other,
     * so the two can disagree.
     */
    private int districtcode;
    private String tagthree;

    private int showMobile;
    private String username;
    /**
     * age is a raw int with no bound applied, so 0 means either unset or an explicit zero.
     */
    private int age;


    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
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

    public void setDistrict(DistrictBean district) {
        this.district = district;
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

    public String getTagthree() {
        return tagthree;
    }

    public void setTagthree(String tagthree) {
        this.tagthree = tagthree;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Stores the name as given; passing null makes getUsername return null.
     */
    public void setUsername(String username) {
        this.username = username;
    }
}
