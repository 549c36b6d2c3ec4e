/*
 * Keeps the last logged-in user file name in the app's private preferences file zenlanor_user, as
 * the app-local counterpart of SdCardUserCache. AppContextHolder must hold a context before any
 * call.
 */
package com.zenlanor.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlanor.sdk.core.AppContextHolder;

// SharedPreferences中最近登录账号的文件名
public class SpUserCache {
	private static final SpUserCache mInstance = new SpUserCache();

	public static SpUserCache getInstance() {
		return mInstance;
	}

	private SharedPreferences getPreferences() {
		return AppContextHolder.getContext().getSharedPreferences("zenlanor_user", Context.MODE_PRIVATE);
	}

	public void saveLatestUserFile(String userFileName) {
		// commit writes synchronously, blocking the caller until the value is stored.
		getPreferences().edit().putString("latest_user_file", userFileName).commit();
	}

	public String getLatestUserFile() {
		// Returns null when nothing has been saved.
		return getPreferences().getString("latest_user_file", null);
	}
}
