/*
 * Holds the shared flags, base URIs and request paths of the payment and sign-in client as static
 * fields, so any class can read them without creating an instance.
 */
package com.elvaren.egc.constant;

public class Constant {
	public static final boolean showDialog = false;
	/**
	 * Not final, so unlike the other fields it can be reassigned at run time.
	 */
	public static String SDK_VERSION="2";
	public static final String REDIRECT_URL = "http://www.portal.example";
	public static final String OAUTH_SERVER_URI="https://oauth.portal.example/";
	public static final String PAY_SERVER_URI="https://pay.portal.example/egc/";
	public static final String INIT_SDK="init.do";
	public static final String ACCOUNT_INFO="api/users/show";
	public static final String MAKE_ORDER="paysdk/order/build.do";
	public static final String INIT_CODE="paysdk/code/sms.do";
	public static final String ACCESS_TOKEN_URL="https://oauth.portal.example/accesstoken";
	/**
	 * A String.format pattern that takes three values in order: client id, client secret and
	 * redirect URI; the response type is fixed to code.
	 */
	public static final String AUTHORIZE_URL="https://oauth.portal.example/authorize?client_id=%s&client_secret=%s&redirect_uri=%s&response_type=code";
	public static final String USER_LOG="paysdk/app/log/create.do";
	public static final String GET_USER_PHONE="query_phone_num.do";
	
	
	
	public static final String SMS_ORDER_CREATE="paysdk/createorder/sms.do";
	public static final String SMS_SEND_STATUS="paysdk/order/sms/status.do";
	/**
	 * Unlike most paths here, this one begins with a slash.
	 */
	public static final String ACCOUNT_GET_PHONE="/api/users/getphone";

	public static final String BEST_PAY_VERTIFY="/paysdk/order/web/bestpay/status.do";
	
	public static final String MIGU_GAME_PAY="paysdk/order/sms/migugamepay/status.do";
	
	public final static String TEST_UNION="weiyun/pay/payUnion.do";


}
