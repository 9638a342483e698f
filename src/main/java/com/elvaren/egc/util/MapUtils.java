/*
 * Builds the parameters common to every platform request: app and channel ids from ElvarenFee, SDK
 * and app versions, device model and OS, the cached ip and phone number, and the stored userId. A
 * new sorted TreeMap is returned on each call, ready for callers to add their own keys before
 * ApiUtils.sign.
 */
package com.elvaren.egc.util;

import android.content.Context;
import android.os.Build;

import com.elvaren.egc.ElvarenFee;
import com.elvaren.egc.constant.Constant;

import java.util.TreeMap;

public class MapUtils {
	/**
	 * 每个接口都带的基础参数，按参数名排序
	 */
	public static TreeMap<String, String> getBaseMap(Context context) {
		TreeMap<String, String> map = new TreeMap<String, String>();
		// Concatenating with "" turns each id into a string; a null id becomes the text "null".
		map.put("appId", ElvarenFee.getInstance().getAppId() + "");
		map.put("channel", ElvarenFee.getInstance().getChannelId() + "");
		map.put("sdkVersion", Constant.SDK_VERSION);
		map.put("packageName", AppUtils.getPackageName());
		map.put("versionName", AppUtils.getVersionName());
		map.put("model", Build.MODEL + "");
		map.put("osVersion", Build.VERSION.RELEASE + "");
		map.put("ip", DeviceUtils.getIp());
		map.put("phone", DeviceUtils.getLine1Number());
		map.put("userId", SPUtils.getString(context, "userId", ""));
		return map;
	}
}
