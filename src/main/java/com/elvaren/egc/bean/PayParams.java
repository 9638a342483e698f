package com.elvaren.egc.bean;

/**
 * Keys read by ElvarenFee.pay(Map); the fee and payType values must be integer strings.
 */
public class PayParams {
	public final static String ELVAREN_PAY_FEE =  "fee";
	public final static String ELVAREN_PAY_PRODUCT_NAME = "productName";
	public final static String ELVAREN_PAY_CALLBACKINFO = "callBackInfo";
	public final static String ELVAREN_PAY_CODE = "goodsCode";
	public final static String ELVAREN_PAY_TYPE = "payType";
}
