package com.elvaren.egc.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.elvaren.egc.bean.ChannelCode;
import com.elvaren.egc.ipay.ElvarenFeeResultListener;
import com.elvaren.egc.util.ApiUtils;
import com.elvaren.egc.util.MapUtils;

import java.util.TreeMap;

import org.json.JSONObject;

public class SMSTestTask extends AsyncTask<String, Void, JSONObject> {
	private Context context;

	private ElvarenFeeResultListener payCallBack;

	private String appKey;

	private ChannelCode ccode;

	private String cpparams;

	private String unitName;

	private int price;

	private ProgressDialog progressDialog;

	public SMSTestTask() {

	}

	/**
	 * SMSTestTask 测试支付
	 * 
	 * @param price
	 *            价格
	 * @param unitName
	 *            商品名称
	 * @param context
	 *            上下文
	 * @param appKey
	 *            密钥
	 */
	public SMSTestTask(int price, String unitName, String cpparams,
			ChannelCode ccode, String appKey, Context context,
			ElvarenFeeResultListener payCallBack) {
		this.price = price;
		this.unitName = unitName;
		this.cpparams = cpparams;
		this.ccode = ccode;
		this.appKey = appKey;
		this.context = context;
		this.payCallBack = payCallBack;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(context, null, "正在加载,请稍后...");
	}

	@Override
	protected JSONObject doInBackground(String... params) {
		TreeMap<String, String> map = MapUtils.getBaseMap(context);
		map.put("unitName", unitName);
		map.put("unitId", "");
		map.put("money", price + "");
		map.put("callBackInfo", cpparams);
		map.put("payWay", "14");

		return ApiUtils.postJsonObject(
				"http://pay.sdk.example/egc/paysdk/createorder/fakePay.do", map, appKey);
	}

	@Override
	protected void onPostExecute(JSONObject result) {

		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (result != null && "200".equals(result.optString("status"))) {
			payCallBack.elvarenFeeSucceed(price, cpparams);
		} else {
			payCallBack.elvarenFeeFailed("0000", "支付失败",
					400);
		}

	}
}
