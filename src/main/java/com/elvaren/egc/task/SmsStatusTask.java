package com.elvaren.egc.task;

import android.content.Context;
import android.os.AsyncTask;

import com.elvaren.egc.util.ApiUtils;
import com.elvaren.egc.util.LogUtils;
import com.elvaren.egc.util.MapUtils;

import java.util.TreeMap;

import org.json.JSONObject;

public class SmsStatusTask extends AsyncTask<String, Void, JSONObject> {
	private Context context;

	private String appKey;

	public SmsStatusTask(Context context, String appKey) {
		this.context = context;
		this.appKey = appKey;
	}

	@Override
	protected JSONObject doInBackground(String... params) {
		TreeMap<String, String> map = MapUtils.getBaseMap(context);
		map.put("orderId", params[0] + "");
		map.put("smsStatus", params[1] + "");
		return ApiUtils.postJsonObject(
				"http://pay.sdk.example/egc/paysdk/order/sms/status.do", map, appKey);
	}

	@Override
	protected void onPostExecute(JSONObject result) {

		if (result != null) {
			LogUtils.error("SMS", result.optString("status"));
		}
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
	}

}
