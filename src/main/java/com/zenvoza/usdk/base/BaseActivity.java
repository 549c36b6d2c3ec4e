/*
 * Common Activity base that adds no behavior; SplashActivity extends it.
 */
package com.zenvoza.usdk.base;

import android.app.Activity;

public class BaseActivity extends Activity {
}
