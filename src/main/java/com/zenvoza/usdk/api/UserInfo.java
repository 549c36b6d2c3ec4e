/*
 * Immutable pair of user id and token; AbsSDKPlugin copies both into the login-success event.
 */
package com.zenvoza.usdk.api;

public class UserInfo {
	private String mUserId;
	private String mToken;

	public UserInfo(String userId, String token) {
		mUserId = userId;
		mToken = token;
	}

	public String getUserId() {
		return mUserId;
	}

	public String getToken() {
		return mToken;
	}
}
