/*
 * Formats the current local time as a 14-digit year-to-second timestamp, creating a new formatter
 * on every call.
 */
package com.elvaren.egc.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	/**
	 * 当前时间，格式 yyyyMMddHHmmss
	 */
	public static String getNowShortTime() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
	}
}
