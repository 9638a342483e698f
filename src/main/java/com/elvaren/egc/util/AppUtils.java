/*
 * Caches the host app's package name and version name in static fields. The getters return empty
 * strings until initAPPInfo has run. A missing versionName stays empty rather than null, so
 * callers such as MapUtils can put it straight into request parameters.
 */
package com.elvaren.egc.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * APP标识信息
 */
public class AppUtils {
	private static String packageName = "";
	private static String versionName = "";

	public static void initAPPInfo(Context context) {
		packageName = context.getPackageName();
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
			versionName = info.versionName == null ? "" : info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static String getPackageName() {
		return packageName;
	}

	public static String getVersionName() {
		return versionName;
	}
}
