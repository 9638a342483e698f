/*
 * Serializable bean holding one product and its purchase record: id, name, whole-number price,
 * type, status, and string fields for serial number, trade order, creation time and pay code, each
 * with a plain getter and setter.
 */
package com.elvaren.bean;

import java.io.Serializable;

public class Product implements Serializable{
	/**
	 * A fixed UID keeps previously serialized Products readable; changing it makes those stored
	 * objects fail to deserialize.
	 */
	private static final long serialVersionUID = -1033040283788657791L;
	private int productId;
	private String productName;
	/**
	 * Stored as an int, so fractional prices cannot be held.
	 */
	private int productPrice;
	private String productType;
	/**
	 * Every new instance starts with "0"; setStatus can replace it with any value, null included.
	 */
	private String status = "0";
	private String prnNo;
	private String tradeOrder;
	private String createTime;
	private String payCode;
	
	public String getCreateTime() {
		return createTime;
	}
	public String getPrnNo() {
		return prnNo;
	}
	public int getProductId() {
		return productId;
	}
	public String getProductName() {
		return productName;
	}
	public int getProductPrice() {
		return productPrice;
	}
	public String getProductType() {
		return productType;
	}

	public String getStatus() {
		return status;
	}
	
	public String getTradeOrder() {
		return tradeOrder;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
	public void setPrnNo(String prnNo) {
		this.prnNo = prnNo;
	}
	public void setProductId(int productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductPrice(int productPrice) {
		this.productPrice = productPrice;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTradeOrder(String tradeOrder) {
		this.tradeOrder = tradeOrder;
	}

	public String getPayCode() {
		return payCode;
	}

	public void setPayCode(String payCode) {
		this.payCode = payCode;
	}

}
