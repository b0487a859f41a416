/*
 * Holds seventeen values for one service entry through plain getters and setters with no logic.
 * Nine fields are ints that start at 0; seven are Strings and cover is a CoverBean, all of which
 * start null. No field is computed from another, so related values must be set one by one by
 * whoever fills the bean.
 */
package com.telmevik.kuaims.entity.userpagepro_entity;

public class ServicelistBean {

    /**
     * covercode and cover are set separately. Changing one does not update the other, so they can
     * disagree.
     */
    private int covercode;
    private String createdate;
    private int fault;
    private String title;
    private int userid;
    private String content;
    private CoverBean cover;
    private String unit;
    /**
     * Stored as any int; the bean does not restrict it to 0 or 1.
     */
    private int isTest;
    /**
     * An int, so only whole amounts fit, and a never-set price reads 0, the same as a real zero
     * price.
     */
    private int price;
    private int districtcode;
    /**
     * Kept as text, not a number, so it is passed through without parsing.
     */
    private String goodReputation;
    private int serviceid;
    private String img1;

    /**
     * Starts at 0 and changes only through setCollectCount; the bean never increments it.
     */
    private int collectCount; //收藏数量
    private String htmlUrl;
    /**
     * Like collectCount, an int the bean never updates on its own.
     */
    private int volumes;

    public int getCovercode() {
        return covercode;
    }

    public void setCovercode(int covercode) {
        this.covercode = covercode;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public int getVolumes() {
        return volumes;
    }

    public void setVolumes(int volumes) {
        this.volumes = volumes;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public int getFault() {
        return fault;
    }

    public void setFault(int fault) {
        this.fault = fault;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public CoverBean getCover() {
        return cover;
    }

    /**
     * The reference passed in is kept rather than a copy, so later changes to that CoverBean show
     * through getCover.
     */
    public void setCover(CoverBean cover) {
        this.cover = cover;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getIsTest() {
        return isTest;
    }

    public void setIsTest(int isTest) {
        this.isTest = isTest;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getDistrictcode() {
        return districtcode;
    }

    public void setDistrictcode(int districtcode) {
        this.districtcode = districtcode;
    }

    public String getGoodReputation() {
        return goodReputation;
    }

    public void setGoodReputation(String goodReputation) {
        this.goodReputation = goodReputation;
    }

    public int getServiceid() {
        return serviceid;
    }

    public void setServiceid(int serviceid) {
        this.serviceid = serviceid;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }
}
