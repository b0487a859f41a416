/*
 * Holds one user's profile as twelve fields, seven ints and five Strings, each with a getter and
 * setter that store and return the value unchanged. DatalistBean carries the same twelve names and
 * types as flat fields and also holds a UserBean in its user field; nothing here copies values
 * between the two.
 */
package com.telmevik.kuaims.entity.mainsource_entity;

/**
 * There is no equals, hashCode or toString override, so two UserBean objects with the same userid
 * are unequal under equals and print as the class name and a hash.
 */
public class UserBean {
    /**
     * Each int field starts at 0, so a userid or userLevel of 0 may be a real 0 or a value that
     * was never set; the Strings start as null.
     */
    private int userLevel;
    private int gender;
    private String tagone;
    private int authorized;
    private int intentZw;
    private int userLevelScore;
    private String avatar;
    private String tagtwo;
    private int userType;
    private int userid;
    private String tagthree;
    private String username;

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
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

    public int getIntentZw() {
        return intentZw;
    }

    public void setIntentZw(int intentZw) {
        this.intentZw = intentZw;
    }

    public int getUserLevelScore() {
        return userLevelScore;
    }

    public void setUserLevelScore(int userLevelScore) {
        this.userLevelScore = userLevelScore;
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

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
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
}
