/*
 * In the tests, ZenvoZaSDK.exit calls onSdkExit once the player confirms the exit dialog.
 */
package com.zenvoza.usdk.api;

public interface IExitGameListener {
	void onSdkExit();
}
