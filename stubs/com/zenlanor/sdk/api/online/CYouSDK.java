// Stand-in for the CYou channel SDK (sign-in and payment service), which is not served:
// login signs in the account kept by UserDataStore or a new guest; payment answers unpaid.
package com.zenlanor.sdk.api.online;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zenlanor.sdk.api.ISDKEventHandler;
import com.zenlanor.sdk.api.PayInfo;
import com.zenlanor.sdk.api.RoleInfo;
import com.zenlanor.sdk.api.User;
import com.zenlanor.sdk.core.AppContextHolder;
import com.zenlanor.user.UserDataStore;

import org.json.JSONObject;

import java.util.UUID;

public class CYouSDK {
	private static final String TAG = "CYouSDK";
	private static SDKConfig mConfig;
	private static ISDKEventHandler mEventHandler;
	private static User mCurrentUser;
	private static int mPayResult = 4;

	public static void init(Context context, SDKConfig config, ISDKEventHandler handler) {
		mConfig = config;
		mEventHandler = handler;
		AppContextHolder.setContext(context);
	}

	public static User getCurrentUser() {
		return mCurrentUser;
	}

	public static void invokeLogin(Activity activity) {
		Bundle data = new Bundle();
		if (TextUtils.isEmpty(mConfig.getAppKey())) {
			data.putString("extra_error_message", "no app key");
			mEventHandler.handleEvent(2, data);
			return;
		}
		try {
			User user = UserDataStore.findUser();
			JSONObject json = user != null ? new JSONObject(user.toString())
					: new JSONObject().put("user_id", String.valueOf(System.currentTimeMillis())).put("is_auto", 1);
			json.put("token", UUID.randomUUID().toString()).put("unix_time", System.currentTimeMillis() / 1000);
			mCurrentUser = User.parse(json.toString());
			UserDataStore.saveUser(mCurrentUser);
			mEventHandler.handleEvent(1, data);
		} catch (Exception e) {
			data.putString("extra_error_message", e.toString());
			mEventHandler.handleEvent(2, data);
		}
	}

	public static void submitRoleInfo(RoleInfo roleInfo) {
		Log.i(TAG, "submitRoleInfo " + roleInfo);
	}

	// 只有测试自己的调用才会改变支付结果(3 成功, 5 取消)
	public static void setPayResult(int eventCode) {
		mPayResult = eventCode;
	}

	public static void invokePayActivity(Activity activity, PayInfo payInfo) {
		Log.i(TAG, "invokePayActivity " + payInfo);
		Bundle data = new Bundle();
		data.putString("extra_error_message", "unpaid");
		mEventHandler.handleEvent(mPayResult, data);
	}
}
