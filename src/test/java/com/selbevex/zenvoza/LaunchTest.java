/*
 * Robolectric test. The package's launch intent must name SplashActivity. The splash must show a
 * coloured full-screen layout with the landscape splash image and start nothing while it is set
 * up. Only after the main looper advances two seconds may it start MainActivity and finish itself.
 * MainActivity is then built from the intent the splash sent, and its web view must have loaded
 * the bundled index page.
 */
package com.selbevex.zenvoza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.zenvoza.usdk.base.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

// Starts the app as its launcher does: the splash, then the game activity.
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launcherShowsSplashThenOpensGame() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.selbevex.zenvoza");
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		ViewGroup layout = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		// The cast requires the layout's background to be a plain ColorDrawable, and the colour
		// must match exactly, alpha included.
		assertEquals(0xffffce12, ((ColorDrawable) layout.getBackground()).getColor());
		ImageView image = (ImageView) layout.getChildAt(0);
		assertEquals(R.drawable.cgx_img_splash_land_official, shadowOf(image.getDrawable()).getCreatedFromResId());
		// Nothing may have started during setup, so the move to the game must come from a delayed
		// step and not from onCreate.
		assertNull(shadowOf(splash).getNextStartedActivity());

		// Running two seconds of delayed tasks fires the splash's timer; this only requires the
		// delay to be two seconds or less, not an exact value.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Intent game = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Building from the intent the splash sent, not a new one, keeps any extras it attached.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, game).setup().get();
		WebView webView = (WebView) activity.getWebView().getView();
		assertEquals("file:///android_asset/index.html", shadowOf(webView).getLastLoadedUrl());
	}
}
