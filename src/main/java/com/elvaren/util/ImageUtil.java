/*
 * Fetches bitmaps by URL with a file cache under Config.IMAGE_CACHE_DIR. A local copy is decoded
 * if one is present; otherwise the image is downloaded, written there as PNG and returned. The
 * file name comes from url2FileName, so every method that touches the cache maps URLs the same
 * way.
 */
package com.elvaren.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.elvaren.config.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class ImageUtil {
		public static HashMap<Integer, BitmapDrawable> allFilmIcon = new HashMap<Integer, BitmapDrawable>();

	/**
	 * If the cached file exists but fails to decode, this falls through to a fresh download, which
	 * overwrites the file.
	 */
	public static Bitmap getBitmapFromURL(String src) {
		Bitmap m = null;
		if (isCached(src)) {
			// 读本地文件
			m = getBitmapFromLocal(src);
			if (m != null) {
				return m;
			}
		}
		// 如果没有读取到内容,从网络获取
		m = downloadAndCache(src);
		return m;
	}

	/**
	 * * 从远程获取图片，并且保存到本地一份，下次就不需要再从远程获取了
	 * */
	public static Bitmap downloadAndCache(String src) {
		Bitmap bitmap = getBitmapFromRemote(src);
		if (null == bitmap) {
			return null;
		} else { // 保存到本地
			save2File(src, bitmap);
		}
		return bitmap;
	}

	/**
	 * * 从远程获取bitmap
	 * */
	public static Bitmap getBitmapFromRemote(String src) {
		Bitmap bitmap = null;
		try {
			URL url = new URL(src);
			InputStream is = url.openStream();
			bitmap = BitmapFactory.decodeStream(is);
			// 如果没有取到，换种方法试一下
			if (null == bitmap) {
				// This runs when openStream gave undecodable data. It reads the body into a buffer
				// sized from Content-Length, in chunks of at most 512 bytes, and decodes only the
				// destPos bytes actually read. With no length or a length of zero, bitmap stays
				// null.
				try {
					URL myFileUrl = new URL(src);
					HttpURLConnection conn = (HttpURLConnection) myFileUrl
							.openConnection();
					conn.setDoInput(true);
					conn.connect();
					InputStream connStream = conn.getInputStream();
					int length = conn.getContentLength();
					if (length > 0) {
						byte[] imgData = new byte[length];
						int readLen = 0;
						int destPos = 0;
						while (destPos < length
								&& (readLen = connStream.read(imgData, destPos,
										Math.min(512, length - destPos))) > 0) {
							destPos += readLen;
						}
						bitmap = BitmapFactory.decodeByteArray(imgData, 0,
								destPos);
					}
					connStream.close();
				} catch (MalformedURLException e) {
					return null;
				}
			}
			is.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * * 把图片保存到本地
	 * */
	public static void save2File(String src, Bitmap img) {
		String filename = url2FileName(src);
		// 检测文件目录是否存在
		makesureDirIsExists();
		try {
			// 建立文件
			File f = new File(filename);
			f.createNewFile();
			FileOutputStream fout = new FileOutputStream(f);
			// PNG is lossless, so the quality value 100 has no effect.
			img.compress(Bitmap.CompressFormat.PNG, 100, fout);
			fout.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This only checks that the file exists, not that it decodes.
	 */
	public static boolean isCached(String src) {
		String filename = url2FileName(src);

		try {
			File f = new File(filename);
			return f.exists();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static Bitmap getBitmapFromLocal(String src) {
		Bitmap bm = null;
		String filename = url2FileName(src);

		try {
			File f = new File(filename);
			if (f.exists()) {
				bm = BitmapFactory.decodeFile(filename);
			}
		} catch (Exception e) {
		}
		return bm;
	}

	public static String url2FileName(String src) {
		String filename = src.replace("http://", "");
		filename = filename.replaceAll("/", "_");
		filename = filename.replaceAll(":", "_");
		return Config.IMAGE_CACHE_DIR + filename;
	}

	/**
	 * This is called before each save, so the first write creates the cache directory with its
	 * parents.
	 */
	public static void makesureDirIsExists() {
		String dirname = Config.IMAGE_CACHE_DIR;
		try {
			File dir = new File(dirname);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
