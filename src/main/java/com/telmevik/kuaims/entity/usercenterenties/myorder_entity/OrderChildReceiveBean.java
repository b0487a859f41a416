/*
 * Carries one child order under a taker's order and is the element type of
 * OrderReceiveBean.children and OrderReceiveDetailBean.child_orders. Every field is a String with
 * a plain getter and setter, so amounts such as total and ids such as ordertakeby arrive and leave
 * as text, and callers must parse them. The child points upward through parentoid, which in the
 * samples matches the orderid shown in OrderReceiveBean's sample.
 */
package com.telmevik.kuaims.entity.usercenterenties.myorder_entity;

/**
 * 类描述：订单列表 接单人（child_list－>children）
 */

public class OrderChildReceiveBean {

    /**
     * Reads is_expiredate, which is separate from is_expiredate_; each has its own accessors, and
     * setting one leaves the other unchanged.
     */
    public String getIs_expiredate() {
        return is_expiredate;
    }

    public void setIs_expiredate(String is_expiredate) {
        this.is_expiredate = is_expiredate;
    }

    /**
     * orderid : 58e67f0e3cf4a
     * parentoid : 58e632c99c4ef
     * ordertakeby : 10057
     * ordertakebyname :
     * orderfor : 10025
     * orderforname :
     * title : 点了点了
     * total : 0.01
     * ordertype : 1
     * state : 2
     */
    private String type;
    private String unit;
    private String content;
    /**
     * Kept as raw text; nothing here parses it or compares it with the current time.
     */
    private String expiredate;
    private String is_expiredate_;
    private String is_test;
    /**
     * Starts null, like every field here, until its setter runs; nothing derives it from
     * expiredate.
     */
    private String is_expiredate;
    /**
     * A second state field, set independently of state; nothing here keeps the two consistent.
     */
    private String order_state_value;

    public String getOrder_state_value() {
        return order_state_value;
    }

    public void setOrder_state_value(String order_state_value) {
        this.order_state_value = order_state_value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExpiredate() {
        return expiredate;
    }

    public void setExpiredate(String expiredate) {
        this.expiredate = expiredate;
    }

    public String getIs_expiredate_() {
        return is_expiredate_;
    }

    public void setIs_expiredate_(String is_expiredate_) {
        this.is_expiredate_ = is_expiredate_;
    }

    public String getIs_test() {
        return is_test;
    }

    public void setIs_test(String is_test) {
        this.is_test = is_test;
    }

    private String orderid;
    private String parentoid;
    private String ordertakeby;
    private String ordertakebyname;
    private String orderfor;
    private String orderforname;
    private String title;
    /**
     * Money kept as a String such as 0.01, so it reaches callers without floating-point rounding;
     * parse it with a decimal type before doing arithmetic.
     */
    private String total;
    private String ordertype;
    /**
     * State code as text (2 in the sample), while OrderReleaseBean stores state as an int; compare
     * it as a string here, e.g. "2".equals(getState()).
     */
    private String state;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getParentoid() {
        return parentoid;
    }

    public void setParentoid(String parentoid) {
        this.parentoid = parentoid;
    }

    public String getOrdertakeby() {
        return ordertakeby;
    }

    public void setOrdertakeby(String ordertakeby) {
        this.ordertakeby = ordertakeby;
    }

    public String getOrdertakebyname() {
        return ordertakebyname;
    }

    public void setOrdertakebyname(String ordertakebyname) {
        this.ordertakebyname = ordertakebyname;
    }

    public String getOrderfor() {
        return orderfor;
    }

    public void setOrderfor(String orderfor) {
        this.orderfor = orderfor;
    }

    public String getOrderforname() {
        return orderforname;
    }

    public void setOrderforname(String orderforname) {
        this.orderforname = orderforname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
