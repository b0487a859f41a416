/*
 * Part of the backend stand-in (see Backend): the paths of one area of the app's screens.
 * Bounty tasks and orders: publishing, the public task lists, the detail pages of the publisher
 * (employer), the front and the taker (facilitator), the queue of takers, the choice of one,
 * payment from the balance with the pay password, completion with the service code, comments and
 * complaints. Table "orders" holds rows with the JSON fields of the app's entity.model.KOrder,
 * plus "queue" (the ids of the users in the queue) and "deletedBy0"/"deletedBy1" (the publisher or
 * the taker removed it from his list). Status numbers are the app's Constants.TASK_*.
 * Alipay and UnionPay payments are Finance's (table "payments"); an order is paid when Finance
 * settles one of type "payorder".
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

class Orders {

	static final int WAIT_PAY = 0, QUEUE = 1, DOING = 2, DONE = 3, SERVICE_APPLY = 4, SERVICE_WAIT_PAY = 5,
			QUEUE_SELECT = 6, LOCKED = 8, CANCEL = 9;
	private static final Random random = new Random();

	static void register(final Backend b) {
		// TaskLibService.releaseTask: a new task waits for its publisher's payment.
		b.route("/api/v7/auth/order/publish", req -> {
			JSONObject user = b.user(req);
			if (user == null) {
				return Backend.fail(44, "用户不存在");
			}
			int price;
			try {
				price = (int) Float.parseFloat(req.get("price"));
			} catch (Exception e) {
				return Backend.fail(40, "赏金不正确");
			}
			JSONObject o = new JSONObject(true);
			o.put("userid", user.getIntValue("userid"));
			o.put("ordertype", req.getInt("ordertype", 0));
			o.put("status", WAIT_PAY);
			o.put("title", req.get("title"));
			o.put("content", req.get("content"));
			if (req.get("tagcode") != null) {
				o.put("tagcode", req.get("tagcode"));
				o.put("tag", Services.tag(b, req.get("tagcode")));
			}
			o.put("price", price);
			o.put("qty", 1);
			o.put("sumprice", price);
			o.put("unit", req.get("unit"));
			for (int i = 1; i <= 3; i++) {
				o.put("img" + i, req.get("img" + i));
			}
			int code = req.getInt("districtcode", 0);
			o.put("districtcode", code);
			o.put("district", Services.district(b, String.valueOf(code)));
			o.put("address", req.get("address"));
			o.put("latitude", req.get("latitude"));
			o.put("longitude", req.get("longitude"));
			o.put("needtrain", req.getInt("needtrain", 0));
			o.put("traintime", req.get("traintime"));
			o.put("trainaddress", req.get("trainaddress"));
			Date now = new Date();
			int days = req.getInt("expireperiod", 10);
			o.put("createdate", time(now));
			o.put("expiredate", time(new Date(now.getTime() + days * 86400000L)));
			o.put("expiredateDesc", days + "天后到期");
			o.put("queue", new JSONArray());
			o.put("queueNum", 0);
			o.put("ordertakeby", 0);
			o.put("sercetcode", String.format("%06d", random.nextInt(1000000)));
			o.put("oLogs", new JSONArray());
			b.insert("orders", "orderid", o);
			log(o, "发布悬赏，等待支付");
			JSONObject result = new JSONObject();
			result.put("orderid", o.get("orderid"));
			return Backend.ok(result);
		});

		// The public task list: paid tasks still taking a queue, newest first, as the filters ask; "from"
		// is the publisher's user type (SelectBountyBusinessPopWin: 1 a company, 2 a business).
		b.route("/api/v1/rewardorder/list", req -> {
			String type = req.get("ordertype");
			String district = req.get("districtcode");
			String tag = req.get("tagcode");
			int low = req.getInt("pricelow", Integer.MIN_VALUE);
			int high = req.getInt("pricehigh", Integer.MAX_VALUE);
			int from = req.getInt("from", -1);
			List<JSONObject> rows = b.where("orders", o -> {
				int s = o.getIntValue("status");
				int t = o.getIntValue("ordertype");
				JSONObject publisher = from == -1 ? null : b.find("users", "userid", o.get("userid"));
				return (s == QUEUE || s == QUEUE_SELECT)
						&& (type == null || type.isEmpty() ? t == 0 || t == 3 : String.valueOf(t).equals(type))
						&& inDistrict(o.getIntValue("districtcode"), district)
						&& (tag == null || tag.equals(o.getString("tagcode")))
						&& o.getIntValue("sumprice") >= low && o.getIntValue("sumprice") <= high
						&& (from == -1 || publisher != null && publisher.getIntValue("userType") == from);
			});
			return list(b, rows, req, null);
		});

		// The task as anyone sees it (front) and as its taker sees it (facilitator): no service code.
		b.route("/api/v1/order/frontdetail", req -> {
			JSONObject o = b.find("orders", "orderid", req.get("orderid"));
			return o == null ? Backend.fail(44, "订单不存在") : Backend.ok(view(b, o, false));
		});
		b.route("/api/v1/facilitator/forderdetail", req -> {
			JSONObject o = b.find("orders", "orderid", req.get("orderid"));
			String me = req.get("userid");
			if (o == null || !(me.equals(o.getString("ordertakeby")) || queue(o).contains(Integer.valueOf(me)))) {
				return Backend.fail(44, "订单不存在");
			}
			return Backend.ok(view(b, o, false));
		});
		// The publisher's own task, with its service code.
		b.route("/api/v1/employer/orderdetail", req -> {
			JSONObject o = own(b, req);
			return o == null ? Backend.fail(44, "订单不存在") : Backend.ok(view(b, o, true));
		});

		// My released tasks (ordertype 0 takes in the business tasks, 3) and my service orders (1).
		b.route("/api/v5/auth/employer/puborder", req -> {
			String me = req.get("userid");
			int type = req.getInt("ordertype", 0);
			return list(b, b.where("orders", o -> me != null && me.equals(o.getString("userid"))
					&& sameKind(o.getIntValue("ordertype"), type) && !o.getBooleanValue("deletedBy0")), req, me);
		});
		// The orders given to me (after the queue), and the tasks whose queue I am in.
		b.route("/api/v5/auth/server/takebyorder", req -> {
			String me = req.get("userid");
			int type = req.getInt("ordertype", 0);
			return list(b, b.where("orders", o -> me != null && me.equals(o.getString("ordertakeby"))
					&& o.getIntValue("status") != QUEUE && o.getIntValue("status") != QUEUE_SELECT
					&& sameKind(o.getIntValue("ordertype"), type) && !o.getBooleanValue("deletedBy1")), req, null);
		});
		b.route("/api/v5/auth/server/queueorder", req -> {
			String me = req.get("userid");
			return list(b, b.where("orders", o -> me != null && queue(o).contains(Integer.valueOf(me))
					&& (o.getIntValue("status") == QUEUE || o.getIntValue("status") == QUEUE_SELECT)), req, null);
		});

		// Taking a task: the user joins its queue (at most ten).
		b.route("/api/v5/auth/order/apply", req -> {
			JSONObject o = b.find("orders", "orderid", req.get("orderid"));
			JSONObject user = b.user(req);
			if (o == null || user == null) {
				return Backend.fail(44, "订单不存在");
			}
			int s = o.getIntValue("status");
			List<Integer> q = queue(o);
			if (s != QUEUE && s != QUEUE_SELECT) {
				return Backend.fail(60, "该悬赏当前不能揭榜");
			}
			if (user.getIntValue("userid") == o.getIntValue("userid")) {
				return Backend.fail(61, "不能揭自己发布的悬赏");
			}
			if (q.contains(user.getIntValue("userid"))) {
				return Backend.fail(62, "您已在排队中");
			}
			if (q.size() >= 10) {
				return Backend.fail(63, "排队人数已满");
			}
			q.add(user.getIntValue("userid"));
			setQueue(o, q);
			log(o, user.getString("username") + " 揭榜排队");
			notice(b, o, o.get("userid"), user.getString("username") + " 揭榜了您的悬赏「" + o.getString("title") + "」");
			return Backend.ok(null);
		});

		// HotTaskAdapter (Business.OrderInfo): the user's side of a notice's order, to open its screen;
		// "orderstatus" above zero while the task still takes applicants.
		b.route("/api/v1/im/orderdetail", req -> {
			JSONObject o = b.find("orders", "orderid", req.get("orderid"));
			if (o == null) {
				return Backend.fail(44, "订单不存在");
			}
			String me = req.get("userid", "");
			JSONObject r = new JSONObject(true);
			r.put("isordercancel", o.getIntValue("status") == CANCEL);
			r.put("isorderfor", me.equals(o.getString("userid")));
			r.put("isorderqueue", queue(o).stream().anyMatch(id -> me.equals(String.valueOf(id))));
			r.put("isordertakeby", me.equals(o.getString("ordertakeby")));
			r.put("orderstatus", o.getIntValue("status") == QUEUE || o.getIntValue("status") == QUEUE_SELECT ? 1 : 0);
			r.put("logList", o.getJSONArray("oLogs"));
			return Backend.ok(r);
		});

		// The publisher chooses one of the queue, or takes the choice back.
		b.route("/api/v5/auth/order/select", req -> {
			JSONObject o = b.find("orders", "orderid", req.get("orderid"));
			if (o == null || o.getIntValue("status") != QUEUE || !queue(o).contains(req.getInt("userid", -1))) {
				return Backend.fail(60, "不能选定该服务商");
			}
			o.put("ordertakeby", req.getInt("userid", 0));
			o.put("status", QUEUE_SELECT);
			log(o, "雇主选定服务商，等待服务商确认");
			notice(b, o, o.get("ordertakeby"), "雇主选定您为悬赏「" + o.getString("title") + "」的服务商，请确认");
			return Backend.ok(null);
		});
		b.route("/api/v5/auth/order/refuse", req -> {
			JSONObject o = b.find("orders", "orderid", req.get("orderid"));
			if (o == null || o.getIntValue("status") != QUEUE_SELECT || !req.get("userid", "").equals(o.getString("ordertakeby"))) {
				return Backend.fail(60, "没有选定该服务商");
			}
			unselect(o);
			log(o, "雇主取消选定");
			return Backend.ok(null);
		});
		// Leaving the queue (type 0, the user himself) or being removed by the publisher (type 1).
		b.route("/api/v5/auth/order/cancelqueue", req -> {
			JSONObject o = b.find("orders", "orderid", req.get("orderid"));
			Integer who = req.getInt("userid", -1);
			if (o == null || !queue(o).contains(who)) {
				return Backend.fail(60, "不在排队中");
			}
			List<Integer> q = queue(o);
			q.remove(who);
			setQueue(o, q);
			if (o.getIntValue("status") == QUEUE_SELECT && who == o.getIntValue("ordertakeby")) {
				unselect(o);
			}
			log(o, req.getInt("type", 0) == 1 ? "雇主移出排队" : "服务商退出排队");
			return Backend.ok(null);
		});
		// The chosen taker agrees (the work starts) or turns it down (back to the queue).
		b.route("/api/v5/auth/order/agree", req -> {
			JSONObject o = chosen(b, req);
			if (o == null) {
				return Backend.fail(60, "您不是选定的服务商");
			}
			o.put("status", DOING);
			setQueue(o, new ArrayList<Integer>());
			log(o, "服务商同意接单，任务进行中");
			return Backend.ok(null);
		});
		b.route("/api/v5/auth/order/srefuse", req -> {
			JSONObject o = chosen(b, req);
			if (o == null) {
				return Backend.fail(60, "您不是选定的服务商");
			}
			List<Integer> q = queue(o);
			q.remove(Integer.valueOf(o.getIntValue("ordertakeby")));
			setQueue(o, q);
			unselect(o);
			log(o, "服务商拒绝接单");
			return Backend.ok(null);
		});
		// A service order (ordertype 1) that the taker accepts or declines.
		b.route("/api/v5/auth/service/employeeconfirm", req -> {
			JSONObject o = b.find("orders", "orderid", req.get("orderid"));
			if (o == null || o.getIntValue("status") != SERVICE_APPLY || !req.get("userid", "").equals(o.getString("ordertakeby"))) {
				return Backend.fail(60, "该订单不在申请中");
			}
			boolean agree = "agree".equals(req.get("action"));
			o.put("status", agree ? SERVICE_WAIT_PAY : CANCEL);
			log(o, agree ? "服务商同意合作，等待雇主支付" : "服务商拒绝合作");
			return Backend.ok(null);
		});

		// Paying from the account balance: the pay password (MD5, as the app sends it) must match.
		b.route("/api/v5/auth/balance/pay", req -> {
			JSONObject user = b.user(req);
			JSONObject o = own(b, req);
			if (user == null || o == null) {
				return Backend.fail(44, "订单不存在");
			}
			int s = o.getIntValue("status");
			if (s != WAIT_PAY && s != SERVICE_WAIT_PAY) {
				return Backend.fail(60, "该订单无需支付");
			}
			if (user.getString("paypassword") == null) {
				return Backend.fail(58, "请先设置支付密码");
			}
			if (!user.getString("paypassword").equals(req.get("paypassword"))) {
				return Backend.fail(57, "支付密码错误");
			}
			int sum = o.getIntValue("sumprice");
			if (user.getBigDecimal("accountBalance") == null || user.getBigDecimal("accountBalance").intValue() < sum) {
				return Backend.fail(75, "余额不足，请先充值");
			}
			user.put("accountBalance", user.getBigDecimal("accountBalance").subtract(java.math.BigDecimal.valueOf(sum)));
			Finance.log(b, user, "CONSUME", "订单支付", java.math.BigDecimal.valueOf(sum));
			o.put("status", s == WAIT_PAY ? QUEUE : DOING);
			log(o, "雇主已用余额支付 " + sum + " 元");
			return Backend.ok(null).with("message", "支付成功");
		});
		// Alipay and UnionPay orders are made by Finance (/api/pay/*AppConsume, type "payorder");
		// when the payment network reports one paid, the order is paid as from the balance.
		Finance.onPaid.put("payorder", (bk, pay) -> {
			JSONObject o = bk.find("orders", "orderid", pay.get("orderid"));
			if (o != null && (o.getIntValue("status") == WAIT_PAY || o.getIntValue("status") == SERVICE_WAIT_PAY)) {
				o.put("status", o.getIntValue("status") == WAIT_PAY ? QUEUE : DOING);
				log(o, "雇主已用" + ("alipay".equals(pay.getString("channel")) ? "支付宝" : "银联") + "支付 " + pay.getString("money") + " 元");
			}
		});

		// The taker finishes with the service code the publisher gave him; the bounty goes to his balance.
		b.route("/api/v5/auth/order/validatecode", req -> {
			JSONObject o = b.find("orders", "orderid", req.get("orderid"));
			JSONObject taker = b.user(req);
			if (o == null || taker == null || o.getIntValue("status") != DOING
					|| taker.getIntValue("userid") != o.getIntValue("ordertakeby")) {
				return Backend.fail(60, "该任务不在进行中");
			}
			if (!o.getString("sercetcode").equals(req.get("code"))) {
				return Backend.fail(59, "服务验证码错误");
			}
			o.put("status", DONE);
			java.math.BigDecimal had = taker.getBigDecimal("accountBalance");
			taker.put("accountBalance", (had == null ? java.math.BigDecimal.ZERO : had).add(java.math.BigDecimal.valueOf(o.getIntValue("sumprice"))));
			Finance.log(b, taker, "ORDER_RECHARGE", "悬赏收入", java.math.BigDecimal.valueOf(o.getIntValue("sumprice")));
			log(o, "服务验证码验证通过，任务已完成");
			return Backend.ok(null);
		});

		// The publisher cancels (a paid bounty goes back to his balance) or either side deletes.
		b.route("/api/v5/auth/order/cancel", req -> {
			JSONObject o = own(b, req);
			if (o == null) {
				return Backend.fail(44, "订单不存在");
			}
			int s = o.getIntValue("status");
			if (s == DOING || s == DONE || s == LOCKED || s == CANCEL) {
				return Backend.fail(60, "该订单不能取消");
			}
			if (s == QUEUE || s == QUEUE_SELECT) {
				JSONObject user = b.find("users", "userid", o.get("userid"));
				java.math.BigDecimal had = user.getBigDecimal("accountBalance");
				user.put("accountBalance", (had == null ? java.math.BigDecimal.ZERO : had).add(java.math.BigDecimal.valueOf(o.getIntValue("sumprice"))));
				Finance.log(b, user, "REFUND", "悬赏取消退款", java.math.BigDecimal.valueOf(o.getIntValue("sumprice")));
			}
			o.put("status", CANCEL);
			setQueue(o, new ArrayList<Integer>());
			log(o, "雇主取消了订单");
			return Backend.ok(null);
		});
		b.route("/api/v5/auth/order/delete", req -> {
			JSONObject o = b.find("orders", "orderid", req.get("orderid"));
			int type = req.getInt("type", 0);
			String field = type == 0 ? "userid" : "ordertakeby";
			if (o == null || !req.get("userid", "").equals(o.getString(field))) {
				return Backend.fail(44, "订单不存在");
			}
			if (o.getIntValue("status") != CANCEL && o.getIntValue("status") != DONE) {
				return Backend.fail(60, "该订单不能删除");
			}
			o.put("deletedBy" + type, true);
			return Backend.ok(null);
		});

		// Comments: each side rates the other once the task is done; the rated one may reply.
		b.route("/api/v6/auth/order/comment", req -> {
			JSONObject o = b.find("orders", "orderid", req.get("orderid"));
			String me = req.get("userid", "");
			if (o == null || o.getIntValue("status") != DONE) {
				return Backend.fail(60, "任务完成后才能评价");
			}
			boolean publisher = me.equals(o.getString("userid"));
			if (!publisher && !me.equals(o.getString("ordertakeby"))) {
				return Backend.fail(44, "订单不存在");
			}
			String flag = publisher ? "orderforComment" : "ordertakeComment";
			if (o.getIntValue(flag) == 1) {
				return Backend.fail(61, "您已评价过");
			}
			JSONObject c = new JSONObject(true);
			c.put("orderid", o.getIntValue("orderid"));
			c.put("userid", Integer.parseInt(me));
			c.put("commentFor", publisher ? o.getIntValue("ordertakeby") : o.getIntValue("userid"));
			c.put("score", req.getInt("degree", 5));
			c.put("content", req.get("content"));
			c.put("anonymous", req.getInt("anonymous", 0));
			for (int i = 1; i <= 4; i++) {
				c.put("attach" + i, req.get("attach" + i, ""));
			}
			c.put("logdate", time(new Date()));
			b.insert("ordercomments", "commentid", c);
			o.put(flag, 1);
			log(o, publisher ? "雇主评价了服务商" : "服务商评价了雇主");
			return Backend.ok(null).with("message", "评价成功");
		});
		b.route("/api/v5/auth/order/getcomment", req -> Backend.ok(JSONArray.toJSONString(
				b.where("ordercomments", c -> c.getString("orderid").equals(req.get("orderid"))))));
		b.route("/api/v5/auth/order/commentreply", req -> {
			JSONObject c = b.find("ordercomments", "commentid", req.get("commentid"));
			if (c == null || req.get("content", "").isEmpty()) {
				return Backend.fail(44, "评价不存在");
			}
			if (c.getString("reply") != null && !c.getString("reply").isEmpty()) {
				return Backend.fail(61, "已回复过");
			}
			c.put("reply", req.get("content"));
			c.put("replydate", time(new Date()));
			return Backend.ok(null);
		});

		// A complaint freezes the order while the platform looks into it.
		b.route("/api/v6/auth/order/freezeorder", req -> {
			JSONObject o = b.find("orders", "orderid", req.get("orderid"));
			String me = req.get("userid", "");
			if (o == null || !(me.equals(o.getString("userid")) || me.equals(o.getString("ordertakeby")))) {
				return Backend.fail(44, "订单不存在");
			}
			if (!o.getString("orderid").equals(req.get("userorderid"))) {
				return Backend.fail(40, "订单编号不正确");
			}
			if (o.getIntValue("status") != DOING) {
				return Backend.fail(60, "该订单不能举报");
			}
			JSONObject c = new JSONObject(true);
			for (String k : new String[]{"orderid", "userid", "appealto", "username", "idcard", "mobile", "content", "attach1", "attach2"}) {
				c.put(k, req.get(k));
			}
			c.put("createdate", time(new Date()));
			b.insert("complaints", "complaintid", c);
			o.put("status", LOCKED);
			log(o, "订单被举报，已冻结");
			return Backend.ok(null).with("message", "举报已提交，订单已冻结");
		});
	}

	/** The order the request's user published (userid and orderid), or null. */
	private static JSONObject own(Backend b, Backend.Request req) {
		JSONObject o = b.find("orders", "orderid", req.get("orderid"));
		return o != null && o.getString("userid").equals(req.get("userid")) ? o : null;
	}

	/** The order waiting for the request's user, as the chosen taker, to agree; or null. */
	private static JSONObject chosen(Backend b, Backend.Request req) {
		JSONObject o = b.find("orders", "orderid", req.get("orderid"));
		return o != null && o.getIntValue("status") == QUEUE_SELECT && o.getString("ordertakeby").equals(req.get("userid")) ? o : null;
	}

	private static void unselect(JSONObject o) {
		o.put("ordertakeby", 0);
		o.put("status", QUEUE);
	}

	/** Business tasks (3) are listed with the bounty tasks (0). */
	private static boolean sameKind(int ordertype, int asked) {
		return asked == 0 ? ordertype == 0 || ordertype == 3 : ordertype == asked;
	}

	/** A district code matches its province or city: 11 and 1101 both hold 110105. */
	private static boolean inDistrict(int code, String asked) {
		if (asked == null || asked.isEmpty() || "0".equals(asked)) {
			return true;
		}
		String prefix = asked.replaceAll("(00)+$", "");
		return String.valueOf(code).startsWith(prefix);
	}

	static List<Integer> queue(JSONObject o) {
		List<Integer> q = new ArrayList<>();
		JSONArray a = o.getJSONArray("queue");
		if (a != null) {
			for (int i = 0; i < a.size(); i++) {
				q.add(a.getIntValue(i));
			}
		}
		return q;
	}

	private static void setQueue(JSONObject o, List<Integer> q) {
		o.put("queue", new JSONArray(new ArrayList<Object>(q)));
		o.put("queueNum", q.size());
	}

	/** A task notice about the order to one of its sides (Chat's table "ordermsgs"). */
	private static void notice(Backend b, JSONObject o, Object userid, String text) {
		Chat.notice(b, "ordermsgs", userid, Map.of("content", text, "orderid", o.get("orderid"), "name", String.valueOf(o.get("title"))));
	}

	private static void log(JSONObject o, String text) {
		JSONObject l = new JSONObject(true);
		l.put("description", text);
		l.put("createTime", time(new Date()));
		o.getJSONArray("oLogs").add(l);
	}

	/** The order as the app reads it: with its publisher, its queue and its taker; the service code only for the publisher. */
	private static JSONObject view(Backend b, JSONObject o, boolean owner) {
		JSONObject v = new JSONObject(true);
		v.putAll(o);
		v.remove("queue");
		if (!owner) {
			v.remove("sercetcode");
		}
		v.put("user", person(b, o.get("userid")));
		JSONArray q = new JSONArray();
		for (Integer id : queue(o)) {
			q.add(person(b, id));
		}
		v.put("qUsers", q);
		if (o.getIntValue("ordertakeby") != 0) {
			v.put("ordertakebymodel", person(b, o.get("ordertakeby")));
		}
		return v;
	}

	private static JSONObject person(Backend b, Object userid) {
		JSONObject u = b.find("users", "userid", userid);
		return u == null ? null : Account.publicUser(u);
	}

	/**
	 * A page of orders, newest first or as the request's sort asks (SelectBountyBusinessPopWin: "price"
	 * the lowest first, "distance" the nearest first, "epdate" the soonest deadline first), with the count of all.
	 */
	private static Backend.Reply list(Backend b, List<JSONObject> rows, Backend.Request req, String owner) {
		rows = new ArrayList<>(rows);
		Collections.reverse(rows);
		String sort = req.get("sort", "");
		if ("price".equals(sort)) {
			rows.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("sumprice")));
		} else if ("epdate".equals(sort)) {
			rows.sort(Comparator.comparing((JSONObject o) -> o.getString("expiredate")));
		} else if ("distance".equals(sort) && !req.get("latitude", "").isEmpty()) {
			double lat = Double.parseDouble(req.get("latitude")), lng = Double.parseDouble(req.get("longitude", "0"));
			rows.sort(Comparator.comparingDouble((JSONObject o) -> Math.hypot(o.getDoubleValue("latitude") - lat,
					o.getDoubleValue("longitude") - lng)));
		}
		JSONArray out = new JSONArray();
		for (JSONObject o : Backend.page(rows, req)) {
			out.add(view(b, o, owner != null));
		}
		return Backend.ok(out.toJSONString()).with("count", rows.size());
	}

	static String time(Date d) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
	}
}
