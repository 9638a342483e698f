/*
 * Stand-in for the Migu SDK (a billing service that can't be had here): the pay callback type
 * that com.elvaren.ProductDetailActivity implements. Not the SDK's own code.
 */
package com.migu.sdk.api;

public class PayCallBack {
	public interface IPayCallback {
		/**
		 * resultCode: 1 paid, 2 failed, 3 cancelled
		 */
		void onResult(int resultCode, String itemIds, String msg);
	}
}
