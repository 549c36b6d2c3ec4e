// Stand-in for the CYou channel SDK's role info (the SDK is not served).
package com.zenlanor.sdk.api;

public class RoleInfo {
	private String mRoleId;
	private String mRoleName;
	private String mRoleLevel;
	private String mServerId;
	private String mServerName;

	public void setRoleId(String roleId) {
		mRoleId = roleId;
	}

	public void setRoleName(String roleName) {
		mRoleName = roleName;
	}

	public void setRoleLevel(String roleLevel) {
		mRoleLevel = roleLevel;
	}

	public void setServerId(String serverId) {
		mServerId = serverId;
	}

	public void setServerName(String serverName) {
		mServerName = serverName;
	}

	@Override
	public String toString() {
		return "role " + mRoleId + " " + mRoleName + " lv " + mRoleLevel + " on server " + mServerId + " " + mServerName;
	}
}
