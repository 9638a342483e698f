/*
 * Requests SMS billing codes for a given weiyunCode and subscription type, picks the
 * highest-priority code, and starts an SMSOrderTask with it. Unlike GetCodesTask it keeps no list
 * of payment options and goes straight to ordering. It also builds a confirmation dialog that
 * shows the price and starts the same SMSOrderTask when the user confirms. Failures reach
 * payCallBack as 300 when there is no response and 310 when no codes come back.
 */
package com.elvaren.egc.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvaren.egc.bean.ChannelCode;
import com.elvaren.egc.constant.ElvarenSDK;
import com.elvaren.egc.ipay.ElvarenFeeResultListener;
import com.elvaren.egc.util.ApiUtils;
import com.elvaren.egc.util.DeviceUtils;
import com.elvaren.egc.util.MapUtils;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InitCodeTask extends AsyncTask<String, Void, JSONObject> {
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
	private int subscribe;
	private ProgressDialog progressDialog;

	public InitCodeTask(Context context, String weiyunCode, int unitNum, int payType,
			int price, String orderId, String cpparams, String appKey,
			String unitName, int subscribe,
			ElvarenFeeResultListener payCallBack) {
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
		this.subscribe = subscribe;
	}

	@Override
	protected JSONObject doInBackground(String... params) {

		// obj stays null if the request throws, and onPostExecute reports that as failure 300.
		JSONObject obj = null;
		// 添加其他参数
		try {
			TreeMap<String, String> map = MapUtils.getBaseMap( context);

			map.put("sdkId", ElvarenSDK.SMS.getmId() + "");
			map.put("money", price + "");
			map.put("sdkType", ElvarenSDK.SMS.getType() + "");
			map.put("unitName", unitName);
			map.put("callBackInfo",cpparams);
			map.put("code", weiyunCode);
			// subscribe is sent as codeType in decimal string form, next to the caller's
			// weiyunCode.
			map.put("codeType",subscribe+"");
			obj = ApiUtils.postJsonObject("http://pay.vendor.example/egc/paysdk/code/sms.do",
					map, appKey);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return obj;
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		if (result != null) {
			try {

				JSONArray arr = result.optJSONArray("codes");
				if (arr != null && arr.length() > 0) {

					// 选取优先级最高的计费代码
					JSONObject code = arr.getJSONObject(0);
					// The first entry with the strictly highest priority wins, so ties keep the
					// earlier one. A missing priority reads as 0.
					for (int i = 1; i < arr.length(); i++) {
						JSONObject o = arr.getJSONObject(i);
						if (o.optInt("priority") > code.optInt("priority")) {
							code = o;
						}
					}

					// Int fields missing from the chosen object become 0 and missing strings
					// become empty.
					ChannelCode ccode = new ChannelCode(
							code.optInt("priority"),
							code.optInt("confirmDialog"),
							code.optInt("channelId"),
							code.optString("productCode"),
							code.optString("smsReveiver"),
							code.optInt("payCodeId"), code.optInt("cpId"),code.optInt("productionId"));

					// Both branches start an SMSOrderTask with the same arguments, so the
					// confirmDialog flag does not change what happens here.
					if (code.optInt("confirmDialog") == 1) {// 计费确认框
						new SMSOrderTask(price, unitName, cpparams, ccode, appKey, context, payCallBack).execute("");
					} else {
						//计费代码直接请求下发
						new SMSOrderTask(price, unitName, cpparams, ccode, appKey, context, payCallBack).execute("");
					}
				} else {//没有获取到代码
					payCallBack.elvarenFeeFailed(orderId, "没有可用的计费代码", 310);
				}

			} catch (JSONException e) {
				// A JSONException from getJSONObject is only printed, and payCallBack gets no
				// callback in that case.
				e.printStackTrace();
			}
		} else {//获取代码失败
			payCallBack.elvarenFeeFailed(orderId, "获取计费代码失败", 300);
		}
	}

	@Override
	protected void onPreExecute() {


	}


	/**
	 * Same fen-to-yuan formatting as in GetCodesTask. For example, 600 gives "6.00元" and 7 gives
	 * "0.07元".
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

	private void showAlertConfirm(Context context,final ChannelCode code) {
		// A dialog built earlier that is not currently showing is shown again unchanged. In every
		// other case a new dialog is built.
		if(confirmDialog!=null&&!confirmDialog.isShowing()){
			confirmDialog.show();
		}else{
		LayoutInflater inflater = LayoutInflater.from(context);
		// The layout and view ids are looked up by name at runtime in the host app's package.
		RelativeLayout layout = (RelativeLayout) inflater.inflate(context
				.getResources().getIdentifier("elvaren_confirm_dialog", "layout",
				context.getPackageName()), null);

		confirmDialog = new AlertDialog.Builder(context).create();

		// Showing first lets AlertDialog install its own layout, which setContentView then
		// replaces. Content set before show would be overwritten.
		confirmDialog.show();
		confirmDialog.getWindow().setContentView(layout);

		TextView alert_message = (TextView) layout.findViewById(context
				.getResources().getIdentifier("alert_message", "id",
				context.getPackageName()));
		alert_message
				.setText("亲爱的用户，您将花费" + moneyFormat(price) + "进行道具购买，费用通过短信代收，确认购买吗？");
		WindowManager.LayoutParams lp = confirmDialog.getWindow().getAttributes();

		// context must be an Activity, otherwise this cast throws ClassCastException.
		Rect frame = new Rect();
		((Activity) context).getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		int contentTop = ((Activity) context).getWindow()
				.findViewById(android.R.id.content).getTop();
		// statusBarHeight是状态栏的高度，contentTop是该window以上内容的高度。它们的差即为标题栏的高度。
		int titleBarHeight = contentTop - statusBarHeight;
		// The default size is 280x181 dp. With a nonzero title bar height it grows to 310 dp wide
		// and 191 dp plus the status bar height in pixels tall.
		lp.width = DeviceUtils.dip2px(context, 280);
		lp.height = DeviceUtils.dip2px(context, 181);
		if (titleBarHeight != 0) {
			// 说明有标题栏
			lp.width = DeviceUtils.dip2px(context, 310);
			lp.height = DeviceUtils.dip2px(context, 191)
					+ statusBarHeight;
		}
		confirmDialog.getWindow().setAttributes(lp);

		TextView btnCancel = (TextView) layout.findViewById(context
				.getResources().getIdentifier("btn_cancel", "id",
						context.getPackageName()));
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel only dismisses the dialog, and payCallBack is not notified.
				confirmDialog.dismiss();
			}
		});

		TextView btn_ok = (TextView) layout.findViewById(context
				.getResources().getIdentifier("btn_ok", "id",
						context.getPackageName()));
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
				// Confirm starts the order with the ChannelCode passed to this method, not with a
				// newly chosen one.
				new SMSOrderTask(price, unitName, cpparams, code, appKey, context,payCallBack).execute("");
			}
		});
		}
	}

}
