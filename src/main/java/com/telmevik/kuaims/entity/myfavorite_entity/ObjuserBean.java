/*
 * Profile of a user as plain mutable state: sixteen fields, each with a getter and setter that
 * pass values through unchanged, and a nested DistrictBean holding a district description, name
 * and code. No field is computed from another, so the top-level districtcode and district's own
 * districtcode are two independent values, and nothing here keeps them equal.
 */
package com.telmevik.kuaims.entity.myfavorite_entity;

public class ObjuserBean {

    /**
     * An int rather than a boolean, so any value is stored as given.
     */
    private int showChat;

    private int age;
    private int gender;
    private String description;
    private String avatar;
    /**
     * A single String, not a list; no splitting into separate tags happens here.
     */
    private String goodatTags;
    private int userid;
    private int userLevel;
    private String tagone;
    private int authorized;
    /**
     * Null until setDistrict runs; the getter returns the stored object itself, not a copy.
     */
    private DistrictBean district;
    private String tagtwo;
    private int userType;
    private String tagthree;
    /**
     * Independent of district's districtcode: setDistrictcode(5), for example, leaves
     * getDistrict().getDistrictcode() unchanged.
     */
    private int districtcode;
    private String username;

    public int getShowChat() {
        return showChat;
    }

    public void setShowChat(int showChat) {
        this.showChat = showChat;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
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

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Separate from DatalistBean.DistrictBean: it has the same districtdesc and name plus an int
     * districtcode that reads 0 until set.
     */
    public static class DistrictBean {

        private String districtdesc;
        private int districtcode;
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

        public int getDistrictcode() {
            return districtcode;
        }

        public void setDistrictcode(int districtcode) {
            this.districtcode = districtcode;
        }
    }
}
