/*
 * Asks the pay server for an order's status using a verification code. doInBackground builds the
 * base parameters, adds the order id, the goods id as payCode and the code, and posts them signed
 * with appKey. onPostExecute turns the reply into exactly one listener call on the main thread. A
 * "200" status reports success with the order's unit price and cpInfo; any other status, or no
 * reply, reports failure.
 */
package com.elvaren.egc.task;

import android.content.Context;
import android.os.AsyncTask;

import com.elvaren.egc.bean.Order;
import com.elvaren.egc.ipay.ElvarenFeeResultListener;
import com.elvaren.egc.util.ApiUtils;
import com.elvaren.egc.util.LogUtils;
import com.elvaren.egc.util.MapUtils;

import java.util.TreeMap;

import org.json.JSONObject;

public class IDOVertifyTask extends AsyncTask<String, Void, JSONObject> {
	private Context context;
	private ElvarenFeeResultListener feeListener;
	private String vertifyCode;
	private String appKey;
	private Order order;

	public IDOVertifyTask(Context context, String appKey, Order order,String vertifyCode,
			ElvarenFeeResultListener feeListener) {
		this.context = context;
		this.appKey = appKey;
		this.order = order;
		this.vertifyCode=vertifyCode;
		this.feeListener = feeListener;
	}

	@Override
	protected JSONObject doInBackground(String... params) {

		// 添加其他参数

		TreeMap<String, String> map = MapUtils.getBaseMap( context);

		// The TreeMap keeps keys sorted, which gives ApiUtils.sign a stable parameter order.
		map.put("orderId", order.getOrderId());
		map.put("payCode", order.getGoodsId());
		map.put("vertifyCode", vertifyCode);
		return ApiUtils.postJsonObject("http://pay.vendor.example/egc/paysdk/order/sms/migugamepay/status.do", map, appKey);
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		if (result != null) {
			LogUtils.error("SMS", result.optString("status"));
			if ("200".equals(result.optString("status"))) {// 支付成功
				feeListener.elvarenFeeSucceed(order.getUnitPrice(),
						order.getCpInfo());
			} else {
				// optInt gives 0 when status is missing or not numeric, so 0 is then passed as the
				// failure code.
				feeListener.elvarenFeeFailed(order.getOrderId(), "支付失败", result.optInt("status"));
			}

		} else {// result==null doInBackground failed.
			// -200 covers both request and JSON failures, because postJsonObject returns null for
			// either.
			feeListener.elvarenFeeFailed(order.getOrderId(), "支付失败", -200);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}
}
