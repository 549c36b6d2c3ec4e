// Stand-in for the CYou channel SDK's order (the SDK is not served).
package com.zenlanor.sdk.api;

public class PayInfo {
	private String mOrderId;
	private int mMoney;
	private String mServerId;
	private String mServerName;
	private String mRoleId;
	private String mRoleName;
	private String mRoleLevel;
	private String mExt1;
	private String mExt2;

	public void setOrderId(String orderId) {
		mOrderId = orderId;
	}

	public void setMoney(int money) {
		mMoney = money;
	}

	public void setServerId(String serverId) {
		mServerId = serverId;
	}

	public void setServerName(String serverName) {
		mServerName = serverName;
	}

	public void setRoleId(String roleId) {
		mRoleId = roleId;
	}

	public void setRoleName(String roleName) {
		mRoleName = roleName;
	}

	public void setRoleLevel(String roleLevel) {
		mRoleLevel = roleLevel;
	}

	public void setExt1(String ext1) {
		mExt1 = ext1;
	}

	public void setExt2(String ext2) {
		mExt2 = ext2;
	}

	@Override
	public String toString() {
		return "order " + mOrderId + " money " + mMoney + " for role " + mRoleId + " " + mRoleName + " lv " + mRoleLevel
				+ " on server " + mServerId + " " + mServerName + " ext " + mExt1 + " " + mExt2;
	}
}
