/*
 * Drives MainActivity under Robolectric by calling the object the page reaches as ZenvoZaSDK
 * directly. What the activity sends back is read from two places: the javascript: URL the web view
 * loaded last, and the log lines the CYouSDK stub writes. Each test builds a fresh activity with
 * external storage mounted, because the account store used at login needs it.
 */
package com.selbevex.zenvoza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.zenlanor.sdk.api.User;
import com.zenlanor.sdk.api.online.CYouSDK;
import com.zenlanor.user.UserDataStore;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.ZenvoZaSDK;
import com.zenvoza.usdk.plugin.CYouPlugin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

// The game activity as the page drives it through its JS interface.
@RunWith(RobolectricTestRunner.class)
public class MyH5ActivityTest {
	private MainActivity mActivity;
	private WebView mWebView;
	/**
	 * Fetched from the web view under the name page script uses, so these calls go through the
	 * same methods the page would call.
	 */
	private MyH5Activity.JavaWebExternal mPage;

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
		mWebView = (WebView) mActivity.getWebView().getView();
		mPage = (MyH5Activity.JavaWebExternal) shadowOf(mWebView).getJavascriptInterface("ZenvoZaSDK");
	}

	// what the page was last sent, once the UI thread has run
	private String lastUrl() {
		shadowOf(Looper.getMainLooper()).idle();
		// Only the latest load is kept, so each assertion must read it before the next bridge call
		// replaces it.
		return shadowOf(mWebView).getLastLoadedUrl();
	}

	private String lastLog() {
		// Takes the newest line logged under the stub's tag; before anything has been logged the
		// list is empty and get(-1) throws.
		return ShadowLog.getLogsForTag("CYouSDK").get(ShadowLog.getLogsForTag("CYouSDK").size() - 1).msg;
	}

	@Test
	public void gamePageLoadsUnderLoadingImageAndTakesBackKey() {
		ViewGroup content = mActivity.findViewById(android.R.id.content);
		// Until the page reports it is ready, the content view holds a second child beside the
		// game view.
		assertEquals(2, content.getChildCount());
		assertTrue(mWebView.getSettings().getJavaScriptEnabled());
		assertTrue(mWebView.getSettings().getDomStorageEnabled());

		// The key is consumed and passed to the page's onBackPressed function instead of being
		// handled by Android.
		assertTrue(mActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("javascript:onBackPressed()", lastUrl());

		mPage.onGamePageReady();
		// Idling first lets a view change that the bridge posted to the UI thread run before the
		// count is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, content.getChildCount());
	}

	@Test
	public void loginSendsUserToPageAndKeepsAccount() {
		mPage.login();
		User user = CYouSDK.getCurrentUser();
		// Event code 1 passes only user_id and token to the page as a JSON literal, even though
		// the stub's user also has other keys; the account is saved as well, so findUser returns
		// the same id.
		assertEquals("javascript:onSdkEvent(1,{\"user_id\":\"" + user.getUserId() + "\",\"token\":\"" + user.getToken() + "\"})", lastUrl());
		assertEquals(user.getUserId(), UserDataStore.findUser().getUserId());

		ZenvoZaSDK.getConfig().remove("app_key");
		// Removing app_key and re-initialising the plugin gives the stub an empty key, so login
		// answers with event 2 and the stub's message.
		new CYouPlugin(RuntimeEnvironment.getApplication()).onUSDKInit();
		mPage.login();
		assertEquals("javascript:onSdkEvent(2,{\"error_message\":\"no app key\"})", lastUrl());
	}

	@Test
	public void roleInfoReachesChannel() {
		// The page's keys are copied onto the stub's RoleInfo, whose toString lets the logged line
		// check each field.
		mPage.submitGameInfo("{\"role_id\":\"7\",\"role_name\":\"hero\",\"role_level\":\"3\",\"server_id\":\"2\",\"server_name\":\"s2\"}");
		assertEquals("submitRoleInfo role 7 hero lv 3 on server 2 s2", lastLog());
		mPage.submitGameInfo("{bad");
		// Malformed JSON never reaches the channel: the newest log line is still the one from the
		// valid call.
		assertEquals("submitRoleInfo role 7 hero lv 3 on server 2 s2", lastLog());
	}

	@Test
	public void payHandsOrderToChannelAndAnswerToPage() {
		mPage.pay("{\"price\":6,\"order_id\":\"o1\",\"role_id\":\"7\",\"server_id\":\"2\",\"ext1\":\"e\"}");
		// The stub's default code 4 arrives with its message as error_message; price 6 became the
		// order's money 6.
		assertEquals("javascript:onSdkEvent(4,{\"error_message\":\"unpaid\"})", lastUrl());
		// Only the prefix is checked, so how the missing role name and level print is not fixed by
		// this test.
		assertTrue(lastLog().startsWith("invokePayActivity order o1 money 6 for role 7 "));
		CYouSDK.setPayResult(3);
		mPage.pay("{}");
		// For codes 3 and 5 the page gets an empty object even though the stub always sends a
		// message, so only code 4 passes error_message on.
		assertEquals("javascript:onSdkEvent(3,{})", lastUrl());
		CYouSDK.setPayResult(5);
		mPage.pay("{}");
		assertEquals("javascript:onSdkEvent(5,{})", lastUrl());
		// Puts the stub's static default back so later tests see unpaid again.
		CYouSDK.setPayResult(4);
	}

	@Test
	public void exitAsksFirstThenFinishesGame() {
		mPage.exit("{\"role_id\":\"7\"}");
		shadowOf(Looper.getMainLooper()).idle();
		// Exit first reports the role it is given to the channel, then asks the player to confirm.
		assertTrue(lastLog().startsWith("submitRoleInfo role 7 "));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// The negative button only closes the dialog; the game keeps running.
		assertFalse(mActivity.isFinishing());

		// A one-element array lets the anonymous listener record the call, since captured locals
		// must be effectively final.
		final boolean[] exited = new boolean[1];
		// Calling the SDK's exit directly with a null second argument also shows a dialog; its
		// positive button runs the listener and finishes the activity.
		ZenvoZaSDK.exit(mActivity, null, new IExitGameListener() {
			@Override
			public void onSdkExit() {
				exited[0] = true;
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(exited[0]);
		assertTrue(mActivity.isFinishing());
	}

	@Test
	public void logoutTellsPage() {
		mPage.logout();
		// Logout reaches the page as event 6 with an empty object.
		assertEquals("javascript:onSdkEvent(6,{})", lastUrl());
	}

	@Test
	public void onlyGameAssetsAreServedFromAssets() throws Exception {
		ShadowWebView shadow = shadowOf(mWebView);
		// The client serves only the listed game files from assets, each with its own MIME type;
		// for any other URL it returns null, which lets the WebView fetch it normally.
		WebResourceResponse script = shadow.getWebViewClient().shouldInterceptRequest(mWebView, "http://game/js/merged0.js");
		assertEquals("application/x-javascript", script.getMimeType());
		assertTrue(new String(script.getData().readAllBytes()).startsWith("// Stand-in for the game's script"));
		// The type comes from the client's own list, not from the .jpg extension.
		assertEquals("image/png", shadow.getWebViewClient().shouldInterceptRequest(mWebView, "http://game/waitingBg.jpg").getMimeType());
		assertNull(shadow.getWebViewClient().shouldInterceptRequest(mWebView, "http://game/other.js"));
	}
}
