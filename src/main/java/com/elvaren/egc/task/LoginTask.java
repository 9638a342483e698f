package com.elvaren.egc.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.elvaren.egc.ElvarenFee;
import com.elvaren.egc.bean.ElvarenUser;
import com.elvaren.egc.ui.LoginActivity;
import com.elvaren.egc.util.DeviceUtils;
import com.elvaren.egc.util.HttpUtils;
import com.elvaren.egc.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class LoginTask extends AsyncTask<String, Void, JSONObject> {
	public static final String TAG = "LoginTask";
	private Context context;

	private String CLIENT_ID = "";

	private Dialog dialog;

	private String cpparams;

	private String appSecret;

	/**
	 * LoginTask 创建对象
	 * 
	 * @param context
	 *            上下文
	 * @param cpparams
	 *            cp参数
	 * @param appSecret
	 *            密钥
	 */
	public LoginTask(Context context, String cpparams, String appId,
			String appSecret) {
		this.context = context;
		this.cpparams = cpparams;
		this.CLIENT_ID = appId;
		this.appSecret = appSecret;
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (result != null && result.optJSONObject("result") != null) {
			JSONObject object = result.optJSONObject("result");
			if (object != null) {
				String userId = object.optString("user_id");
				String token = SPUtils.getString(context, "access_token", "");
				ElvarenUser user = new ElvarenUser();
				user.setAccountId(userId);
				user.setAppId(CLIENT_ID);
				user.setChannelId(ElvarenFee.getInstance().getChannelId());
				user.setToken(token);
				SPUtils.saveString(context, "userId", userId);
				ElvarenFee.getInstance().getUserListener()
						.onLoginSuccess(user, cpparams);
			}

		} else {
			Intent intent = new Intent(context, LoginActivity.class);
			intent.putExtra("appId", CLIENT_ID);
			intent.putExtra("appSecret", appSecret);
			context.startActivity(intent);
		}

	}

	@Override
	protected void onPreExecute() {
		createLoadingDialog(context);
		super.onPreExecute();
	}

	@Override
	protected JSONObject doInBackground(String... params) {

		try {
			String token = SPUtils.getString(context, "access_token", "");
			if (token.length() > 0) {
				return new JSONObject(HttpUtils.postHttpString(
						"https://oauth.sdk.example/api/users/show", getParamsList(token)));
			} else {
				return null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	private List<NameValuePair> getParamsList(String access_token) {
		BasicNameValuePair bp1 = new BasicNameValuePair("client_id",
				CLIENT_ID);
		BasicNameValuePair bp2 = new BasicNameValuePair("access_token",
				access_token);
		List<NameValuePair> plist = new ArrayList<NameValuePair>();
		plist.add(bp1);
		plist.add(bp2);
		return plist;

	}

	private void createLoadingDialog(final Context context) {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(
				context.getResources().getIdentifier(
						"elvaren_login_progress",
						"layout",
						context.getPackageName()), null);
		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		dialog.setCancelable(false);
		dialog.getWindow().setContentView(relativeLayout);

		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = DeviceUtils.dip2px(context, 260);
		params.height = DeviceUtils.dip2px(context, 140);
		dialog.getWindow().setAttributes(params);
		final Button cancelBtn = (Button) relativeLayout
				.findViewById(context.getResources().getIdentifier(
						"cancel_btn",
						"id",
						context.getPackageName()));

		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				LoginTask.this.cancel(true);
				SPUtils.saveString(context, "access_token", "");
				SPUtils.saveString(context, "userId", "");
				Intent intent = new Intent(context, LoginActivity.class);
				intent.putExtra("appId", CLIENT_ID);
				intent.putExtra("appSecret", appSecret);
				intent.putExtra("cancel", true);
				context.startActivity(intent);
			}
		});

	}

}
