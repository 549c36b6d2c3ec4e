/*
 * Holds the role and server the game reports: the role's id, name and level, and the server's id
 * and name. Every field is a plain String set without checks, so a field that is never set stays
 * null.
 */
package com.zenvoza.usdk.api;

public class GameInfo {
	private String mRoleId;
	private String mRoleName;
	/**
	 * The level is text like the other fields, so nothing here converts or validates it as a
	 * number.
	 */
	private String mRoleLevel;
	private String mServerId;
	private String mServerName;

	public String getRoleId() {
		return mRoleId;
	}

	public void setRoleId(String roleId) {
		mRoleId = roleId;
	}

	public String getRoleName() {
		return mRoleName;
	}

	public void setRoleName(String roleName) {
		mRoleName = roleName;
	}

	public String getRoleLevel() {
		return mRoleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		mRoleLevel = roleLevel;
	}

	public String getServerId() {
		return mServerId;
	}

	public void setServerId(String serverId) {
		mServerId = serverId;
	}

	public String getServerName() {
		return mServerName;
	}

	public void setServerName(String serverName) {
		mServerName = serverName;
	}
}
