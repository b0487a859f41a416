/*
 * Holds one detailed record as mutable state: int and String fields plus nested KdistrictBean,
 * CoverBean, UserBean and TagcodeBean objects, each read and written only through its own getter
 * and setter. No method touches any field but its own, so fields can be filled in any order and in
 * any subset; an unset int reads as 0 and an unset String or nested object reads as null. Getters
 * return the stored reference itself, so changing a returned nested object changes this record
 * too.
 */
package com.telmevik.kuaims.entity.servicedetail_entity;

public class ResultBean {

    private int serviceid;
    private String title;
    private String unit;
    private int collectCount;   //收藏数量
    private String htmlUrl;
    private int volumes;
    /**
     * price is an int, so it keeps whole numbers only; any scale or currency is decided by whoever
     * sets it, and the separate unit string is never consulted.
     */
    private int price;
    private int fault;          //故障
    private KdistrictBean kdistrict;    //区域

    private int userid;
    private CoverBean cover;    //图片

    private UserBean user;

    private String content;
    private String certLink;

    /**
     * covercode, tagid and districtcode are int codes held beside the cover, tagcode and kdistrict
     * objects; nothing here keeps a code consistent with its object, so setting one leaves the
     * other unchanged.
     */
    private int covercode;
    private int tagid;
    private int districtcode;

    /**
     * isAttentionByMe and isTest are int flags rather than booleans, so their setters accept any
     * integer, negatives included, without a range check.
     */
    private int isAttentionByMe;
    private int isTest;
    private String img1;

    private TagcodeBean tagcode;
    private String goodReputation;

    public int getIsAttentionByMe() {
        return isAttentionByMe;
    }

    public void setIsAttentionByMe(int isAttentionByMe) {
        this.isAttentionByMe = isAttentionByMe;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCertLink() {
        return certLink;
    }

    public void setCertLink(String certLink) {
        this.certLink = certLink;
    }

    public int getCovercode() {
        return covercode;
    }

    public void setCovercode(int covercode) {
        this.covercode = covercode;
    }

    public int getTagid() {
        return tagid;
    }

    public void setTagid(int tagid) {
        this.tagid = tagid;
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

    public int getFault() {
        return fault;
    }

    public void setFault(int fault) {
        this.fault = fault;
    }

    public KdistrictBean getKdistrict() {
        return kdistrict;
    }

    public void setKdistrict(KdistrictBean kdistrict) {
        this.kdistrict = kdistrict;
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

    public CoverBean getCover() {
        return cover;
    }

    public void setCover(CoverBean cover) {
        this.cover = cover;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public TagcodeBean getTagcode() {
        return tagcode;
    }

    public void setTagcode(TagcodeBean tagcode) {
        this.tagcode = tagcode;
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

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getImg1() {
        return img1;
    }

    /**
     * img1 is a String kept apart from the cover object; setImg1 does not update cover, and
     * setCover does not update img1.
     */
    public void setImg1(String img1) {
        this.img1 = img1;
    }
}
