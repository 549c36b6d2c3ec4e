/*
 * Launch activity whose only work, after the standard onCreate, is to pass itself to the splash
 * plugin through ZenvoZaSDK.showSplash.
 */
package com.zenvoza.usdk.base;

import android.os.Bundle;

import com.zenvoza.usdk.api.ZenvoZaSDK;

// 启动页：显示渠道闪屏，之后打开游戏
public class SplashActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZenvoZaSDK.showSplash(this);
	}
}
