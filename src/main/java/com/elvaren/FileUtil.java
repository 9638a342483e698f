/*
 * Reads a bundled asset file into one string through HttpUtils.readString, which closes the
 * stream. If the asset cannot be opened or read, it prints the stack trace and returns null.
 */
package com.elvaren;

import android.content.Context;

import com.elvaren.egc.util.HttpUtils;

import java.io.IOException;

public class FileUtil {
	/**
	 * 读取 assets 中的文本文件（UTF-8），读取失败时返回 null
	 */
	public static String readFromAssets(Context context, String fileName) {
		try {
			return HttpUtils.readString(context.getAssets().open(fileName));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
