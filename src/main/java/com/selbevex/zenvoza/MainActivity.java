/*
 * Supplies the start page for the parent H5 activity, which is the bundled assets/index.html.
 */
package com.selbevex.zenvoza;

public class MainActivity extends MyH5Activity {
	@Override
	protected String initWebUrl() {
		return "file:///android_asset/index.html";
	}
}
