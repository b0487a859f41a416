/*
 * Represents the publisher's view of one order's detail: the order's own fields, the taker's
 * profile fields, payment and completion data, and two countdown ints. It also holds two nested
 * lists, action_log of ActionLogBean entries and queue_list of QueueReleaseListBean entries. Most
 * values are Strings, including yes/no flags and degree values. Countdown, countdown_second,
 * queue_num, is_expiredated, order_appealed and f_wait_time are ints that read 0 when unset, while
 * servecompletedate and ordercompletedate are Object. Each getter returns its field and each
 * setter replaces it, with no validation, so nothing here checks related fields against each
 * other.
 */
package com.telmevik.kuaims.entity.usercenterenties.myorder_entity;

import java.util.List;

/**
 * 类描述：订单详情 发布方
 */

public class OrderReleaseDetailBean {

	/**
	 * orderid : 58e87a481ca42
	 * parentoid : 0
	 * tag :
	 * createdate : 2017-04-08 20:12:24
	 * expiredate : 2017-04-21 22:00:00
	 * district : 570,568,558
	 * address : 陕西,西安市,灞桥区
	 * lontitude :
	 * latitude :
	 * orderfor : 10024
	 * orderforname :
	 * ordertakeby : 0
	 * ordertakebyname :
	 * ordertakebyavatar :
	 * ordertakebytype : 0
	 * ordertakebyauth : true
	 * ordertakebymobile :
	 * ordertakebyishowmobile : true
	 * title : 泰瑞的设计和客户
	 * content : 的关键客服回复的
	 * img :
	 * total : 10.00
	 * unit : 套
	 * queue_num : 0
	 * state : 1
	 * paytype : 0
	 * queuetype : 1
	 * ordertype : 2
	 * paydate :
	 * payfrom :
	 * servecompletedate : 0000-00-00 00:00:00
	 * ordercompletedate : 0000-00-00 00:00:00
	 * purchaserdegree : 0
	 * servicedegree : 0
	 * need_cert : false
	 * sercetcode :
	 * is_many : false
	 * is_invoice : false
	 * is_all_area : false
	 * is_test : false
	 * is_expiredated : 0
	 * order_appealed : 0
	 * f_select_time :
	 * f_wait_time : 0
	 * countdown : 179
	 * countdown_second : 59
	 * action_log : [{"log_desc":"该订单10000分钟内没人接单，已自动退款到您的账户！","log_create_time":"08:34"},{"log_desc":"计算技术服务费成功，交易费：0.00元","log_create_time":"08:34"},{"log_desc":"发布者：10024【 待选接单者 】状态更改成功！","log_create_time":"08:32"}]
	 * queue_list : [{"queueid":"58e877ba3b972","orderid":"58e877343ed17","createdate":"2017-04-08 20:03:22","orderfor":"10025","queue_qq":"","queue_isallowserv":true}]
	 * servecompletedate : 2017-04-07 19:51:04
	 * ordercompletedate : 2017-04-10 09:15:45
	 */
	private int countdown;
	private int countdown_second;
	private String orderid;
	/**
	 * Id text of a parent order; the sample shows 0 here.
	 */
	private String parentoid;
	private String tag;
	private String createdate;
	private String expiredate;
	/**
	 * A comma-separated list kept as one String, with three entries in the sample and three names
	 * in address.
	 */
	private String district;
	private String address;
	/**
	 * Coordinate text, empty in the sample; parse it before use and be ready for an empty string.
	 */
	private String lontitude;
	private String latitude;
	private String orderfor;
	private String orderforname;
	/**
	 * Taker id as text; it is 0 in the sample, where no taker name is set.
	 */
	private String ordertakeby;
	private String ordertakebyname;
	private String ordertakebyavatar;
	/**
	 * Flag text such as true, not a boolean; the same applies to ordertakebyishowmobile.
	 */
	private String ordertakebyauth;
	private String ordertakebymobile;
	private String ordertakebyishowmobile;
	private String title;
	private String content;
	private String img;
	/**
	 * Amount text (10.00 in the sample), with its unit held separately in unit.
	 */
	private String total;
	private String unit;
	/**
	 * An int here, while OrderReceiveDetailBean keeps queue_num as a String.
	 */
	private int queue_num;
	/**
	 * State code as text, unlike the int state in OrderReleaseBean; compare it with equals.
	 */
	private String state;
	private String paytype;
	private String queuetype;
	private String ordertype;
	private String paydate;
	private String payfrom;
	private String purchaserdegree;
	private String servicedegree;
	/**
	 * This and the String is_ flags below hold true/false text; test them with "true".equals(...).
	 */
	private String need_cert;
	private String sercetcode;
	private String is_many;
	private String is_invoice;
	private String is_all_area;
	private String is_test;
	/**
	 * Int flags; an unset value reads 0, so a missing value and an explicit 0 look the same.
	 */
	private int is_expiredated;
	private int order_appealed;
	private String f_select_time;
	/**
	 * An int wait value stored next to the String f_select_time; nothing here relates the two.
	 */
	private int f_wait_time;
	/**
	 * Object rather than String, so the sample's date text or any other value is held as it is;
	 * check the runtime type before casting. The same applies to ordercompletedate.
	 */
	private Object servecompletedate;
	private Object ordercompletedate;
	/**
	 * Declared last among the scalar fields, but its accessors sit between those of
	 * ordertakebyavatar and ordertakebyauth; this placement has no effect.
	 */
	private String ordertakebytype;
	/**
	 * Null until setAction_log runs; the sample lists later times first, but nothing here sorts
	 * the entries.
	 */
	private List<ActionLogBean> action_log;
	/**
	 * Null until set; each element is a QueueReleaseListBean, and the sample entry carries its own
	 * orderid and orderfor.
	 */
	private List<QueueReleaseListBean> queue_list;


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

