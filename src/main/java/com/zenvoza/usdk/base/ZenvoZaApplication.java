/*
 * Application subclass that initializes ZenvoZaSDK while the process starts, before any activity
 * is created.
 */
package com.zenvoza.usdk.base;

import android.app.Application;

import com.zenvoza.usdk.api.ZenvoZaSDK;

public class ZenvoZaApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		ZenvoZaSDK.onAppCreate(this);
	}
}
