/*
 * Holds one process-wide Context that SpUserCache reads; until setContext is called, getContext
 * returns null.
 */
package com.zenlanor.sdk.core;

import android.content.Context;

public class AppContextHolder {
	private static Context mContext;

	public static Context getContext() {
		return mContext;
	}

	public static void setContext(Context context) {
		mContext = context;
	}
}
