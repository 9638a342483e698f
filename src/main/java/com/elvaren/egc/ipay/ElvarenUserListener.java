/*
 * Reports login success with a user and session id, login failure with code and message, and
 * logout.
 */
package com.elvaren.egc.ipay;

import com.elvaren.egc.bean.ElvarenUser;

/**
 * 用户接口回调函数
 * 
 */


public interface ElvarenUserListener {
	public void onLoginSuccess(ElvarenUser elvarenUser, String sessionId);
	public void onLoginFailed(String errorCode, String errorMessage);
	public void onLogout(String errorMessage);
}
