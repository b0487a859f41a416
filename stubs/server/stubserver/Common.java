/*
 * Part of the backend stand-in (see Backend): the paths that the app's start calls.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Common {

	static void register(final Backend b) {
		seed(b);

		// UserSourceFragment: the home page's modules, from the portal table.
		b.route("/api/v1/portal/home", req -> {
			JSONObject result = new JSONObject(true);
			for (JSONObject module : b.table("portal")) {
				JSONObject m = new JSONObject(true);
				m.put("moduleid", module.get("moduleid"));
				m.put("name", module.get("name"));
				m.put("datalist", module.get("datalist"));
				result.put(module.getString("key"), m);
			}
			return Backend.ok(result);
		});

		// The banners of a page (key=home, queboo): "img#title#url" joined with ";".
		b.route("/api/v1/common/slider", req -> {
			StringBuilder out = new StringBuilder();
			for (JSONObject slide : b.where("sliders", r -> r.getString("key").equals(req.get("key")))) {
				out.append(out.length() == 0 ? "" : ";")
						.append(slide.getString("img")).append('#').append(slide.getString("title")).append('#').append(slide.getString("url"));
			}
			return Backend.ok(out.toString());
		});

		// The smart library: its categories, its articles (by category or type, paged) and an article.
		b.route("/api/v1/queboo/strategy", req -> Backend.ok(JSONArray.toJSONString(b.table("strategy"))));
		// SmartLibSortActivity asks by category (keyid), SmartViewPager's news page by type; newest first.
		b.route("/api/v1/news/list", req -> {
			List<JSONObject> rows = b.where("news", r -> (req.get("keyid") == null || req.get("keyid").equals(r.getString("strategyid")))
					&& (req.get("type") == null || req.get("type").equals(r.getString("fType"))));
			rows.sort(Comparator.comparing((JSONObject n) -> n.getString("createTime")).reversed());
			return Backend.ok(JSONArray.toJSONString(Backend.page(rows, req))).with("count", rows.size());
		});
		b.route("/api/v1/news/detail", req -> {
			JSONObject news = b.find("news", "fId", req.get("newsid"));
			return news == null ? Backend.fail(44, "文章不存在")
					: Backend.html("<html><body><h3>" + news.getString("fTitle") + "</h3><p>" + news.getString("fContent") + "</p></body></html>");
		});

		// ImagesUtil.getQiNiuToken: upload tokens, one for order pictures and one for user pictures.
		b.route("/api/v1/common/qiniutoken", req -> {
			Map<String, Object> result = new LinkedHashMap<>();
			result.put("order_token", b.newToken());
			result.put("user_token", b.newToken());
			return Backend.ok(result);
		});

		// ImagesUtil.uploadToQiNiu: stores the file under the key it names, with a token issued above.
		b.route("/", req -> {
			byte[] file = req.files.get(req.get("key"));
			if (file == null && !req.files.isEmpty()) {
				file = req.files.values().iterator().next();
			}
			if (!b.tokens.contains(req.get("token")) || file == null || req.get("key") == null) {
				return Backend.fail(401, "上传凭证无效");
			}
			b.files.put(req.get("key"), file);
			Map<String, Object> result = new LinkedHashMap<>();
			result.put("key", req.get("key"));
			result.put("hash", Integer.toHexString(java.util.Arrays.hashCode(file)));
			return Backend.raw(result);
		});

		// CheckVersionTask: the version now released.
		b.route("/api/v1/software/update", req -> Backend.ok(b.release));

		// LogoActivity: the start image, as a URL the app loads.
		b.route("/api/v1/common/start", req -> b.startImage == null
				? Backend.fail(30, "没有启动图")
				: Backend.ok(b.base() + "/files/" + b.startImage));

		// BaseDataService.updateFromServer: every data version newer than the client's.
		b.route("/api/v1/basedata/update", req -> {
			int client = req.getInt("clientdataversion", 0);
			List<Map<String, Object>> result = new ArrayList<>();
			synchronized (b.baseDataScripts) {
				for (Map.Entry<Integer, String> e : b.baseDataScripts.entrySet()) {
					if (e.getKey() > client) {
						Map<String, Object> row = new LinkedHashMap<>();
						row.put("dataversion", e.getKey());
						row.put("exeutescript", e.getValue());
						result.add(row);
					}
				}
			}
			return Backend.ok(result);
		});
	}

	/** The portal's content that the stand-in starts with: home modules, banners, smart library. */
	private static void seed(Backend b) {
		// The base data the app ships in its kms8 database is the server's too: the names of the
		// district and tag codes, which the answers carry beside the codes, and a tag's parent.
		Pattern tuple = Pattern.compile("^\\s*\\('(\\d+)', '([^']*)', '(\\d+)', '([^']*)'");
		String table = null;
		try {
			for (String line : Files.readAllLines(Paths.get("src/main/assets/kms8.sql"))) {
				if (line.startsWith("INSERT INTO ")) {
					table = line.startsWith("INSERT INTO k_district ") ? "districts" : line.startsWith("INSERT INTO k_tag ") ? "tags" : null;
				}
				Matcher m = tuple.matcher(line);
				if (table != null && m.find()) {
					JSONObject row = new JSONObject(true);
					if (table.equals("tags")) {
						row.put("tagid", m.group(1));
						row.put("name", m.group(2));
						row.put("parentid", m.group(3));
					} else {
						row.put("districtcode", Integer.parseInt(m.group(1)));
						row.put("name", m.group(2));
						row.put("districtdesc", m.group(4));
					}
					b.insert(table, null, row);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		module(b, "moduleNormal1", 1, "生活服务", "家政保洁,搬家运输,维修安装,美容美发,婚庆摄影,宠物服务,跑腿代办");
		module(b, "moduleNormal2", 2, "工作服务", "平面设计,标志设计,海报设计,安卓开发,网站开发,移动应用");
		module(b, "moduleNormal3", 3, "学习服务", "语言培训,职业技能,兴趣爱好,学历辅导,考试考证,音乐舞蹈");
		module(b, "moduleReward", 4, "悬赏", "悬赏业务,悬赏任务");
		module(b, "moduleUserNew", 5, "人才企业库", "设计师,程序员,翻译");
		module(b, "moduleCompany", 6, "企业", "设计公司,软件公司,咨询公司");
		module(b, "moduleSubject", 7, "专题", "新手指南,悬赏任务");
		// the columns of the talent and company library (the people's and the companies' modules)
		for (int moduleid = 5; moduleid <= 6; moduleid++) {
			JSONObject c = new JSONObject(true);
			c.put("portalmoduleid", moduleid);
			c.put("issystem", 1);
			c.put("name", "信誉最好");
			c.put("systemcolumn", "user_level_score");
			c.put("icon", icon(b, "catalog" + moduleid, 0xD0703C));
			c.put("color", "#FFF6EC;#FF8800");
			b.insert("catalogs", "catalogid", c);
		}
		b.table("portal").get(6).getJSONArray("datalist").getJSONObject(0).put("url", b.base() + "/about/guide.html");
		b.table("portal").get(6).getJSONArray("datalist").getJSONObject(1).put("url", "app-task");

		slide(b, "home", "欢迎来到快马", b.base() + "/about/guide.html");
		slide(b, "home", "发布技能赚收入", b.base() + "/about/introduction_service.html");
		slide(b, "queboo", "智库攻略", b.base() + "/about/guide.html");

		String[] sorts = {"入门攻略", "接单技巧", "发布技巧", "平台规则"};
		for (int i = 0; i < sorts.length; i++) {
			JSONObject sort = new JSONObject(true);
			sort.put("keyid", i + 1);
			sort.put("name", sorts[i]);
			sort.put("icon", icon(b, "sort" + i, 0x8A5AC8));
			b.insert("strategy", null, sort);
		}
		news(b, 1, "如何发布第一个云服务", "填写服务名称、价格和介绍，上传图片后提交即可。");
		news(b, 2, "接单前要看清需求", "先和发布人沟通清楚要求和期限，再报名接单。");
		news(b, 3, "悬赏任务怎样写更吸引人", "写清楚任务内容、预算和截止时间。");
	}

	/** A home module; each cell carries the k_tag code of its name (0, no tag, when k_tag has no tag of that name). */
	private static void module(Backend b, String key, int moduleid, String name, String titles) {
		JSONArray datalist = new JSONArray();
		String[] t = titles.split(",");
		for (int i = 0; i < t.length; i++) {
			JSONObject d = new JSONObject(true);
			d.put("title", t[i]);
			d.put("subtitle", name);
			d.put("icon", icon(b, key + i, 0x3F7FBF + i * 0x140A00));
			JSONObject tag = b.find("tags", "name", t[i]);
			d.put("tagid", tag == null ? 0 : tag.getIntValue("tagid"));
			datalist.add(d);
		}
		JSONObject m = new JSONObject(true);
		m.put("key", key);
		m.put("moduleid", moduleid);
		m.put("name", name);
		m.put("datalist", datalist);
		b.insert("portal", null, m);
	}

	/** A stored picture in one colour (placeholder art of the stand-in's content); answers its URL. */
	static String icon(Backend b, String name, int rgb) {
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 48; x++) {
			for (int y = 0; y < 48; y++) {
				img.setRGB(x, y, rgb & 0xFFFFFF);
			}
		}
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		try {
			javax.imageio.ImageIO.write(img, "png", out);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		b.files.put(name + ".png", out.toByteArray());
		return b.base() + "/files/" + name + ".png";
	}

	private static void slide(Backend b, String key, String title, String url) {
		JSONObject s = new JSONObject(true);
		s.put("key", key);
		s.put("img", icon(b, "slide" + b.table("sliders").size(), 0xE08A3C));
		s.put("title", title);
		s.put("url", url);
		b.insert("sliders", null, s);
	}

	static JSONObject news(Backend b, int strategy, String title, String content) {
		JSONObject n = new JSONObject(true);
		n.put("strategyid", strategy);
		n.put("fType", 1);
		n.put("fTitle", title);
		n.put("fContent", content);
		n.put("abstractcontent", content);
		n.put("fImg", icon(b, "news" + strategy, 0x5AA05A));
		n.put("createTime", "2026-12-01 10:00:00");
		return b.insert("news", "fId", n);
	}
}
