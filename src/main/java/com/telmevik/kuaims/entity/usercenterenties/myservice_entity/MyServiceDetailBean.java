/*
 * Holds ten String values for one service detail, each behind a plain getter and setter that store
 * and return the value unchanged. Every field starts null, and the bean performs no parsing,
 * validation or derivation.
 */
package com.telmevik.kuaims.entity.usercenterenties.myservice_entity;

public class MyServiceDetailBean {

    /**
     * Kept as unparsed text, so comparing or sorting by expiry needs the caller to parse it first.
     */
    private String expiredate;
    private String img;
    /**
     * A String used in place of a boolean, so null, empty and any other text all pass through
     * unchecked.
     */
    private String is_all_area;
    private String serviceid;
    private String skillcontent;
    private String skilltitle;
    private String skillvalue;
    /**
     * tag and tagval are set separately and nothing keeps them paired; setting one leaves the
     * other as it was.
     */
    private String tag;
    private String tagval;
    private String unit;

    public String getExpiredate() {
        return expiredate;
    }

    public void setExpiredate(String expiredate) {
        this.expiredate = expiredate;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIs_all_area() {
        return is_all_area;
    }

    public void setIs_all_area(String is_all_area) {
        this.is_all_area = is_all_area;
    }

    public String getServiceid() {
        return serviceid;
    }

    public void setServiceid(String serviceid) {
        this.serviceid = serviceid;
    }

    public String getSkillcontent() {
        return skillcontent;
    }

    public void setSkillcontent(String skillcontent) {
        this.skillcontent = skillcontent;
    }

    public String getSkilltitle() {
        return skilltitle;
    }

    public void setSkilltitle(String skilltitle) {
        this.skilltitle = skilltitle;
    }

    public String getSkillvalue() {
        return skillvalue;
    }

    public void setSkillvalue(String skillvalue) {
        this.skillvalue = skillvalue;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTagval() {
        return tagval;
    }

    public void setTagval(String tagval) {
        this.tagval = tagval;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
