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
		// 长按删除一条通知(DelBusiness): 按 msgid
		delete(b, "/api/v5/auth/msg/delcompanymsg", "companymsgs");
		delete(b, "/api/v5/auth/msg/delordermsg", "ordermsgs");
		delete(b, "/api/v5/auth/msg/delsysmsg", "sysmsgs");

		// 聊天文件(图片/语音/视频/位置图): KChat.upload 把文件 PUT 到 /文件名, im.Tools.downChatFile 再 GET 回来
		b.route("PUT /", req -> {
			b.files.put(req.path.substring(1), req.body);
			return Backend.ok(req.path.substring(1));
		});
		b.route("GET /", req -> Backend.file(b.files.get(req.path.substring(1))));
	}

	private static void notices(final Backend b, String path, final String table) {
		b.route(path, req -> {
			java.util.List<com.alibaba.fastjson.JSONObject> rows = b.where(table, r -> String.valueOf(r.get("userid")).equals(req.get("userid")));
			java.util.Collections.reverse(rows);
			return Backend.ok(Backend.page(rows, req)).with("count", rows.size());
		});
	}

	private static void delete(final Backend b, String path, final String table) {
		b.route(path, req -> b.table(table).removeIf(r -> String.valueOf(r.get("msgid")).equals(req.get("msgid")))
				? Backend.ok(null) : Backend.fail(40, "通知不存在"));
	}

	/**
	 * 给用户写一条通知, 如后台在相应事件时所写(订单/任务的事件写 ordermsgs, 公司的事件写 companymsgs,
	 * 系统的写 sysmsgs): fields 为通知的其余字段(content, 以及 orderid/name 或 cid/cname/gid/gname/head 或 type/xid),
	 * 另补 userid, 未读未删, logtime 为现在; msgid 为新号.
	 */
	static com.alibaba.fastjson.JSONObject notice(Backend b, String table, Object userid, java.util.Map<String, Object> fields) {
		com.alibaba.fastjson.JSONObject row = new com.alibaba.fastjson.JSONObject(new java.util.LinkedHashMap<String, Object>(fields));
		row.put("userid", Long.parseLong(String.valueOf(userid)));
		row.put("hasRead", 0);
		row.put("hasDel", 0);
		row.put("logtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
		return b.insert(table, "msgid", row);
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
