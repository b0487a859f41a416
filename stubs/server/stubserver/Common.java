/*
 * Part of the backend stand-in (see Backend): the paths that the app's start calls.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Common {

	static void register(final Backend b) {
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
}
