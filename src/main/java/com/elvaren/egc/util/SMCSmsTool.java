/*
 * sendSms registers the sent receiver, and the delivered receiver only when one is given, before
 * the message goes out. Each registered receiver needs its own removeSmsreceiveandmask call, or it
 * stays registered on the application context.
 */
package com.elvaren.egc.util;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

/**
 * 发送短信；发送和送达的结果以广播回到注册的接收者。
 * 接收者注册在应用的 Context 上，removeSmsreceiveandmask 也从同一个 Context 注销。
 */
public class SMCSmsTool {
	public static final String SENT_ACTION = "com.elvaren.egc.SMS_SENT";
	public static final String DELIVERED_ACTION = "com.elvaren.egc.SMS_DELIVERED";

	public static void sendSms(Context context, String receiver, String text,
			BroadcastReceiver sentReceiver, BroadcastReceiver deliveredReceiver) {
		Context app = context.getApplicationContext();
		app.registerReceiver(sentReceiver, new IntentFilter(SENT_ACTION));
		// Both broadcasts use fixed actions, so a receiver registered for SENT_ACTION receives any
		// sent result carrying that action.
		PendingIntent sent = PendingIntent.getBroadcast(app, 0, new Intent(SENT_ACTION), 0);
		PendingIntent delivered = null;
		if (deliveredReceiver != null) {
			app.registerReceiver(deliveredReceiver, new IntentFilter(DELIVERED_ACTION));
			delivered = PendingIntent.getBroadcast(app, 0, new Intent(DELIVERED_ACTION), 0);
		}
		// With no delivered receiver, null is passed and no delivery report is requested.
		SmsManager.getDefault().sendTextMessage(receiver, null, text, sent, delivered);
	}

	public static void removeSmsreceiveandmask(Context context, BroadcastReceiver receiver) {
		context.getApplicationContext().unregisterReceiver(receiver);
	}
}
