/*
 * Part of the backend stand-in (see Backend): accounts. SMS codes, registration and login, the
 * recent logins, the user center, passwords, the mobile and the privacy switches; a registered
 * user also gets an account on the local chat server (stubs/xmpp).
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class Account {

	/** The SMS code last sent, by action and mobile ("register:13800000000"): a test reads it here. */
	static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
	private static final Random random = new Random();

	static void register(final Backend b) {
		// Sends (here: keeps) a six-digit code for the action. With existmobile=1 the number must
		// not belong to a user yet.
		b.route("/api/v1/common/sendsms", req -> {
			String mobile = req.get("mobile");
			if (mobile == null || !mobile.matches("1\\d{10}")) {
				return Backend.fail(40, "手机号码不正确");
			}
			if ("1".equals(req.get("existmobile")) && b.find("users", "mobile", mobile) != null) {
				return Backend.fail(41, "该手机号已注册");
			}
			String code = String.format("%06d", random.nextInt(1000000));
			smsCodes.put(req.get("action", "") + ":" + mobile, code);
			return Backend.ok(null).with("message", "验证码已发送");
		});

		b.route("/api/v1/user/register", req -> {
			String mobile = req.get("mobile");
			if (!checkCode(req, "register")) {
				return Backend.fail(42, "验证码错误");
			}
			if (b.find("users", "mobile", mobile) != null) {
				return Backend.fail(41, "该手机号已注册");
			}
			JSONObject user = newUser(b, mobile, req.get("password"), req.getInt("regType", 0));
			if (req.get("districtcode") != null && req.get("districtcode").matches("\\d+")) {
				user.put("districtcode", Integer.parseInt(req.get("districtcode")));
			}
			JSONObject result = new JSONObject();
			result.put("userid", user.get("userid"));
			return Backend.ok(result).with("token", user.get("token"));
		});

		// Login answers code 23 with the user, as UserInfoService.userLogin reads it.
		b.route("/api/v1/user/userlogin", req -> {
			JSONObject user = b.find("users", "mobile", req.get("mobile"));
			if (user == null || !user.getString("password").equals(req.get("pwd"))) {
				return Backend.fail(44, "手机号或密码错误");
			}
			user.put("token", UUID.randomUUID().toString());
			// One row per login, as RecentLoginReq.ResultBean reads it: logdate, and device 0 iOS,
			// 1 Android, 2 web. The app (fromdevice 2) is this Android app; 1 is the PC site.
			JSONObject login = new JSONObject(true);
			login.put("logdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			login.put("device", "2".equals(req.get("fromdevice")) ? 1 : 2);
			login.put("imei", req.get("imei"));
			b.insert("logins:" + user.get("userid"), null, login);
			return new Backend.Reply(23, "登录成功", publicUser(user)).with("token", user.get("token"));
		});

		// The user's logins, the latest first.
		b.route("/api/v1/user/loginhis", req -> {
			List<JSONObject> logins = b.where("logins:" + req.get("userid"), r -> true);
			Collections.reverse(logins);
			return Backend.ok(Backend.page(logins, req));
		});

		// The user center: the user as KUser reads it.
		b.route("/api/v5/auth/user/myhome", req -> {
			JSONObject user = b.user(req);
			return user == null ? Backend.fail(44, "用户不存在") : Backend.ok(publicUser(user));
		});

		// A forgotten password: a new one for the mobile, with the code sent for find_pwd.
		b.route("/api/v1/user/findpwd", req -> {
			JSONObject user = b.find("users", "mobile", req.get("mobile"));
			if (user == null) {
				return Backend.fail(45, "该手机号未注册");
			}
			if (!checkCode(req, "find_pwd")) {
				return Backend.fail(42, "验证码错误");
			}
			user.put("password", req.get("newpwd"));
			// the chat account takes the new password too (the app logs in to chat with it)
			Chat.addAccount(user.getString("userid"), req.get("newpwd"));
			return Backend.ok(null).with("message", "密码已重置");
		});

		b.route("/api/v1/user/changepwd", req -> {
			JSONObject user = b.user(req);
			if (user == null) {
				return Backend.fail(44, "用户不存在");
			}
			if (!user.getString("password").equals(req.get("oldpwd"))) {
				return Backend.fail(46, "当前密码错误");
			}
			user.put("password", req.get("newpwd"));
			Chat.addAccount(user.getString("userid"), req.get("newpwd"));
			return Backend.ok(null).with("message", "登录密码已修改");
		});

		// The pay password, set or changed with the code sent for mdy_paypwd to the user's mobile.
		b.route("/api/v1/user/changepaypwd", req -> {
			JSONObject user = b.user(req);
			if (user == null || !user.getString("mobile").equals(req.get("mobile"))) {
				return Backend.fail(44, "用户不存在");
			}
			if (!checkCode(req, "mdy_paypwd")) {
				return Backend.fail(42, "验证码错误");
			}
			user.put("paypassword", req.get("newpwd"));
			return Backend.ok(null).with("message", "支付密码已设置");
		});

		// A new mobile, with the code sent for chg_mobile to it and the ID number of the user's
		// certification.
		b.route("/api/v1/user/changemobile", req -> {
			JSONObject user = b.user(req);
			String mobile = req.get("newmobile");
			if (user == null) {
				return Backend.fail(44, "用户不存在");
			}
			if (user.getString("idcard") == null || !user.getString("idcard").equalsIgnoreCase(req.get("idcard"))) {
				return Backend.fail(47, "身份证号与认证信息不符");
			}
			if (!checkCode(mobile, req.get("smscode"), "chg_mobile")) {
				return Backend.fail(42, "验证码错误");
			}
			if (b.find("users", "mobile", mobile) != null) {
				return Backend.fail(41, "该手机号已注册");
			}
			user.put("mobile", mobile);
			return Backend.ok(null).with("message", "手机号已更换");
		});

		// Privacy switches of the settings: needshow 1 shows, 0 hides.
		b.route("/api/v1/user/showmobile", req -> showSwitch(b, req, "showMobile"));
		b.route("/api/v1/user/showchat", req -> showSwitch(b, req, "showChat"));
	}

	private static Backend.Reply showSwitch(Backend b, Backend.Request req, String field) {
		JSONObject user = b.user(req);
		if (user == null) {
			return Backend.fail(44, "用户不存在");
		}
		user.put(field, req.getInt("needshow", 0));
		return Backend.ok(null).with("message", "设置成功");
	}

	/** Whether the request's smscode is the one sent for the action to its mobile; a code serves once. */
	static boolean checkCode(Backend.Request req, String action) {
		return checkCode(req.get("mobile"), req.get("smscode"), action);
	}

	/** Whether the code is the one sent for the action to the mobile; a code serves once. */
	static boolean checkCode(String mobile, String code, String action) {
		String key = action + ":" + mobile;
		String sent = smsCodes.get(key);
		if (sent == null || !sent.equals(code)) {
			return false;
		}
		smsCodes.remove(key);
		return true;
	}

	/** A new user (its password as the app sends it, MD5), with a chat account of the same name. */
	static JSONObject newUser(Backend b, String mobile, String password, int userType) {
		JSONObject user = new JSONObject(true);
		user.put("username", mobile);
		user.put("mobile", mobile);
		user.put("password", password);
		user.put("userType", userType);
		JSONObject district = new JSONObject(true);
		district.put("districtcode", 1101);
		district.put("name", "北京");
		district.put("districtdesc", "北京市 北京");
		user.put("districtcode", 1101);
		user.put("district", district);
		user.put("accountBalance", 0);
		// a new user has the server's default picture until he uploads his own
		user.put("avatar", Common.icon(b, "avatar_default", 0x9E9E9E));
		user.put("token", UUID.randomUUID().toString());
		b.insert("users", "userid", user);
		Chat.addAccount(String.valueOf(user.get("userid")), password);
		return user;
	}

	/** The user as the app's KUser reads it: without password and token. */
	static JSONObject publicUser(JSONObject user) {
		JSONObject out = new JSONObject(true);
		out.putAll(user);
		out.remove("password");
		out.remove("paypassword");
		out.remove("token");
		return out;
	}
}
