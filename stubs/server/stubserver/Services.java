/*
 * Part of the backend stand-in (see Backend): the paths of one area of the app's screens.
 * Cloud services: table "services" holds one row a service with the JSON fields of the app's
 * entity.model.KService (serviceid, userid, status 0 on the shelf / 1 taken down, title, tagcode{tagid,name},
 * price, unit, flow, ...); the owner ("user") is joined from table "users" when a row is answered.
 * Read here as well: "collects" (userid, serviceid), "comments" (serviceid, score 1..5, content,
 * userid, anonymous, logdate, reply, replydate, attach1..4), "catalogs" and "portaltags" (the
 * portal's columns and tags of a module), "tags" and "districts" (names of the codes, where known;
 * a tag's parentid too).
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class Services {

	static void register(final Backend b) {
		// NewCloudServiceThirdActivity: a new service, on the shelf.
		b.route("/api/v6/auth/service/publish", req -> {
			JSONObject user = b.user(req);
			if (user == null) {
				return Backend.fail(40, "请先登录");
			}
			JSONObject row = new JSONObject(true);
			row.put("userid", user.getIntValue("userid"));
			row.put("status", 0);
			row.put("tagcode", tag(b, req.get("tagcode")));
			fill(b, row, req, "addressdistrict", "servedistrict");
			row.put("goodReputation", "100%");
			row.put("collectCount", 0);
			row.put("volumes", 0);
			row.put("createdate", now());
			b.insert("services", "serviceid", row);
			row.put("htmlUrl", b.base() + "/api/v1/service/h5details?serviceid=" + row.get("serviceid"));
			return Backend.ok(row.get("serviceid"));
		});

		// MyServiceEditThirdActivity: the owner's changes.
		b.route("/api/v6/auth/service/update", req -> {
			JSONObject row = own(b, req);
			if (row == null) {
				return Backend.fail(30, "服务不存在");
			}
			fill(b, row, req, "serviceidcode", "covercode");
			return Backend.ok(row.get("serviceid"));
		});

		// MyCloudServiceAdapter: delete one of mine.
		b.route("/api/v5/auth/service/del", req -> {
			JSONObject row = own(b, req);
			if (row == null) {
				return Backend.fail(30, "服务不存在");
			}
			b.table("services").remove(row);
			return Backend.ok(null);
		});

		// MyCloudServiceAdapter: put away / take down, trial on / off.
		b.route("/api/v5/auth/service/changestate", req -> {
			JSONObject row = own(b, req);
			if (row == null) {
				return Backend.fail(30, "服务不存在");
			}
			switch (req.get("action", "")) {
				case "putaway":
					row.put("status", 0);
					break;
				case "soldout":
					row.put("status", 1);
					break;
				case "istest":
					row.put("isTest", 1);
					break;
				case "notest":
					row.put("isTest", 0);
					break;
				default:
					return Backend.fail(31, "未知操作");
			}
			return Backend.ok(null);
		});

		// MyServiceListActivity: every service of the user, taken down ones too.
		b.route("/api/v1/user/myservices", req -> {
			String uid = req.get("userid");
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject row : b.where("services", r -> r.getString("userid").equals(uid))) {
				out.add(answer(b, row));
			}
			return Backend.ok(out);
		});

		// MyServiceEditActivity: one of mine, to edit.
		b.route("/api/v1/service/udetail", req -> {
			JSONObject row = own(b, req);
			return row == null ? Backend.fail(30, "服务不存在") : Backend.ok(answer(b, row));
		});

		// ServiceHomeViewPager: the service, whether the asker collects it, and the owner's other services.
		b.route("/api/v2/service/details", req -> {
			JSONObject row = b.find("services", "serviceid", req.get("serviceid"));
			if (row == null) {
				return Backend.fail(30, "该服务不存在或已删除");
			}
			String uid = req.get("userid", "0");
			JSONObject result = new JSONObject(true);
			result.put("service", answer(b, row));
			result.put("isAttentionByMe", collect(b, uid, row.getString("serviceid")) == null ? 0 : 1);
			List<JSONObject> others = new ArrayList<>();
			for (JSONObject r : b.where("services", r -> r != row && r.getIntValue("status") == 0
					&& r.getString("userid").equals(row.getString("userid")))) {
				others.add(answer(b, r));
			}
			result.put("servicelist", others);
			return Backend.ok(result);
		});

		// ServiceDetailViewPager (the detail tab, a web page): the service's title and its rich text description.
		b.route("/api/v1/service/h5details", req -> {
			JSONObject row = b.find("services", "serviceid", req.get("serviceid"));
			return Backend.html("<html><head><meta charset=\"utf-8\"></head><body>" + (row == null ? "<p>该服务不存在或已删除</p>"
					: "<h3>" + row.getString("title") + "</h3>" + row.getString("content")) + "</body></html>");
		});

		// The service order details' 查看服务快照: the service as the order keeps it, in the form of h5details.
		b.route("/api/v1/service/h5shootdetails", req -> {
			JSONObject o = b.find("orders", "orderid", req.get("orderid"));
			return Backend.html("<html><head><meta charset=\"utf-8\"></head><body>" + (o == null || o.get("serviceid") == null ? "<p>该订单没有服务快照</p>"
					: "<h3>" + o.getString("title") + "</h3><p>" + o.getString("price") + "元/" + o.getString("unit") + "</p><p>"
					+ o.getJSONObject("tag").getString("name") + "</p>" + (o.get("img1") == null ? "" : "<img src=\"" + o.getString("img1") + "\" width=\"100%\">")
					+ o.getString("servicecontent")) + "</body></html>");
		});

		// ServiceDetailActivity: collect (doattention 1) or stop collecting (0).
		b.route("/api/v5/auth/service/attention", req -> {
			JSONObject row = b.find("services", "serviceid", req.get("serviceid"));
			if (row == null || b.user(req) == null) {
				return Backend.fail(30, "服务不存在");
			}
			String uid = req.get("userid");
			JSONObject mine = collect(b, uid, row.getString("serviceid"));
			if ("1".equals(req.get("doattention")) && mine == null) {
				JSONObject c = new JSONObject(true);
				c.put("userid", Integer.parseInt(uid));
				c.put("serviceid", row.getIntValue("serviceid"));
				c.put("createdate", now());
				b.insert("collects", null, c);
			} else if ("0".equals(req.get("doattention")) && mine != null) {
				b.table("collects").remove(mine);
			}
			row.put("collectCount", b.where("collects", c -> c.getString("serviceid").equals(row.getString("serviceid"))).size());
			return new Backend.Reply(20, "操作成功", null);
		});

		// ServiceDetailActivity: an apply to an unauthorised owner's service, noted.
		b.route("/api/v1/service/recordunauthserviceapply", req -> {
			JSONObject r = new JSONObject(true);
			r.put("serviceid", req.get("serviceid"));
			r.put("userid", req.get("userid"));
			r.put("createdate", now());
			b.insert("unauthapplies", null, r);
			return Backend.ok(null);
		});

		// ServiceCommentViewPager: the comments of a service, all (0), good (5), middle (3) or bad (1).
		b.route("/api/v1/service/evaluate", req -> {
			String sid = req.get("serviceid");
			int type = req.getInt("evaluate_type", 0);
			List<JSONObject> all = b.where("comments", c -> sid != null && sid.equals(c.getString("serviceid")));
			int good = 0, mid = 0, bad = 0;
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject c : all) {
				int kind = grade(c.getIntValue("score"));
				good += kind == 5 ? 1 : 0;
				mid += kind == 3 ? 1 : 0;
				bad += kind == 1 ? 1 : 0;
				if (type == 0 || kind == type) {
					JSONObject out = (JSONObject) c.clone();
					out.put("user", owner(b, c.getString("userid")));
					rows.add(out);
				}
			}
			return new Backend.Reply(20, "成功", Backend.page(rows, req)).with("count", rows.size())
					.with("bak1", "" + all.size()).with("bak2", "" + good).with("bak3", "" + mid).with("bak4", "" + bad);
		});

		// SearchServiceActivity, SearchServiceOtherActivity: services on the shelf by word, tag, catalog,
		// city, source and price, sorted as asked.
		b.route("/api/v1/service/searchlist", req -> {
			List<JSONObject> rows = search(b, req);
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject row : Backend.page(rows, req)) {
				out.add(answer(b, row));
			}
			return Backend.ok(out).with("count", rows.size());
		});

		// ServiceProViewPager: the tags of a portal module.
		b.route("/api/v1/portal/tags", req -> Backend.ok(
				b.where("portaltags", t -> t.getString("moduleid").equals(req.get("moduleid")))));

		// ServiceProViewPager (ServiceListActivity), ServicePager: the module's columns, each with its services in the city.
		Backend.Route serverlist = req -> {
			String module = req.get("portalmoduleid", req.get("moduleid"));
			List<JSONObject> result = new ArrayList<>();
			for (JSONObject catalog : b.where("catalogs", c -> module == null || module.equals(c.getString("portalmoduleid")))) {
				Backend.Request q = new Backend.Request(req.path);
				if (req.get("districtcode") != null) {
					q.params.put("districtcode", req.get("districtcode"));
				}
				if (catalog.getIntValue("issystem") == 0) {
					q.params.put("catalog", catalog.getString("catalogid"));
				} else {
					q.params.put("sort", catalog.getString("systemcolumn"));
				}
				List<JSONObject> services = new ArrayList<>();
				for (JSONObject row : search(b, q)) {
					if (services.size() < 4) {
						services.add(answer(b, row));
					}
				}
				JSONObject group = new JSONObject(true);
				group.put("catalog", catalog);
				group.put("servicelist", services);
				result.add(group);
			}
			return Backend.ok(result);
		};
		b.route("/api/v2/cloud/serverlist", serverlist);
		b.route("/api/v1/cloud/serverlist", serverlist);

		// ServieCooperateActivity: a cooperation order to the service's owner (table "orders", KOrder's fields).
		b.route("/api/v6/auth/service/apply", req -> {
			JSONObject buyer = b.user(req);
			JSONObject service = b.find("services", "serviceid", req.get("serviceid"));
			if (buyer == null || service == null) {
				return Backend.fail(30, "服务不存在");
			}
			if (service.getIntValue("status") != 0) {
				return Backend.fail(31, "该服务已下架");
			}
			int qty = req.getInt("copies", 1);
			int price = req.getInt("price", 0);
			Date expire;
			try {
				expire = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(req.get("expiredate"));
			} catch (Exception e) {
				return Backend.fail(40, "计划完工时间不正确");
			}
			JSONObject order = new JSONObject(true);
			order.put("userid", buyer.getIntValue("userid"));
			// a service order (ordertype 1, the order screens' 合作 tabs) waits for the owner's 同意/拒绝
			order.put("ordertype", 1);
			order.put("status", Orders.SERVICE_APPLY);
			order.put("serviceid", service.getIntValue("serviceid"));
			order.put("title", service.getString("title"));
			order.put("content", req.get("content"));
			order.put("tag", service.getJSONObject("tagcode").clone());
			order.put("price", price);
			order.put("qty", qty);
			order.put("sumprice", price * qty);
			order.put("unit", service.getString("unit"));
			order.put("img1", service.getString("img1"));
			// the service's description as it was when ordered (the order's snapshot page)
			order.put("servicecontent", service.getString("content"));
			order.put("address", req.get("address"));
			order.put("createdate", now());
			// kept as the task routes keep it: the time with seconds, and the days left
			order.put("expiredate", Orders.time(expire));
			order.put("expiredateDesc", (expire.getTime() - System.currentTimeMillis()) / 86400000L + "天后到期");
			order.put("isInvoice", req.getInt("needinvoice", 0));
			order.put("isTest", service.getIntValue("isTest"));
			order.put("ordertakeby", service.getIntValue("userid"));
			order.put("fromdevice", req.getInt("fromdevice", 0));
			order.put("oLogs", new JSONArray());
			b.insert("orders", "orderid", order);
			JSONObject result = new JSONObject(true);
			result.put("userid", service.getString("userid"));
			result.put("orderid", order.getString("orderid"));
			return Backend.ok(result);
		});
	}

	/** The service a request names, if it belongs to the request's user. */
	private static JSONObject own(Backend b, Backend.Request req) {
		JSONObject row = b.find("services", "serviceid", req.get("serviceid"));
		JSONObject user = b.user(req);
		return row == null || user == null || !row.getString("userid").equals(user.getString("userid")) ? null : row;
	}

	/** Copies the form's fields onto a service row (the address district and cover codes come under the given names). */
	private static void fill(Backend b, JSONObject row, Backend.Request req, String districtField, String coverField) {
		row.put("title", req.get("title"));
		row.put("price", new BigDecimal(req.get("price", "0")));
		row.put("unit", req.get("unit"));
		row.put("flow", req.get("flow"));
		row.put("duration", req.get("duration"));
		row.put("workmethod", req.getInt("workmethod", 0));
		row.put("worktime", req.get("worktime"));
		row.put("partTime", req.getInt("parttime", 0));
		if (req.get("istest") != null) {
			row.put("isTest", req.getInt("istest", 0));
		}
		row.put("hasCert", req.getInt("hascert", 0));
		row.put("certLink", req.get("certNames"));
		row.put("content", req.get("content"));
		row.put("standard", req.get("standard"));
		row.put("special", req.get("special"));
		int abilities = 0;
		for (int i = 1; i <= 3; i++) {
			row.put("ability" + i, req.get("ability" + i));
			abilities += req.get("ability" + i, "").isEmpty() ? 0 : 1;
			row.put("img" + i, req.get("img" + i));
		}
		row.put("hasuploadability", abilities > 0 ? 1 : 0);
		row.put("districtcode", req.getInt(districtField, 0));
		row.put("kdistrict", district(b, req.get(districtField)));
		row.put("covercode", req.getInt(coverField, 0));
		row.put("cover", district(b, req.get(coverField)));
		row.put("address", req.get("address"));
		row.put("latitude", Double.parseDouble(req.get("latitude", "0")));
		row.put("longitude", Double.parseDouble(req.get("longitude", "0")));
	}

	/** The services on the shelf that a search asks for, sorted as asked. */
	private static List<JSONObject> search(Backend b, Backend.Request req) {
		String words = req.get("keywords", "");
		String tag = req.get("tagcode", "");
		String district = req.get("districtcode", "");
		String catalog = req.get("catalog", "");
		JSONObject cat = catalog.isEmpty() ? null : b.find("catalogs", "catalogid", catalog);
		List<String> catalogTags = new ArrayList<>();
		if (cat != null && cat.getJSONArray("tags") != null) {
			for (Object t : cat.getJSONArray("tags")) {
				catalogTags.add(String.valueOf(t));
			}
		}
		String min = req.get("pricemin", ""), max = req.get("pricemax", "");
		int from = req.getInt("servicefrom", -1);
		List<JSONObject> rows = b.where("services", r -> {
			if (r.getIntValue("status") != 0) {
				return false;
			}
			String code = r.getJSONObject("tagcode") == null ? "" : r.getJSONObject("tagcode").getString("tagid");
			if (!words.isEmpty() && !(contains(r, "title", words) || contains(r, "content", words)
					|| (r.getJSONObject("tagcode") != null && contains(r.getJSONObject("tagcode"), "name", words)))) {
				return false;
			}
			if (!tag.isEmpty() && !underTag(b, code, tag)) {
				return false;
			}
			if (!catalog.isEmpty() && !catalogTags.contains(code)) {
				return false;
			}
			if (!district.isEmpty() && !(r.getString("districtcode").startsWith(district)
					|| district.startsWith(r.getString("covercode")) || r.getString("covercode").startsWith(district))) {
				return false;
			}
			if (!min.isEmpty() && r.getBigDecimal("price").compareTo(new BigDecimal(min)) < 0) {
				return false;
			}
			if (!max.isEmpty() && r.getBigDecimal("price").compareTo(new BigDecimal(max)) > 0) {
				return false;
			}
			if (from != -1) {
				JSONObject owner = b.find("users", "userid", r.getString("userid"));
				if (owner == null || owner.getIntValue("userType") != from) {
					return false;
				}
			}
			return true;
		});
		String sort = req.get("sort", "");
		Comparator<JSONObject> order = null;
		if ("collect_count".equals(sort)) {
			order = Comparator.comparingInt((JSONObject r) -> r.getIntValue("collectCount")).reversed();
		} else if ("volumes".equals(sort) || "volume".equals(sort)) {
			order = Comparator.comparingInt((JSONObject r) -> r.getIntValue("volumes")).reversed();
		} else if ("price".equals(sort) || "price_asc".equals(sort)) {
			order = Comparator.comparing((JSONObject r) -> r.getBigDecimal("price"));
		} else if ("price_desc".equals(sort)) {
			order = Comparator.comparing((JSONObject r) -> r.getBigDecimal("price")).reversed();
		} else if ("create_date".equals(sort) || "createdate".equals(sort)) {
			order = Comparator.comparingInt((JSONObject r) -> r.getIntValue("serviceid")).reversed();
		} else if ("distance".equals(sort) && !req.get("latitude", "").isEmpty()) {
			double lat = Double.parseDouble(req.get("latitude")), lng = Double.parseDouble(req.get("longitude", "0"));
			order = Comparator.comparingDouble((JSONObject r) -> Math.hypot(r.getDoubleValue("latitude") - lat,
					r.getDoubleValue("longitude") - lng));
		}
		if (order != null) {
			rows.sort(order);
		}
		return rows;
	}

	/** Whether the code is the tag or one of its sub-tags (k_tag's PARENTID: the parentid of table "tags"). */
	private static boolean underTag(Backend b, String code, String tag) {
		for (JSONObject t = b.find("tags", "tagid", code); t != null; t = b.find("tags", "tagid", t.getString("parentid"))) {
			if (t.getString("tagid").equals(tag)) {
				return true;
			}
		}
		return tag.equals(code);
	}

	private static boolean contains(JSONObject row, String field, String words) {
		return row.getString(field) != null && row.getString(field).contains(words);
	}

	/** A service row as the app reads it: with its owner. */
	private static JSONObject answer(Backend b, JSONObject row) {
		JSONObject out = JSON.parseObject(row.toJSONString());
		out.put("user", owner(b, row.getString("userid")));
		return out;
	}

	/** A user as others see it (no password, no token). */
	static JSONObject owner(Backend b, String userid) {
		JSONObject u = b.find("users", "userid", userid);
		if (u == null) {
			return null;
		}
		JSONObject out = (JSONObject) u.clone();
		out.remove("password");
		out.remove("token");
		return out;
	}

	private static JSONObject collect(Backend b, String userid, String serviceid) {
		List<JSONObject> rows = b.where("collects", c -> c.getString("userid").equals(userid)
				&& c.getString("serviceid").equals(serviceid));
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** Good (4 or 5 stars) is 5, middle (2 or 3) is 3, bad is 1. */
	private static int grade(int score) {
		return score >= 4 ? 5 : score >= 2 ? 3 : 1;
	}

	static JSONObject tag(Backend b, String code) {
		JSONObject known = b.find("tags", "tagid", code);
		JSONObject tag = new JSONObject(true);
		tag.put("tagid", code);
		tag.put("name", known != null ? known.getString("name") : code);
		return tag;
	}

	static JSONObject district(Backend b, String code) {
		JSONObject known = b.find("districts", "districtcode", code);
		if (known != null) {
			return (JSONObject) known.clone();
		}
		JSONObject d = new JSONObject(true);
		d.put("districtcode", code == null || !code.matches("\\d+") ? 0 : Integer.parseInt(code));
		d.put("name", code);
		d.put("districtdesc", code);
		return d;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
