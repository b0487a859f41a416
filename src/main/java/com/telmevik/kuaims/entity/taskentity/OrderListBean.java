/*
 * Holds one order's list row as plain fields with accessors: ids as ints, and everything else,
 * including flags, gender, total and timediff, as strings ready for display. No field is parsed or
 * checked here, so any conversion, such as turning total into a number, happens in the caller and
 * must handle null or non-numeric text.
 */
package com.telmevik.kuaims.entity.taskentity;

/**
 * One order in the task library list.
 */
public class OrderListBean {

    /**
     * orderid and orderfor are ints and read 0 when unset, so 0 can't be told from a missing id.
     */
    private int orderid;
    private int orderfor;
    private String orderforavatar;
    private String orderforname;
    private String ordertype;
    /**
     * hasauthorized, is_certification and user_gender are strings rather than booleans or ints, so
     * callers compare text; an absent value is null, not false.
     */
    private String hasauthorized;
    private String is_certification;
    private String user_gender;
    /**
     * unit and total are separate strings; combining them for display is left to the caller.
     */
    private String unit;
    private String total;
    private String title;
    private String content;
    /**
     * timediff is stored as given, already as text; nothing here computes it from a date.
     */
    private String timediff;

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public int getOrderfor() {
        return orderfor;
    }

    public void setOrderfor(int orderfor) {
        this.orderfor = orderfor;
    }

    public String getOrderforavatar() {
        return orderforavatar;
    }

    public void setOrderforavatar(String orderforavatar) {
        this.orderforavatar = orderforavatar;
    }

    public String getOrderforname() {
        return orderforname;
    }

    public void setOrderforname(String orderforname) {
        this.orderforname = orderforname;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getHasauthorized() {
        return hasauthorized;
    }

    public void setHasauthorized(String hasauthorized) {
        this.hasauthorized = hasauthorized;
    }

    /**
     * Getter and setter keep the underscore of the field name.
     */
    public String getIs_certification() {
        return is_certification;
    }

    public void setIs_certification(String is_certification) {
        this.is_certification = is_certification;
    }

    public String getUser_gender() {
        return user_gender;
    }

    public void setUser_gender(String user_gender) {
        this.user_gender = user_gender;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTimediff() {
        return timediff;
    }

    public void setTimediff(String timediff) {
        this.timediff = timediff;
    }
}
