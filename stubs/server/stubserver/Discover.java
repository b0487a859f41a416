/*
 * Part of the backend stand-in (see Backend): the paths of one area of the app's screens. Search
 * over people and companies with its hot words (services are searched in Services), the talent and
 * company library, the rankings, a user's credit report, reporting a user and the users' feedback.
 * Read here: "users"; "catalogs" (the library's columns, Common's start content); "ordercomments"
 * and "complaints" with "orders" (kept by Orders).
 * Kept here: "searchwords" (word, count), "inforeports" (InfoReportBean's fields with the reported
 * userid and the reportby), "feedbacks".
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Discover {

	/** How many of each kind (people, companies) a ranking lists. */
	static final int RANKED = 10;
	/** How many hot words the search screen is offered. */
	static final int HOT_WORDS = 9;
	/** How many users a column of the talent and company library shows. */
	static final int GROUPED = 6;

	static void register(final Backend b) {
		// SearchMainActivity: the words searched most often, as one comma-separated string.
		b.route("/api/v1/common/hotkeys", req -> {
			List<JSONObject> words = b.where("searchwords", r -> true);
			words.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("count")).reversed());
			List<String> hot = new ArrayList<>();
			for (JSONObject w : words.subList(0, Math.min(HOT_WORDS, words.size()))) {
				hot.add(w.getString("word"));
			}
			JSONObject result = new JSONObject();
			result.put("hotkeys", String.join(",", hot));
			return Backend.ok(result);
		});

		// SearchMainActivity, SearchCloudUserActivity, SearchCloudUserOtherActivity: people
		// (usertype 0) or companies and individual businesses (usertype 1), filtered as asked.
		Backend.Route search = req -> {
			countWord(b, req.get("keywords"));
			List<JSONObject> rows = users(b, req);
			List<JSONObject> result = new ArrayList<>();
			for (JSONObject u : Backend.page(rows, req)) {
				result.add(Account.publicUser(u));
			}
			return Backend.ok(result).with("count", rows.size());
		};
		b.route("/api/v1/user/searchlist", search);

		// ServicePager: one page of the certified people (usertype 0) or companies (1) of the city.
		b.route("/api/v1/cloud/personlist", req -> {
			req.params.put("isauth", "1");
			return search.handle(req);
		});

		// ServiceProViewPager (PersonCompanyListActivity): the columns of the people's (usertype 0) or the
		// companies' (1) home module, each with the certified users of the city that it holds or ranks first.
		b.route("/api/v2/cloud/personlist", req -> {
			String usertype = req.get("usertype", "0");
			JSONObject module = b.find("portal", "key", "0".equals(usertype) ? "moduleUserNew" : "moduleCompany");
			List<JSONObject> result = new ArrayList<>();
			for (JSONObject catalog : b.where("catalogs", c -> module.getString("moduleid").equals(c.getString("portalmoduleid")))) {
				Backend.Request q = new Backend.Request(req.path);
				q.params.put("usertype", usertype);
				q.params.put("isauth", "1");
				q.params.put("districtcode", req.get("districtcode"));
				q.params.put("pagesize", String.valueOf(GROUPED));
				boolean system = catalog.getIntValue("issystem") != 0;
				q.params.put(system ? "sort" : "catalog", catalog.getString(system ? "systemcolumn" : "catalogid"));
				List<JSONObject> users = new ArrayList<>();
				for (JSONObject u : Backend.page(users(b, q), q)) {
					users.add(Account.publicUser(u));
				}
				JSONObject group = new JSONObject(true);
				group.put("catalog", catalog);
				group.put("userlist", users);
				result.add(group);
			}
			return Backend.ok(result);
		});

		// UserRankingActivity: people and companies by reputation (userLevelScore) or by
		// contribution (userContribution), highest first.
		b.route("/api/v1/user/ranking/credit", req -> Backend.ok(ranking(b, "userLevelScore")));
		b.route("/api/v1/user/ranking/contribution", req -> Backend.ok(ranking(b, "userContribution")));

		// SyntheticalmarkActivity: the counters of a user's credit report. Comments on the user
		// as provider (usertype 0, FWS: the order's taker) and as employer (usertype 1, GZ), by
		// score 5, 3 and 1; the information reports on the user and the complaints on the user.
		b.route("/api/v1/user/credit", req -> {
			String userid = req.get("userid");
			JSONObject result = new JSONObject(true);
			String[] roles = {"FWS", "GZ"};
			for (int role = 0; role < 2; role++) {
				int good = comments(b, userid, role, 0).size();
				int normal = comments(b, userid, role, 1).size();
				int bad = comments(b, userid, role, 2).size();
				int all = good + normal + bad;
				result.put("goodnum" + roles[role], good);
				result.put("normalnum" + roles[role], normal);
				result.put("badnum" + roles[role], bad);
				result.put("goodrate" + roles[role], all == 0 ? 0 : (double) good / all);
			}
			result.put("reportnum", b.where("inforeports", r -> String.valueOf(r.get("userid")).equals(userid)).size());
			result.put("appealNum", appeals(b, userid).size());
			return Backend.ok(result);
		});

		// CommentPager, CommentPager1: one page of the comments on the user in a role (usertype),
		// good, middle or bad (type 0, 1, 2), newest first, each with its author.
		b.route("/api/v1/user/comment/list", req -> {
			List<JSONObject> rows = comments(b, req.get("userid"), req.getInt("usertype", 0), req.getInt("type", 0));
			java.util.Collections.reverse(rows);
			List<JSONObject> result = new ArrayList<>();
			for (JSONObject c : Backend.page(rows, req)) {
				JSONObject out = new JSONObject(true);
				out.putAll(c);
				JSONObject author = b.find("users", "userid", c.get("userid"));
				out.put("user", author == null ? new JSONObject() : Account.publicUser(author));
				result.add(out);
			}
			return Backend.ok(result).with("count", rows.size());
		});

		// SyntheticalmarkActivity: the information reports made on the user.
		b.route("/api/v1/user/inforeport/list", req -> {
			String userid = req.get("userid");
			List<JSONObject> rows = b.where("inforeports", r -> String.valueOf(r.get("userid")).equals(userid));
			return Backend.ok(Backend.page(rows, req)).with("count", rows.size());
		});

		// SyntheticalmarkActivity: the complaints on orders made against the user, newest first;
		// one is under way (status 1) while its order stays frozen.
		b.route("/api/v1/user/orederappeal/list", req -> {
			List<JSONObject> rows = appeals(b, req.get("userid"));
			java.util.Collections.reverse(rows);
			List<JSONObject> result = new ArrayList<>();
			for (JSONObject a : Backend.page(rows, req)) {
				JSONObject out = new JSONObject(true);
				out.putAll(a);
				JSONObject order = b.find("orders", "orderid", a.get("orderid"));
				out.put("status", order != null && order.getIntValue("status") == Orders.LOCKED ? 1 : 0);
				result.add(out);
			}
			return Backend.ok(result).with("count", rows.size());
		});

		// UserReportActivity: a user reports another user's task (keytype 0) or service (1).
		b.route("/api/v5/auth/report/add", req -> {
			JSONObject by = b.find("users", "userid", req.get("reportby"));
			if (by == null) {
				return Backend.fail(40, "请先登录");
			}
			if (b.find("users", "userid", req.get("userid")) == null) {
				return Backend.fail(41, "被举报人不存在");
			}
			JSONObject report = new JSONObject(true);
			report.put("reportby", by.get("userid"));
			report.put("userid", req.get("userid"));
			report.put("keyid", req.get("keyid"));
			report.put("keytype", req.getInt("keytype", 0));
			report.put("type", req.getInt("type", 0));
			report.put("typeName", req.get("typename"));
			report.put("content", req.get("content"));
			report.put("reportdate", now());
			b.insert("inforeports", "reportid", report);
			return Backend.ok(null).with("message", "举报成功，我们会尽快处理");
		});

		// UserFeedBackActivity: a user's opinion, with the pictures it names.
		b.route("/api/v6/auth/user/addfeedback", req -> {
			if (b.find("users", "userid", req.get("userid")) == null) {
				return Backend.fail(40, "请先登录");
			}
			JSONObject feedback = new JSONObject(true);
			for (String key : new String[]{"userid", "suggestType", "description", "mobile", "img1", "img2", "img3"}) {
				if (req.get(key) != null) {
					feedback.put(key, req.get(key));
				}
			}
			feedback.put("createdate", now());
			b.insert("feedbacks", "feedbackid", feedback);
			return Backend.ok(null).with("message", "感谢您的反馈");
		});
	}

	/** The users a search asks for: people (usertype 0) or the others, filtered and sorted as asked. */
	static List<JSONObject> users(Backend b, Backend.Request req) {
		final int usertype = req.getInt("usertype", 0);
		List<JSONObject> rows = b.where("users", u -> (usertype == 0) == (u.getIntValue("userType") == 0)
				&& matches(u, req.get("keywords"), "username", "realname", "description", "tagone", "tagtwo", "tagthree", "intentdesc")
				&& filtered(u, req));
		String sort = req.get("sort", "");
		String field = "user_level_score".equals(sort) ? "userLevelScore"
				: "service_degree".equals(sort) ? "serviceDegree"
				: "user_contribution".equals(sort) ? "userContribution" : null;
		if (field != null) {
			rows.sort(Comparator.comparingDouble((JSONObject r) -> r.getDoubleValue(field)).reversed());
		}
		return rows;
	}

	/** Whether a user passes the asked district, tag, catalog, certification and intention filters. */
	static boolean filtered(JSONObject u, Backend.Request req) {
		return inDistrict(u.getString("districtcode"), req.get("districtcode"))
				&& (req.get("tagcode") == null || hasTag(u.getString("tags"), req.get("tagcode")))
				&& (req.get("catalog") == null || req.get("catalog").equals(u.getString("catalog")))
				&& (req.get("isauth") == null || req.getInt("isauth", -1) == u.getIntValue("authorized"))
				&& (req.get("zw") == null || u.getIntValue("intentZw") == 1)
				&& (req.get("hz") == null || u.getIntValue("intentHz") == 1)
				&& (req.get("zb") == null || u.getIntValue("intentZb") == 1);
	}

	/** Counts a searched word for the hot words. */
	private static void countWord(Backend b, String word) {
		if (word == null || word.trim().isEmpty()) {
			return;
		}
		synchronized (b.table("searchwords")) {
			JSONObject row = b.find("searchwords", "word", word.trim());
			if (row == null) {
				row = new JSONObject();
				row.put("word", word.trim());
				row.put("count", 0);
				b.insert("searchwords", null, row);
			}
			row.put("count", row.getIntValue("count") + 1);
		}
	}

	/** Whether any of the fields holds the words (no words: every row). */
	private static boolean matches(JSONObject row, String words, String... fields) {
		if (words == null || words.trim().isEmpty()) {
			return true;
		}
		for (String f : fields) {
			String v = row.getString(f);
			if (v != null && v.contains(words.trim())) {
				return true;
			}
		}
		return false;
	}

	/** Whether a district code lies in the asked province, city or area (codes of 2, 4 or 6 digits). */
	static boolean inDistrict(String code, String asked) {
		if (asked == null || !asked.matches("\\d{2}|\\d{4}|\\d{6}")) {
			return true;
		}
		String prefix = asked.replaceAll("(00)+$", "");
		return code != null && code.startsWith(prefix);
	}

	private static boolean hasTag(String tags, String tagcode) {
		if (tags == null) {
			return false;
		}
		for (String t : tags.split(",")) {
			if (t.split(":")[0].trim().equals(tagcode)) {
				return true;
			}
		}
		return false;
	}

	/** People and companies (any type but 0), highest value of the field first. */
	private static Map<String, Object> ranking(Backend b, String field) {
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("personlist", ranked(b, field, true));
		result.put("companylist", ranked(b, field, false));
		return result;
	}

	private static List<JSONObject> ranked(Backend b, String field, boolean people) {
		List<JSONObject> users = b.where("users", u -> people == (u.getIntValue("userType") == 0));
		users.sort(Comparator.comparingInt((JSONObject u) -> u.getIntValue(field)).reversed());
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject u : users.subList(0, Math.min(RANKED, users.size()))) {
			JSONObject info = Account.publicUser(u);
			JSONObject entry = new JSONObject(true);
			entry.put("userInfo", info);
			list.add(entry);
		}
		return list;
	}

	/**
	 * The order comments on a user in a role (0 provider: the order's taker, 1 employer) of a kind
	 * (0 good, 1 middle, 2 bad), in the order they were made.
	 */
	private static List<JSONObject> comments(Backend b, String userid, int role, int kind) {
		return b.where("ordercomments", c -> {
			if (!String.valueOf(c.get("commentFor")).equals(userid) || kindOf(c.getIntValue("score")) != kind) {
				return false;
			}
			JSONObject order = b.find("orders", "orderid", c.get("orderid"));
			boolean taker = order != null && userid.equals(order.getString("ordertakeby"));
			return taker == (role == 0);
		});
	}

	/** A degree of 5 (or 4) stars is good, 3 (or 2) middle, 1 bad. */
	static int kindOf(int degree) {
		return degree >= 4 ? 0 : degree >= 2 ? 1 : 2;
	}

	/** The complaints made against the user (the other side of a frozen order). */
	private static List<JSONObject> appeals(Backend b, String userid) {
		return b.where("complaints", a -> String.valueOf(a.get("appealto")).equals(userid));
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}
}
