/*
 * Holds one service as plain fields (owner, status, tag, price, work terms, certificate and
 * ability items, images, text, districts, coordinates and counters) and adds one static helper,
 * serviceOnFilter. That helper reorders a caller's list in place so that services with status 0
 * come first. It returns the size of that first group, which the caller can use as the index where
 * the other services begin. The counts and the price are stored as given; nothing here computes
 * them.
 */
package com.telmevik.kuaims.entity.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A cloud service record as the server sends it.
 */
public class KService {

    private int serviceid;
    private int userid;
    private KUser user;
    /**
     * status is a raw int; serviceOnFilter treats 0 as listed and every other value, negative ones
     * included, as unlisted.
     */
    private int status;
    private String title;
    private KTags tagcode;
    /**
     * BigDecimal holds decimal values exactly, so a price such as 0.1 picks up no binary rounding
     * as it would in a double; it is null until set, so callers must check before calling its
     * methods.
     */
    private BigDecimal price;
    private String unit;
    private String flow;
    private String duration;
    private int workmethod;
    private String worktime;
    /**
     * An Integer, unlike the int flags around it, so it can be null; unboxing it while it is null
     * throws NullPointerException.
     */
    private Integer partTime;
    /**
     * isTest, hasCert and hasuploadability are ints rather than booleans, so any value can be
     * stored, and they read 0 until set.
     */
    private int isTest;
    private int hasCert;
    /**
     * certLink is set separately from hasCert; nothing here keeps the two in step.
     */
    private String certLink;
    private int hasuploadability;
    /**
     * There are three fixed ability slots, like the three image slots below; unused slots stay
     * null.
     */
    private String ability1;
    private String ability2;
    private String ability3;
    private String img1;
    private String img2;
    private String img3;
    private String content;
    private String standard;
    private String special;
    /**
     * districtcode pairs with kdistrict, and covercode pairs with cover; each id and its KDistrict
     * model are set separately and may disagree.
     */
    private int districtcode;
    private KDistrict kdistrict;
    private int covercode;
    private KDistrict cover;
    private String address;
    /**
     * The coordinates are doubles here, so a service where they were never set reads 0.0 for both,
     * which is a real point rather than a missing value.
     */
    private double latitude;
    private double longitude;
    /**
     * Kept as a string, so any numeric use must parse it first.
     */
    private String goodReputation;
    private int collectCount;
    private int volumes;
    private String htmlUrl;

    public int getServiceid() {
        return serviceid;
    }

    public void setServiceid(int serviceid) {
        this.serviceid = serviceid;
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

    public KTags getTagcode() {
        return tagcode;
    }

    public void setTagcode(KTags tagcode) {
        this.tagcode = tagcode;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getWorkmethod() {
        return workmethod;
    }

    public void setWorkmethod(int workmethod) {
        this.workmethod = workmethod;
    }

    public String getWorktime() {
        return worktime;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }

    public Integer getPartTime() {
        return partTime;
    }

    public void setPartTime(Integer partTime) {
        this.partTime = partTime;
    }

    public int getIsTest() {
        return isTest;
    }

    public void setIsTest(int isTest) {
        this.isTest = isTest;
    }

    public int getHasCert() {
        return hasCert;
    }

    public void setHasCert(int hasCert) {
        this.hasCert = hasCert;
    }

    public String getCertLink() {
        return certLink;
    }

    public void setCertLink(String certLink) {
        this.certLink = certLink;
    }

    public int getHasuploadability() {
        return hasuploadability;
    }

    public void setHasuploadability(int hasuploadability) {
        this.hasuploadability = hasuploadability;
    }

    public String getAbility1() {
        return ability1;
    }

    public void setAbility1(String ability1) {
        this.ability1 = ability1;
    }

    public String getAbility2() {
        return ability2;
    }

    public void setAbility2(String ability2) {
        this.ability2 = ability2;
    }

    public String getAbility3() {
        return ability3;
    }

    public void setAbility3(String ability3) {
        this.ability3 = ability3;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public int getDistrictcode() {
        return districtcode;
    }

    public void setDistrictcode(int districtcode) {
        this.districtcode = districtcode;
    }

    public KDistrict getKdistrict() {
        return kdistrict;
    }

    public void setKdistrict(KDistrict kdistrict) {
        this.kdistrict = kdistrict;
    }

    public int getCovercode() {
        return covercode;
    }

    public void setCovercode(int covercode) {
        this.covercode = covercode;
    }

    public KDistrict getCover() {
        return cover;
    }

    public void setCover(KDistrict cover) {
        this.cover = cover;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getGoodReputation() {
        return goodReputation;
    }

    public void setGoodReputation(String goodReputation) {
        this.goodReputation = goodReputation;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getVolumes() {
        return volumes;
    }

    public void setVolumes(int volumes) {
        this.volumes = volumes;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    /**
     * Puts the listed services (status 0) first and the unlisted ones after them, keeping the
     * order inside each group, and returns how many are listed.
     */
    public static int serviceOnFilter(List<KService> services) {
        // Two scratch lists collect each group in the order met, which keeps the relative order
        // inside each group.
        List<KService> on = new ArrayList<>();
        List<KService> off = new ArrayList<>();
        for (KService service : services) {
            // For example, services a, b, c, d with statuses [1, 0, 2, 0] give on = [b, d] and off
            // = [a, c].
            if (service.getStatus() == 0) {
                on.add(service);
            } else {
                off.add(service);
            }
        }
        // The list is cleared and refilled, so it must be modifiable; an unmodifiable list throws
        // UnsupportedOperationException here, while a null list or a null element has already
        // thrown NullPointerException in the loop.
        services.clear();
        services.addAll(on);
        // With the example above, the list ends as [b, d, a, c] and the method returns 2; an empty
        // list stays empty and returns 0.
        services.addAll(off);
        return on.size();
    }
}
