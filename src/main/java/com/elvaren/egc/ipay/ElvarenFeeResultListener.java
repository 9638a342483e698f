/*
 * Receives a payment outcome; failure and cancel add a message and numeric reason to the
 * transaction id.
 */
package com.elvaren.egc.ipay;

/**
 * 计费接口回调
 * 
 */

public interface ElvarenFeeResultListener {
	public void elvarenFeeSucceed(int count, String transactionId);
	public void elvarenFeeFailed(String transactionId, String msg, int reasonId);
	public void elvarenFeeCancel(String transactionId, String msg, int reasonId);
}
