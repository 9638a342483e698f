package com.elvaren.egc.task;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.telephony.SmsManager;
import android.widget.Toast;

import com.elvaren.egc.bean.ChannelCode;
import com.elvaren.egc.bean.PaySDK;
import com.elvaren.egc.constant.ElvarenSDK;
import com.elvaren.egc.proxy.ElvarenProxy;
import com.elvaren.egc.util.ApiUtils;
import com.elvaren.egc.util.DeviceUtils;
import com.elvaren.egc.util.LogUtils;
import com.elvaren.egc.util.MapUtils;
import com.elvaren.egc.util.SMCSmsTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InitSDKTask extends AsyncTask<String, Void, JSONObject> {
	private Context context;

	private List<PaySDK> sdks;

	private String appId;

	private String appKey;

	private boolean end = true;

	public InitSDKTask(Context context, String appId, String appKey,
			List<PaySDK> sdks) {
		this.context = context;
		this.appId = appId;
		this.appKey = appKey;
		this.sdks = sdks;
	}

	public InitSDKTask(Context context, String appId, String appKey,
			List<PaySDK> sdks, boolean end) {
		this.context = context;
		this.appId = appId;
		this.appKey = appKey;
		this.sdks = sdks;
		this.end = end;
	}

	@Override
	protected JSONObject doInBackground(String... params) {
		JSONObject object = null;
		TreeMap<String, String> map;
		try {
			map = MapUtils.getBaseMap(context);
			object = ApiUtils.postJsonObject("http://pay.sdk.example/egc/init.do", map,
					appKey);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return object;
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		if (result != null) {
			try {
				JSONArray array = result.optJSONArray("JijwAppCode");
				ElvarenProxy.getCodes().clear();
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					int price = obj.optInt("productPrice");
					if (!ElvarenProxy.getCodes().containsKey(price)) {
						ElvarenProxy.getCodes().put(price,
								new ArrayList<ChannelCode>());
					}
					ElvarenProxy.getCodes()
							.get(price)
							.add(new ChannelCode(obj.optInt("priority"), obj
									.optInt("confirmDialog"), obj
									.optInt("channelId"), obj
									.optString("productCode"), obj
									.optString("smsReveiver"), obj
									.optInt("payCodeId"), obj.optInt("cpId"),
									obj.optInt("productionId")));
				}
				JSONArray sdkarr = result.getJSONArray("sdks");
				sdks.clear();
				Map<String, String> map = new HashMap<String, String>();
				for (int i = 0; i < sdkarr.length(); i++) {
					PaySDK sdk = new PaySDK();
					JSONObject obj = sdkarr.getJSONObject(i);
					sdk.setLevel(obj.optInt("priority"));
					sdk.setSdkId(obj.optInt("sdkId"));
					sdk.setSdkName("sdkInfo");
					sdk.setType(obj.optInt("sdk_type"));
					if (obj.optInt("sdkId") == ElvarenSDK.SMS.getmId()
							&& array.length() <= 0) {
						continue;
					} else if (map.containsKey(obj.optInt("sdkId") + "")) {
						continue;
					} else {
						sdks.add(sdk);
						map.put(obj.optInt("sdkId") + "", obj.optInt("sdkId")
								+ "");
					}

				}
				if (sdks.size() == 0
						&& DeviceUtils.getLine1Number().length() != 0) {
					Toast.makeText(context, "没有可用的支付方式",
							Toast.LENGTH_LONG).show();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(context, "初始化失败", Toast.LENGTH_LONG).show();
		}

	}

	private void sendSMS(final Context context, final String sms,
			final String smsReceiver) {
		LogUtils.error("SMS", "发送短信 : " + sms + "到" + smsReceiver);

		SMCSmsTool.sendSms(context, smsReceiver, sms, new BroadcastReceiver() {

			@Override
			public void onReceive(Context arg0, Intent arg1) {
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					LogUtils.error("SMS", "发送短信 : " + sms + "到" + smsReceiver
							+ "成功");
					InitPhoneBySMSTask task = new InitPhoneBySMSTask(context,
							appId, appKey);
					task.execute(sms, "1");
					SMCSmsTool.removeSmsreceiveandmask(arg0, this);
					break;
				// 如果发送失败
				case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
					LogUtils.error("SMS", "发送短信 : " + sms + "到" + smsReceiver
							+ "失败");
					SMCSmsTool.removeSmsreceiveandmask(arg0, this);
					break;
				case SmsManager.RESULT_ERROR_RADIO_OFF:
					LogUtils.error("SMS", "发送短信 : " + sms + "到" + smsReceiver
							+ "失败");
					SMCSmsTool.removeSmsreceiveandmask(arg0, this);
					break;
				case SmsManager.RESULT_ERROR_NULL_PDU:
					LogUtils.error("SMS", "发送短信 : " + sms + "到" + smsReceiver
							+ "失败");
					SMCSmsTool.removeSmsreceiveandmask(arg0, this);
					break;
				default:
					SMCSmsTool.removeSmsreceiveandmask(arg0, this);
					break;
				}

			}

		}, null);

	}
}
