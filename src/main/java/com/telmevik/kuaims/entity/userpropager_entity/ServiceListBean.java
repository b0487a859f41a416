/*
 * Plain data holder for one service entry, made of private fields with matching getters and
 * setters and no logic or checks. Until a setter runs, int fields read 0 and reference fields read
 * null. Nothing here ties fields to each other, so callers fill and read each one on its own.
 */
package com.telmevik.kuaims.entity.userpropager_entity;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one is used and a new instance starts
 * with every field at its default.
 */
public class ServiceListBean {
	//收藏数量
    private int collectCount;
    /**
     * Stored as an int rather than a boolean, so any number given is kept unchanged; this class
     * gives no meaning to particular values.
     */
    private int hasCert;
    /**
     * img1 to img4 are four separate strings rather than a list; nothing requires lower-numbered
     * slots to be filled first, so a reader must null-check each one.
     */
    private String img4;
    private String img3;
    private String img2;
    private String img1;
    private String remark;
    private String certLink;
    /**
     * markM, markL and markH are independent ints; the class keeps no sum or relation between
     * them, so any total or share must be computed by the caller.
     */
    private int markM;
    private int markL;
    private int markH;
    private String unit;
    private int fault;
    private String htmlUrl;
    /**
     * Kept as text, not a number, so any numeric use needs parsing by the caller, which fails on
     * null or non-numeric content.
     */
    private String goodReputation;
    private int districtcode;
    /**
     * With the wildcard element type, items can only be read as Object and must be cast by the
     * caller. The setter stores the reference it is given, so later changes through the caller's
     * list show here too.
     */
    private List<?> practices;
    private int tagid;
    private int volumes;
    private int serviceid;
    private String title;
    private String content;
    /**
     * cover, district, tagcode and user are untyped Object fields; whatever is set is returned
     * as-is, so readers must check the runtime type before casting.
     */
    private Object cover;
    /**
     * Held as text; the class neither parses nor checks its format, and a date comparison needs
     * parsing first.
     */
    private String createdate;
    private Object district;
    private String fromdevice;
    /**
     * An int, so it holds no fractional part; the scale of the number is whatever the producer of
     * the data used.
     */
    private int price;
    private Object tagcode;
    private int userid;
    private int covercode;
    private int isTest;
    private Object user;
    private int status;
    public int getMarkM() { return markM; }
    public void setMarkM(int markM) { this.markM = markM; }
    public Object getUser() { return user; }
    public void setUser(Object user) {   this.user = user;   }
    public String getCertLink() { return certLink; }
    public void setCertLink(String certLink) { this.certLink = certLink; }
    public Object getDistrict() { return district; }
    public void setDistrict(Object district) { this.district = district; }
    public int getServiceid() {  return serviceid; }
    public void setServiceid(int serviceid) { this.serviceid = serviceid; }
    public String getRemark() { return remark;  }
    public void setRemark(String remark) { this.remark = remark;  }
    public String getGoodReputation() { return goodReputation; }
    public void setGoodReputation(String goodReputation) {  this.goodReputation = goodReputation; }
    public int getHasCert() { return hasCert; }
    public void setHasCert(int hasCert) { this.hasCert = hasCert; }
    public List<?> getPractices() { return practices;  }
    public void setPractices(List<?> practices) { this.practices = practices; }
    public int getVolumes() { return volumes;  }
    public void setVolumes(int volumes) { this.volumes = volumes;  }
    public int getFault() {  return fault;  }
    public void setFault(int fault) { this.fault = fault;  }
    public String getUnit() { return unit;}
    public void setUnit(String unit) { this.unit = unit; }
    public int getMarkL() { return markL; }
    public void setMarkL(int markL) { this.markL = markL; }
    public int getMarkH() { return markH;}
    
    public void setMarkH(int markH) { this.markH = markH;}
    public String getImg4() { return img4; }
    public void setImg4(String img4) { this.img4 = img4; }
    public String getImg3() { return img3; }
    public void setImg3(String img3) { this.img3 = img3; }
    public String getImg2() { return img2; }
    public void setImg2(String img2) {  this.img2 = img2; }
    public String getImg1() { return img1; }
    public void setImg1(String img1) { this.img1 = img1;  }
    public String getHtmlUrl() { return htmlUrl; }
    public void setHtmlUrl(String htmlUrl) { this.htmlUrl = htmlUrl; }
    public int getCollectCount() { return collectCount; }
    public void setCollectCount(int collectCount) {  this.collectCount = collectCount; }
    public int getTagid() {  return tagid;  }
    public void setTagid(int tagid) { this.tagid = tagid; }
    public int getCovercode() { return covercode;}
    public void setCovercode(int covercode) {  this.covercode = covercode;  }
    public int getDistrictcode() { return districtcode; }
    public void setDistrictcode(int districtcode) {  this.districtcode = districtcode;  }
    public int getUserid() {  return userid;  }
    public void setUserid(int userid) {  this.userid = userid;  }
    public int getStatus() { return status;  }
    public void setStatus(int status) { this.status = status;}
    public Object getTagcode() {
        return tagcode;
    }
    public void setTagcode(Object tagcode) {
        this.tagcode = tagcode;
    }
    public int getPrice() {
        return price;
    }
    public void setPrice(int price) {
        this.price = price;
    }
    public String getFromdevice() {
        return fromdevice;
    }
    public void setFromdevice(String fromdevice) {
        this.fromdevice = fromdevice;
    }
    public String getCreatedate() {
        return createdate;
    }
    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }
    public Object getCover() { return cover; }
    public void setCover(Object cover) { this.cover = cover; }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public int getIsTest() {
        return isTest;
    }
    public void setIsTest(int isTest) {
        this.isTest = isTest;
    }
}
