/*
 * Encodes request parameters as Base64 text. Optionally, the text is URL-encoded as UTF-8 first so
 * that non-ASCII text survives. Blank input, or input that fails to encode, falls back to encoding
 * a default value: a single space for switchChinese, and "0" or a caller-given default for
 * switchParame.
 */
package com.brivivio.mo2o.core_base.utils;

import android.text.TextUtils;

import android.util.Log;
import app.crypto.Base64Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ParameSwitchUtil {
	private static final String tag = ParameSwitchUtil.class.getName();

	/**
	 * 将参数URL编码后转为Base64编码的字符
	 * 
	 * @param data
	 *            传入的参数
	 * @return 返回的Base64字符
	 */
	public static String switchChinese(String data) {
		String result;
		try {
			if (TextUtils.isEmpty(data)) {
				// The recursion ends because " " is not empty.
				result = switchChinese(" ");
			} else {
				result = Base64Utils.encode(URLEncoder.encode(data, "UTF-8").getBytes());
			}
		} catch (UnsupportedEncodingException e) {
			Log.e(tag, "try switch to Chinese is error");
			result = switchChinese(" ");
		}
		return result;
	}

	/**
	 * 将参数转为Base64编码的字符
	 * 
	 * @param data
	 *            传入的参数
	 * @return 返回的Base64字符
	 */
	public static String switchParame(String data) {
		return switchParame(data, "0");
	}

	/**
	 * 将参数转为Base64编码的字符
	 * 
	 * @param data
	 *            传入的参数
	 * @param def
	 *            传入的参数为空时默认值
	 * @return 返回的Base64字符
	 */
	public static String switchParame(String data, String def) {
		String result;
		try {
			if (TextUtils.isEmpty(data)) {
				// An empty def also falls back: switchParame("") calls switchParame("", "0"),
				// which then encodes "0".
				result = switchParame(def);
			} else {
				// getBytes uses the platform default charset here, unlike the UTF-8 path in
				// switchChinese.
				result = Base64Utils.encode(data.getBytes());
			}
		} catch (Exception e) {

			Log.e(tag, "try switch to Base64 is error");
			result = switchParame(def);
		}
		return result;
	}


	public static String  switchParame(String data, boolean isChinese) {
		return isChinese ? switchChinese(data) : switchParame(data);
	}



}
