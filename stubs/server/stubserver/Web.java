/*
 * Part of the backend stand-in (see Backend): the web pages the app opens in its web views
 * (BridgeWebViewActivity, JS2AndroidWebViewActivity, SmartLibDetailActivity), each naming itself
 * in the "description" meta the app reads as the title (its text a stored article's, where one
 * has that title), with the calls a page makes to the app through its bridges
 * and to the stand-in (the lucky wheel's draw, which stores a win in Finance's "lotterywins").
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class Web {

	static final Map<String, String> titles = new HashMap<>();
	private static final Random random = new Random();

	static {
		titles.put("about_us.html", "关于我们");
		titles.put("user_protocol.html", "用户协议");
		titles.put("contact_us.html", "联系我们");
		titles.put("privacy.html", "隐私政策");
		titles.put("guide.html", "新手指南");
		titles.put("introduction_service.html", "发布技能说明");
		titles.put("introduction_employers.html", "发布需求说明");
		titles.put("recharge.html", "充值规则");
	}

	static void register(final Backend b) {
		// The chat screen's rule notice (/api/active_info?news_id=23): an article of the smart library's 平台规则.
		Common.news(b, 4, "聊天规则", "请文明聊天，不发布广告和违法信息；交易请在平台内下单支付，不要私下转账。").put("fId", 23);
		// The bounty task pages' tips (/api/news_info?news_id=6).
		Common.news(b, 4, "如何完成悬赏任务赚取赏金", "报名接单后等待发布人选中；按要求完成任务后，向发布人索取服务验证码并在订单中输入，赏金即转入您的余额。").put("fId", 6);
		// The recharge agreement (/about/recharge.html) and the score shop's 兑换须知: articles of 平台规则 too.
		Common.news(b, 4, "充值规则", "充值金额即时到账，可用于支付订单；充值不收手续费，余额可申请提现。");
		Common.news(b, 4, "兑换须知", "积分可在积分商城兑换奖品，兑换后积分即时扣除，不退不换；实物奖品请填写收货地址。");

		// The bridge calls open the newest service on the shelf (none while there is none).
		b.route("/about/", req -> {
			String name = req.path.substring("/about/".length());
			String title = titles.getOrDefault(name, name.replace(".html", ""));
			List<JSONObject> shelf = b.where("services", r -> r.getIntValue("status") == 0);
			String sid = shelf.isEmpty() ? null : shelf.get(shelf.size() - 1).getString("serviceid");
			JSONObject news = b.find("news", "fTitle", title);
			return page(title, "<h3>" + title + "</h3>" + (news == null ? "" : "<p>" + news.getString("fContent") + "</p>") + (sid == null ? ""
					: "<p><a href=\"javascript:WebViewJavascriptBridge.callHandler('showService','" + sid + "',function(){})\">查看服务</a></p>"
					+ "<p><a href=\"javascript:LDJSBridge.call('nav','openViewController',{name:'openService',options:{sid:'" + sid + "'}})\">打开服务</a></p>"));
		});

		// An article as a notice page (ChatActivity's rule notice, the bounty task pages' tips).
		b.route("/api/active_info", req -> article(b.find("news", "fId", req.get("news_id"))));
		b.route("/api/news_info", req -> article(b.find("news", "fId", req.get("news_id"))));

		// UserScoreExchangActivity's 兑换须知: the article of that title.
		b.route("/wap/user_integral/integral_about", req -> article(b.find("news", "fTitle", "兑换须知")));

		// UserScoreExchangActivity's 幸运大转盘 (uid, gid): the score shop's prizes and a draw for the user.
		b.route("/wap/user_integral", req -> {
			StringBuilder prizes = new StringBuilder();
			for (JSONObject p : b.where("commodities", r -> true)) {
				prizes.append("<li>").append(p.getString("name")).append("</li>");
			}
			return page("幸运大转盘", "<ul>" + prizes + "</ul><form method=\"post\" action=\"/wap/user_integral/draw\">"
					+ "<input type=\"hidden\" name=\"uid\" value=\"" + req.get("uid", "") + "\"><button type=\"submit\">抽奖</button></form>");
		});

		// The wheel's draw: one of the prizes won, as UserLotteryItem reads a win (status 0: not claimed yet).
		b.route("/wap/user_integral/draw", req -> {
			JSONObject user = b.user(req);
			List<JSONObject> prizes = b.where("commodities", r -> true);
			if (user == null || prizes.isEmpty()) {
				return page("幸运大转盘", "<p>请先登录</p>");
			}
			JSONObject prize = prizes.get(random.nextInt(prizes.size()));
			JSONObject win = new JSONObject(true);
			win.put("userid", user.getIntValue("userid"));
			win.put("logdate", Finance.now());
			win.put("content", prize.getString("name"));
			win.put("remark", "");
			win.put("status", 0);
			win.put("wintype", prize.getIntValue("wintype"));
			b.insert("lotterywins", "seqid", win);
			return page("幸运大转盘", "<p>恭喜您抽中" + prize.getString("name") + "，请点击“领取奖品”领取</p>");
		});
	}

	/** A stored article as a page. */
	private static Backend.Reply article(JSONObject news) {
		return news == null ? page("没有这篇文章", "")
				: page(news.getString("fTitle"), "<h3>" + news.getString("fTitle") + "</h3><p>" + news.getString("fContent") + "</p>");
	}

	/** A page with its title in the "description" meta, as the web views read it. */
	private static Backend.Reply page(String title, String body) {
		return Backend.html("<html><head><meta charset=\"utf-8\"><meta id=\"description\" name=\"description\" content=\""
				+ title + "\"><title>" + title + "</title></head><body>" + body + "</body></html>");
	}
}
