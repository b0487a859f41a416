/*
 * Collects every field of a task draft as plain properties of one Serializable object, so a whole
 * draft can be written out and read back in a single step. Values the user types, such as price,
 * stay strings. Flags and expiretime are ints. The location is split into address codes,
 * descriptions and lat/lng doubles.
 */
package com.telmevik.kuaims.entity.hongsirtest_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Draft of a bounty task being published, kept on disk between the publishing steps.
 */
public class Order implements Serializable {

    private String title;
    /**
     * price is a String, so "12.50" is kept exactly as entered. Any arithmetic must parse it and
     * handle a blank or malformed value.
     */
    private String price;
    private String unit;
    private String content;
    /**
     * expiretime is an int, while expiredate and info_expiredate are strings. Nothing here keeps
     * the three consistent with each other.
     */
    private int expiretime;
    private String expiredate;
    private String info_expiredate;
    /**
     * tag and tag_name are set separately; changing one leaves the other as it was.
     */
    private String tag;
    private String tag_name;
    /**
     * user_address and user_addr_desc, and addr, are independent strings with no link enforced
     * between code and description.
     */
    private String user_address;
    private String user_addr_desc;
    private String addr;
    /**
     * lat and lng default to 0.0, which is a real coordinate, so an unset location cannot be told
     * from a point at 0,0.
     */
    private double lat;
    private double lng;
    /**
     * need_cert, is_many and is_invoice are int flags that read 0 when never set.
     */
    private int need_cert;
    private int is_many;
    private int is_invoice;
    /**
     * Null until setFilenames runs. The getter returns the stored list itself, so changes made
     * through it change the draft.
     */
    private List<String> filenames;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getExpiretime() {
        return expiretime;
    }

    public void setExpiretime(int expiretime) {
        this.expiretime = expiretime;
    }

    public String getExpiredate() {
        return expiredate;
    }

    public void setExpiredate(String expiredate) {
        this.expiredate = expiredate;
    }

    public String getInfo_expiredate() {
        return info_expiredate;
    }

    public void setInfo_expiredate(String info_expiredate) {
        this.info_expiredate = info_expiredate;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public String getUser_addr_desc() {
        return user_addr_desc;
    }

    public void setUser_addr_desc(String user_addr_desc) {
        this.user_addr_desc = user_addr_desc;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getNeed_cert() {
        return need_cert;
    }

    public void setNeed_cert(int need_cert) {
        this.need_cert = need_cert;
    }

    public int getIs_many() {
        return is_many;
    }

    public void setIs_many(int is_many) {
        this.is_many = is_many;
    }

    public int getIs_invoice() {
        return is_invoice;
    }

    public void setIs_invoice(int is_invoice) {
        this.is_invoice = is_invoice;
    }

    public List<String> getFilenames() {
        return filenames;
    }

    public void setFilenames(List<String> filenames) {
        this.filenames = filenames;
    }
}
