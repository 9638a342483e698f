/*
 * Reports a login's user id, email and nickname, or a bare failure.
 */
package com.elvaren.egc.ipay;

/**
 * 用户登录成功回调函数
 * 
 */

public interface LoginSuccListener {
	/*返回用户数据回调函数*/
	public void loginSuccess(int userId, String email, String nickName);
	public void loginFail();
}
