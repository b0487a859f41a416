/*
 * Builds xutils GET and POST requests from a URL and an optional parameter map, starts them
 * asynchronously and returns a Cancelable that can stop them. serverUrl is the single place where
 * addresses are rewritten; ImagesUtil uses it for uploads too, so one property redirects all
 * traffic.
 */
package com.telmevik.kuaims.util;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.Map;

/**
 * 基于 xutils 的网络请求。
 * 系统属性 kuaims.server（例如 http://127.0.0.1:8123）有值时，请求发往该地址，
 * 路径和参数取自原 URL；没有值时按原 URL 请求。
 */
public class XUtil {

	/**
	 * GET 请求：params 里的每一项加到 URL 的参数中（可为 null）
	 */
	public static <T> Callback.Cancelable Get(String url, Map<String, ?> params, MyCallBack<T> callback) {
		RequestParams requestParams = new RequestParams(serverUrl(url));
		requestParams.setMethod(HttpMethod.GET);
		if (params != null) {
			for (Map.Entry<String, ?> entry : params.entrySet()) {
				// 非请求体方法下 addParameter 加为 URL 参数
				requestParams.addParameter(entry.getKey(), entry.getValue());
			}
		}
		// This returns at once; the outcome arrives later through the MyCallBack.
		return x.http().get(requestParams, callback);
	}

	/**
	 * POST 请求：params 作为表单提交（可为 null）；值为 File 时以 multipart 上传
	 */
	public static <T> Callback.Cancelable Post(String url, Map<String, ?> params, MyCallBack<T> callback) {
		RequestParams requestParams = new RequestParams(serverUrl(url));
		requestParams.setMethod(HttpMethod.POST);
		if (params != null) {
			for (Map.Entry<String, ?> entry : params.entrySet()) {
				// POST 下 addParameter 加入请求体，File 值自动作为文件项
				requestParams.addParameter(entry.getKey(), entry.getValue());
			}
		}
		return x.http().post(requestParams, callback);
	}

	/**
	 * 按 kuaims.server 改写请求地址：保留原 URL 的路径和参数，换成设置的服务器。
	 * 例如 https://api.service.example/api/v1/user/login?x=1 ->
	 * http://127.0.0.1:8123/api/v1/user/login?x=1
	 */
	public static String serverUrl(String url) {
		// The property is read on every call, so setting or clearing it affects every later
		// request.
		String server = System.getProperty("kuaims.server");
		if (server == null || server.length() == 0) {
			return url;
		}
		String rest = url;
		// A URL without "://" is taken as a path already and is kept whole.
		int scheme = url.indexOf("://");
		if (scheme >= 0) {
			int start = scheme + 3;
			int end = url.length();
			int slash = url.indexOf('/', start);
			int query = url.indexOf('?', start);
			if (slash >= 0) {
				end = slash;
			}
			if (query >= 0 && query < end) {
				end = query;
			}
			rest = url.substring(end);
		}
		if (!rest.startsWith("/")) {
			rest = "/" + rest;
		}
		// One trailing slash is removed so that server + rest never has "//" between the host and
		// the path.
		if (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		return server + rest;
	}
}
