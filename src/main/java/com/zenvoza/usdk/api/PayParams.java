/*
 * Mutable holder for one purchase request, filled through setters and passed to the channel
 * plugin's pay method.
 */
package com.zenvoza.usdk.api;

/**
 * Fields stay null, and the price stays 0, until their setters run; nothing here checks that they
 * were set.
 */
public class PayParams {
	private int mPrice;
	private String mOrderId;
	private String mRoleId;
	private String mRoleName;
	private String mRoleLevel;
	private String mServerId;
	private String mServerName;
	private String mExt1;
	private String mExt2;

	public int getPrice() {
		return mPrice;
	}

	public void setPrice(int price) {
		mPrice = price;
	}

	public String getOrderId() {
		return mOrderId;
	}

	public void setOrderId(String orderId) {
		mOrderId = orderId;
	}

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

	public String getExt1() {
		return mExt1;
	}

	public void setExt1(String ext1) {
		mExt1 = ext1;
	}

	public String getExt2() {
		return mExt2;
	}

	public void setExt2(String ext2) {
		mExt2 = ext2;
	}
}
