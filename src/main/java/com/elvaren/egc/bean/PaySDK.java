/*
 * One payment method that can be offered to the user, adding a level, a numeric id, a name and a
 * type to what PriorityBean holds. ElvarenProxy compares getSdkId with ElvarenSDK ids to decide
 * which dialog rows to show.
 */
package com.elvaren.egc.bean;

/**
 * 支付方式
 */
public class PaySDK extends PriorityBean {
	/**
	 * 支付方式等级
	 */
	private int level;
	/**
	 * 支付方式ID，见 ElvarenSDK
	 */
	private int sdkId;
	private String sdkName;
	private int type;

	public void setLevel(int level) {
		this.level = level;
	}

	public int getSdkId() {
		return sdkId;
	}

	public void setSdkId(int sdkId) {
		this.sdkId = sdkId;
	}

	public void setSdkName(String sdkName) {
		this.sdkName = sdkName;
	}

	public void setType(int type) {
		this.type = type;
	}
}
