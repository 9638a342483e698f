/*
 * Minimal HTTP on HttpURLConnection. postHttpString URL-encodes the pairs as a form body, posts it
 * to the address that url() resolves, and reads the reply with readString. When the elvaren.server
 * property is set, url() swaps the scheme and host, which redirects every request made through
 * this class. isNetworkAvailable reports whether an active network is connected.
 */
package com.elvaren.egc.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

public class HttpUtils {
	/**
	 * 系统属性，形如 http://127.0.0.1:8080：设置后所有请求的协议和主机都换成它（本机的支付平台替身），
	 * 未设置时按原地址请求
	 */
	public static final String SERVER_PROPERTY = "elvaren.server";

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager or no active network both give false.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 实际请求的地址，见 SERVER_PROPERTY
	 */
	public static String url(String url) {
		String server = System.getProperty(SERVER_PROPERTY);
		return server == null || server.length() == 0 ? url : url.replaceFirst("^https?://[^/]+", server);
	}

	/**
	 * 以表单 POST 参数，返回响应内容
	 */
	public static String postHttpString(String url, List<NameValuePair> params) throws IOException {
		StringBuilder body = new StringBuilder();
		for (NameValuePair pair : params) {
			if (body.length() > 0) {
				body.append('&');
			}
			// Null values are sent as empty, the same way ApiUtils.sign treats them.
			String value = pair.getValue() == null ? "" : pair.getValue();
			body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url(url)).openConnection();
		try {
			// Connect and read timeouts of 10 seconds each; a timeout reaches the caller as an
			// IOException.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// getInputStream throws for 4xx and 5xx statuses, so those replies also reach the
			// caller as an IOException.
			return readString(conn.getInputStream());
		} finally {
			// disconnect runs whether reading succeeded or threw.
			conn.disconnect();
		}
	}

	/**
	 * 读完并关闭输入流，按 UTF-8 返回其内容
	 */
	public static String readString(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] bytes = new byte[1024];
		int len;
		// All bytes are collected before decoding, so a multi-byte UTF-8 character split across
		// reads still decodes correctly; the loop ends when read returns -1.
		while ((len = in.read(bytes)) > 0) {
			buffer.write(bytes, 0, len);
		}
		in.close();
		return buffer.toString("UTF-8");
	}
}
