/*
 * Holds one billing-channel entry: level, confirm flag, channel id, product code, SMS receiver
 * number, pay code id, cp id and product id. The eight-argument constructor sets every field, and
 * each field has its own getter and setter.
 */
package com.elvaren.egc.bean;

public class ChannelCode extends PriorityBean{
	
	/**
	 * 计费渠道等级
	 */
	private int level;
	/**
	 * 是否需要上行
	 */
	private int confirm;
	
	/**
	 * 计费渠道
	 */
	private int channelId;
	
	/**
	 * 计费代码
	 */
	private String productCode;
	
	/**
	 * 上行的电话号码
	 */
	private String smsReceiver;
	/**
	 * 计费点ID
	 */
	private int payCodeId;
	/**
	 * Like productId below, set only through the constructor or its setter; no other logic here
	 * reads it.
	 */
	private int cpId;
	
	private int productId;
	/**
	 * Reads this class's own level field; PriorityBean's private level of the same name is a
	 * separate field that nothing here sets.
	 */
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
	public int getConfirm() {
		return confirm;
	}

	public void setConfirm(int confirm) {
		this.confirm = confirm;
	}

	public int getChannelId() {
		return channelId;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getSmsReceiver() {
		return smsReceiver;
	}

	public void setSmsReceiver(String smsReceiver) {
		this.smsReceiver = smsReceiver;
	}
	public int getPayCodeId() {
		return payCodeId;
	}

	public void setPayCodeId(int payCodeId) {
		this.payCodeId = payCodeId;
	}

	/**
	 * Every field is set here; the argument order must match level, confirm, channelId,
	 * productCode, smsReceiver, payCodeId, cpId, productId.
	 */
	public ChannelCode(int level, int confirm, int channelId,
			String productCode, String smsReceiver, int payCodeId, int cpId, int productId) {
		// Runs PriorityBean's implicit no-argument constructor, leaving that superclass's level at
		// 0.
		super();
		this.level = level;
		this.confirm = confirm;
		this.channelId = channelId;
		this.productCode = productCode;
		this.smsReceiver = smsReceiver;
		this.payCodeId = payCodeId;
		this.cpId = cpId;
		this.productId = productId;
	}

	public int getCpId() {
		return cpId;
	}

	public void setCpId(int cpId) {
		this.cpId = cpId;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}
	
}