	public String getLontitude() {
		return lontitude;
	}

	public void setLontitude(String lontitude) {
		this.lontitude = lontitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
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

	public String getOrdertakebyavatar() {
		return ordertakebyavatar;
	}

	public void setOrdertakebyavatar(String ordertakebyavatar) {
		this.ordertakebyavatar = ordertakebyavatar;
	}

	public String getOrdertakebytype() {
		return ordertakebytype;
	}

	public void setOrdertakebytype(String ordertakebytype) {
		this.ordertakebytype = ordertakebytype;
	}

	public String getOrdertakebyauth() {
		return ordertakebyauth;
	}

	public void setOrdertakebyauth(String ordertakebyauth) {
		this.ordertakebyauth = ordertakebyauth;
	}

	public String getOrdertakebymobile() {
		return ordertakebymobile;
	}

	public void setOrdertakebymobile(String ordertakebymobile) {
		this.ordertakebymobile = ordertakebymobile;
	}

	public String getOrdertakebyishowmobile() {
		return ordertakebyishowmobile;
	}

	public void setOrdertakebyishowmobile(String ordertakebyishowmobile) {
		this.ordertakebyishowmobile = ordertakebyishowmobile;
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

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public int getQueue_num() {
		return queue_num;
	}

	public void setQueue_num(int queue_num) {
		this.queue_num = queue_num;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getQueuetype() {
		return queuetype;
	}

	public void setQueuetype(String queuetype) {
		this.queuetype = queuetype;
	}

	public String getOrdertype() {
		return ordertype;
	}

	public void setOrdertype(String ordertype) {
		this.ordertype = ordertype;
	}

	public String getPaydate() {
		return paydate;
	}

	public void setPaydate(String paydate) {
		this.paydate = paydate;
	}

	public String getPayfrom() {
		return payfrom;
	}

	public void setPayfrom(String payfrom) {
		this.payfrom = payfrom;
	}

	/**
	 * Returns the raw Object; a caller expecting date text should test instanceof String first.
	 */
	public Object getServecompletedate() {
		return servecompletedate;
	}

	public void setServecompletedate(Object servecompletedate) {
		this.servecompletedate = servecompletedate;
	}

	public Object getOrdercompletedate() {
		return ordercompletedate;
	}

	public void setOrdercompletedate(Object ordercompletedate) {
		this.ordercompletedate = ordercompletedate;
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

	public String getNeed_cert() {
		return need_cert;
	}

	public void setNeed_cert(String need_cert) {
		this.need_cert = need_cert;
	}

	public String getSercetcode() {
		return sercetcode;
	}

	public void setSercetcode(String sercetcode) {
		this.sercetcode = sercetcode;
	}

	public String getIs_many() {
		return is_many;
	}

	public void setIs_many(String is_many) {
		this.is_many = is_many;
	}

	public String getIs_invoice() {
		return is_invoice;
	}

	public void setIs_invoice(String is_invoice) {
		this.is_invoice = is_invoice;
	}

	public String getIs_all_area() {
		return is_all_area;
	}

	public void setIs_all_area(String is_all_area) {
		this.is_all_area = is_all_area;
	}

	public String getIs_test() {
		return is_test;
	}

	public void setIs_test(String is_test) {
		this.is_test = is_test;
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

	public String getF_select_time() {
		return f_select_time;
	}

	public void setF_select_time(String f_select_time) {
		this.f_select_time = f_select_time;
	}

	public int getF_wait_time() {
		return f_wait_time;
	}

	public void setF_wait_time(int f_wait_time) {
		this.f_wait_time = f_wait_time;
	}

	/**
	 * Returns the stored count unchanged; nothing here decrements it, so a live countdown must be
	 * driven by the caller from this starting value.
	 */
	public int getCountdown() {
		return countdown;
	}

	public void setCountdown(int countdown) {
		this.countdown = countdown;
	}

	public int getCountdown_second() {
		return countdown_second;
	}

	public void setCountdown_second(int countdown_second) {
		this.countdown_second = countdown_second;
	}

	public List<ActionLogBean> getAction_log() {
		return action_log;
	}

	public void setAction_log(List<ActionLogBean> action_log) {
		this.action_log = action_log;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it are seen through this bean.
	 */
	public List<QueueReleaseListBean> getQueue_list() {
		return queue_list;
	}

	public void setQueue_list(List<QueueReleaseListBean> queue_list) {
		this.queue_list = queue_list;
	}


}
