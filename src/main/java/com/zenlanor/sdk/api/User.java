/*
 * Wraps an account's JSON object: parse returns null when the text is not valid JSON, and each
 * getter reads one key with optString or optInt, so a missing key yields an empty string or 0
 * rather than an exception.
 */
package com.zenlanor.sdk.api;

import org.json.JSONException;
import org.json.JSONObject;

// 账号，以JSON保存
public class User {
	private JSONObject mJson;

	private User(JSONObject json) {
		mJson = json;
	}

	public static User parse(String json) {
		try {
			return new User(new JSONObject(json));
		} catch (JSONException e) {
			return null;
		}
	}

	public String getUserId() {
		return mJson.optString("user_id");
	}

	public String getToken() {
		return mJson.optString("token");
	}

	public int getCreateBy() {
		return mJson.optInt("create_by");
	}

	public int getIsAuto() {
		return mJson.optInt("is_auto");
	}

	@Override
	public String toString() {
		// Returns the stored JSON text, so parse(toString()) rebuilds an account with the same
		// keys; the stub login copies a user this way.
		return mJson.toString();
	}
}
