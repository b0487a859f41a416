/*
 * Holds forty-three values describing one user's profile through plain getters and setters with no
 * logic. Each getter returns its field and each setter overwrites it without checks. Most flags
 * and counts are ints that start at 0, the two degrees and the coordinates are doubles that start
 * at 0.0, and the text fields and district start null. Several groups sit side by side with
 * nothing tying them together: the show flags and the values beside them, a district code and a
 * DistrictBean, and a level and a level score. Setter calls can come in any order, and keeping
 * related fields consistent is left to whoever fills the bean.
 */
package com.telmevik.kuaims.entity.userpagepro_entity;

public class UserInfoBean {

    private String catalog; //擅长多的地方

    /**
     * An int with no range check; the bean gives no meaning to any value, and 0 is also what it
     * reads when never set.
     */
    private int gender;
    private int userContribution;
    private int recommend;
    private String tagtwo;
    private int userid;
    /**
     * delayNum, reportNum and lookNum are counts the bean never increments; they change only
     * through their setters.
     */
    private int delayNum;
    private String username;
    /**
     * Returned by getMobile regardless of showMobile, so any hiding based on that flag must happen
     * in the caller.
     */
    private String mobile;
   /**
    * Likewise independent of showAge; a never-set age reads 0.
    */
   private int age;
    private String companyName;
    private String description;
    /**
     * Doubles, so fractional values are kept as given, with no rounding or range limit applied.
     */
    private double purchaserDegree;
    private double serviceDegree;
    private String avatar;
    /**
     * practiceAuth and authorized are separate int fields, and neither is derived from the other.
     */
    private int practiceAuth;

    private int integral;
    private String street;
    private int lookNum;
    private String tagthree;
    /**
     * The numeric code and the district object are set separately and can disagree; nothing here
     * looks one up from the other.
     */
    private int districtcode;
    /**
     * tagone, tagtwo and tagthree are three separate Strings rather than a list, so code reading
     * them must handle each one, and any of them being null.
     */
    private String tagone;
    /**
     * intentHz, intentZw and intentZb are independent ints with no logic linking them; each reads
     * 0 until set.
     */
    private int intentHz;
    private int intentZw;
    private int intentZb;

    private int userType;
    /**
     * userLevel is not computed from this score, nor this score from it, so each must be set on
     * its own.
     */
    private int userLevelScore;
    private DistrictBean district;
    /**
     * showMobile, showAge, showChat and showGps are plain ints. The bean reads none of them, so
     * setting one changes no other value.
     */
    private int showMobile;
    private int userLevel;
    private int showAge;

    private int showChat;
    private String intentdesc;//接单描述
    /**
     * Kept as raw text without parsing.
     */
    private String intentdate;
    /**
     * The three intent images are declared out of numeric order. This has no effect, since each
     * has its own accessor pair, and any of them may be null.
     */
    private String intentimg2;
    private String intentimg1;
    private String intentimg3;
    private int reportNum;
    private int authorized;
    private int showGps;
    /**
     * A never-set position reads as 0.0, 0.0, which is also a valid coordinate, so an unset
     * location cannot be told apart from one at that point. showGps does not guard these getters.
     */
    private double longitude;
    private double latitude;

    /**
     * Null until setBackground is called; no default is supplied.
     */
    private String background;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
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

    public String getIntentdesc() {
        return intentdesc;
    }

    public void setIntentdesc(String intentdesc) {
        this.intentdesc = intentdesc;
    }

    public String getIntentdate() {
        return intentdate;
    }

    public void setIntentdate(String intentdate) {
        this.intentdate = intentdate;
    }

    public int getReportNum() {
        return reportNum;
    }

    public void setReportNum(int reportNum) {
        this.reportNum = reportNum;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getServiceDegree() {
        return serviceDegree;
    }

    public void setServiceDegree(double serviceDegree) {
        this.serviceDegree = serviceDegree;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public String getTagtwo() {
        return tagtwo;
    }

    public void setTagtwo(String tagtwo) {
        this.tagtwo = tagtwo;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getShowGps() {
        return showGps;
    }

    public void setShowGps(int showGps) {
        this.showGps = showGps;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public int getAuthorized() {
        return authorized;
    }

    public void setAuthorized(int authorized) {
        this.authorized = authorized;
    }

    public int getUserContribution() {
        return userContribution;
    }

    public void setUserContribution(int userContribution) {
        this.userContribution = userContribution;
    }

    public int getDistrictcode() {
        return districtcode;
    }

    public void setDistrictcode(int districtcode) {
        this.districtcode = districtcode;
    }

    public int getShowMobile() {
        return showMobile;
    }

    public void setShowMobile(int showMobile) {
        this.showMobile = showMobile;
    }

    public String getTagthree() {
        return tagthree;
    }

    public void setTagthree(String tagthree) {
        this.tagthree = tagthree;
    }

    public int getDelayNum() {
        return delayNum;
    }

    public void setDelayNum(int delayNum) {
        this.delayNum = delayNum;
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

    public int getPracticeAuth() {
        return practiceAuth;
    }

    public void setPracticeAuth(int practiceAuth) {
        this.practiceAuth = practiceAuth;
    }

    public int getShowChat() {
        return showChat;
    }

    public void setShowChat(int showChat) {
        this.showChat = showChat;
    }

    public double getPurchaserDegree() {
        return purchaserDegree;
    }

    public void setPurchaserDegree(double purchaserDegree) {
        this.purchaserDegree = purchaserDegree;
    }

    public String getTagone() {
        return tagone;
    }

    public void setTagone(String tagone) {
        this.tagone = tagone;
    }

    public DistrictBean getDistrict() {
        return district;
    }

    /**
     * The reference passed in is kept, so later changes to that DistrictBean show through
     * getDistrict.
     */
    public void setDistrict(DistrictBean district) {
        this.district = district;
    }

    public int getUserLevelScore() {
        return userLevelScore;
    }

    public void setUserLevelScore(int userLevelScore) {
        this.userLevelScore = userLevelScore;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getLookNum() {
        return lookNum;
    }

    public void setLookNum(int lookNum) {
        this.lookNum = lookNum;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public int getIntentZw() {
        return intentZw;
    }

    public void setIntentZw(int intentZw) {
        this.intentZw = intentZw;
    }

    public int getIntentZb() {
        return intentZb;
    }

    public void setIntentZb(int intentZb) {
        this.intentZb = intentZb;
    }

    public int getIntentHz() {
        return intentHz;
    }

    public void setIntentHz(int intentHz) {
        this.intentHz = intentHz;
    }

    public int getShowAge() {
        return showAge;
    }

    public void setShowAge(int showAge) {
        this.showAge = showAge;
    }
}
