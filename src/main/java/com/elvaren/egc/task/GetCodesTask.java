/*
 * Fetches SMS billing codes for a purchase in the background and keeps the one with the highest
 * priority. It then either hands the remaining payment options to the proxy so one can be chosen,
 * or goes ahead directly when only one option is left. The caller's tmpSdks list is changed in
 * place: if the server sends no codes, the SMS entry is removed before the list size picks the
 * path. Failures go to payCallBack with 300 when there is no response and 310 when no code and no
 * other option is left.
 */
package com.elvaren.egc.task;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.elvaren.egc.ElvarenFee;
import com.elvaren.egc.bean.ChannelCode;
import com.elvaren.egc.bean.PaySDK;
import com.elvaren.egc.constant.ElvarenSDK;
import com.elvaren.egc.ipay.ElvarenFeeResultListener;
import com.elvaren.egc.proxy.ElvarenProxy;
import com.elvaren.egc.util.ApiUtils;
import com.elvaren.egc.util.HttpUtils;
import com.elvaren.egc.util.MapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCodesTask extends AsyncTask<String, Void, JSONObject> {
	private Context context;
	private String appKey;
	private String unitName;
	private int unitNum;
	private int price;
	private String orderId;
	private String cpparams;
	private int payType;
	private String weiyunCode;
	private ElvarenFeeResultListener payCallBack;
	private Dialog confirmDialog;
	private ElvarenProxy proxy;
	private ProgressDialog progressDialog;
	private List<PaySDK> tmpSdks;

	public GetCodesTask(Context context, String weiyunCode, int unitNum, int payType,
			int price, String orderId, String cpparams, String appKey,
			String unitName, ElvarenFeeResultListener payCallBack,
			ElvarenProxy proxy,List<PaySDK> tmpSdks) {
		this.context = context;
		this.weiyunCode = weiyunCode;
		this.unitNum = unitNum;
		this.payType = payType;
		this.price = price;
		this.orderId = orderId;
		this.cpparams = cpparams;
		this.appKey = appKey;
		this.unitName = unitName;
		this.payCallBack = payCallBack;
		this.proxy = proxy;
		this.tmpSdks=tmpSdks;
	}

	@Override
	protected JSONObject doInBackground(String... params) {

		// obj stays null if building or posting the request throws, and onPostExecute reports that
		// as failure 300.
		JSONObject obj = null;
		// 添加其他参数
		try {
			TreeMap<String, String> map = MapUtils.getBaseMap( context);

			map.put("sdkId", ElvarenSDK.SMS.getmId() + "");
			map.put("money", price + "");
			map.put("sdkType", ElvarenSDK.SMS.getType() + "");
			map.put("unitName", unitName);
			map.put("callBackInfo",cpparams);
			// The code parameter is always sent empty here, while InitCodeTask sends weiyunCode.
			map.put("code", "");
			obj = ApiUtils.postJsonObject("http://pay.vendor.example/egc/paysdk/code/sms.do",
					map, appKey);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return obj;
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		List<ChannelCode> codes = new ArrayList<ChannelCode>();
		try {
			if (result != null) {
				JSONArray arr = result.optJSONArray("codes");
				if (arr != null && arr.length() > 0) {

					// 选取优先级最高的计费代码
					JSONObject code = arr.getJSONObject(0);
					// This linear scan keeps the first entry with the strictly greatest priority,
					// and a missing priority counts as 0. For example, priorities [2,5,5] pick
					// index 1.
					for (int i = 1; i < arr.length(); i++) {
						JSONObject o = arr.getJSONObject(i);
						if (o.optInt("priority") > code.optInt("priority")) {
							code = o;
						}
					}

					ChannelCode ccode = new ChannelCode(
							code.optInt("priority"),
							code.optInt("confirmDialog"),
							code.optInt("channelId"),
							code.optString("productCode"),
							code.optString("smsReveiver"),
							code.optInt("payCodeId"), code.optInt("cpId"),code.optInt("productionId"));
					// codes holds at most this one entry and is what choosePaySDK receives.
					codes.add(ccode);
				}else{
					// 没有计费代码时移除短信支付
					int index = 0;
					// The loop records the index of the last entry whose sdk id equals the SMS id.
					for(int i =0;i<tmpSdks.size();i++){
						if(tmpSdks.get(i).getSdkId() == ElvarenSDK.SMS.getmId()){
							index = i;
						}
					}
					tmpSdks.remove(index);
					// If SMS was the only option, nothing is left to pay with, so failure 310 is
					// reported and processing stops.
					if (tmpSdks.isEmpty()) {
						payCallBack.elvarenFeeFailed(orderId, "没有可用的计费代码", 310);
						return;
					}
				}
				// When more than one option remains, the proxy gets the list together with codes,
				// which is empty if SMS was removed above.
				if(tmpSdks.size() > 1){
					proxy.choosePaySDK(tmpSdks, context, price, unitName, weiyunCode, cpparams, payCallBack,ElvarenFee.getInstance().getAppId(),appKey,orderId,codes);

				}else{
					PaySDK sdk =  tmpSdks.get(0);

					if(sdk.getSdkId() == ElvarenSDK.SMS.getmId()){
						// When SMS is the only option, fetching the code is delegated to
						// proxy.getCode.
						proxy.getCode(context, weiyunCode, unitNum, payType, price, orderId, unitName, cpparams, unitName,1, payCallBack);
					}
					if (sdk.getSdkId() == ElvarenSDK.ALIPAY.getmId()) {
						// When ALIPAY is the only option, only a network check is done here.
						// Without a connection a toast is shown and payCallBack is not called.
						if (!HttpUtils.isNetworkAvailable(context)) {
							Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show();
							return;
						}
					}
				}
			} else {//获取代码失败
				payCallBack.elvarenFeeFailed(orderId, "获取计费代码失败", 300);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
	}

	/**
	 * Converts an amount in fen to a yuan string. For example, 1505 gives 15 and 5, which becomes
	 * "15.05元", and 1250 gives "12.50元".
	 */
	public String moneyFormat(int price) {
		int yuan = price / 100;
		int fen = price % 100;
		String fenStr = "";
		if (fen < 10) {
			fenStr = "0" + fen;
		} else if (fen < 100) {
			fenStr = fen + "";
		}
		return yuan + "." + fenStr + "元";
	}


}
