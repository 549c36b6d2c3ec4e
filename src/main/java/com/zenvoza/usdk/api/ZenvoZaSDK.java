/*
 * Static facade between the game and a channel plugin chosen at runtime. onAppCreate must run
 * first: it loads zenvoza_sdk.properties from assets and builds the plugin and splash plugin by
 * reflection, and the other methods rely on that state. Activity lifecycle calls are recorded in a
 * shared list and forwarded to the plugin. Results come back through sendEvent to the registered
 * activity that implements IEventHandler. Login, logout, pay and exit are moved onto the UI thread
 * before they reach the plugin.
 */
package com.zenvoza.usdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenvoza.usdk.bridge.AbsSDKPlugin;
import com.zenvoza.usdk.bridge.AbsSplashPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class ZenvoZaSDK {
	private static Properties mConfig;
	private static AbsSDKPlugin mPlugin;
	private static AbsSplashPlugin mSplashPlugin;
	private static IEventHandler mEventHandler;
	private static List<Activity> mActivities;

	// 读取SDK配置，创建配置中的渠道插件
	public static void onAppCreate(Application application) {
		mConfig = new Properties();
		mActivities = new ArrayList<Activity>();
		try {
			// Class names come from the keys plugin and splash_plugin. Each class needs a public
			// constructor that takes a Context. Any failure, including a missing key, aborts
			// startup with a RuntimeException.
			mConfig.load(application.getAssets().open("zenvoza_sdk.properties"));
			mPlugin = (AbsSDKPlugin) Class.forName(mConfig.getProperty("plugin"))
					.getConstructor(Context.class).newInstance(application);
			mSplashPlugin = (AbsSplashPlugin) Class.forName(mConfig.getProperty("splash_plugin"))
					.getConstructor(Context.class).newInstance(application);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Runs only after both plugins exist: the application hook first, then onUSDKInit.
		mPlugin.onApplicationCreate(application);
		mPlugin.onUSDKInit();
	}

	public static Properties getConfig() {
		return mConfig;
	}

	public static List<Activity> getActivities() {
		return mActivities;
	}

	// 把SDK事件交给游戏
	public static void sendEvent(int eventCode, Bundle extra) {
		// An event sent while no handler is registered is dropped, not queued.
		if (mEventHandler != null) {
			mEventHandler.handleEvent(eventCode, extra);
		}
	}

	public static void showSplash(Activity activity) {
		mSplashPlugin.showSplash(activity);
	}

	// 以下由页面在JS线程调用，带Activity的在UI线程交给插件
	public static void login(final Activity activity) {
		// When called off the UI thread, this returns before the plugin's login runs.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mPlugin.login(activity);
			}
		});
	}

	public static void logout(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mPlugin.logout(activity);
			}
		});
	}

	public static void submitGameInfo(GameInfo gameInfo) {
		// Unlike login, logout, pay and exit, this runs on the caller's thread.
		mPlugin.onSubmitGameInfo(gameInfo);
	}

	public static void pay(final Activity activity, final PayParams payParams) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mPlugin.pay(activity, payParams);
			}
		});
	}

	public static void exit(final Activity activity, final GameInfo gameInfo, final IExitGameListener listener) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mPlugin.exit(activity, gameInfo, listener);
			}
		});
	}

	public static void onCreate(Activity activity) {
		// mActivities is created in onAppCreate, so this needs onAppCreate to have run.
		mActivities.add(activity);
		// The most recently created activity that implements IEventHandler becomes the handler.
		if (activity instanceof IEventHandler) {
			mEventHandler = (IEventHandler) activity;
		}
	}

	public static void onDestroy(Activity activity) {
		mActivities.remove(activity);
		// The handler is cleared only when this activity is the handler, so destroying another
		// activity keeps it.
		if (mEventHandler == activity) {
			mEventHandler = null;
		}
	}

	public static void onStart(Activity activity) {
		mPlugin.onStart(activity);
	}

	public static void onResume(Activity activity) {
		mPlugin.onResume(activity);
	}

	public static void onRestart(Activity activity) {
		mPlugin.onRestart(activity);
	}

	public static void onBackPressed(Activity activity) {
		mPlugin.onBackPressed(activity);
	}

	public static void onNewIntent(Activity activity, Intent intent) {
		mPlugin.onNewIntent(activity, intent);
	}

	public static void onPause(Activity activity) {
		mPlugin.onPause(activity);
	}

	public static void onStop(Activity activity) {
		mPlugin.onStop(activity);
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		mPlugin.onActivityResult(activity, requestCode, resultCode, data);
	}
}
