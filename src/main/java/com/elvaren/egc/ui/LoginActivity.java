/*
 * Web sign-in. onCreate reads appId, appSecret and cpParams from the intent, loads the authorize
 * page in a full-screen WebView, and watches for navigation to the redirect address carrying a
 * code. AccessTokenTask exchanges that code for a token off the main thread. An empty token
 * reports login failure and closes the activity. Otherwise the token is saved, InitPhoneTask and
 * LoginTask start, and the activity finishes after LoginTask's result has been handled.
 */
package com.elvaren.egc.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvaren.egc.ElvarenFee;
import com.elvaren.egc.constant.Constant;
import com.elvaren.egc.task.InitPhoneTask;
import com.elvaren.egc.task.LoginTask;
import com.elvaren.egc.util.HttpUtils;
import com.elvaren.egc.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 授权登录：网页登录后回调地址带回 code，换取 access_token 后完成登录
 */
public class LoginActivity extends Activity {
	private String appId;
	private String appSecret;
	private String cpParams;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		appId = getIntent().getStringExtra("appId");
		appSecret = getIntent().getStringExtra("appSecret");
		cpParams = getIntent().getStringExtra("cpParams");
		// The cancel extra marks a fresh sign-in. Clearing the stored token and every WebView
		// cookie keeps both the auto-login and the web session from restoring the previous
		// account.
		if (getIntent().getBooleanExtra("cancel", false)) {
			// 重新登录：不用已保存的令牌和网页登录状态
			SPUtils.saveString(this, "access_token", "");
			CookieManager.getInstance().removeAllCookies(null);
		}
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only a redirect that carries a code is intercepted. Returning true stops the
				// WebView from loading the redirect page; every other URL loads normally.
				if (url.startsWith(Constant.REDIRECT_URL) && url.contains("code=")) {
					new AccessTokenTask().execute(Uri.parse(url).getQueryParameter("code"));
					return true;
				}
				return false;
			}
		});
		// HttpUtils.url lets the elvaren.server system property swap in another host, which the
		// tests rely on.
		webView.loadUrl(HttpUtils.url(String.format(Constant.AUTHORIZE_URL, appId, appSecret, Constant.REDIRECT_URL)));
	}

	/**
	 * 用授权码换取 access_token
	 */
	class AccessTokenTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			// Form fields of an OAuth 2 authorization_code grant, sent with the code just
			// received.
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("client_id", appId));
			pairs.add(new BasicNameValuePair("client_secret", appSecret));
			pairs.add(new BasicNameValuePair("grant_type", "authorization_code"));
			pairs.add(new BasicNameValuePair("code", params[0]));
			pairs.add(new BasicNameValuePair("redirect_uri", Constant.REDIRECT_URL));
			try {
				// Network errors, bad JSON and a reply without access_token all end as an empty
				// string, since optString returns "" for a missing key.
				return new JSONObject(HttpUtils.postHttpString(Constant.ACCESS_TOKEN_URL, pairs)).optString("access_token");
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		}

		@Override
		protected void onPostExecute(String token) {
			// An empty token stands for every failure above, so one check covers all of them.
			if (token.length() == 0) {
				ElvarenFee.getInstance().getUserListener().onLoginFailed("获取令牌失败", cpParams);
				finish();
				return;
			}
			SPUtils.saveString(LoginActivity.this, "access_token", token);
			// InitPhoneTask and LoginTask run independently; only LoginTask's completion closes
			// the activity.
			new InitPhoneTask(LoginActivity.this, token, appId).execute("");
			new LoginTask(LoginActivity.this, cpParams, appId, appSecret) {
				@Override
				protected void onPostExecute(JSONObject result) {
					// The base handling of the login result runs first, then the activity closes
					// whatever the result was.
					super.onPostExecute(result);
					finish();
				}
			}.execute(cpParams);
		}
	}
}
