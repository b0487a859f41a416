/*
 * Part of the backend stand-in (see Backend): the paths of one area of the app's screens.
 * Profile: the user's own info, education, work, cases, media, intention, addresses, a user's
 * page and following, the work card, invites, favourites and attention.
 * Tables (rows with the JSON fields of the app's beans): trainings (KEducation), careers (KWork),
 * projects (KCase), medias (KMedia), addresses (UserAddressReq.ResultBean),
 * attentions (FavorBean: userid follows objuserid); users keep refid (who invited them). The
 * service collections are Services.java's "collects". A user's page reads services and
 * (Company.java's "auths") passed certificates by userid.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class Profile {

	static void register(final Backend b) {
		// UserInfoActivity: the user and the user's education.
		b.route("/api/v5/auth/user/detail", req -> {
			JSONObject user = b.user(req);
			if (user == null) {
				return Backend.fail(44, "用户不存在");
			}
			JSONObject result = new JSONObject(true);
			result.put("user", Account.publicUser(user));
			result.put("list", mine(b, "trainings", user));
			return Backend.ok(result);
		});

		// UserEditInfoActivity: name, gender, description, district and (after an upload) avatar.
		b.route("/api/v6/auth/user/modify", req -> {
			JSONObject user = b.user(req);
			if (user == null) {
				return Backend.fail(44, "用户不存在");
			}
			user.put("username", req.get("username"));
			user.put("gender", req.getInt("gender", 0));
			user.put("description", req.get("desc"));
			String code = req.get("districtcode");
			if (code != null && code.matches("\\d+") && !code.equals(user.getString("districtcode"))) {
				user.put("districtcode", Integer.parseInt(code));
				user.put("district", Services.district(b, code));
			}
			if (req.get("img") != null) {
				user.put("avatar", req.get("img"));
			}
			return Backend.ok(null);
		});

		// Education, work, cases and media: add, update, detail, delete, list (UserCaseWorkEduActivity).
		entries(b, "training", "trainings", "trainingid", "traininglist");
		entries(b, "carrer", "careers", "careerid", "carrerlist");
		entries(b, "project", "projects", "projectid", "projectlist");
		entries(b, "media", "medias", "keyid", "medialist");

		// UserServiceTagsActivity: the intention (one of zw, hz, zb or none), its text, pictures and place.
		b.route("/api/v1/user/showintention", req -> {
			JSONObject user = b.user(req);
			if (user == null) {
				return Backend.fail(44, "用户不存在");
			}
			String intention = req.get("intention", "none");
			user.put("intentZw", intention.contains("zw") ? 1 : 0);
			user.put("intentHz", intention.contains("hz") ? 1 : 0);
			user.put("intentZb", intention.contains("zb") ? 1 : 0);
			user.put("intentdesc", req.get("intentdesc"));
			for (int i = 1; i <= 3; i++) {
				user.put("intentimg" + i, req.get("intentimg" + i));
			}
			if (req.get("street") != null && !"null".equals(req.get("street"))) {
				user.put("street", req.get("street"));
			}
			user.put("latitude", Double.parseDouble(req.get("latitude", "0")));
			user.put("longitude", Double.parseDouble(req.get("longitude", "0")));
			user.put("intentdate", now("yyyy-MM-dd HH:mm:ss"));
			return Backend.ok(null).with("message", "保存成功");
		});

		// Addresses (AddUserAddressActivity, UserAddressDetailActivity).
		b.route("/api/v5/auth/address/add", req -> {
			if (b.user(req) == null) {
				return Backend.fail(44, "用户不存在");
			}
			JSONObject row = new JSONObject(true);
			row.put("userid", req.get("userid"));
			row.put("title", req.get("title"));
			row.put("districtCode", req.get("districtCode"));
			row.put("districtDesc", req.get("districtDesc"));
			row.put("address", req.get("address"));
			b.insert("addresses", "addressid", row);
			return Backend.ok(null).with("message", "添加成功");
		});
		b.route("/api/v1/address/list", req -> Backend.ok(b.where("addresses", r -> r.getString("userid").equals(req.get("userid")))));
		b.route("/api/v5/auth/address/delete", req -> {
			boolean gone = b.table("addresses").removeIf(r -> r.getString("addressid").equals(req.get("addressid"))
					&& r.getString("userid").equals(req.get("userid")));
			return gone ? Backend.ok(null).with("message", "删除成功") : Backend.fail(30, "地址不存在");
		});

		// UserPrizeAddressActivity's /api/v6/auth/user/packageInfo is routed in Finance.java (the
		// address goes on the lottery win).

		// ChatActivity.joinGuestHomepage: the other side's basic fields, userType among them, to open his page by.
		b.route("/api/v1/user/getbasicinfo", req -> {
			JSONObject user = b.find("users", "userid", req.get("userid"));
			return user == null ? Backend.fail(44, "用户不存在") : Backend.ok(Account.publicUser(user));
		});

		// UserPageProActivity: a user's page as seen by myid (0 when logged out).
		b.route("/api/v2/user/homepage", req -> {
			JSONObject user = b.find("users", "userid", req.get("userid"));
			if (user == null) {
				return Backend.fail(44, "用户不存在");
			}
			if (!String.valueOf(user.get("userid")).equals(req.get("myid"))) {
				user.put("lookNum", user.getIntValue("lookNum") + 1);
			}
			String id = String.valueOf(user.get("userid"));
			JSONObject result = new JSONObject(true);
			result.put("userInfo", Account.publicUser(user));
			result.put("servicelist", b.where("services", r -> id.equals(r.getString("userid"))));
			// the professional certificates that passed review (Company.java's "auths")
			result.put("certificatelist", b.where("auths", r -> "cert".equals(r.get("kind")) && id.equals(r.getString("userid")) && r.getIntValue("status") == 1));
			result.put("traininglist", mine(b, "trainings", user));
			result.put("careerlist", mine(b, "careers", user));
			result.put("projectlist", mine(b, "projects", user));
			result.put("medialist", mine(b, "medias", user));
			result.put("attentionCount", b.where("attentions", r -> id.equals(r.getString("objuserid"))).size());
			result.put("isAttentionByMe", following(b, req.get("myid"), id) == null ? 0 : 1);
			return Backend.ok(result);
		});

		// UserPageProActivity: follow (doattention=1) or unfollow (0).
		b.route("/api/v5/auth/user/attention", req -> {
			JSONObject obj = b.find("users", "userid", req.get("objuserid"));
			if (b.user(req) == null || obj == null) {
				return Backend.fail(44, "用户不存在");
			}
			if (req.get("userid").equals(req.get("objuserid"))) {
				return Backend.fail(30, "不能关注自己");
			}
			JSONObject row = following(b, req.get("userid"), req.get("objuserid"));
			if ("1".equals(req.get("doattention")) && row == null) {
				row = new JSONObject(true);
				row.put("userid", Integer.parseInt(req.get("userid")));
				row.put("objuserid", obj.get("userid"));
				row.put("logdate", now("yyyy-MM-dd HH:mm:ss"));
				b.insert("attentions", "seqid", row);
			} else if ("0".equals(req.get("doattention")) && row != null) {
				b.table("attentions").remove(row);
			}
			return Backend.ok(null).with("message", "操作成功");
		});

		// UserFavoriteAttentionActivity: the users I follow, each with the followed user.
		b.route("/api/v1/user/attentionlist", req -> {
			List<JSONObject> rows = b.where("attentions", r -> r.getString("userid").equals(req.get("userid")));
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject r : Backend.page(rows, req)) {
				JSONObject row = new JSONObject(true);
				row.putAll(r);
				JSONObject obj = b.find("users", "userid", r.get("objuserid"));
				row.put("objuser", obj == null ? null : Account.publicUser(obj));
				out.add(row);
			}
			return Backend.ok(out).with("count", rows.size());
		});

		// InterestByUserActivity: the users who follow me, through the screen's filters.
		b.route("/api/v6/auth/user/attentionme", req -> {
			List<JSONObject> users = new ArrayList<>();
			for (JSONObject r : b.where("attentions", r -> r.getString("objuserid").equals(req.get("userid")))) {
				JSONObject u = b.find("users", "userid", r.get("userid"));
				if (u != null && Discover.filtered(u, req)) {
					users.add(Account.publicUser(u));
				}
			}
			return Backend.ok(Backend.page(users, req)).with("count", users.size());
		});

		// Collecting a service (/api/v5/auth/service/attention, also the favourites' swipe) is
		// routed in Services.java, into its table "collects" (userid, serviceid, createdate).

		// UserFavoriteAttentionActivity: the services I collected, each with the service and its owner.
		b.route("/api/v1/service/attentionlist", req -> {
			List<JSONObject> rows = b.where("collects", r -> r.getString("userid").equals(req.get("userid")));
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject r : Backend.page(rows, req)) {
				JSONObject row = new JSONObject(true);
				row.putAll(r);
				row.put("logdate", r.get("createdate"));
				JSONObject service = b.find("services", "serviceid", r.get("serviceid"));
				if (service != null) {
					service = (JSONObject) service.clone();
					JSONObject owner = b.find("users", "userid", service.get("userid"));
					service.put("user", owner == null ? null : Account.publicUser(owner));
				}
				row.put("service", service);
				out.add(row);
			}
			return Backend.ok(out).with("count", rows.size());
		});

		// InterestByUserActivity (from my services): the users who collected one of my services,
		// through the screen's filters.
		b.route("/api/v6/auth/service/collectlist", req -> {
			List<JSONObject> users = new ArrayList<>();
			for (JSONObject r : b.where("collects", r -> r.getString("serviceid").equals(req.get("serviceid")))) {
				JSONObject u = b.find("users", "userid", r.get("userid"));
				if (u != null && Discover.filtered(u, req)) {
					users.add(Account.publicUser(u));
				}
			}
			return Backend.ok(Backend.page(users, req)).with("count", users.size());
		});

		// WorkCardActivity: the card of a company's member (Company.java's companies, members and
		// bundles; the user row keeps the companyid).
		b.route("/api/v1/company/getcardbyuserid", req -> {
			JSONObject user = b.user(req);
			if (user == null) {
				return Backend.fail(44, "用户不存在");
			}
			JSONObject company = b.find("companies", "companyid", user.get("companyid"));
			if (company == null || user.getIntValue("companyid") == 0) {
				return Backend.fail(30, "您还未加入公司");
			}
			String id = String.valueOf(user.get("userid"));
			List<JSONObject> member = b.where("members", m -> id.equals(m.getString("userid")) && m.getIntValue("status") == 1);
			JSONObject bundle = member.isEmpty() ? null : b.find("bundles", "bundleid", member.get(0).get("bundleid"));
			JSONObject card = new JSONObject(true);
			card.put("head", user.get("avatar"));
			card.put("usertype", user.get("userType"));
			card.put("gender", user.getIntValue("gender"));
			card.put("auth", user.getIntValue("authorized"));
			card.put("nickname", user.get("username"));
			card.put("cname", company.get("name"));
			card.put("deptname", bundle == null ? "" : bundle.get("name"));
			return Backend.ok(card);
		});

		// UserInviteActivity: whom I invited, and who invited me.
		b.route("/api/v5/auth/user/myreferrer", req -> {
			JSONObject user = b.user(req);
			if (user == null) {
				return Backend.fail(44, "用户不存在");
			}
			String id = String.valueOf(user.get("userid"));
			List<JSONObject> invited = new ArrayList<>();
			for (JSONObject u : b.where("users", r -> id.equals(r.getString("refid")))) {
				invited.add(Account.publicUser(u));
			}
			JSONObject up = b.find("users", "userid", user.get("refid"));
			JSONObject result = new JSONObject(true);
			result.put("list", Backend.page(invited, req));
			result.put("upuser", up == null ? null : Account.publicUser(up));
			return Backend.ok(result).with("count", invited.size());
		});

		// UserInviteActivity: enter the invite code (the inviter's user id), once.
		b.route("/api/v5/auth/user/updaterefid", req -> {
			JSONObject user = b.user(req);
			JSONObject inviter = b.find("users", "userid", req.get("refid"));
			if (user == null) {
				return Backend.fail(44, "用户不存在");
			}
			if (inviter == null || inviter == user) {
				return Backend.fail(30, "邀请码无效");
			}
			if (user.get("refid") != null) {
				return Backend.fail(31, "您已填写过邀请人");
			}
			user.put("refid", inviter.get("userid"));
			return Backend.ok(null).with("message", "添加成功");
		});
	}

	/**
	 * One kind of entry: /api/v5/auth/{kind}/add|update|detail|delete and
	 * /api/v5/auth/user/{list}?userid=. The app sends content, datefrom and dateto, and reads
	 * mcontent, dateFrom and dateTo; the other fields go as they are sent.
	 */
	private static void entries(final Backend b, String kind, final String table, final String idField, String list) {
		final String[] plain = { "title", "companyname", "jobtitle", "attach", "attach1", "attach2", "attach3" };
		b.route("/api/v5/auth/" + kind + "/add", req -> {
			if (b.user(req) == null) {
				return Backend.fail(44, "用户不存在");
			}
			JSONObject row = new JSONObject(true);
			row.put("userid", Integer.parseInt(req.get("userid")));
			row.put("createdate", now("yyyy-MM-dd HH:mm:ss"));
			fill(row, req, plain);
			b.insert(table, idField, row);
			return Backend.ok(null).with("message", "添加成功");
		});
		b.route("/api/v5/auth/" + kind + "/update", req -> {
			JSONObject row = entry(b, table, idField, req);
			if (row == null) {
				return Backend.fail(30, "记录不存在");
			}
			fill(row, req, plain);
			return Backend.ok(null).with("message", "修改成功");
		});
		b.route("/api/v5/auth/" + kind + "/detail", req -> {
			JSONObject row = entry(b, table, idField, req);
			return row == null ? Backend.fail(30, "记录不存在") : Backend.ok(row);
		});
		b.route("/api/v5/auth/" + kind + "/delete", req -> {
			JSONObject row = entry(b, table, idField, req);
			if (row == null) {
				return Backend.fail(30, "记录不存在");
			}
			b.table(table).remove(row);
			return Backend.ok(null).with("message", "删除成功");
		});
		b.route("/api/v5/auth/user/" + list, req -> Backend.ok(b.where(table, r -> r.getString("userid").equals(req.get("userid")))));
	}

	/** The user's row of the table with the request's id. */
	private static JSONObject entry(Backend b, String table, String idField, Backend.Request req) {
		List<JSONObject> rows = b.where(table, r -> r.getString(idField).equals(req.get(idField))
				&& r.getString("userid").equals(req.get("userid")));
		return rows.isEmpty() ? null : rows.get(0);
	}

	private static void fill(JSONObject row, Backend.Request req, String[] plain) {
		if (req.get("content") != null) {
			row.put("mcontent", req.get("content"));
		}
		if (req.get("datefrom") != null) {
			row.put("dateFrom", req.get("datefrom"));
		}
		if (req.get("dateto") != null) {
			row.put("dateTo", req.get("dateto"));
		}
		for (String f : plain) {
			if (req.get(f) != null) {
				row.put(f, req.get(f));
			}
		}
	}

	private static List<JSONObject> mine(Backend b, String table, JSONObject user) {
		String id = String.valueOf(user.get("userid"));
		return b.where(table, r -> id.equals(r.getString("userid")));
	}

	private static JSONObject following(Backend b, String userid, String objuserid) {
		List<JSONObject> rows = b.where("attentions", r -> r.getString("userid").equals(userid) && r.getString("objuserid").equals(objuserid));
		return rows.isEmpty() ? null : rows.get(0);
	}

	private static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
