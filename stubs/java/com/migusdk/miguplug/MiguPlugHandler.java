/*
 * Stand-in for the Migu SDK's order-id helper (a billing service that can't be had here): makes
 * a new order id from the channel, the product, the pay code, the time and a counter.
 * Not the SDK's own code.
 */
package com.migusdk.miguplug;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public class MiguPlugHandler {
	private static final AtomicInteger sequence = new AtomicInteger();

	public String getOrderId(String payCode, String productId, String channelId) {
		String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		return channelId + productId + payCode + time + sequence.incrementAndGet();
	}
}
