/*
 * Parses the parameter text once, in the constructor: empty text counts as {}, and text that is
 * not a JSON object throws IllegalArgumentException carrying that text. The raw text is also kept
 * unchanged.
 */
package com.obdero.platform.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一次调用：动作名和以JSON对象文本给出的参数。
 */
public class Request {
	private String mAction;
	private String mParamsStr;
	private JSONObject mParams;

	public Request(String action, String params) {
		mAction = action;
		mParamsStr = params;
		try {
			mParams = new JSONObject(params.length() > 0 ? params : "{}");
		} catch (JSONException e) {
			throw new IllegalArgumentException(params, e);
		}
	}

	public String getAction() {
		return mAction;
	}

	public String getParamsStr() {
		return mParamsStr;
	}

	/** 参数值的文本，没有该参数时为null。 */
	public String get(String key) {
		return mParams.optString(key, null);
	}
}
