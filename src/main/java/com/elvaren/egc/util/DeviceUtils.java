/*
 * Keeps device details in static fields. init reads the line-1 phone number and starts IpTask; ip
 * stays empty until setIp is called. dip2px converts density-independent pixels to pixels.
 */
package com.elvaren.egc.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.elvaren.egc.task.IpTask;

/**
 * 设备信息
 */
public class DeviceUtils {
	private static String line1Number = "";
	private static String ip = "";

	public static void init(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String number = tm.getLine1Number();
			// A null number is stored as an empty string, so getLine1Number never returns null.
			line1Number = number == null ? "" : number;
		} catch (SecurityException e) {
			// 没有读取手机状态的权限
			e.printStackTrace();
		}
		new IpTask().execute("");
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5, which
		// becomes 5 instead of being truncated to 4.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 本机号码，取不到时为空字符串
	 */
	public static String getLine1Number() {
		return line1Number;
	}

	public static String getIp() {
		return ip;
	}

	public static void setIp(String _ip) {
		ip = _ip;
	}
}
