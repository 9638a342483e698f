/*
 * Adds SMS-based payment on top of AliProxy. pay fails with code 310 when ElvarenFee has no
 * payment methods; otherwise it starts GetCodesTask with a copy of that list and this proxy.
 * choosePaySDK shows a dialog with one row for each supported method found in the list. On confirm
 * it either starts SMSOrderTask with the first charge code or falls back to AliProxy's pay.
 * appInitialize must run first, because it captures the appKey that every task signs with.
 */
package com.elvaren.egc.proxy;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.elvaren.egc.ElvarenFee;
import com.elvaren.egc.bean.ChannelCode;
import com.elvaren.egc.bean.PaySDK;
import com.elvaren.egc.constant.ElvarenSDK;
import com.elvaren.egc.ipay.ElvarenFeeResultListener;
import com.elvaren.egc.task.GetCodesTask;
import com.elvaren.egc.task.InitCodeTask;
import com.elvaren.egc.task.SMSOrderTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自有支付：短信计费，多种支付方式时由用户选择。登录、注销、退出沿用 AliProxy。
 */
public class ElvarenProxy extends AliProxy {
	/**
	 * 初始化时下发的计费代码，按价格（分）分组
	 */
	private static Map<Integer, List<ChannelCode>> codes = new HashMap<Integer, List<ChannelCode>>();
	private String appKey;
	private Dialog payWayDialog;

	/**
	 * Returns the static map itself, so any change a caller makes is seen by every proxy instance.
	 */
	public static Map<Integer, List<ChannelCode>> getCodes() {
		return codes;
	}

	@Override
	public void appInitialize(Context context, String appId, String appSecret) {
		super.appInitialize(context, appId, appSecret);
		// The app secret becomes the signing key passed to every task started here; before
		// appInitialize the field is null.
		this.appKey = appSecret;
	}

	@Override
	public void pay(Context context, String weiyunCode, int unitNum, int payType, int price,
			String orderId, String gameUserId, String cpparams, int subscribe,
			ElvarenFeeResultListener payCallBack) {
		// Checking here keeps an empty method list from reaching GetCodesTask; the caller gets
		// failure code 310 with its order id instead.
		if (ElvarenFee.getSdks().isEmpty()) {
			payCallBack.elvarenFeeFailed(orderId, "没有可用的支付方式", 310);
			return;
		}
		// gameUserId 为商品名称
		new GetCodesTask(context, weiyunCode, unitNum, payType, price, orderId, cpparams, appKey,
				gameUserId, payCallBack, this, new ArrayList<PaySDK>(ElvarenFee.getSdks())).execute("");
	}

	/**
	 * 请求计费代码，取到后生成短信订单
	 */
	public void getCode(Context context, String weiyunCode, int unitNum, int payType, int price,
			String orderId, String gameUserId, String cpparams, String unitName, int subscribe,
			ElvarenFeeResultListener payCallBack) {
		// Unlike pay, this skips the method check and goes straight to InitCodeTask, passing the
		// unit name and subscribe flag.
		new InitCodeTask(context, weiyunCode, unitNum, payType, price, orderId, cpparams, appKey,
				unitName, subscribe, payCallBack).execute("");
	}

	/**
	 * 选择支付方式：只显示 sdks 中有的方式，确认后短信支付用 codes 的第一个计费代码下单
	 */
	public void choosePaySDK(List<PaySDK> sdks, final Context context, final int price,
			final String unitName, final String weiyunCode, final String cpparams,
			final ElvarenFeeResultListener payCallBack, String appId, final String appKey,
			final String orderId, final List<ChannelCode> codes) {
		// Maps each shown row to the sdk id it represents. Only rows in this map take part in
		// selection and confirmation.
		final Map<View, Integer> rows = new HashMap<View, Integer>();
		final View layout = LayoutInflater.from(context).inflate(identifier(context, "elvaren_pay_way_dialog", "layout"), null);
		// Radio-style selection: clicking a row marks it selected and clears every other row in
		// the map.
		View.OnClickListener select = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (View row : rows.keySet()) {
					row.setSelected(row == v);
				}
			}
		};
		// names and ways are parallel arrays: index 0 pairs the SMS row with ElvarenSDK.SMS, and
		// so on. They must keep the same order and length.
		String[] names = { "sms_pay_layout", "alipay_pay_layout", "weichat_pay_layout" };
		ElvarenSDK[] ways = { ElvarenSDK.SMS, ElvarenSDK.ALIPAY, ElvarenSDK.WeiXin };
		for (int i = 0; i < ways.length; i++) {
			View row = layout.findViewById(identifier(context, names[i], "id"));
			// Every row starts hidden and is shown only when some sdk in the list has the matching
			// id.
			row.setVisibility(View.GONE);
			for (PaySDK sdk : sdks) {
				if (sdk.getSdkId() == ways[i].getmId()) {
					row.setVisibility(View.VISIBLE);
					row.setOnClickListener(select);
					// The first row added is preselected because the map is still empty at that
					// point; later rows start unselected. With SMS and Alipay both available, SMS
					// is preselected.
					row.setSelected(rows.isEmpty());
					rows.put(row, sdk.getSdkId());
				}
			}
		}
		payWayDialog = new AlertDialog.Builder(context).create();
		payWayDialog.show();
		// The inflated layout replaces the window's content only after show(), so the dialog
		// displays this custom view instead of the default AlertDialog body.
		payWayDialog.getWindow().setContentView(layout);
		layout.findViewById(identifier(context, "pay_confirm", "id")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed first, then the selected row is acted on. The select
				// listener leaves at most one row selected, so at most one payment starts.
				payWayDialog.dismiss();
				for (Map.Entry<View, Integer> row : rows.entrySet()) {
					if (!row.getKey().isSelected()) {
						continue;
					}
					// The Integer value is unboxed for ==, so this compares numbers, not object
					// identity.
					if (row.getValue() == ElvarenSDK.SMS.getmId()) {
						// SMS pays with the first entry of the codes parameter, which shadows the
						// static codes map of the same name.
						new SMSOrderTask(price, unitName, cpparams, codes.get(0), appKey, context, payCallBack).execute("");
					} else {
						// Every other method goes through AliProxy's pay with quantity 1, pay type
						// 0 and subscribe 0, passing the unit name where that method takes a user
						// id.
						ElvarenProxy.super.pay(context, weiyunCode, 1, 0, price, orderId, unitName, cpparams, 0, payCallBack);
					}
				}
			}
		});
	}

	/**
	 * Resolves a resource by name in the host app's package at runtime; an unknown name gives 0.
	 */
	private int identifier(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
