/*
 * Represents the taker's view of one order's detail page: who placed the order, where, what it
 * costs, and its state and flags. It also holds two nested lists, action_log of ActionLogBean
 * entries and child_orders of OrderChildReceiveBean entries. Most values are Strings, including
 * yes/no flags such as need_cert and is_many, while order_appealed, is_appealt and is_expiredated
 * are ints that read 0 when unset. Some fields are declared after or between their accessors; in
 * Java that placement has no effect, and every accessor only reads or writes its own field.
 */
package com.telmevik.kuaims.entity.usercenterenties.myorder_entity;

import java.util.List;

/**
 * 类描述：订单详情页 接单人
 */

public class OrderReceiveDetailBean {
    /**
     * 买家是否提起申诉 1为是 0为否
     */
    private int order_appealed;
    /**
     * order_action_log : 1
     * parentoid : 58e6d3634b6df
     * createdate : 2017-04-07 14:47:31
     * expiredate : 2017-04-21 17:11:09
     * district : 574,575,573
     * address : 陕西,西安市,新城区
     * orderfor : 10024
     * orderforname :
     * orderforavatar :
     * orderforhasauthorized : true
     * orderforshowmobile : true
     * orderformobile :
     * ordertakeby : 10025
     * ordertakebyname :
     * title : 都去哪里了
     * content : 去去去吧
     * unit : 元
     * total : 0.01
     * need_cert : false
     * ordertype : 1
     * img : (空)
     * is_many : true
     * is_all_area : false
     * is_expiredated : 1
     * is_test : false
     * state : 3
     * purchaserdegree : 100.00
     * servicedegree : 0.00
     * queue_num : 0.00
     */
    private String need_cert;
    /**
     * Typed Object, so whatever value arrives (1 in the sample) is held as it is, and callers must
     * check its runtime type before casting. It is separate from the action_log list.
     */
    private Object order_action_log;
    /**
     * Id text naming a parent order, in the same form as orderid.
     */
    private String parentoid;

    public int getOrder_appealed() {
        return order_appealed;
    }

    public void setOrder_appealed(int order_appealed) {
        this.order_appealed = order_appealed;
    }

    /**
     * Not in the sample comment; null until set.
     */
    private String tag;
    private String createdate;
    private String expiredate;
    /**
     * A comma-separated list with three entries in the sample, kept as one String; split it before
     * use.
     */
    private String district;
    /**
     * Also comma-separated, with three names in the sample, and held apart from district; nothing
     * here checks that the two line up.
     */
    private String address;
    private String orderfor;
    private String orderforname;
    private String orderforavatar;
    /**
     * Flag text such as true or false, not a boolean; the same holds for orderforshowmobile.
     */
    private String orderforhasauthorized;
    private String orderforshowmobile;
    private String orderformobile;
    private String ordertakeby;
    private String ordertakebyname;
    private String title;
    private String content;
    private String unit;
    /**
     * Amount as text (0.01 in the sample), with its unit held in unit; parse it before doing
     * arithmetic.
     */
    private String total;
    private String ordertype;
    private String img;
    private String is_many;
    private String is_all_area;
    /**
     * An int, so an unset value reads 0; compare it with 1 or 0 directly.
     */
    private int is_expiredated;
    private String is_test;
    private String state;
    /**
     * Degree values arrive as text with two decimals in the sample, e.g. 100.00 and 0.00; parse
     * them before comparing numerically.
     */
    private String purchaserdegree;
    private String servicedegree;
    /**
     * Text here (0.00 in the sample), unlike the int queue_num in OrderReleaseDetailBean.
     */
    private String queue_num;
    /**
     * Null until setAction_log runs; each element is one ActionLogBean.
     */
    private List<ActionLogBean> action_log;
    /**
     * Child orders of this order, using the same element type as OrderReceiveBean.children; null
     * until set.
     */
    private List<OrderChildReceiveBean> child_orders;


    public List<ActionLogBean> getAction_log() {
        return action_log;
    }

    public void setAction_log(List<ActionLogBean> action_log) {
        this.action_log = action_log;
    }

    public String getIs_invoice() {
        return is_invoice;
    }

    public void setIs_invoice(String is_invoice) {
        this.is_invoice = is_invoice;
    }

    /**
     * Declared after its own accessors, which does not change behavior in Java. It is not in the
     * sample comment, so it is null until set.
     */
    private String is_invoice;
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

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getOrderforavatar() {
        return orderforavatar;
    }

    public void setOrderforavatar(String orderforavatar) {
        this.orderforavatar = orderforavatar;
    }

    public String getOrderforhasauthorized() {
        return orderforhasauthorized;
    }

    public void setOrderforhasauthorized(String orderforhasauthorized) {
        this.orderforhasauthorized = orderforhasauthorized;
    }

    public String getOrderforshowmobile() {
        return orderforshowmobile;
    }

    public void setOrderforshowmobile(String orderforshowmobile) {
        this.orderforshowmobile = orderforshowmobile;
    }

    public String getOrderformobile() {
        return orderformobile;
    }

    public void setOrderformobile(String orderformobile) {
        this.orderformobile = orderformobile;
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

    public String getNeed_cert() {
        return need_cert;
    }

    public void setNeed_cert(String need_cert) {
        this.need_cert = need_cert;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIs_many() {
        return is_many;
    }

    public void setIs_many(String is_many) {
        this.is_many = is_many;
    }

    public String getIs_all_area() {
        return is_all_area;
    }

    public void setIs_all_area(String is_all_area) {
        this.is_all_area = is_all_area;
    }

    /**
     * Reads is_appealt, an int separate from order_appealed; nothing here syncs the two.
     */
    public int getIs_appealt() {
        return is_appealt;
    }

    public void setIs_appealt(int is_appealt) {
        this.is_appealt = is_appealt;
    }

    /**
     * Defaults to 0 when unset, the same as order_appealed.
     */
    private int is_appealt;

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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPurchaserdegree() {
        return purchaserdegree;
    }

    public void setPurchaserdegree(String purchaserdegree) {
        this.purchaserdegree = purchaserdegree;
    }

    public String getServicedegree() {
        return servicedegree;
    }

    public void setServicedegree(String servicedegree) {
        this.servicedegree = servicedegree;
    }

    public String getQueue_num() {
        return queue_num;
    }

    public void setQueue_num(String queue_num) {
        this.queue_num = queue_num;
    }

    /**
     * Declared near the end, yet it is the field behind getOrderid and setOrderid at the top of
     * the accessors.
     */
    private String orderid;

    /**
     * Returns the raw Object; check its runtime type before casting, as described for the field.
     */
    public Object getOrder_action_log() {
        return order_action_log;
    }

    public void setOrder_action_log(Object order_action_log) {
        this.order_action_log = order_action_log;
    }

    public List<OrderChildReceiveBean> getChild_orders() {
        return child_orders;
    }

    public void setChild_orders(List<OrderChildReceiveBean> child_orders) {
        this.child_orders = child_orders;
    }
}
