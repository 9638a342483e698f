package com.elvaren.egc.ipay;

/**
 * pay returns nothing; the result arrives only through the listener.
 */
public interface IElvarenPay {
	
	/**
	 * 支付方法
	 * @param channelId    计费代码
	 * @param feeName    计费名称
	 * @param order_num  订单号
	 * @param elvarenFeeResultListener 监听参数
	 */
	
	public void pay(int channelId,String feeName, String order_num,ElvarenFeeResultListener elvarenFeeResultListener);
	

}
