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
