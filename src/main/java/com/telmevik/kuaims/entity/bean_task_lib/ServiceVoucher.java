/*
 * Keeps two groups of fields in one Serializable object so a voucher can be passed around whole.
 * One group is the order part: title, prices, unit, quantity, three dates as text and content. The
 * other is the person part: user type, name, avatar, gender, authorized flag and district
 * description.
 */
package com.telmevik.kuaims.entity.bean_task_lib;

import java.io.Serializable;

/**
 * Service voucher shown for a taken order: the order's terms and the taker's profile.
 */
public class ServiceVoucher implements Serializable {

    private String title;
    /**
     * sumprice is a primitive int that reads 0 when unset. price and qty are boxed and may be
     * null, so code computing with them must check before unboxing.
     */
    private int sumprice;
    /**
     * Nothing here derives sumprice from price and qty: setting price 50 and qty 3 leaves sumprice
     * at whatever was set, not 150.
     */
    private Integer price;
    private String unit;
    private Integer qty;
    /**
     * startdate, createdate and expiredate are raw strings. Ordering or comparing them as dates
     * needs parsing first.
     */
    private String startdate;
    private String createdate;
    private String expiredate;
    private String content;
    /**
     * The person fields describe the taker, and none of them is validated here.
     */
    private int userType;
    private String username;
    private String avatar;
    private int gender;
    /**
     * authorized and gender read 0 when never set, so an unset value looks the same as a set 0.
     */
    private int authorized;
    private String districtdesc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSumprice() {
        return sumprice;
    }

    public void setSumprice(int sumprice) {
        this.sumprice = sumprice;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Integer getQty() {
        return qty;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getExpiredate() {
        return expiredate;
    }

    public void setExpiredate(String expiredate) {
        this.expiredate = expiredate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAuthorized() {
        return authorized;
    }

    public void setAuthorized(int authorized) {
        this.authorized = authorized;
    }

    public String getDistrictdesc() {
        return districtdesc;
    }

    public void setDistrictdesc(String districtdesc) {
        this.districtdesc = districtdesc;
    }
}
