/*
 * Stand-in for the Migu SDK (a billing service that can't be had here): only the calls the app
 * makes. pay answers unpaid (result 2) unless a test's own call to setPaid(true) said otherwise.
 * Not the SDK's own code.
 */
package com.migu.sdk.api;

import android.app.Activity;
import android.content.Context;

public class MiguSdk {
	private static boolean paid;

	public static void initializeApp(Activity activity, Object listener) {
	}

	public static void exitApp(Context context) {
	}

	/**
	 * For tests only: the answer of the following pay calls.
	 */
	public static void setPaid(boolean _paid) {
		paid = _paid;
	}

	public static void pay(Context context, String orderId, String payCode, String price,
			String tradeOrder, String extend, PayCallBack.IPayCallback callback) {
		if (paid) {
			callback.onResult(1, payCode, "订单" + orderId + "支付成功");
		} else {
			callback.onResult(2, payCode, "未支付");
		}
	}
}
