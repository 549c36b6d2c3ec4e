/*
 * Connects the CYouSDK to the AbsSDKPlugin bridge. onUSDKInit builds an SDKConfig from the
 * plugin's app id, key and orientation, and passes mEventHandler to CYouSDK.init. login, pay and
 * role submission hand requests to CYouSDK, and their results arrive later as event codes in
 * mEventHandler, which turns them into the base class's notify calls. exit submits the role first,
 * then asks the player to confirm before it ends the process.
 */
package com.zenvoza.usdk.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.api.UserInfo;
import com.zenvoza.usdk.bridge.AbsSDKPlugin;
import com.zenlanor.sdk.api.ISDKEventHandler;
import com.zenlanor.sdk.api.PayInfo;
import com.zenlanor.sdk.api.RoleInfo;
import com.zenlanor.sdk.api.User;
import com.zenlanor.sdk.api.online.CYouSDK;
import com.zenlanor.sdk.api.online.SDKConfig;

public class CYouPlugin extends AbsSDKPlugin {
	/**
	 * Codes that are not listed are ignored. Login success reads the user from CYouSDK rather than
	 * from the Bundle.
	 */
	private ISDKEventHandler mEventHandler = new ISDKEventHandler() {
		@Override
		public void handleEvent(int eventCode, Bundle data) {
			switch (eventCode) {
			case 1: // 登录成功
				User user = CYouSDK.getCurrentUser();
				// If the SDK has no current user, no login notification of any kind is sent.
				if (user != null) {
					String userId = user.getUserId();
					String token = user.getToken();
					UserInfo ui = new UserInfo(userId, token);
					// The current user is set before listeners are told about the login.
					setCurrentUser(ui);
					notifyLoginSuccess(ui);
				}
				break;
			case 2: // 登录失败
				// The failure text is read from the "extra_error_message" Bundle key; payment
				// failure uses the same key.
				String errorMsg = data.getString("extra_error_message");
				notifyLoginFailed(errorMsg);
				break;
			case 3: // 支付成功
				notifyPaySuccess();
				break;
			case 4: // 支付失败
				String payErrorMsg = data.getString("extra_error_message");
				notifyPayFailed(payErrorMsg);
				break;
			case 5: // 支付取消
				notifyPayCancel();
				break;
			}
		}
	};

	public CYouPlugin(Context context) {
		super(context);
	}
	
	@Override
	public void onUSDKInit() {
		// Failures are only printed; no notify callback reports them.
		try {
			long appId = getAppId();
			String appKey = getAppKey();
			int activityOrientation = this.getOrientation();
			SDKConfig sdkConfig = new SDKConfig();
			sdkConfig.setAppId(appId);
			sdkConfig.setAppKey(appKey);
			sdkConfig.setOrientation(activityOrientation);
			CYouSDK.init(mContext, sdkConfig, mEventHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void login(Activity activity) {
		CYouSDK.invokeLogin(activity);
	}

	@Override
	public void onSubmitGameInfo(GameInfo gameInfo) {
		// The base implementation runs first, then the role fields are copied one-for-one into a
		// RoleInfo.
		super.onSubmitGameInfo(gameInfo);
		RoleInfo roleInfo = new RoleInfo();
		roleInfo.setRoleId(gameInfo.getRoleId());
		roleInfo.setRoleName(gameInfo.getRoleName());
		roleInfo.setRoleLevel(gameInfo.getRoleLevel());
		roleInfo.setServerId(gameInfo.getServerId());
		roleInfo.setServerName(gameInfo.getServerName());
		CYouSDK.submitRoleInfo(roleInfo);
	}

	@Override
	public void pay(Activity activity, PayParams payParams) {
		String orderId = payParams.getOrderId();
		// The price is passed unchanged as money, in whatever unit PayParams uses.
		int money = payParams.getPrice();
		String serverId = payParams.getServerId();
		String serverName = payParams.getServerName();
		String roleId = payParams.getRoleId();
		String roleName = payParams.getRoleName();
		String roleLevel = payParams.getRoleLevel();
		String ext1 = payParams.getExt1();
		String ext2 = payParams.getExt2();
		
		PayInfo payInfo = new PayInfo();
		payInfo.setOrderId( orderId );
		payInfo.setMoney( money );
		payInfo.setServerId( serverId );
		payInfo.setServerName( serverName );
		payInfo.setRoleId( roleId );
		payInfo.setRoleName( roleName );
		payInfo.setRoleLevel( roleLevel );
		payInfo.setExt1( ext1 );
		payInfo.setExt2( ext2 );
		CYouSDK.invokePayActivity(activity, payInfo);
	}

	@Override
	public void exit(Activity activity, GameInfo gameInfo, final IExitGameListener listener) {
		// 退出前提交角色信息
		if (gameInfo != null) {
			// Same mapping as onSubmitGameInfo, but the base implementation is not called, and
			// nothing is submitted when gameInfo is null.
			RoleInfo roleInfo = new RoleInfo();
			roleInfo.setRoleId(gameInfo.getRoleId());
			roleInfo.setRoleName(gameInfo.getRoleName());
			roleInfo.setRoleLevel(gameInfo.getRoleLevel());
			roleInfo.setServerId(gameInfo.getServerId());
			roleInfo.setServerName(gameInfo.getServerName());
			CYouSDK.submitRoleInfo(roleInfo);
		}
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.setTitle("是否确定退出游戏？");
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The listener runs before the activities are finished and the process is
						// killed. Nothing after killProcess runs.
						if (listener != null) {
							listener.onSdkExit();
						}
						finishAllActivitys();
						android.os.Process.killProcess(android.os.Process
								.myPid());
			}
		});
		dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancel only dismisses the dialog; the listener is not called.
						dialog.dismiss();
					}
				});
		dialog.show();
	}
	
	@Override
	public void onApplicationCreate(Application application) {
	}
	
	
}
