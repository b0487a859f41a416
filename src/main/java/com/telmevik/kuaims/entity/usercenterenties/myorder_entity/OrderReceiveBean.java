/*
 * Represents one row of the taker's order list: the parent order's own fields plus its child
 * orders in children. Text fields stay Strings, while is_expiredated and order_appealed are ints
 * that read 0 when never set. The nested OrderChildReceiveBean entries carry their own state and
 * expiry fields, independent of the parent's.
 */
package com.telmevik.kuaims.entity.usercenterenties.myorder_entity;

import java.util.List;

/**
 * 类描述：订单列表 接单人
 */


public class OrderReceiveBean {


    /**
     * orderid : 58e632c99c4ef
     * ordertakeby : 10057
     * ordertakebyname :
     * expiredate : 2017-04-21 20:01:13
     * orderfor : 10023
     * orderforname :
     * title : 这个标题起啥好
     * total : 1.00
     * content : 这个内容要写啥
     * ordertype : 1
     * state : 1
     * state_value : 您，待购买（待发放任务汇总信息）
     * is_expiredated : 1
     * children : []
     */
    private List<OrderChildReceiveBean> children;
    private String orderid;
    private String ordertakeby;
    private String ordertakebyname;
    /**
     * Expiry as date-time text; nothing here parses it or compares it with the current time.
     */
    private String expiredate;
    private String orderfor;
    private String orderforname;
    private String title;
    /**
     * Amount as text such as 1.00; it is kept unparsed, so its formatting reaches the caller
     * unchanged.
     */
    private String total;
    private String content;
    private String ordertype;
    private String state;
    /**
     * Not listed in the sample comment; stays null when no value is set.
     */
    private String parentoid;
    /**
     * Text paired with the code in state; the two are set separately, and nothing here keeps them
     * in step.
     */
    private String state_value;
    /**
     * A primitive int, unlike the child bean's String is_expiredate, so an unset value reads 0
     * rather than null.
     */
    private int is_expiredated;
    /**
     * Also an int defaulting to 0, so an unset value cannot be told apart from an explicit 0.
     */
    private int order_appealed;
    private String is_test;

    public List<OrderChildReceiveBean> getChildren() {
        return children;
    }

    public void setChildren(List<OrderChildReceiveBean> children) {
        this.children = children;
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

    public int getIs_expiredated() {
        return is_expiredated;
    }

    public void setIs_expiredated(int is_expiredated) {
        this.is_expiredated = is_expiredated;
    }

    public String getIs_test() {
        return is_test;
    }

    public void setIs_test(String is_test) {
        this.is_test = is_test;
    }

    public int getOrder_appealed() {
        return order_appealed;
    }

    public void setOrder_appealed(int order_appealed) {
        this.order_appealed = order_appealed;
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

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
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

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getParentoid() {
        return parentoid;
    }

    public void setParentoid(String parentoid) {
        this.parentoid = parentoid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState_value() {
        return state_value;
    }

    public void setState_value(String state_value) {
        this.state_value = state_value;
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

}
