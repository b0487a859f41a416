/*
 * Holds nine values for one service list item through plain getters and setters with no logic. It
 * repeats seven field names of MyServiceDetailBean, adds createdate and skill_createorder, and
 * lacks img, tag and tagval. The two classes share no type, so moving data between them means
 * copying field by field.
 */
package com.telmevik.kuaims.entity.usercenterenties.myservice_entity;

public class MyServiceItemBean {

    private String createdate;
    /**
     * Both dates are raw Strings, and the bean never compares createdate with expiredate.
     */
    private String expiredate;
    private String is_all_area;
    private String serviceid;
    /**
     * The only int field, so it reads 0 until set, while the other eight fields read null.
     */
    private int skill_createorder;
    private String skillcontent;
    private String skilltitle;
    private String skillvalue;
    private String unit;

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

    public int getSkill_createorder() {
        return skill_createorder;
    }

    public void setSkill_createorder(int skill_createorder) {
        this.skill_createorder = skill_createorder;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
