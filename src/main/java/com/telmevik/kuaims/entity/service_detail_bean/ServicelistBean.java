/*
 * Lighter form of ServiceBean for list entries, kept in ServiceDetailBean's servicelist. It has
 * the same accessors as ServiceBean minus duration, workmethod, worktime, content, address,
 * latitude, longitude and flow, and every accessor passes its field through unchanged. The two
 * classes share no code, so a field added to one has to be added to the other by hand.
 */
package com.telmevik.kuaims.entity.service_detail_bean;

public class ServicelistBean {

    /**
     * tagcode is typed Object, unlike ServiceBean's TagcodeBean, so its getter gives no type
     * guarantee and callers must check and cast before reading it.
     */
    private Object tagcode;
    private String img1;
    private String img2;
    private String img3;
    private int isTest;
    /**
     * districtcode and kdistrict are separate fields that nothing keeps consistent.
     */
    private int districtcode;
    /**
     * price is an int, so only whole values fit.
     */
    private int price;
    private int hasCert;
    private int serviceid;
    /**
     * user and userid are set independently, so the nested UserBean's own userid may differ from
     * this one.
     */
    private UserBean user;
    private int age;
    private String catalog;
    private KdistrictBean kdistrict;
    private String title;
    private int userid;
    private CoverBean cover;
    private String unit;
    private int volumes;
    /**
     * goodReputation is kept as a String rather than a number.
     */
    private String goodReputation;
    private String certLink;
    private int collectCount;
    /**
     * Held as an int with no check that it matches one of those five kinds.
     */
    private int covercode; //封面code char：闲置，服务，找人，合作，寻材
    /**
     * parttime, isTest and hasCert are ints, and the setters accept any value.
     */
    private int parttime;
    private String htmlUrl;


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


    /**
     * Returns whatever object was stored, possibly null; the static type is Object regardless of
     * what was set.
     */
    public Object getTagcode() {
        return tagcode;
    }

    /**
     * Accepts any object, so nothing stops a value of an unexpected type from being stored.
     */
    public void setTagcode(Object tagcode) {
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


}
