/*
 * Parses a raw payment result of the form key={value};key={value} into resultStatus, result and
 * memo. The constructor splits the text on semicolons and hands each part to getValue, which
 * strips the key={ prefix and the last closing brace. Empty or null input leaves all three fields
 * null.
 */
package com.alipay.sdk.pay;

import android.text.TextUtils;

/**
 * 支付宝支付结果: "key={value};key={value}" 解析出 resultStatus、result、memo
 */
public class PayResult {
	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		for (String resultParam : rawResult.split(";")) {
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = getValue(resultParam, "resultStatus");
			} else if (resultParam.startsWith("result")) {
				result = getValue(resultParam, "result");
			} else if (resultParam.startsWith("memo")) {
				memo = getValue(resultParam, "memo");
			}
		}
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		int end = content.lastIndexOf("}");
		// For example, "memo={ok}" has prefix "memo={" of length 6 and its last brace at index 8,
		// so substring(6, 8) gives "ok".
		if (!content.startsWith(prefix) || end < prefix.length()) {
			return null;
		}
		return content.substring(prefix.length(), end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getMemo() {
		return memo;
	}

	public String getResult() {
		return result;
	}
}
