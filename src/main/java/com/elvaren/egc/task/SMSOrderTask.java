package com.elvaren.egc.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.telephony.SmsManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.elvaren.egc.bean.ChannelCode;
import com.elvaren.egc.bean.Order;
import com.elvaren.egc.bean.SmsBean;
import com.elvaren.egc.constant.ElvarenSDK;
import com.elvaren.egc.constant.SMSChannel;
import com.elvaren.egc.ipay.ElvarenFeeResultListener;
import com.elvaren.egc.proxy.ElvarenProxy;
import com.elvaren.egc.util.ApiUtils;
import com.elvaren.egc.util.MapUtils;
import com.elvaren.egc.util.SMCSmsTool;

import java.util.TreeMap;

import org.json.JSONObject;

public class SMSOrderTask extends AsyncTask<String, Void, JSONObject> {
	private Context context;

	private ElvarenFeeResultListener payCallBack;

	private String appKey;

	private ChannelCode ccode;

	private String cpparams;

	private String unitName;

	private int price;

	private ProgressDialog progressDialog;

	public SMSOrderTask() {

	}

	/**
	 * SMSOrderTask 短信订单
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
	public SMSOrderTask(int price, String unitName, String cpparams,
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
	}

	@Override
	protected JSONObject doInBackground(String... params) {
		TreeMap<String, String> map = MapUtils.getBaseMap(context);
		map.put("sdkId", ElvarenSDK.SMS.getmId() + "");
		map.put("money", price + "");
		map.put("sdkType", ElvarenSDK.SMS.getType() + "");
		map.put("unitName", unitName);
		map.put("callBackInfo", cpparams);
		map.put("payCodeId", ccode.getPayCodeId() + "");
		map.put("payWay", ccode.getChannelId() + "");
		map.put("cpId", ccode.getCpId() + "");
		map.put("productId", ccode.getPayCodeId() + "");
		return ApiUtils.postJsonObject(
				"http://pay.sdk.example/egc/paysdk/createorder/sms.do", map, appKey);
	}

	@Override
	protected void onPostExecute(final JSONObject result) {
		if (result != null) {
			String status = result.optString("status");
			if ("200".equals(status)) {
				final SmsBean sms = new SmsBean(result.optString("orderId"),
						result.optString("productCode"),
						result.optString("smsReceiver"),
						result.optString("asyncExtend"));
				if (ccode.getChannelId() == SMSChannel.BJYDZZYL.getmId()
						|| ccode.getChannelId() == SMSChannel.TYYD.getmId()
						|| ccode.getChannelId() == SMSChannel.BESTPAY.getmId()
						|| ccode.getChannelId() == SMSChannel.IDO.getmId()) {
					SMCSmsTool.sendSms(context, sms.getSmsReceiver(),
							sms.getSmsCode(), new BroadcastReceiver() {
								@Override
								public void onReceive(Context arg0, Intent arg1) {
									switch (getResultCode()) {
									case Activity.RESULT_OK:
										new SmsStatusTask(context, appKey).execute(sms.getOrderId(), "1");
										payCallBack.elvarenFeeSucceed(price,
												cpparams);
										SMCSmsTool.removeSmsreceiveandmask(
												arg0, this);
										break;
									// 如果发送失败
									case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
										new SmsStatusTask(context, appKey).execute(sms.getOrderId(), "3");
										payCallBack.elvarenFeeFailed(
												sms.getOrderId(), "短信发送失败",
												330);
										SMCSmsTool.removeSmsreceiveandmask(
												arg0, this);
										break;
									case SmsManager.RESULT_ERROR_RADIO_OFF:
										new SmsStatusTask(context, appKey).execute(sms.getOrderId(), "3");
										payCallBack.elvarenFeeFailed(
												sms.getOrderId(), "短信发送失败",
												330);
										SMCSmsTool.removeSmsreceiveandmask(
												arg0, this);
										break;
									case SmsManager.RESULT_ERROR_NULL_PDU:
										new SmsStatusTask(context, appKey).execute(sms.getOrderId(), "3");
										payCallBack.elvarenFeeFailed(
												sms.getOrderId(), "短信发送失败",
												330);
										SMCSmsTool.removeSmsreceiveandmask(
												arg0, this);
										break;
									default:
										new SmsStatusTask(context, appKey).execute(sms.getOrderId(), "3");
										payCallBack.elvarenFeeFailed(
												sms.getOrderId(), "短信发送失败",
												330);
										SMCSmsTool.removeSmsreceiveandmask(
												arg0, this);
										break;
									}

								}
							}, null);
				} else if (ccode.getChannelId() == SMSChannel.MIGUGAMEWEB
						.getmId()) {
					Order order = new Order();
					order.setCpInfo(cpparams);
					order.setUnitPrice(price);
					order.setPayWay(ccode.getChannelId());
					order.setGoodsId(sms.getSmsCode());
					order.setOrderId(sms.getOrderId());
					ElvarenProxy.setOrder(order);
					askVertifyCode(order);
				} else if (ccode.getChannelId() == SMSChannel.MIGUDDO.getmId()) {
					Order order = new Order();
					order.setCpInfo(cpparams);
					order.setUnitPrice(price);
					order.setPayWay(ccode.getChannelId());
					order.setGoodsId(sms.getSmsCode());
					order.setOrderId(sms.getOrderId());
					order.setExtendInfo(sms.getExtendInfo());
					ElvarenProxy.setOrder(order);
					askVertifyCode(order);
				} else if (ccode.getChannelId() == SMSChannel.BESTPAY_WEB
						.getmId()) {
					Order order = new Order();
					order.setCpInfo(cpparams);
					order.setUnitPrice(price);
					order.setPayWay(ccode.getChannelId());
					order.setGoodsId(sms.getSmsCode());
					order.setOrderId(sms.getOrderId());
					order.setExtendInfo(sms.getExtendInfo());
					ElvarenProxy.setOrder(order);
					askVertifyCode(order);
				}
			} else {
				payCallBack.elvarenFeeFailed("0000", "生成订单失败", 400);
			}
		} else {
			payCallBack.elvarenFeeFailed("0000", "生成订单失败",
					400);
		}

	}

	/**
	 * 网页点播：请用户输入手机收到的验证码，按订单的渠道校验
	 */
	private void askVertifyCode(final Order order) {
		View layout = LayoutInflater.from(context).inflate(context.getResources()
				.getIdentifier("security_code", "layout", context.getPackageName()), null);
		final Dialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		dialog.getWindow().setContentView(layout);
		// 自定义内容的对话框默认不弹出输入法
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		final EditText codeText = (EditText) layout.findViewById(context.getResources()
				.getIdentifier("tv", "id", context.getPackageName()));
		layout.findViewById(context.getResources().getIdentifier("btn_ok", "id", context.getPackageName()))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						String code = codeText.getText().toString().trim();
						if (order.getPayWay() == SMSChannel.MIGUGAMEWEB.getmId()) {
							new IDOVertifyTask(context, appKey, order, code, payCallBack).execute("");
						} else if (order.getPayWay() == SMSChannel.MIGUDDO.getmId()) {
							new DDOVertifyTask(context, appKey, order, code, payCallBack).execute("");
						} else {
							new BestPayVertifyTask(context, appKey, order, code, payCallBack).execute("");
						}
					}
				});
	}
}
