// Stand-in for the CYou channel SDK's event handler (the SDK is not served).
package com.zenlanor.sdk.api;

import android.os.Bundle;

public interface ISDKEventHandler {
	void handleEvent(int eventCode, Bundle data);
}
