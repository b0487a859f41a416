/*
 * Holds one list entry's user fields as plain mutable state: fifteen private fields, each with a
 * getter and setter that return or store the value unchanged, plus a nested DistrictBean that
 * groups two district strings. Nothing here validates or derives a value, so int fields read as 0
 * and String or DistrictBean fields read as null until their setter runs.
 */
package com.telmevik.kuaims.entity.mainsource_entity.datalist_bean;

public class DatalistBean {

    private int gender;
    private int intentZw;
    private String avatar;
    private String tagtwo;
    private int userid;
    private int intentHz;
    private int userLevel;
    private String tagone;
    private int authorized;
    /**
     * Held by reference, so changes made through the object that getDistrict returns show up in
     * this bean too; null until setDistrict is called.
     */
    private DistrictBean district;
    /**
     * A separate int from userLevel; neither is computed from the other here.
     */
    private int userLevelScore;
    private int intentZb;
    private int userType;
    private String tagthree;
    private String username;

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getIntentZw() {
        return intentZw;
    }

    public void setIntentZw(int intentZw) {
        this.intentZw = intentZw;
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

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getIntentHz() {
        return intentHz;
    }

    public void setIntentHz(int intentHz) {
        this.intentHz = intentHz;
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
     * Stores the reference as passed, null included, with no copy taken.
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
     * Static nested, so it can be created without an enclosing DatalistBean; it carries only
     * districtdesc and name, with no code field, unlike the district type nested in ObjuserBean.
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
