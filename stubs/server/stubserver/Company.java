/*
 * Part of the backend stand-in (see Backend): the paths of one area of the app's screens.
 * Certification (real name, company, professional certificates) and companies: their groups,
 * members, join requests, invitations, notice and customers.
 *
 * Tables: "auths" (the user's certification records, KUserAuth's fields plus what the forms send),
 * "companies" (KCompany), "bundles" (KBundle: the company's groups), "members" (MemberReq.ResultBean
 * and CompanyMsg: a user in a company's group; status 0 waiting, 1 joined; type 0 the user asked,
 * 1 the company invited). A record is checked by the backend's staff: review() is that check.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Company {

	/** Waiting for review, as CertMainActivity reads a record's status: 1 passed, 2 failed, 3 waiting. */
	static final int WAITING = 3;

	static void register(final Backend b) {
		// CertMainActivity: the user's real-name (or company) record and the professional certificates.
		b.route("/api/v5/auth/userauth", req -> {
			JSONObject user = b.user(req);
			if (user == null) {
				return Backend.fail(40, "用户不存在");
			}
			JSONObject result = new JSONObject(true);
			result.put("realnameAuth", realname(b, user.get("userid")));
			result.put("certificateList", b.where("auths", r -> "cert".equals(r.get("kind")) && same(r.get("userid"), user.get("userid"))));
			return Backend.ok(result);
		});

		// CertUserPersonalActivity: a person's real name, ID number, three ID pictures and tags.
		b.route("/api/v6/auth/personauth", req -> submitRealname(b, req, "person"));

		// CertMyCompanyActivity: the manager's real name and ID, the company and its licence.
		b.route("/api/v6/auth/companyauth", req -> submitRealname(b, req, "company"));

		// CertUserProfessionActivity: a professional certificate, new or (with authid) changed.
		b.route("/api/v6/auth/certauth", req -> {
			JSONObject user = b.user(req);
			if (user == null) {
				return Backend.fail(40, "用户不存在");
			}
			JSONObject row = req.get("authid") == null ? null : b.find("auths", "authid", req.get("authid"));
			if (row == null || !same(row.get("userid"), user.get("userid")) || !"cert".equals(row.get("kind"))) {
				row = new JSONObject(true);
				row.put("kind", "cert");
				row.put("userid", user.get("userid"));
				b.insert("auths", "authid", row);
			}
			row.put("name", req.get("certname"));
			row.put("idcard", req.get("certnum"));
			row.put("attach1", req.get("attach1"));
			row.put("remark", null);
			row.put("status", WAITING);
			return Backend.ok(null).with("message", "提交成功，请等待审核");
		});

		// AddProfessionActivity: the names of the user's certificates that passed review.
		b.route("/api/v1/service/practiceinfo", req -> {
			List<String> names = new ArrayList<>();
			for (JSONObject r : b.where("auths", r -> "cert".equals(r.get("kind")) && same(r.get("userid"), req.get("userid")))) {
				if (r.getIntValue("status") == 1) {
					names.add(r.getString("name"));
				}
			}
			return Backend.ok(names);
		});

		// CompanyMainActivity: the company the user owns (type 1) or has joined (type 0).
		b.route("/api/v1/company/getinfobyuserid", req -> {
			JSONObject user = b.user(req);
			JSONObject company = null;
			if (user != null && req.getInt("type", 0) == 1) {
				company = b.find("companies", "userid", user.get("userid"));
			} else if (user != null) {
				List<JSONObject> joined = b.where("members", m -> same(m.get("userid"), user.get("userid")) && m.getIntValue("status") == 1);
				company = joined.isEmpty() ? null : b.find("companies", "companyid", joined.get(0).get("companyid"));
			}
			if (company == null) {
				return Backend.fail(30, "暂无公司");
			}
			Object companyid = company.get("companyid");
			JSONObject result = new JSONObject(true);
			result.put("company", withOwner(b, company));
			result.put("bundles", bundles(b, companyid));
			result.put("newmsg", req.getInt("type", 0) == 1 ? requests(b, companyid).size() : 0);
			return Backend.ok(result);
		});

		// CompanyNoticeActivity: the owner's notice, followed by its release time (16 characters,
		// which CompanyMainActivity shows apart).
		b.route("/api/v5/auth/company/notice", req -> {
			JSONObject company = b.find("companies", "userid", req.get("userid"));
			if (company == null) {
				return Backend.fail(30, "暂无公司");
			}
			company.put("notice", req.get("notice") + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			return Backend.ok(null).with("message", "发布成功");
		});

		// UserPageProActivity: a user asks to join a company (type 0) or a company invites a user
		// (type 1). companyid is the company's user, uid the person.
		b.route("/api/v5/auth/company/join", req -> {
			JSONObject company = b.find("companies", "userid", req.get("companyid"));
			JSONObject person = b.find("users", "userid", req.get("uid"));
			if (company == null || person == null) {
				return Backend.fail(30, "公司或用户不存在");
			}
			for (JSONObject m : b.where("members", m -> same(m.get("userid"), person.get("userid")))) {
				if (m.getIntValue("status") == 1) {
					return Backend.fail(31, "该用户已加入公司");
				}
				if (same(m.get("companyid"), company.get("companyid"))) {
					return Backend.fail(32, "已有待处理的请求");
				}
			}
			JSONObject member = new JSONObject(true);
			member.put("companyid", company.get("companyid"));
			member.put("bundleid", defaultBundle(b, company.get("companyid")).get("bundleid"));
			member.put("userid", person.get("userid"));
			member.put("nickname", req.get("username"));
			member.put("type", req.getInt("type", 0));
			member.put("status", 0);
			b.insert("members", "memberid", member);
			// the other side gets a company notice (status 1: a request or invitation to answer)
			boolean asks = member.getIntValue("type") == 0;
			Chat.notice(b, "companymsgs", asks ? company.get("userid") : person.get("userid"), Map.of(
					"content", asks ? person.getString("username") + " 申请加入公司" : company.getString("name") + " 邀请您加入公司",
					"cid", company.get("companyid"), "cname", String.valueOf(company.get("name")), "status", 1));
			return Backend.ok(null).with("message", req.getInt("type", 0) == 0 ? "申请已发送" : "邀请已发送");
		});

		// CompanyMainActivity (no company yet): the user's own request or an invitation, waiting.
		// Status 2: the user asked; 3: a company invited; 0: nothing waits.
		b.route("/api/v1/company/wait", req -> {
			JSONObject result = new JSONObject(true);
			result.put("memberid", 0);
			result.put("status", 0);
			for (JSONObject m : b.where("members", m -> same(m.get("userid"), req.get("userid")) && m.getIntValue("status") == 0)) {
				result.put("memberid", m.get("memberid"));
				result.put("companyname", b.find("companies", "companyid", m.get("companyid")).get("name"));
				result.put("status", m.getIntValue("type") == 0 ? 2 : 3);
			}
			return Backend.ok(result);
		});

		// CompanyMsgActivity: the requests to join that wait for the company.
		b.route("/api/v1/company/checklist", req -> Backend.ok(requests(b, req.get("companyid"))));

		// The company agrees to a request or the user to an invitation; refuses; the user cancels.
		b.route("/api/v5/auth/company/agree", req -> {
			JSONObject m = b.find("members", "memberid", req.get("memberid"));
			if (m == null || m.getIntValue("status") != 0) {
				return Backend.fail(33, "请求不存在");
			}
			m.put("status", 1);
			b.find("users", "userid", m.get("userid")).put("companyid", m.get("companyid"));
			b.table("members").removeIf(o -> o != m && same(o.get("userid"), m.get("userid")) && o.getIntValue("status") == 0);
			// the one who asked learns it (status 0: nothing to answer)
			JSONObject company = b.find("companies", "companyid", m.get("companyid"));
			boolean asked = m.getIntValue("type") == 0;
			Chat.notice(b, "companymsgs", asked ? m.get("userid") : company.get("userid"), Map.of(
					"content", asked ? "您已加入" + company.getString("name") : b.find("users", "userid", m.get("userid")).getString("username") + " 已加入公司",
					"cid", m.get("companyid"), "status", 0));
			return Backend.ok(null).with("message", "已加入公司");
		});
		b.route("/api/v5/auth/company/reject", req -> dropWaiting(b, req, "已拒绝"));
		b.route("/api/v5/auth/company/cancel", req -> dropWaiting(b, req, "已取消"));

		// A member leaves (CompanyMainActivity sends the user's own id) or the company removes a
		// member (CompanyMemberActivity sends the member's id).
		b.route("/api/v5/auth/company/exit", req -> {
			JSONObject m = b.find("members", "memberid", req.get("memberid"));
			if (m == null) {
				List<JSONObject> own = b.where("members", o -> same(o.get("userid"), req.get("memberid")) && o.getIntValue("status") == 1);
				m = own.isEmpty() ? null : own.get(0);
			}
			if (m == null || m.getIntValue("status") != 1) {
				return Backend.fail(33, "成员不存在");
			}
			b.table("members").remove(m);
			b.find("users", "userid", m.get("userid")).put("companyid", 0);
			return Backend.ok(null).with("message", "操作成功");
		});

		// Groups: list (with member counts), create, rename, delete (its members go to the default group).
		b.route("/api/v1/company/listbundle", req -> Backend.ok(bundles(b, req.get("companyid"))));
		b.route("/api/v5/auth/company/addbundle", req -> {
			JSONObject company = b.find("companies", "companyid", req.get("companyid"));
			if (company == null || !same(company.get("userid"), req.get("uid"))) {
				return Backend.fail(30, "暂无公司");
			}
			JSONObject bundle = new JSONObject(true);
			bundle.put("companyid", company.get("companyid"));
			bundle.put("userid", company.get("userid"));
			bundle.put("name", req.get("name"));
			bundle.put("isDefault", 0);
			bundle.put("del", 0);
			b.insert("bundles", "bundleid", bundle);
			return Backend.ok(null).with("message", "创建成功");
		});
		b.route("/api/v5/auth/company/editbundle", req -> {
			JSONObject bundle = ownBundle(b, req.get("bundleid"), req.get("uid"));
			if (bundle == null) {
				return Backend.fail(34, "分组不存在");
			}
			bundle.put("name", req.get("name"));
			return Backend.ok(null).with("message", "修改成功");
		});
		b.route("/api/v5/auth/company/delbundle", req -> {
			JSONObject bundle = ownBundle(b, req.get("bundleid"), req.get("uid"));
			if (bundle == null) {
				return Backend.fail(34, "分组不存在");
			}
			if (bundle.getIntValue("isDefault") == 1) {
				return Backend.fail(35, "默认分组不能删除");
			}
			Object target = defaultBundle(b, bundle.get("companyid")).get("bundleid");
			for (JSONObject m : b.where("members", m -> same(m.get("bundleid"), bundle.get("bundleid")))) {
				m.put("bundleid", target);
			}
			b.table("bundles").remove(bundle);
			return Backend.ok(null).with("message", "删除成功");
		});

		// CompanyGroupActivity: moves the users named in uids to the target group of the same company.
		b.route("/api/v5/auth/company/movebundle", req -> {
			JSONObject target = b.find("bundles", "bundleid", req.get("targetbundleid"));
			if (target == null) {
				return Backend.fail(34, "分组不存在");
			}
			List<String> uids = new ArrayList<>();
			for (Map.Entry<String, String> e : req.params.entrySet()) {
				if (e.getKey().matches("uids(\\[\\d*\\])?") && e.getValue() != null) {
					for (String uid : e.getValue().replaceAll("[\\[\\]\\s]", "").split(",")) {
						uids.add(uid);
					}
				}
			}
			for (JSONObject m : b.where("members", m -> same(m.get("companyid"), target.get("companyid")) && m.getIntValue("status") == 1)) {
				if (uids.contains(String.valueOf(m.get("userid")))) {
					m.put("bundleid", target.get("bundleid"));
				}
			}
			return Backend.ok(null).with("message", "移动成功");
		});

		// CompanyMemberActivity: the joined members of a group, and a member's name in the company.
		b.route("/api/v1/company/listmember", req -> {
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject m : b.where("members", m -> same(m.get("bundleid"), req.get("bundleid")) && m.getIntValue("status") == 1)) {
				out.add(withUser(b, m));
			}
			return Backend.ok(out);
		});
		b.route("/api/v5/auth/company/editmembernickname", req -> {
			JSONObject m = b.find("members", "memberid", req.get("memberid"));
			if (m == null) {
				return Backend.fail(33, "成员不存在");
			}
			m.put("nickname", req.get("name"));
			return Backend.ok(null).with("message", "修改成功");
		});

		// CompanyCustomerActivity: the company's customers, the users who follow it (table
		// "attentions": userid follows objuserid, as /api/v5/auth/user/attention sends them).
		b.route("/api/v1/company/listcustomer", req -> {
			List<JSONObject> customers = new ArrayList<>();
			for (JSONObject a : b.where("attentions", a -> same(a.get("objuserid"), req.get("userid")))) {
				JSONObject u = b.find("users", "userid", a.get("userid"));
				if (u != null) {
					customers.add(Account.publicUser(u));
				}
			}
			return Backend.ok(Backend.page(customers, req)).with("count", customers.size());
		});
	}

	/**
	 * The backend staff's check of a certification record: status 1 passes it, 2 fails it with the
	 * remark. A passed real-name record makes the user authorized; a passed company record also
	 * makes the user a company (usertype 1, with its default group) or a merchant (usertype 2); a
	 * passed certificate marks the user's practice as certified.
	 */
	public static JSONObject review(Backend b, Object authid, int status, String remark) {
		JSONObject auth = b.find("auths", "authid", authid);
		auth.put("status", status);
		auth.put("remark", remark);
		// the user learns it in a system notice (type 3, which opens the certification screen)
		Chat.notice(b, "sysmsgs", auth.get("userid"), Map.of("type", 3, "xid", auth.get("authid"), "content",
				("cert".equals(auth.get("kind")) ? "您的资质认证「" + auth.get("name") + "」" : "您的实名认证")
				+ (status == 1 ? "已通过审核" : "未通过审核" + (remark == null ? "" : "：" + remark))));
		if (status != 1) {
			return auth;
		}
		JSONObject user = b.find("users", "userid", auth.get("userid"));
		if ("cert".equals(auth.get("kind"))) {
			user.put("practiceAuth", 1);
			return auth;
		}
		user.put("authorized", 1);
		user.put("realname", auth.get("name"));
		// the tags of the form ("id:name,...") become the user's, which the talent search filters on
		user.put("tags", auth.get("tags"));
		if ("company".equals(auth.get("kind"))) {
			user.put("userType", auth.getIntValue("usertype"));
			if (auth.getIntValue("usertype") == 1 && b.find("companies", "userid", user.get("userid")) == null) {
				JSONObject company = new JSONObject(true);
				company.put("userid", user.get("userid"));
				company.put("name", auth.get("companyname"));
				company.put("head", user.get("avatar"));
				company.put("description", "");
				company.put("notice", "");
				b.insert("companies", "companyid", company);
				user.put("companyid", company.get("companyid"));
				JSONObject bundle = new JSONObject(true);
				bundle.put("companyid", company.get("companyid"));
				bundle.put("userid", user.get("userid"));
				bundle.put("name", "默认分组");
				bundle.put("isDefault", 1);
				bundle.put("del", 0);
				b.insert("bundles", "bundleid", bundle);
			}
		}
		return auth;
	}

	/** A person's or a company's real-name record: one a user, sent again after a failed review. */
	private static Backend.Reply submitRealname(Backend b, Backend.Request req, String kind) {
		JSONObject user = b.user(req);
		if (user == null) {
			return Backend.fail(40, "用户不存在");
		}
		JSONObject row = realname(b, user.get("userid"));
		if (row == null) {
			row = new JSONObject(true);
			row.put("userid", user.get("userid"));
			b.insert("auths", "authid", row);
		}
		row.put("kind", kind);
		row.put("name", req.get("username"));
		row.put("idcard", req.get("idcard"));
		row.put("tags", req.get("tags"));
		for (String attach : new String[] { "attach1", "attach2", "attach3", "attach4" }) {
			row.put(attach, req.get(attach));
		}
		if ("company".equals(kind)) {
			row.put("companyname", req.get("companyname"));
			row.put("certnum", req.get("certnum"));
			row.put("founddate", req.get("founddate"));
			row.put("usertype", req.getInt("usertype", 0));
		}
		row.put("remark", null);
		row.put("status", WAITING);
		return Backend.ok(null).with("message", "提交成功，请等待审核");
	}

	private static JSONObject realname(Backend b, Object userid) {
		List<JSONObject> rows = b.where("auths", r -> !"cert".equals(r.get("kind")) && same(r.get("userid"), userid));
		return rows.isEmpty() ? null : rows.get(0);
	}

	private static Backend.Reply dropWaiting(Backend b, Backend.Request req, String message) {
		JSONObject m = b.find("members", "memberid", req.get("memberid"));
		if (m == null || m.getIntValue("status") != 0) {
			return Backend.fail(33, "请求不存在");
		}
		b.table("members").remove(m);
		return Backend.ok(null).with("message", message);
	}

	/** The requests to join (asked by users) that wait for the company, with each user. */
	private static List<JSONObject> requests(Backend b, Object companyid) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject m : b.where("members", m -> same(m.get("companyid"), companyid) && m.getIntValue("status") == 0 && m.getIntValue("type") == 0)) {
			out.add(withUser(b, m));
		}
		return out;
	}

	private static List<JSONObject> bundles(Backend b, Object companyid) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject bundle : b.where("bundles", r -> same(r.get("companyid"), companyid))) {
			JSONObject row = new JSONObject(true);
			row.putAll(bundle);
			row.put("membercount", b.where("members", m -> same(m.get("bundleid"), bundle.get("bundleid")) && m.getIntValue("status") == 1).size());
			out.add(row);
		}
		return out;
	}

	private static JSONObject defaultBundle(Backend b, Object companyid) {
		return b.where("bundles", r -> same(r.get("companyid"), companyid) && r.getIntValue("isDefault") == 1).get(0);
	}

	/** The group, when it belongs to the company of the user (uid) who asks. */
	private static JSONObject ownBundle(Backend b, Object bundleid, Object uid) {
		JSONObject bundle = b.find("bundles", "bundleid", bundleid);
		return bundle != null && same(bundle.get("userid"), uid) ? bundle : null;
	}

	private static JSONObject withOwner(Backend b, JSONObject company) {
		JSONObject row = new JSONObject(true);
		row.putAll(company);
		row.put("user", Account.publicUser(b.find("users", "userid", company.get("userid"))));
		return row;
	}

	private static JSONObject withUser(Backend b, JSONObject member) {
		JSONObject row = new JSONObject(true);
		row.putAll(member);
		row.put("user", Account.publicUser(b.find("users", "userid", member.get("userid"))));
		return row;
	}

	private static boolean same(Object a, Object b) {
		return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
	}
}
