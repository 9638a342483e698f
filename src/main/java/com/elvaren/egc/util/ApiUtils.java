/*
 * Signed calls to the pay platform. sign builds an MD5 signature over the sorted parameters.
 * postJsonObject appends it as "sign" and posts the form through HttpUtils, and logApi uses that
 * for user-log reports. GetNetIp finds a non-loopback IPv4 address of the device.
 */
package com.elvaren.egc.util;

import com.elvaren.egc.constant.Constant;

import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ApiUtils {

	/**
	 * 签名：按参数名排序的 key=value 以 & 连接，末尾加 &key=应用密钥，取 MD5（32位小写）
	 */
	public static String sign(TreeMap<String, String> params, String appKey) throws Exception {
		StringBuilder text = new StringBuilder();
		// TreeMap iterates in key order, so {b=null, a=1} with key K gives the text
		// "a=1&b=&key=K"; null values count as empty.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			text.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue()).append('&');
		}
		text.append("key=").append(appKey);
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"));
		// Signum 1 reads the digest as unsigned, and %032x pads with leading zeros, so the result
		// is always 32 hex digits, even when the digest starts with a zero byte.
		return String.format("%032x", new BigInteger(1, digest));
	}

	/**
	 * 签名后 POST 参数，返回 JSON；请求或解析失败时返回 null
	 */
	public static JSONObject postJsonObject(String url, TreeMap<String, String> params, String appKey) {
		try {
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
			// The signature covers only the original params, so "sign" is not part of the signed
			// text and is sent last.
			pairs.add(new BasicNameValuePair("sign", sign(params, appKey)));
			return new JSONObject(HttpUtils.postHttpString(url, pairs));
		} catch (Exception e) {
			// Errors are only logged; callers see null for network, HTTP and JSON failures alike.
			LogUtils.error("ApiUtils", url + " : " + e);
			return null;
		}
	}

	/**
	 * 上报用户行为
	 */
	public static boolean logApi(TreeMap<String, String> params, String appKey) {
		JSONObject result = postJsonObject(Constant.PAY_SERVER_URI + Constant.USER_LOG, params, appKey);
		// Success requires the reply's status to read as "200" through optString, whether the
		// server sends it as a string or a number.
		return result != null && "200".equals(result.optString("status"));
	}

	/**
	 * 本机的 IPv4 地址，没有时为空字符串
	 */
	public static String GetNetIp() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					// Returns the first match in interface order, which can differ between
					// devices; IPv6 addresses are skipped.
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return "";
	}
}
