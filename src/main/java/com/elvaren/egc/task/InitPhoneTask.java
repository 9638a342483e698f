/*
 * Exchanges an access token plus client id for the user's phone number and stores it through
 * SPUtils under the key "phone". The request is posted as form pairs with
 * HttpUtils.postHttpString, and the number is read from the "result" object of the JSON reply.
 * When there is no token, no response or no result object, nothing is saved.
 */
package com.elvaren.egc.task;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.elvaren.egc.util.HttpUtils;
import com.elvaren.egc.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class InitPhoneTask extends AsyncTask<String, Void, JSONObject> {

	/**
	 * Holds the appId given to the constructor, which is sent as client_id.
	 */
	private String CLIENT_ID = "";
	private String accessToken = "";
	private Dialog dialog;
	private Context context;

	public InitPhoneTask(Context context, String accessToken, String appId) {
		this.context = context;
		this.accessToken = accessToken;
		CLIENT_ID = appId;
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		if (result != null) {
			JSONObject userObj = result.optJSONObject("result");
			if (userObj != null)
				SPUtils.saveString(context, "phone", userObj.optString("phone"));// 保存手机号码
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

	@Override
	protected JSONObject doInBackground(String... params) {
		JSONObject json = null;
		try {
			// An empty token skips the request and returns null. A null token throws inside the
			// try, is caught, and also returns null.
			if (accessToken.length() > 0)
				json = new JSONObject(HttpUtils.postHttpString(
						"https://oauth.vendor.example//api/users/getphone", getParamsList(accessToken)));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

	/**
	 * Builds two pairs in a fixed order, client_id first and then access_token.
	 */
	private List<NameValuePair> getParamsList(String access_token) {

		BasicNameValuePair clientIdPair = new BasicNameValuePair("client_id",
				CLIENT_ID);
		BasicNameValuePair accessTokenPair = new BasicNameValuePair(
				"access_token", access_token);
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(clientIdPair);
		pairs.add(accessTokenPair);
		return pairs;
	}

}
