/*
 * Holds one task order as mutable fields, combining flat values such as ids, prices, dates and
 * image paths with three nested objects for the district, the tag and the user. Accessors only
 * store and return what they are given: dates stay strings, several values such as needCert and
 * isShow are ints, and nothing checks or derives one field from another. Some facts are kept
 * twice, once as a code or id and again inside a nested object, so callers must keep both copies
 * consistent. The nested TagBean is static, so tag objects can be built without an order.
 */
package com.telmevik.kuaims.entity.taskentity;

public class TaskOrderBean {
    /**
     * Kept beside expiredate as its own string; the two are set separately and neither is derived
     * from the other.
     */
    private String expiredateDesc;
    private String createdate;
    private String expiredate;
    /**
     * needCert, isMany, isInvoice and isShow are ints rather than booleans, so any int can be
     * stored, not only two values, and each reads 0 until set.
     */
    private int needCert;
    private int isMany;
    private int safeId;
    private String title;
    private int userid;
    private String content;
    private String paydate;
    private String infoExpiredate;
    private String modifyTime;
    /**
     * price and sumprice are stored independently and no method multiplies price by qty, so with
     * price 5 and qty 3, sumprice stays whatever a caller stored, 0 if never set, not 15.
     */
    private int price;
    private int sumprice;
    private String img4;
    private String img3;
    private int queueNum;
    private String address;
    private int isInvoice;
    private int orderid;
    private int tagid;
    private int isShow;
    private String completedate;
    private String unit;
    /**
     * district duplicates districtcode: setting one leaves the other unchanged, so a DistrictBean
     * with code 1 can sit next to districtcode 0.
     */
    private DistrictBean district;
    private int districtcode;
    private int qty;
    private int paytype;
    /**
     * The TagBean carries its own tagid, separate from this order's tagid; setting either one does
     * not update the other.
     */
    private TagBean tag;
    private UserBean user;
    private String img2;
    private String img1;
    private int ordertype;
    /**
     * An int with no checking here, unrelated to the boolean status of TagBean; it reads 0 until
     * set.
     */
    private int status;

    public String getExpiredateDesc() {
        return expiredateDesc;
    }

    public void setExpiredateDesc(String expiredateDesc) {
        this.expiredateDesc = expiredateDesc;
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

    public int getNeedCert() {
        return needCert;
    }

    public void setNeedCert(int needCert) {
        this.needCert = needCert;
    }

    public int getIsMany() {
        return isMany;
    }

    public void setIsMany(int isMany) {
        this.isMany = isMany;
    }

    public int getSafeId() {
        return safeId;
    }

    public void setSafeId(int safeId) {
        this.safeId = safeId;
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

    public String getPaydate() {
        return paydate;
    }

    public void setPaydate(String paydate) {
        this.paydate = paydate;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getInfoExpiredate() {
        return infoExpiredate;
    }

    public void setInfoExpiredate(String infoExpiredate) {
        this.infoExpiredate = infoExpiredate;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public TagBean getTag() {
        return tag;
    }

    public void setTag(TagBean tag) {
        this.tag = tag;
    }

    public int getSumprice() {
        return sumprice;
    }

    public void setSumprice(int sumprice) {
        this.sumprice = sumprice;
    }

    public String getImg4() {
        return img4;
    }

    public void setImg4(String img4) {
        this.img4 = img4;
    }

    public String getImg3() {
        return img3;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    public int getQueueNum() {
        return queueNum;
    }

    public void setQueueNum(int queueNum) {
        this.queueNum = queueNum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public int getTagid() {
        return tagid;
    }

    public void setTagid(int tagid) {
        this.tagid = tagid;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getCompletedate() {
        return completedate;
    }

    public void setCompletedate(String completedate) {
        this.completedate = completedate;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Returns the stored reference, so changes made through the returned DistrictBean show up in
     * this order as well; it is null until setDistrict is called.
     */
    public DistrictBean getDistrict() {
        return district;
    }

    public void setDistrict(DistrictBean district) {
        this.district = district;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    /**
     * Like getDistrict, hands back the shared stored reference, which is null until setUser is
     * called.
     */
    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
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

    public int getDistrictcode() {
        return districtcode;
    }

    public void setDistrictcode(int districtcode) {
        this.districtcode = districtcode;
    }

    /**
     * Tag record whose status is a boolean, unlike the order's int status; isStatus follows the
     * JavaBeans pattern for boolean getters, so the property is still named status and reads false
     * until set.
     */
    public static class TagBean {
        private String name;
        private int tagid;
        private boolean status;

        public int getTagid() {
            return tagid;
        }

        public void setTagid(int tagid) {
            this.tagid = tagid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
