/*
 * Carries one user's profile as plain mutable fields with a getter and setter each and no logic,
 * so every getter returns exactly what its setter last stored. It implements Serializable, so a
 * whole instance can be passed on as one object, and it nests a KDistrict next to the numeric
 * district code. Values held in primitive int read 0 when never set. Fields typed Integer,
 * BigDecimal, String or an object stay null until set, so readers must check for null before
 * unboxing, calling methods or doing arithmetic.
 */
package com.telmevik.kuaims.entity.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A user record as the server sends it.
 */
public class KUser implements Serializable {

    /**
     * Boxed, so a missing id stays null rather than 0; unboxing it into an int, as in int id =
     * getUserid(), throws NullPointerException when it is null.
     */
    private Integer userid;
    private String username;
    private String realname;
    private String mobile;
    private String avatar;
    private String background;
    private String description;
    /**
     * gender and age are primitives, so an unset value reads as 0 and can't be told from a real 0;
     * nothing here limits either to a range.
     */
    private int gender;
    private int age;
    /**
     * Boxed like userid, so it is null when not given; compare with equals or check for null
     * before unboxing.
     */
    private Integer userType;
    private int authorized;
    private int practiceAuth;
    private int userLevel;
    private int userContribution;
    private int companyid;
    /**
     * The numeric code and the nested district object below are separate fields, and setting one
     * never updates the other.
     */
    private int districtcode;
    private KDistrict district;
    private String street;
    /**
     * Three separate tag slots, each set and read on its own; nothing keeps them ordered, distinct
     * or filled from the first.
     */
    private String tagone;
    private String tagtwo;
    private String tagthree;
    /**
     * Kept as ints rather than booleans, so any integer can be stored, not only 0 or 1.
     */
    private int intentZw;
    private int intentHz;
    private int intentZb;
    private String intentdesc;
    /**
     * Up to three images in numbered fields rather than a list; an unused slot stays null.
     */
    private String intentimg1;
    private String intentimg2;
    private String intentimg3;
    /**
     * Like the fields above, these are int flags that accept any integer value.
     */
    private int showMobile;
    private int showGps;
    private int showChat;
    private int lookNum;
    /**
     * attentionCount and attentioncount are two distinct fields whose names differ only in letter
     * case; each has its own getter and setter, and writing one leaves the other unchanged, so
     * pick the accessor by exact case.
     */
    private int attentionCount;
    private int attentioncount;
    private int memcount;
    /**
     * BigDecimal keeps the balance as an exact decimal with no binary rounding; it stays null
     * until set, unlike the int counters above.
     */
    private BigDecimal accountBalance;
    private String xiaomi;

    public Integer getUserid() {
        return userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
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

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public int getAuthorized() {
        return authorized;
    }

    public void setAuthorized(int authorized) {
        this.authorized = authorized;
    }

    public int getPracticeAuth() {
        return practiceAuth;
    }

    public void setPracticeAuth(int practiceAuth) {
        this.practiceAuth = practiceAuth;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getUserContribution() {
        return userContribution;
    }

    public void setUserContribution(int userContribution) {
        this.userContribution = userContribution;
    }

    public int getCompanyid() {
        return companyid;
    }

    public void setCompanyid(int companyid) {
        this.companyid = companyid;
    }

    public int getDistrictcode() {
        return districtcode;
    }

    public void setDistrictcode(int districtcode) {
        this.districtcode = districtcode;
    }

    public KDistrict getDistrict() {
        return district;
    }

    public void setDistrict(KDistrict district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getTagone() {
        return tagone;
    }

    public void setTagone(String tagone) {
        this.tagone = tagone;
    }

    public String getTagtwo() {
        return tagtwo;
    }

    public void setTagtwo(String tagtwo) {
        this.tagtwo = tagtwo;
    }

    public String getTagthree() {
        return tagthree;
    }

    public void setTagthree(String tagthree) {
        this.tagthree = tagthree;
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

    public int getIntentZb() {
        return intentZb;
    }

    public void setIntentZb(int intentZb) {
        this.intentZb = intentZb;
    }

    public String getIntentdesc() {
        return intentdesc;
    }

    public void setIntentdesc(String intentdesc) {
        this.intentdesc = intentdesc;
    }

    public String getIntentimg1() {
        return intentimg1;
    }

    public void setIntentimg1(String intentimg1) {
        this.intentimg1 = intentimg1;
    }

    public String getIntentimg2() {
        return intentimg2;
    }

    public void setIntentimg2(String intentimg2) {
        this.intentimg2 = intentimg2;
    }

    public String getIntentimg3() {
        return intentimg3;
    }

    public void setIntentimg3(String intentimg3) {
        this.intentimg3 = intentimg3;
    }

    public int getShowMobile() {
        return showMobile;
    }

    public void setShowMobile(int showMobile) {
        this.showMobile = showMobile;
    }

    public int getShowGps() {
        return showGps;
    }

    public void setShowGps(int showGps) {
        this.showGps = showGps;
    }

    public int getShowChat() {
        return showChat;
    }

    public void setShowChat(int showChat) {
        this.showChat = showChat;
    }

    public int getLookNum() {
        return lookNum;
    }

    public void setLookNum(int lookNum) {
        this.lookNum = lookNum;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    /**
     * Reads the lower-case field, not the one returned by getAttentionCount.
     */
    public int getAttentioncount() {
        return attentioncount;
    }

    public void setAttentioncount(int attentioncount) {
        this.attentioncount = attentioncount;
    }

    public int getMemcount() {
        return memcount;
    }

    public void setMemcount(int memcount) {
        this.memcount = memcount;
    }

    public BigDecimal getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(BigDecimal accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getXiaomi() {
        return xiaomi;
    }

    public void setXiaomi(String xiaomi) {
        this.xiaomi = xiaomi;
    }
}
