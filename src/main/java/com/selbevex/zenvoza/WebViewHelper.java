/*
 * Builds a JavaScript-enabled WebView for the H5 game and pushes SDK events back into the page.
 * Call createWebView before dispatchEvent, because dispatchEvent posts to the WebView that
 * createWebView stores.
 */
package com.selbevex.zenvoza;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

// 创建H5游戏的X5 WebView，把SDK事件交给页面
public class WebViewHelper {
	private Activity mActivity;
	private WebView mWebView;

	public WebViewHelper(Activity activity) {
		mActivity = activity;
	}

	public WebView createWebView(Object jsObject) {
		mWebView = new WebView(mActivity);
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// Exposes jsObject to page scripts under the global name ZenvoZaSDK, so the page can call
		// into the native side.
		mWebView.addJavascriptInterface(jsObject, "ZenvoZaSDK");
		return mWebView;
	}

	// 调用页面的 onSdkEvent(事件码, 附加数据JSON)
	public void dispatchEvent(final int eventCode, Bundle extra) {
		final JSONObject json = new JSONObject();
		try {
			// The try wraps the whole loop, so if JSONObject.put throws JSONException (for example
			// on a non-finite number), the remaining keys are skipped but the event is still sent.
			for (String key : extra.keySet()) {
				json.put(key, extra.get(key));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// WebView calls must run on the UI thread. For example, event 1 with user_id "u1"
				// becomes javascript:onSdkEvent(1,{"user_id":"u1"}).
				mWebView.loadUrl("javascript:onSdkEvent(" + eventCode + "," + json + ")");
			}
		});
	}
}
