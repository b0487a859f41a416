/*
 * Part of the backend stand-in (see Backend): the web pages the app opens in its web views
 * (BridgeWebViewActivity, JS2AndroidWebViewActivity), each naming itself in the "description"
 * meta the app reads as the title, with the calls a page makes to the app through its bridges.
 */
package stubserver;

import java.util.HashMap;
import java.util.Map;

class Web {

	static final Map<String, String> titles = new HashMap<>();

	static {
		titles.put("about_us.html", "关于我们");
		titles.put("user_protocol.html", "用户协议");
		titles.put("contact_us.html", "联系我们");
		titles.put("privacy.html", "隐私政策");
		titles.put("guide.html", "新手指南");
		titles.put("introduction_service.html", "发布技能说明");
		titles.put("introduction_employers.html", "发布需求说明");
	}

	static void register(final Backend b) {
		b.route("/about/", req -> {
			String name = req.path.substring("/about/".length());
			String title = titles.getOrDefault(name, name.replace(".html", ""));
			return Backend.html("<html><head><meta charset=\"utf-8\"><meta id=\"description\" name=\"description\" content=\""
					+ title + "\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
					+ "<p><a href=\"javascript:WebViewJavascriptBridge.callHandler('showService','1001',function(){})\">查看服务</a></p>"
					+ "<p><a href=\"javascript:LDJSBridge.call('nav','openViewController',{name:'openService',options:{sid:'1001'}})\">打开服务</a></p>"
					+ "</body></html>");
		});
	}
}
