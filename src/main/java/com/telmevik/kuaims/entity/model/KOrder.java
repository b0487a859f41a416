/*
 * Holds one order as plain fields: ids, type and status codes, title and content, price data,
 * images, location, dates, flags, training details, queue data, the taker, comment flags and a log
 * list. Several values appear twice, once as a numeric id and once as a nested model (userid and
 * user, districtcode and district, ordertakeby and ordertakebymodel). The class keeps no link
 * between each pair, so whoever fills it must set both. Getters return fields as stored, lists
 * included, and no method derives one field from another.
 */
package com.telmevik.kuaims.entity.model;

import java.util.List;

/**
 * An order (bounty task) record as the server sends it.
 */
public class KOrder {

    /**
     * An Integer rather than an int, so it can be null; unboxing it into an int while it is null
     * throws NullPointerException.
     */
    private Integer orderid;
    private int userid;
    private KUser user;
    /**
     * ordertype and status are raw int codes; no constants or checks here limit their values, and
     * both read 0 until set.
     */
    private int ordertype;
    private int status;
    private String title;
    private String content;
    private KTags tag;
    /**
     * price and qty are Integer and may be null, while sumprice is an int that reads 0 when unset.
     * Nothing here computes sumprice from the other two, so for a price of 5 and a qty of 3 it
     * holds whatever was set, not 15.
     */
    private Integer price;
    private Integer qty;
    private int sumprice;
    private String unit;
    /**
     * There are three fixed image slots; each holds a string or null, and unused slots stay null.
     */
    private String img1;
    private String img2;
    private String img3;
    private int districtcode;
    private KDistrict district;
    private String address;
    /**
     * The coordinates are strings here, unlike the doubles in KService, so they must be parsed
     * before any arithmetic.
     */
    private String longitude;
    private String latitude;
    /**
     * All dates are kept as strings as given; nothing here parses or compares them, and
     * expiredateDesc is a separate text, not derived from expiredate.
     */
    private String createdate;
    private String startdate;
    private String expiredate;
    private String expiredateDesc;
    private String infoExpiredate;
    /**
     * These flags are ints rather than booleans, so any value can be stored, and all of them read
     * 0 until set.
     */
    private int isInvoice;
    private int isMany;
    private int isTest;
    private int needCert;
    private int needtrain;
    private String traintime;
    private String trainaddress;
    /**
     * queueNum and qUsers are set separately, so the count need not match qUsers.size().
     */
    private int queueNum;
    /**
     * Kept by reference and returned as is, so changes made through getQUsers alter this order; it
     * stays null until set.
     */
    private List<KUser> qUsers;
    private int ordertakeby;
    private KUser ordertakebymodel;
    /**
     * ordertakeComment and orderforComment are plain int codes that read 0 until set; nothing here
     * links them to KOrderComment objects.
     */
    private int ordertakeComment;
    private int orderforComment;
    private String sercetcode;
    /**
     * Null until set; like qUsers, it is shared with the caller rather than copied.
     */
    private List<KOrderLogs> oLogs;

    public Integer getOrderid() {
        return orderid;
    }

    public void setOrderid(Integer orderid) {
        this.orderid = orderid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public KUser getUser() {
        return user;
    }

    public void setUser(KUser user) {
        this.user = user;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public KTags getTag() {
        return tag;
    }

    public void setTag(KTags tag) {
        this.tag = tag;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getQty() {
        return qty;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }

    public int getSumprice() {
        return sumprice;
    }

    public void setSumprice(int sumprice) {
        this.sumprice = sumprice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getImg3() {
        return img3;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getExpiredate() {
        return expiredate;
    }

    public void setExpiredate(String expiredate) {
        this.expiredate = expiredate;
    }

    public String getExpiredateDesc() {
        return expiredateDesc;
    }

    public void setExpiredateDesc(String expiredateDesc) {
        this.expiredateDesc = expiredateDesc;
    }

    public String getInfoExpiredate() {
        return infoExpiredate;
    }

    public void setInfoExpiredate(String infoExpiredate) {
        this.infoExpiredate = infoExpiredate;
    }

    public int getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }

    public int getIsMany() {
        return isMany;
    }

    public void setIsMany(int isMany) {
        this.isMany = isMany;
    }

    public int getIsTest() {
        return isTest;
    }

    public void setIsTest(int isTest) {
        this.isTest = isTest;
    }

    public int getNeedCert() {
        return needCert;
    }

    public void setNeedCert(int needCert) {
        this.needCert = needCert;
    }

    public int getNeedtrain() {
        return needtrain;
    }

    public void setNeedtrain(int needtrain) {
        this.needtrain = needtrain;
    }

    public String getTraintime() {
        return traintime;
    }

    public void setTraintime(String traintime) {
        this.traintime = traintime;
    }

    public String getTrainaddress() {
        return trainaddress;
    }

    public void setTrainaddress(String trainaddress) {
        this.trainaddress = trainaddress;
    }

    public int getQueueNum() {
        return queueNum;
    }

    public void setQueueNum(int queueNum) {
        this.queueNum = queueNum;
    }

    public List<KUser> getQUsers() {
        return qUsers;
    }

    public void setQUsers(List<KUser> qUsers) {
        this.qUsers = qUsers;
    }

    public int getOrdertakeby() {
        return ordertakeby;
    }

    public void setOrdertakeby(int ordertakeby) {
        this.ordertakeby = ordertakeby;
    }

    public KUser getOrdertakebymodel() {
        return ordertakebymodel;
    }

    public void setOrdertakebymodel(KUser ordertakebymodel) {
        this.ordertakebymodel = ordertakebymodel;
    }

    public int getOrdertakeComment() {
        return ordertakeComment;
    }

    public void setOrdertakeComment(int ordertakeComment) {
        this.ordertakeComment = ordertakeComment;
    }

    public int getOrderforComment() {
        return orderforComment;
    }

    public void setOrderforComment(int orderforComment) {
        this.orderforComment = orderforComment;
    }

    public String getSercetcode() {
        return sercetcode;
    }

    public void setSercetcode(String sercetcode) {
        this.sercetcode = sercetcode;
    }

    public List<KOrderLogs> getOLogs() {
        return oLogs;
    }

    public void setOLogs(List<KOrderLogs> oLogs) {
        this.oLogs = oLogs;
    }
}
