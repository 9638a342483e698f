/*
 * Plain holder for a logged-in user's account, app and channel ids and token, filled through
 * setters. Only the account id and the token can be read back.
 */
package com.elvaren.egc.bean;

/**
 * 登录用户
 */
public class ElvarenUser {
	private String accountId;
	private String appId;
	private String channelId;
	private String token;

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
