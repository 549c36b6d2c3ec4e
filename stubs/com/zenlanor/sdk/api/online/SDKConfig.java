// Stand-in for the CYou channel SDK's config (the SDK is not served).
package com.zenlanor.sdk.api.online;

public class SDKConfig {
	private long mAppId;
	private String mAppKey;
	private int mOrientation;

	public void setAppId(long appId) {
		mAppId = appId;
	}

	public String getAppKey() {
		return mAppKey;
	}

	public void setAppKey(String appKey) {
		mAppKey = appKey;
	}

	public void setOrientation(int orientation) {
		mOrientation = orientation;
	}
}
