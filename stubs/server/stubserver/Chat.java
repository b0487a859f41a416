/*
 * Part of the backend stand-in (see Backend): chat accounts. Each registered user gets an account
 * of the same name on the local XMPP server (Debian's prosody, configured in stubs/xmpp), made with
 * prosodyctl, when that server's configuration is at hand.
 */
package stubserver;

import java.io.File;

class Chat {

	static final String DOMAIN = "kuaims.local";
	static final File CONFIG = new File("stubs/xmpp/prosody.cfg.lua");

	static void register(final Backend b) {
		// 公司/订单/系统通知列表: 表 companymsgs / ordermsgs / sysmsgs 的行(字段同 CompanyNotify /
		// TaskNotify / SysNotify), 按 userid 取, 新的在前, 分页, count 为总数
		notices(b, "/api/v1/msg/listcompanymsg", "companymsgs");
		notices(b, "/api/v1/msg/listordermsg", "ordermsgs");
		notices(b, "/api/v1/msg/listsysmsg", "sysmsgs");
	}

	private static void notices(final Backend b, String path, final String table) {
		b.route(path, req -> {
			java.util.List<com.alibaba.fastjson.JSONObject> rows = b.where(table, r -> String.valueOf(r.get("userid")).equals(req.get("userid")));
			java.util.Collections.reverse(rows);
			return Backend.ok(Backend.page(rows, req)).with("count", rows.size());
		});
	}

	/** Creates (or resets) the chat account; false when no chat server is set up here. */
	static boolean addAccount(String user, String password) {
		if (!CONFIG.isFile() || password == null) {
			return false;
		}
		try {
			Process p = new ProcessBuilder("prosodyctl", "--config", CONFIG.getAbsolutePath(), "register", user, DOMAIN, password)
					.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
			return p.waitFor() == 0;
		} catch (Exception e) {
			return false;
		}
	}
}
