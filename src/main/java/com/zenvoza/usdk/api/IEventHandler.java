/*
 * Callback through which ZenvoZaSDK hands numbered SDK events and their extra data to the game
 * activity.
 */
package com.zenvoza.usdk.api;

import android.os.Bundle;

public interface IEventHandler {
	void handleEvent(int eventCode, Bundle extra);
}
