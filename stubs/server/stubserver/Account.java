/*
 * Part of the backend stand-in (see Backend): accounts. SMS codes, registration and login; a
 * registered user also gets an account on the local chat server (stubs/xmpp).
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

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
			JSONObject login = new JSONObject();
			login.put("time", System.currentTimeMillis());
			login.put("imei", req.get("imei"));
			login.put("fromdevice", req.get("fromdevice"));
			b.insert("logins:" + user.get("userid"), null, login);
			return new Backend.Reply(23, "登录成功", publicUser(user)).with("token", user.get("token"));
		});
	}

	/** Whether the request's smscode is the one sent for the action to its mobile; a code serves once. */
	static boolean checkCode(Backend.Request req, String action) {
		String key = action + ":" + req.get("mobile");
		String sent = smsCodes.get(key);
		if (sent == null || !sent.equals(req.get("smscode"))) {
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
		district.put("districtcode", 110100);
		district.put("name", "北京");
		district.put("districtdesc", "北京市 北京");
		user.put("districtcode", 110100);
		user.put("district", district);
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
