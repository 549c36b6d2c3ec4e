/*
 * Shows a full-screen splash image, then starts the game's launch activity after getDelayTime().
 * The channel id read from a raw resource chooses between official and external drawables, and the
 * screen orientation string chooses landscape or portrait. Any exception is printed and skips the
 * delayed launch as well.
 */
package com.zenvoza.usdk.plugin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.zenvoza.usdk.bridge.AbsSplashPlugin;

import java.math.BigInteger;

public class CYouSplashPlugin extends AbsSplashPlugin {

	public CYouSplashPlugin(Context context) {
		super(context);
	}

	@Override
	public void showSplash(final Activity activity) {
		try {
			final String channelIdRaw = getChannelIdFromRaw(activity);
			//引入大数类
			BigInteger channelId = new BigInteger(channelIdRaw);
			//渠道id分界值
			BigInteger channelIdBoundary = new BigInteger("100000010000");
			String landSplashName,portSplashName;
			// For example, 100000009999 selects the official images, while 100000010000 or more
			// selects the external ones.
			if (channelId.compareTo(channelIdBoundary) < 0) {
				//小于分界值时使用官方闪屏
				landSplashName = "cgx_img_splash_land_official";
				portSplashName = "cgx_img_splash_port_official";
			}else{
				//大于等于分界值时使用外部渠道闪屏
				landSplashName = "cgx_img_splash_land_external";
				portSplashName = "cgx_img_splash_port_external";
			}
			final int id;
			// Only "0" selects landscape; any other value, including null, selects portrait.
			if ("0".equals(getScreenOrientationString())) {
				id = getResId(landSplashName, "drawable", mContext);
			} else {
				id = getResId(portSplashName, "drawable", mContext);
			}
			final RelativeLayout layout = new RelativeLayout(activity);
			layout.setBackgroundColor(Color.parseColor("#ffce12"));
			ImageView imageView = new ImageView(activity);
			imageView.setScaleType(ScaleType.CENTER_INSIDE);
			imageView.setImageResource(id);
			// The image fills the layout, and CENTER_INSIDE scales it down with its aspect ratio
			// kept, without cropping.
			RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			imgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			layout.addView(imageView, imgLayoutParams);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// 设置界面
			activity.setContentView(layout, layoutParams);

			// The Handler is tied to the calling thread's Looper, so the launch runs on that
			// thread after the delay.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					startGameLaunchActivity(activity);
					
				}
			}, getDelayTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public int getResId(String name, String type, Context context) {
		// Looks the name up in the app's own package; getIdentifier returns 0 when there is no
		// match.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

}
