/*
 * Reads manifest meta-data, stores strings in one private SharedPreferences file, and formats fen
 * amounts as yuan. getString and saveString share that file, which holds keys such as access_token
 * and userId that the login flow reads and clears.
 */
package com.elvaren.egc.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 本地存储与清单 meta-data 读取
 */
public class SPUtils {
	private static final String FILE_NAME = "elvaren_egc";

	/**
	 * 读取清单 application 节点下的 meta-data，没有时返回 null
	 */
	public static String getMetaDataValue(String name, Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get(name) != null) {
				// toString turns non-string meta-data into text, so an integer value 123 comes
				// back as "123".
				return info.metaData.get(name).toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getString(Context context, String key, String defValue) {
		return preferences(context).getString(key, defValue);
	}

	public static void saveString(Context context, String key, String value) {
		// commit writes synchronously, so a read right after this call sees the new value.
		preferences(context).edit().putString(key, value).commit();
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 分转为元，如 10 为 "0.10元"
	 */
	public static String moneyFormat(int price) {
		// 1234 gives 12 yuan and 34 fen, so "12.34元"; 5 gives 0 and 5, zero-padded to "0.05元".
		int yuan = price / 100;
		int fen = price % 100;
		String fenStr = "";
		if (fen < 10) {
			fenStr = "0" + fen;
		} else if (fen < 100) {
			fenStr = fen + "";
		}
		return yuan + "." + fenStr + "元";
	}
}
