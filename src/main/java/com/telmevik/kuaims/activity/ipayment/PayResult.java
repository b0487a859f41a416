/*
 * Parses the raw Alipay client result into its status code and result body. The string is split on
 * ";" and each "key={value}" part is read; both fields stay null when the input is empty or a key
 * is absent.
 */
package com.telmevik.kuaims.activity.ipayment;

import android.text.TextUtils;

/**
 * 支付宝支付结果：把 "resultStatus={9000};memo={...};result={...}" 拆成各部分
 */
public class PayResult {

	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		String[] resultParams = rawResult.split(";");
		for (String resultParam : resultParams) {
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = gatValue(resultParam, "resultStatus");
			}
			// Matching "result=" with the "=" keeps the "resultStatus" entry from also being taken
			// as the result.
			if (resultParam.startsWith("result=")) {
				result = gatValue(resultParam, "result");
			}
		}
	}

	/**
	 * 取 "key={value}" 中大括号里的内容
	 */
	private String gatValue(String content, String key) {
		String prefix = key + "={";
		// Takes the text after "key={" up to the last "}", so "resultStatus={9000}" gives "9000".
		return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
	}

	/**
	 * 结果码：9000 成功，8000 处理中，6001 用户取消，其他为失败
	 */
	public String getResultStatus() {
		return resultStatus;
	}

	/**
	 * 支付宝返回的结果内容
	 */
	public String getResult() {
		return result;
	}
}
