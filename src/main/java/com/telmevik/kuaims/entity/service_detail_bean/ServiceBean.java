/*
 * Mutable holder for one service record, held by ServiceDetailBean as its main service: scalar
 * fields plus nested KdistrictBean, CoverBean, TagcodeBean and UserBean objects. Every getter
 * returns its field and every setter stores its argument with no checks or conversion, so values
 * come out exactly as they went in. Unset int fields read 0, doubles 0.0 and object fields null.
 * It carries every field of ServicelistBean plus duration, workmethod, worktime, content, address,
 * latitude, longitude and flow, and types tagcode as TagcodeBean where that class uses Object.
 */
package com.telmevik.kuaims.entity.service_detail_bean;

public class ServiceBean {


    private String duration;
    private String img3;
    /**
     * Flag-like values such as parttime, isTest and hasCert are plain ints, not booleans, so any
     * int is accepted and callers must agree on which values are used.
     */
    private int parttime;
    private int workmethod;
    private String worktime;
    private String content;
    /**
     * Held as an int, and nothing in this class maps the code to one of the kinds listed or
     * rejects a value outside them.
     */
    private int covercode; //封面code char：闲置，服务，找人，合作，寻材
    private String catalog;
    private int isTest;
    private String certLink;
    private int collectCount;
    private String htmlUrl;
    /**
     * kdistrict and districtcode are set separately, so nothing keeps the nested object and the
     * code in agreement.
     */
    private KdistrictBean kdistrict;
    private String title;
    /**
     * userid is independent of user; setting one leaves the other unchanged, so the two can
     * disagree.
     */
    private int userid;
    private CoverBean cover;
    private String unit;
    private TagcodeBean tagcode;
    /**
     * An int price holds whole numbers only; a fractional price cannot be represented here.
     */
    private int price;
    private int districtcode;
    /**
     * goodReputation is a String, so any numeric reading of it is left to the caller.
     */
    private String goodReputation;
    private int hasCert;
    private int serviceid;
    private UserBean user;
    private int age;
    private String img2;
    private String img1;
    private String address;
    /**
     * latitude and longitude default to 0.0, so an unset position reads as 0.0, 0.0 and cannot be
     * told apart from a real one at those coordinates.
     */
    private double latitude;
    private double longitude;
    /**
     * volumes and collectCount are plain int counts that the setters accept as given, including
     * negatives.
     */
    private int volumes;
    private String flow;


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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg3() {
        return img3;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    public int getParttime() {
        return parttime;
    }

    public void setParttime(int parttime) {
        this.parttime = parttime;
    }

    public int getCovercode() {
        return covercode;
    }

    public void setCovercode(int covercode) {
        this.covercode = covercode;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public String getCertLink() {
        return certLink;
    }

    public void setCertLink(String certLink) {
        this.certLink = certLink;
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

    public int getHasCert() {
        return hasCert;
    }

    public void setHasCert(int hasCert) {
        this.hasCert = hasCert;
    }

    public int getServiceid() {
        return serviceid;
    }

    public void setServiceid(int serviceid) {
        this.serviceid = serviceid;
    }

    /**
     * Returns the same UserBean instance that was set, so changes made through it show up in this
     * bean.
     */
    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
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

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }
}
