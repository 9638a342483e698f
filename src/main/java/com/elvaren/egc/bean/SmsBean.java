/*
 * Holds one SMS request: order id, SMS code, receiver number and extra info. The only constructor
 * takes all four values.
 */
package com.elvaren.egc.bean;

public class SmsBean {
	private String orderId;
	private String smsCode;
	private String smsReceiver;
	private String extendInfo;
	
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getSmsCode() {
		return smsCode;
	}
	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}
	public String getSmsReceiver() {
		return smsReceiver;
	}
	public void setSmsReceiver(String smsReceiver) {
		this.smsReceiver = smsReceiver;
	}
	/**
	 * Arguments are stored in order orderId, smsCode, smsReceiver, extendInfo; swapping the two
	 * middle strings still compiles but stores the code as the receiver.
	 */
	public SmsBean(String orderId, String smsCode,
			String smsReceiver,String extendInfo) {
		super();
		this.orderId = orderId;
		this.smsCode = smsCode;
		this.smsReceiver = smsReceiver;
		this.extendInfo = extendInfo;
	}
	public String getExtendInfo() {
		return extendInfo;
	}
	public void setExtendInfo(String extendInfo) {
		this.extendInfo = extendInfo;
	}

}
