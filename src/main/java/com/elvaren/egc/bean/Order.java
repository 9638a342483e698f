/*
 * Mutable record of one purchase: order and goods ids, name, quantity, unit price, the caller's
 * cpInfo, extra info and the pay channel code. Tasks read it back when they report results.
 * IDOVertifyTask, for example, reports getUnitPrice and getCpInfo on success and getOrderId on
 * failure. The goods name and quantity are write-only here.
 */
package com.elvaren.egc.bean;

/**
 * 订单
 */
public class Order {
	private String orderId;
	private String goodsId;
	private String goodsName;
	private int goodsNum;
	private int unitPrice;
	private String cpInfo;
	private String extendInfo;
	/**
	 * 支付渠道，见 SMSChannel
	 */
	private int payWay;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsNum(int goodsNum) {
		this.goodsNum = goodsNum;
	}

	public int getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(int unitPrice) {
		this.unitPrice = unitPrice;
	}

	public String getCpInfo() {
		return cpInfo;
	}

	public void setCpInfo(String cpInfo) {
		this.cpInfo = cpInfo;
	}

	public String getExtendInfo() {
		return extendInfo;
	}

	public void setExtendInfo(String extendInfo) {
		this.extendInfo = extendInfo;
	}

	public int getPayWay() {
		return payWay;
	}

	public void setPayWay(int payWay) {
		this.payWay = payWay;
	}
}
