/*
 * Asks the server for the device's phone number using the base request map. When a non-empty
 * number comes back, it starts InitSDKTask with the SDK list from ElvarenFee. A null response or
 * an empty number leaves things unchanged.
 */
package com.elvaren.egc.task;

import android.content.Context;
import android.os.AsyncTask;

import com.elvaren.egc.ElvarenFee;
import com.elvaren.egc.util.ApiUtils;
import com.elvaren.egc.util.MapUtils;

import java.util.TreeMap;

import org.json.JSONObject;

public class InitPhoneBySMSTask extends AsyncTask<String, Void, JSONObject> {

	private Context context;
	private String appKey;
	private String appId;
	
	public InitPhoneBySMSTask(Context context ,String appId ,String appKey) {
		this.context = context;
		this.appKey = appKey;
		this.appId = appId;
	}

	@Override
	protected JSONObject doInBackground(String... params) {

		TreeMap<String, String> map = MapUtils.getBaseMap( context);

		return ApiUtils.postJsonObject("http://pay.vendor.example/egc/query_phone_num.do", map, appKey);
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		if (result != null) {
			String phone =result.optString("phoneNum");//获取手机号码
				// optString returns an empty string for a missing field, so this length check also
				// covers absence. The if guards only the next statement.
				if(phone.length()>0)//获取到号码后初始化SDK
				new InitSDKTask(context, appId, appKey,ElvarenFee.getSdks(), false).execute("");

		}
	}

}
