/*
 * Mutable holder for one payment outcome: order id, game user id, amount, success flag and a body
 * string, each with a getter and setter.
 */
package com.elvaren.egc.bean;

public class PayResult {
	private String orderId;
	private String gameUserId;
	private int payMoney;
	/**
	 * Defaults to false, so isPaySucc returns false until setPaySucc(true) is called.
	 */
	private boolean paySucc;
	private String body;
	
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getGameUserId() {
		return gameUserId;
	}
	public void setGameUserId(String gameUserId) {
		this.gameUserId = gameUserId;
	}
	public int getPayMoney() {
		return payMoney;
	}
	public void setPayMoney(int payMoney) {
		this.payMoney = payMoney;
	}
	public boolean isPaySucc() {
		return paySucc;
	}
	public void setPaySucc(boolean paySucc) {
		this.paySucc = paySucc;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}

}
