/*
 * Hosts an H5 game in an X5 WebView and bridges it to the ZenvoZa SDK. onCreate builds the WebView
 * through WebViewHelper, covers it with a loading image and loads the URL a subclass supplies.
 * Page script calls JavaWebExternal to log in, pay, report role data, exit or hide the loading
 * image. SDK events come back through handleEvent to the helper, and each Activity lifecycle
 * callback is passed on to the SDK.
 */
package com.selbevex.zenvoza;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenvoza.usdk.api.ZenvoZaSDK;
import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.IEventHandler;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.base.BaseActivity;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Subclasses only have to supply the start URL through initWebUrl.
 */
@SuppressLint("NewApi")
public abstract class MyH5Activity extends BaseActivity implements IEventHandler {

	private WebView webView;
	private ImageView bgImage;
	private WebViewHelper mJsHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZenvoZaSDK.onCreate(this);
		mJsHelper = new WebViewHelper(this);

		// Android requires this before any content view is set, so it must stay ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//创建一个H5游戏WebView
		webView = createWebView();
		if (webView == null)
			finish();
		else {
			// 缓存空间不足时扩大配额
			webView.setWebChromeClient(new AppCacheChromeClient());
			// AssetWebViewClient将部分资源改为从assets加载
			webView.setWebViewClient(new AssetWebViewClient());

			//游戏加载等待屏幕
			bgImage = new ImageView(getBaseContext());
			bgImage.setImageDrawable(getResources().getDrawable(R.drawable.bg_index));
			bgImage.setAdjustViewBounds(true);
			bgImage.setScaleType(ImageView.ScaleType.FIT_XY);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
			setContentView(webView,lp);
			// The image is added after the WebView, so it draws over it until onGamePageReady
			// removes it.
			addContentView(bgImage, lp);

			//加载H5游戏主页
			loadUrl(initWebUrl());
		}
	}

	// 初始化JS接口
	public class JavaWebExternal {

		// 调用SDK登录
		@JavascriptInterface
		public void login(){

			ZenvoZaSDK.login(MyH5Activity.this);
		}

		// 上传游戏信息
		@JavascriptInterface
		public void submitGameInfo(String gameInfoJsonString){

			try {
				// Malformed JSON throws and the whole call is dropped after the stack trace.
				// Missing keys become empty strings through optString.
				JSONObject job = new JSONObject(gameInfoJsonString);
				GameInfo gi = new GameInfo();
				gi.setRoleId(job.optString("role_id"));
				gi.setRoleName(job.optString("role_name"));
				gi.setRoleLevel(job.optString("role_level"));
				gi.setServerId(job.optString("server_id"));
				gi.setServerName(job.optString("server_name"));
				ZenvoZaSDK.submitGameInfo(gi);
			}catch (Exception e){
				e.printStackTrace();
			}
		}


		// 调用SDK支付
		@JavascriptInterface
		public void pay(String payInfoJsonString){

			try {
				JSONObject job = new JSONObject(payInfoJsonString);
				PayParams pp = new PayParams();
				// optInt turns a missing or non-numeric price into 0, while a numeric string such
				// as "600" becomes 600.
				pp.setPrice(job.optInt("price"));
				pp.setOrderId(job.optString("order_id"));
				pp.setRoleId(job.optString("role_id"));
				pp.setRoleName(job.optString("role_name"));
				pp.setRoleLevel(job.optString("role_level"));
				pp.setServerId(job.optString("server_id"));
				pp.setServerName(job.optString("server_name"));
				pp.setExt1(job.optString("ext1"));
				pp.setExt2(job.optString("ext2"));
				ZenvoZaSDK.pay(MyH5Activity.this,pp);
			}catch (Exception e){
				e.printStackTrace();
			}
		}


		// 调用SDK退出游戏
		@JavascriptInterface
		public void exit(String gameInfoJsonString){

			try {
				JSONObject job = new JSONObject(gameInfoJsonString);
				GameInfo gi = new GameInfo();
				gi.setRoleId(job.optString("role_id"));
				gi.setRoleName(job.optString("role_name"));
				gi.setRoleLevel(job.optString("role_level"));
				gi.setServerId(job.optString("server_id"));
				gi.setServerName(job.optString("server_name"));
				// The exit listener does nothing, so the Activity stays open after the SDK reports
				// exit.
				ZenvoZaSDK.exit(MyH5Activity.this, gi, new IExitGameListener() {
					@Override
					public void onSdkExit() {

					}
				});
			}catch (Exception e){
				e.printStackTrace();
			}
		}

		//调用SDK注销
		@JavascriptInterface
		public void logout(){
			ZenvoZaSDK.logout(MyH5Activity.this);
		}

		//游戏加载完成，可以隐藏加载等待屏幕，调出游戏界面。
		@JavascriptInterface
		public void onGamePageReady(){
			// Bridge methods are called off the UI thread, so the view removal is posted to it.
			// Because of the null and parent checks, later calls do nothing once the image is
			// gone.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (bgImage != null && bgImage.getParent() != null) {
						((ViewGroup) bgImage.getParent()).removeView(bgImage);
					}
				}
			});

		}
	}

	protected WebView createWebView() {
		return mJsHelper.createWebView(new JavaWebExternal());
	}

	protected WebView getWebView() {
		return webView;
	}

	public void loadUrl(String url) {
		// Calls made before the WebView exists, or after it failed to be created, are ignored.
		if (webView == null)
			return;
		webView.loadUrl(url);
	}

	@Override
	public void handleEvent(int eventCode, Bundle extra) {
		System.out.println("eventCode=" + eventCode);
		// The helper passes the event code and extras on to the page.
		mJsHelper.dispatchEvent(eventCode, extra);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is handed to the page's onBackPressed function and consumed here, so
			// the framework's default back handling does not run for this key press.
			loadUrl("javascript:onBackPressed()");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	class AppCacheChromeClient extends WebChromeClient {
		@Override
		public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the space asked for. A 5 MB request is given a 10 MB quota.
			quotaUpdater.updateQuota(spaceNeeded * 2);
		}
	}

	class AssetWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every link is opened inside this same WebView instead of an outside browser.
			view.loadUrl(url);
			return true;
		}

		/**
		 * 页面中所有资源加载均会回调此方法
		 */
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			//将资源重定向到assets
			if (url.contains("merged0.js")) {
				// The match is on a substring, so any URL containing this name, query string
				// included, is served from the APK's assets. If the asset cannot be opened, the
				// request falls through to the network.
				try {
					return new WebResourceResponse("application/x-javascript", "UTF-8", view.getContext().getAssets().open("merged0.js"));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (url.contains("waitingBg.jpg")) {
				try {
					return new WebResourceResponse("image/png", "UTF-8", view.getContext().getAssets().open("waitingBg.jpg"));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Null lets the WebView fetch the resource itself.
			return null;
		}
	}

	protected abstract String initWebUrl();

	@Override
	protected void onStart() {
		// The lifecycle overrides from here on forward each callback to the SDK only after the
		// framework's own handling has run.
		super.onStart();
		// Call my method after super().
		ZenvoZaSDK.onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Call my method after super().
		ZenvoZaSDK.onResume(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Call my method after super().
		ZenvoZaSDK.onRestart(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Call my method after super().
		ZenvoZaSDK.onBackPressed(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Call my method after super().
		ZenvoZaSDK.onNewIntent(this, intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Call my method after super().
		ZenvoZaSDK.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Call my method after super().
		ZenvoZaSDK.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Call my method after super().
		ZenvoZaSDK.onDestroy(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Call my method after super().
		ZenvoZaSDK.onActivityResult(this, requestCode, resultCode, data);
	}
}
