/*
 * Base class for a splash plugin; subclasses implement showSplash and resource lookup.
 * startGameLaunchActivity opens the activity named by game_activity in the SDK properties and
 * closes the splash. The channel id is read from res/raw/channel_id.
 */
package com.zenvoza.usdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvoza.usdk.api.ZenvoZaSDK;

import java.util.Scanner;

// 闪屏插件：显示闪屏后打开配置中的游戏Activity
public abstract class AbsSplashPlugin {
	protected Context mContext;

	public AbsSplashPlugin(Context context) {
		mContext = context;
	}

	public abstract void showSplash(Activity activity);

	public abstract int getResId(String name, String type, Context context);

	// res/raw/channel_id 中的渠道id
	public String getChannelIdFromRaw(Activity activity) {
		int id = getResId("channel_id", "raw", activity);
		// Returns the first whitespace-separated token of the raw resource, or throws if it is
		// empty; try-with-resources closes the stream.
		try (Scanner scanner = new Scanner(activity.getResources().openRawResource(id))) {
			return scanner.next();
		}
	}

	public String getScreenOrientationString() {
		return ZenvoZaSDK.getConfig().getProperty("orientation");
	}

	public long getDelayTime() {
		// Fixed delay of 2000 milliseconds, which a subclass can override.
		return 2000;
	}

	public void startGameLaunchActivity(Activity activity) {
		String gameActivity = ZenvoZaSDK.getConfig().getProperty("game_activity");
		// game_activity must be a fully qualified class name inside this app's package.
		activity.startActivity(new Intent().setClassName(activity, gameActivity));
		// Finishing the splash keeps it off the back stack.
		activity.finish();
	}
}
