/*
 * Represents one row of the publisher's order list. Unlike the taker-side beans, several codes and
 * ids here are ints (state, ordertype, is_test, orderfor, ordertakeby and queue_nums), while
 * orderid, parentoid, amounts and dates remain Strings. Fields map one-to-one to accessors with no
 * derived values, so ints read 0 and Strings read null when never set.
 */
package com.telmevik.kuaims.entity.usercenterenties.myorder_entity;

/**
 * 类描述：订单列表
 */

public class OrderReleaseBean {

    /**
     * orderid : 58e67f0e3cf4a
     * parentoid : 0
     * title : 点了点了
     * total : 0.01
     * createdate : 2017-04-07 10:36:46
     * expiredate : 2017-04-21 11:11:57
     * content : 点了点了点了，尼玛的又点了
     * order_appealed : 1
     * queue_num : 0
     * state : 2
     * is_expiredated : 1
     * ordertype : 1
     * is_test : true
     * orderfor : 10025
     * orderforname :
     * ordertakeby : 0
     * ordertakebyname : null
     */

	private int order_appealed;
	private String orderid;
    /**
     * A String like the orderid and the other beans' parentoid; "0" in the sample marks an order
     * with no parent.
     */
    private String parentoid;
    private String title;
    /**
     * Amount text such as 0.01, kept unparsed.
     */
    private String total;
    private String createdate;
    private String expiredate;
    private String content;
    /**
     * The field and its accessors use the name queue_nums, while the sample comment lists
     * queue_num; the setter's parameter name does not change the property name.
     */
    private int queue_nums;
    /**
     * An int here, while the detail and taker beans keep state as a String; compare it with == 2
     * rather than with string equality.
     */
    private int state;
    private int is_expiredated;
    private int ordertype;
    private int is_test;
    /**
     * A numeric user id held as an int, so an id above Integer.MAX_VALUE cannot be stored.
     */
    private int orderfor;
    private String orderforname;
    /**
     * Reads 0 both when 0 is given, as in the sample, and when it is never set, so 0 cannot be
     * told apart from a missing value.
     */
    private int ordertakeby;
    /**
     * A String that can be null, as the sample shows.
     */
    private String ordertakebyname;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getQueue_nums() {
        return queue_nums;
    }

    /**
     * Stores its argument in queue_nums; the parameter name differs from the field, but the
     * assignment goes through this to the field.
     */
    public void setQueue_nums(int queue_num) {
        this.queue_nums = queue_num;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIs_expiredated() {
        return is_expiredated;
    }

    public void setIs_expiredated(int is_expiredated) {
        this.is_expiredated = is_expiredated;
    }

    public int getOrder_appealed() {
        return order_appealed;
    }

    public void setOrder_appealed(int order_appealed) {
        this.order_appealed = order_appealed;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public int getIs_test() {
        return is_test;
    }

    public void setIs_test(int is_test) {
        this.is_test = is_test;
    }

    public int getOrderfor() {
        return orderfor;
    }

    public void setOrderfor(int orderfor) {
        this.orderfor = orderfor;
    }

    public String getOrderforname() {
        return orderforname;
    }

    public void setOrderforname(String orderforname) {
        this.orderforname = orderforname;
    }

    public int getOrdertakeby() {
        return ordertakeby;
    }

    public void setOrdertakeby(int ordertakeby) {
        this.ordertakeby = ordertakeby;
    }

    public String getOrdertakebyname() {
        return ordertakebyname;
    }

    public void setOrdertakebyname(String ordertakebyname) {
        this.ordertakebyname = ordertakebyname;
    }
}
