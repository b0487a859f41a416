/*
 * Part of the backend stand-in (see Backend): money, score and prizes. The balance
 * (accountBalance), the pay password (paypassword, MD5 as the app sends it) and the score live on
 * the user's row in "users". Money moves are logged in "accountlogs" (AccountLogReq.ResultBean's
 * fields plus seqid and userid), withdrawals in "withdraws" (WithDrawBean's fields), payments asked
 * of Alipay/UnionPay in "payments", score exchanges in "scorelogs" (UserScoreLogItem), prizes in
 * "commodities" (ScoreExchangeItem) and wins in "lotterywins" (UserLotteryItem).
 * A payment asked of Alipay or UnionPay is credited only when the payment network notifies that it
 * was paid (Alipay's notify_url, UnionPay's back notify); nothing here makes a payment paid.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

class Finance {

	/** Actions that bring money in; every other action takes it out. */
	static final List<String> INCOME = java.util.Arrays.asList("RECHARGE", "ACCOUNT_INCOME", "ORDER_RECHARGE", "REFUND");

	/**
	 * What a paid payment of a type other than "recharge" does (e.g. the orders area settles an
	 * order): type to (backend, payment row).
	 */
	static final Map<String, BiConsumer<Backend, JSONObject>> onPaid = new ConcurrentHashMap<>();

	static void register(final Backend b) {
		seed(b);

		// ---------------------------------------------------------------- balance and account log

		// UserFinanceActivity (page, page_size, type 0 all/1 income/2 expense, beginTime, endTime as
		// yyyy-MM-dd) and UserAccountLogActivity (page, page_size): newest first.
		b.route("/api/v5/auth/useraccount/list", req -> {
			int type = req.getInt("type", 0);
			String begin = req.get("beginTime", "");
			String end = req.get("endTime", "");
			List<JSONObject> rows = b.where("accountlogs", r -> r.getString("userid").equals(req.get("userid"))
					&& (type == 0 || (type == 1) == INCOME.contains(r.getString("action")))
					&& (begin.isEmpty() || r.getString("logdate").substring(0, 10).compareTo(begin) >= 0)
					&& (end.isEmpty() || r.getString("logdate").substring(0, 10).compareTo(end) <= 0));
			Collections.reverse(rows);
			int size = req.getInt("page_size", 10);
			int from = Math.min(rows.size(), (Math.max(1, req.getInt("page", 1)) - 1) * size);
			return Backend.ok(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)))).with("count", rows.size());
		});

		// AccountLogDetailActivity: one entry of the user's log.
		b.route("/api/v5/auth/account/detail", req -> {
			JSONObject log = b.find("accountlogs", "seqid", req.get("seqid"));
			return log == null || !log.getString("userid").equals(req.get("userid"))
					? Backend.fail(44, "没有这条资金记录") : Backend.ok(log);
		});

		// ---------------------------------------------------------------- recharge (and paying by Alipay/UnionPay)

		// UserPayService.aliPay: a payment waiting for Alipay; the answer is the order string the
		// app hands to Alipay's PayTask.
		b.route("/api/pay/aliPayAppConsume", req -> {
			JSONObject pay = newPayment(b, req, "alipay");
			if (pay == null) {
				return Backend.fail(40, "充值金额不正确");
			}
			// The order string carries no sign or sign_type pair, unlike one meant for Alipay's
			// real mobile.securitypay.pay service, whose PayTask expects the string to be signed.
			String info = "partner=\"kuaims\"&seller_id=\"pay@kuaims.example\"&out_trade_no=\"" + pay.getString("tradeno")
					+ "\"&subject=\"" + pay.getString("subject") + "\"&body=\"" + pay.getString("subject")
					+ "\"&total_fee=\"" + pay.getString("money")
					+ "\"&notify_url=\"https://api.shop.example/app/pay_recharge_ali/recharge_callback\""
					+ "&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
			JSONObject result = new JSONObject(true);
			result.put("data", info);
			return Backend.ok(result);
		});

		// UserPayService.unionPay: a payment waiting for UnionPay; the answer is its transaction number.
		b.route("/api/pay/unionPayAppConsume", req -> {
			JSONObject pay = newPayment(b, req, "unionpay");
			if (pay == null) {
				return Backend.fail(40, "充值金额不正确");
			}
			JSONObject result = new JSONObject(true);
			// The tn returned here is this backend's own trade number, unlike UnionPay, where the
			// tn the app hands to the UnionPay SDK is issued by UnionPay's consume service.
			result.put("tn", pay.getString("tradeno"));
			return Backend.ok(result);
		});

		// Alipay's notify (the notify_url of the order string): the payment network says a trade was paid.
		b.route("/app/pay_recharge_ali/recharge_callback", req -> {
			boolean paid = "TRADE_SUCCESS".equals(req.get("trade_status")) || "TRADE_FINISHED".equals(req.get("trade_status"));
			return Backend.raw(paid && settle(b, req.get("out_trade_no"), "alipay") ? "success" : "fail");
		});

		// UnionPay's back notify for a transaction number: respCode 00 is paid.
		b.route("/app/pay_recharge_union/recharge_callback", req ->
				Backend.raw("00".equals(req.get("respCode")) && settle(b, req.get("orderId"), "unionpay") ? "ok" : "fail"));

		// ---------------------------------------------------------------- withdraw

		// UserWithdrawAliActivity / UserWithDrawUnionActivity: with the SMS code sent for "withdraw"
		// and the pay password; the amount leaves the balance at once and waits to be paid out.
		b.route("/api/v5/auth/user/withdraw", req -> {
			JSONObject user = b.user(req);
			if (user == null) {
				return Backend.fail(44, "用户不存在");
			}
			if (!Account.checkCode(req, "withdraw")) {
				return Backend.fail(42, "验证码错误");
			}
			if (user.getString("paypassword") == null) {
				return Backend.fail(45, "请先设置支付密码");
			}
			if (!user.getString("paypassword").equals(req.get("paypassword"))) {
				return Backend.fail(46, "支付密码错误");
			}
			BigDecimal money;
			try {
				money = new BigDecimal(req.get("money"));
			} catch (Exception e) {
				return Backend.fail(40, "提现金额不正确");
			}
			if (money.compareTo(new BigDecimal(String.valueOf(b.release.get("withdrawmin")))) < 0) {
				return Backend.fail(40, "最小提现金额为" + b.release.get("withdrawmin") + "元");
			}
			if (money.compareTo(balance(user)) > 0) {
				return Backend.fail(47, "账户余额不足");
			}
			user.put("accountBalance", balance(user).subtract(money));
			JSONObject w = new JSONObject(true);
			w.put("userid", user.getIntValue("userid"));
			w.put("fCreateTime", now());
			w.put("fMoney", money.intValue());
			w.put("fBankname", req.get("bankname"));
			w.put("fCardno", req.get("cardno"));
			w.put("fCardname", req.get("cardname"));
			w.put("fStatus", 0);
			w.put("fReason", "");
			b.insert("withdraws", "fId", w);
			log(b, user, "WITHDRAW", "提现到" + req.get("bankname") + "(" + req.get("cardno") + ")", money);
			return new Backend.Reply(20, "提现申请已提交，请等待打款", null);
		});

		// UserWithdrawLogActivity: the user's withdrawals, newest first.
		b.route("/api/v5/auth/withdraw/list", req -> {
			List<JSONObject> rows = b.where("withdraws", r -> r.getString("userid").equals(req.get("userid")));
			Collections.reverse(rows);
			return Backend.ok(Backend.page(rows, req)).with("count", rows.size());
		});

		// ---------------------------------------------------------------- score

		// UserCenterFragment: the daily sign-in; count is the score it gave.
		b.route("/api/v6/auth/user/singin", req -> {
			JSONObject user = b.user(req);
			if (user == null) {
				return Backend.fail(44, "用户不存在");
			}
			if (now().substring(0, 10).equals(user.getString("signdate"))) {
				return Backend.fail(41, "今天已经签到过了");
			}
			user.put("signdate", now().substring(0, 10));
			int gain = task("sign").getIntValue("score");
			user.put("score", user.getIntValue("score") + gain);
			return Backend.ok(null).with("count", gain);
		});

		// ScoreTaskViewPager: the tasks of a type (1 new-user tasks, 2 daily tasks), each finished
		// or not by what the user's data now holds, and the score. A new-user task gives its score
		// once, the first time it is found finished.
		b.route("/api/v6/auth/user/scoretask", req -> {
			JSONObject user = b.user(req);
			if (user == null) {
				return Backend.fail(44, "用户不存在");
			}
			JSONArray list = new JSONArray();
			for (JSONObject t : b.where("scoretasks", r -> r.getString("type").equals(req.get("type")))) {
				boolean finished = finished(b, user, t.getString("target"));
				String key = "task_" + t.getString("target");
				if (finished && t.getIntValue("type") == 1 && !user.getBooleanValue(key)) {
					user.put(key, true);
					user.put("score", user.getIntValue("score") + t.getIntValue("score"));
				}
				JSONObject item = new JSONObject(true);
				item.put("title", t.getString("title"));
				item.put("score", t.getIntValue("score"));
				item.put("target", t.getString("target"));
				item.put("finish", finished ? 1 : 0);
				list.add(item);
			}
			JSONObject result = new JSONObject(true);
			result.put("score", user.getIntValue("score"));
			result.put("list", list);
			return Backend.ok(result);
		});

		// UserScoreExchangActivity: the prizes; count is the user's score.
		b.route("/api/v6/auth/user/commoditylist", req -> {
			JSONObject user = b.user(req);
			return Backend.ok(JSONArray.toJSONString(b.table("commodities"))).with("count", user == null ? 0 : user.getIntValue("score"));
		});

		// UserScoreExchangActivity: exchanges score for a prize with the pay password; count is the
		// score left.
		b.route("/api/v6/auth/user/integralchange", req -> {
			JSONObject user = b.user(req);
			JSONObject item = b.find("commodities", "seqid", req.get("seqid"));
			if (user == null || item == null) {
				return Backend.fail(44, "奖品不存在");
			}
			if (user.getString("paypassword") == null) {
				return Backend.fail(45, "请先设置支付密码");
			}
			if (!user.getString("paypassword").equals(req.get("paypassword"))) {
				return Backend.fail(46, "支付密码错误");
			}
			int need = item.getIntValue("needintegral");
			if (user.getIntValue("score") < need) {
				return Backend.fail(47, "您的积分不足");
			}
			user.put("score", user.getIntValue("score") - need);
			JSONObject log = new JSONObject(true);
			log.put("userid", user.getIntValue("userid"));
			log.put("logdate", now());
			log.put("content", "兑换" + item.getString("name"));
			log.put("currvalue", need);
			b.insert("scorelogs", "seqid", log);
			return new Backend.Reply(20, "兑换成功", null).with("count", user.getIntValue("score"));
		});

		// UserScoreLogActivity: the user's exchanges, newest first.
		b.route("/api/v6/auth/user/changelog", req -> {
			List<JSONObject> rows = b.where("scorelogs", r -> r.getString("userid").equals(req.get("userid")));
			Collections.reverse(rows);
			return Backend.ok(JSONArray.toJSONString(Backend.page(rows, req))).with("count", rows.size());
		});

		// ---------------------------------------------------------------- lottery

		// UserLotteryLogActivity: the user's wins (what the lucky wheel page stores), newest first.
		b.route("/api/v6/auth/user/integralWinList", req -> {
			List<JSONObject> rows = b.where("lotterywins", r -> r.getString("userid").equals(req.get("userid")));
			Collections.reverse(rows);
			return Backend.ok(JSONArray.toJSONString(Backend.page(rows, req))).with("count", rows.size());
		});

		// UserLotteryLogActivity: claims a win that needs no address (status 0 to 2).
		b.route("/api/v6/auth/user/pickPrize", req -> {
			JSONObject win = b.find("lotterywins", "seqid", req.get("seqid"));
			if (win == null || !win.getString("userid").equals(req.get("userid"))) {
				return Backend.fail(44, "没有这条中奖记录");
			}
			if (win.getIntValue("status") != 0 || win.getIntValue("wintype") == 3) {
				return Backend.fail(41, "该奖品不能这样领取");
			}
			win.put("status", 2);
			return Backend.ok(win);
		});

		// UserPrizeAddressActivity: the address a prize is sent to (status 0 to 1, sending).
		b.route("/api/v6/auth/user/packageInfo", req -> {
			JSONObject win = b.find("lotterywins", "seqid", req.get("seqid"));
			if (win == null || !win.getString("userid").equals(req.get("userid"))) {
				return Backend.fail(44, "没有这条中奖记录");
			}
			JSONObject address = new JSONObject(true);
			address.put("userName", req.get("userName"));
			address.put("mobile", req.get("mobile"));
			address.put("district", req.get("district"));
			address.put("address", req.get("address"));
			win.put("useraddress", address);
			win.put("status", 1);
			return new Backend.Reply(20, "收货地址已提交", null);
		});
	}

	/** A payment waiting for the payment network, or null when the amount is no amount. */
	private static JSONObject newPayment(Backend b, Backend.Request req, String channel) {
		JSONObject user = b.user(req);
		BigDecimal money;
		try {
			money = new BigDecimal(req.get("money")).setScale(2, RoundingMode.HALF_UP);
		} catch (Exception e) {
			return null;
		}
		if (user == null || money.signum() <= 0) {
			return null;
		}
		JSONObject pay = new JSONObject(true);
		pay.put("tradeno", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + b.newId());
		pay.put("userid", user.getIntValue("userid"));
		pay.put("orderid", req.getInt("orderid", 0));
		pay.put("type", req.get("type"));
		pay.put("channel", channel);
		pay.put("money", money.toPlainString());
		pay.put("subject", "recharge".equals(req.get("type")) ? "账户充值" : "订单支付");
		pay.put("status", 0);
		b.insert("payments", null, pay);
		return pay;
	}

	/**
	 * A payment the network says is paid: a recharge goes to the balance, another type is handed to
	 * what its area registered in onPaid. Once only; false for an unknown trade.
	 */
	private static boolean settle(Backend b, String tradeno, String channel) {
		JSONObject pay = b.find("payments", "tradeno", tradeno);
		if (pay == null || !channel.equals(pay.getString("channel"))) {
			return false;
		}
		synchronized (pay) {
			if (pay.getIntValue("status") == 1) {
				return true;
			}
			pay.put("status", 1);
		}
		JSONObject user = b.find("users", "userid", pay.get("userid"));
		BigDecimal money = new BigDecimal(pay.getString("money"));
		if ("recharge".equals(pay.getString("type"))) {
			user.put("accountBalance", balance(user).add(money));
			log(b, user, "RECHARGE", ("alipay".equals(channel) ? "支付宝" : "银联") + "充值", money);
		} else {
			log(b, user, "alipay".equals(channel) ? "ALIPAY_PAY" : "UNIONPAY_PAY", pay.getString("subject"), money);
			BiConsumer<Backend, JSONObject> then = onPaid.get(String.valueOf(pay.getString("type")));
			if (then != null) {
				then.accept(b, pay);
			}
		}
		return true;
	}

	static BigDecimal balance(JSONObject user) {
		BigDecimal v = user.getBigDecimal("accountBalance");
		return v == null ? BigDecimal.ZERO : v;
	}

	/** Adds an entry to the user's account log, and tells the user in a system notice (type 1, which opens the finances). */
	static JSONObject log(Backend b, JSONObject user, String action, String content, BigDecimal money) {
		JSONObject log = new JSONObject(true);
		log.put("userid", user.getIntValue("userid"));
		log.put("action", action);
		log.put("content", content);
		log.put("currvalue", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
		log.put("logdate", now());
		b.insert("accountlogs", "seqid", log);
		Chat.notice(b, "sysmsgs", user.get("userid"), Map.of("type", 1, "xid", log.get("seqid"),
				"content", "账户资金变动：" + content + (INCOME.contains(action) ? " +" : " -") + log.getString("currvalue") + "元"));
		return log;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static JSONObject task(String target) {
		return TASKS.get(target);
	}

	private static final Map<String, JSONObject> TASKS = new ConcurrentHashMap<>();

	/** Whether the user's data shows the task's target done. */
	private static boolean finished(Backend b, JSONObject user, String target) {
		switch (target) {
			case "info_base":
				return user.getString("avatar") != null && !user.getString("avatar").isEmpty();
			case "info_tag":
				return user.getString("tagone") != null && !user.getString("tagone").isEmpty();
			case "person_idauth":
				return user.getIntValue("authorized") == 1;
			case "recharge":
				return !b.where("accountlogs", r -> r.getString("userid").equals(user.getString("userid"))
						&& "RECHARGE".equals(r.getString("action"))).isEmpty();
			case "sign":
				return now().substring(0, 10).equals(user.getString("signdate"));
			default:
				return false;
		}
	}

	/** What the score shop holds from the start: its tasks and its prizes. */
	private static void seed(Backend b) {
		scoreTask(b, 1, "完善基本资料", 20, "info_base");
		scoreTask(b, 1, "设置技能标签", 10, "info_tag");
		scoreTask(b, 1, "通过实名认证", 50, "person_idauth");
		scoreTask(b, 1, "首次充值", 20, "recharge");
		scoreTask(b, 2, "每日签到", 5, "sign");
		prize(b, "快马定制水杯", 100, 30, "#3F7FBF", 3);
		prize(b, "10元话费", 300, 10, "#BF7F3F", 1);
		prize(b, "快马双肩包", 800, 99, "#3FBF7F", 3);
	}

	private static void scoreTask(Backend b, int type, String title, int score, String target) {
		JSONObject t = new JSONObject(true);
		t.put("type", type);
		t.put("title", title);
		t.put("score", score);
		t.put("target", target);
		b.insert("scoretasks", null, t);
		TASKS.put(target, t);
	}

	private static void prize(Backend b, String name, int needintegral, int price, String colour, int wintype) {
		JSONObject p = new JSONObject(true);
		p.put("name", name);
		p.put("needintegral", needintegral);
		p.put("price", price);
		// what a win of it is (UserLotteryItem's wintype): 3 sent by post to an address, 1 claimed at once
		p.put("wintype", wintype);
		p.put("img", Common.icon(b, "prize" + b.newId(), Integer.decode(colour)));
		b.insert("commodities", "seqid", p);
		p.put("commodityid", p.get("seqid"));
	}
}
