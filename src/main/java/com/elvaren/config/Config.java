package com.elvaren.config;

import android.os.Environment;

/**
 * SDK配置文件
 */
public class Config {
	// 等待时间（秒）
	public static final int WAIT_SECONDS = 6;

	// SDK图片缓存存储路径
	public static final String IMAGE_CACHE_DIR = Environment
			.getExternalStorageDirectory().getPath() + "/egc/";

}
