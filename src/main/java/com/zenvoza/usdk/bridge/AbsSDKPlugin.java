/*
 * Base class for a channel plugin. Subclasses implement init, login, pay and exit for their
 * channel, and report outcomes through the notify methods, which turn them into numbered events
 * through ZenvoZaSDK.sendEvent. The app id, key and orientation are read from the SDK properties
 * on every call. Lifecycle hooks do nothing by default, so a subclass overrides only the ones it
 * uses.
 */
package com.zenvoza.usdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.api.UserInfo;
import com.zenvoza.usdk.api.ZenvoZaSDK;

// 渠道插件：渠道SDK的结果以SDK事件交给游戏
public abstract class AbsSDKPlugin {
	protected Context mContext;
	/**
	 * Set by setCurrentUser and cleared by logout.
	 */
	private UserInfo mCurrentUser;

	public AbsSDKPlugin(Context context) {
		mContext = context;
	}

	public long getAppId() {
		// Throws NumberFormatException when app_id is missing or not a whole number.
		return Long.parseLong(ZenvoZaSDK.getConfig().getProperty("app_id"));
	}

	public String getAppKey() {
		return ZenvoZaSDK.getConfig().getProperty("app_key");
	}

	public int getOrientation() {
		// Throws NumberFormatException when orientation is missing or not an integer.
		return Integer.parseInt(ZenvoZaSDK.getConfig().getProperty("orientation"));
	}

	public void setCurrentUser(UserInfo user) {
		mCurrentUser = user;
	}

	/**
	 * Event 1 carries user_id and token as strings.
	 */
	public void notifyLoginSuccess(UserInfo user) {
		Bundle extra = new Bundle();
		extra.putString("user_id", user.getUserId());
		extra.putString("token", user.getToken());
		ZenvoZaSDK.sendEvent(1, extra); // 登录成功
	}

	/**
	 * Failure events 2 and 4 carry only error_message, while success 3, cancel 5 and logout 6
	 * carry an empty Bundle.
	 */
	public void notifyLoginFailed(String msg) {
		notifyError(2, msg); // 登录失败
	}

	public void notifyPaySuccess() {
		ZenvoZaSDK.sendEvent(3, new Bundle()); // 支付成功
	}

	public void notifyPayFailed(String msg) {
		notifyError(4, msg); // 支付失败
	}

	public void notifyPayCancel() {
		ZenvoZaSDK.sendEvent(5, new Bundle()); // 支付取消
	}

	private void notifyError(int eventCode, String msg) {
		Bundle extra = new Bundle();
		extra.putString("error_message", msg);
		ZenvoZaSDK.sendEvent(eventCode, extra);
	}

	/**
	 * finish only asks each activity to close, so the list is not changed while this loop runs.
	 */
	public void finishAllActivitys() {
		for (Activity activity : ZenvoZaSDK.getActivities()) {
			activity.finish();
		}
	}

	public abstract void onUSDKInit();

	public abstract void login(Activity activity);

	public void logout(Activity activity) {
		// An override skips both of these steps unless it calls super.
		mCurrentUser = null;
		ZenvoZaSDK.sendEvent(6, new Bundle()); // 注销
	}

	public void onSubmitGameInfo(GameInfo gameInfo) {
	}

	public abstract void pay(Activity activity, PayParams payParams);

	public abstract void exit(Activity activity, GameInfo gameInfo, IExitGameListener listener);

	public void onApplicationCreate(Application application) {
	}

	public void onStart(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onBackPressed(Activity activity) {
	}

	public void onNewIntent(Activity activity, Intent intent) {
	}

	public void onPause(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}
