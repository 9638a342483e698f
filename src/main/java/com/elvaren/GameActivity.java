/*
 * Hosts a web portal in a WebView with JavaScript enabled. The activity exposes itself to page
 * scripts as "qrcode", so pages can open the product screen, show a user-center notice or launch
 * the QR scanner. The scan result comes back through onActivityResult. Codes beginning with EGC_
 * are split into a price, an item name and callback info, shown in a confirmation dialog, and on
 * confirmation passed to ElvarenFee.pay with a listener that reports the outcome in toasts.
 * MyWebViewClient keeps all navigation inside the WebView and shows or hides the loading dialog.
 * Both it and onBackPressed treat the portal root URL as the home page.
 */
package com.elvaren;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvaren.egc.ElvarenFee;
import com.elvaren.egc.bean.ChannelCode;
import com.elvaren.egc.bean.ElvarenUser;
import com.elvaren.egc.ipay.ElvarenFeeResultListener;
import com.elvaren.egc.ipay.ElvarenUserListener;
import com.elvaren.egc.util.DeviceUtils;
import com.karics.library.zxing.android.CaptureActivity;
import com.migu.sdk.api.MiguSdk;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.Date;

public class GameActivity extends Activity {

	private boolean cancel = false;

	private WebView mWebView;

	private Dialog progressDialog;
	private Dialog confirmDialog;

	private Button backButton = null;
	
	/**
	 * Time in milliseconds of the last back press on the home page. Its starting value of 0 makes
	 * the first press always show the exit hint.
	 */
	private long lastTime = 0;

	/**
	 * 0 为扫描二维码
	 */
	private static final int REQUEST_CODE_SCAN = 0;

	/**
	 * Extra key under which the scanner's result intent carries the decoded text.
	 */
	private static final String DECODED_CONTENT_KEY = "codedContent";
	private static final String DECODED_BITMAP_KEY = "codedBitmap";

	private static final String TAG = "GameActivity";

	private static Handler handler;
	private static final int SCANNING_REQUEST_CODE = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题
		// Both payment SDKs are initialised before the login listener is registered and before the
		// page is loaded.
		ElvarenFee.getInstance().appInit(this, "YOUR_APP_ID", "YOUR_APP_KEY");
		MiguSdk.initializeApp(this, null);
		ElvarenFee.getInstance().setUserListener(new ElvarenUserListener() {
			@Override
			public void onLogout(String customParams) {
				Log.e(TAG, "onLogout ");
			}

			@Override
			public void onLoginSuccess(ElvarenUser user, String customParams) {
				Log.e(TAG, "onLoginSuccess ");
				// On a successful login, the account id and the token are each shown in a long
				// toast.
				Toast.makeText(GameActivity.this, user.getAccountId(), Toast.LENGTH_LONG).show();
				Toast.makeText(GameActivity.this, user.getToken(), Toast.LENGTH_LONG).show();
			}

			@Override
			public void onLoginFailed(String resultInfo, String customParams) {
				Log.e(TAG, "onLoginFailed ");
			}
		});
		
		setContentView(R.layout.webpay);
		   ((TextView)findViewById(R.id.titie_txt)).setText("版权家");
		backButton = (Button) findViewById(R.id.left_btn);
		mWebView = (WebView) findViewById(R.id.webview);
		// Shown at once. MyWebViewClient shows it again on each page start and dismisses it on
		// each finish. After onStop sets it to null, later page loads no longer show it.
		progressDialog = ProgressDialog.show(this, null, "正在加载,请稍后...");
		handler = new GameActivityHandler(this);

		WebSettings mWebSettings = mWebView.getSettings();
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		mWebSettings.setDomStorageEnabled(true);
		mWebSettings.setSupportZoom(false);
		mWebSettings.setSavePassword(false);
		mWebSettings.setBuiltInZoomControls(false);

		mWebView.setVerticalScrollBarEnabled(false);
		
		mWebView.loadUrl("http://m.portal.example");
		// Page scripts reach this activity as window.qrcode. Only methods marked
		// @JavascriptInterface, such as scan, jsPay and userCenter, are callable from script.
		mWebView.addJavascriptInterface(GameActivity.this, "qrcode");
		// Returning true consumes long presses, which suppresses the WebView's default long-press
		// handling such as text selection.
		mWebView.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					return true;
				}
			});
		mWebView.setWebViewClient(new MyWebViewClient());

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mWebView.goBack();
			}
		});
	}


    /**
     * Multiplies by the screen density and rounds to the nearest pixel. For example, 280 dp at
     * density 1.5 gives 420 + 0.5, which truncates to 420.
     */
    public int dip2px(Context context, float dipValue) {
	       final float scale = context.getResources().getDisplayMetrics().density;
	       return (int) (dipValue * scale + 0.5f);
	}

    /**
	 * 打开我的商品页面
	 */
	@JavascriptInterface
	public void jsPay(final String jop) {
		
		// Interface methods are called on a WebView background thread, so starting the activity is
		// posted to the UI thread.
		runOnUiThread(new Runnable() {
			public void run() {
				Intent it = new Intent(GameActivity.this, MyProductActivity.class);
				startActivity(it);
			}
		});
	}

	/**
	 * 用户中心
	 */
	@JavascriptInterface
	public void userCenter() {

		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(GameActivity.this, "暂未开放，敬请期待!", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 扫描二维码
	 */
	@JavascriptInterface
	public void scan() {

		runOnUiThread(new Runnable() {
			public void run() {
				// Started with REQUEST_CODE_SCAN so that onActivityResult can tell this result
				// apart from others.
				Intent intent = new Intent(GameActivity.this, CaptureActivity.class);
				startActivityForResult(intent, REQUEST_CODE_SCAN);
			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Dismissed and cleared so that the page-load callbacks stop showing it once the activity
		// is no longer visible.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading every URL into this same WebView and returning true keeps link navigation
			// inside the activity.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (progressDialog != null && !progressDialog.isShowing()) {
				progressDialog.show();
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// The root URL counts as home both with and without the trailing slash. The back
			// button is hidden there and shown on every other page.
			if (url.equals("http://m.portal.example/") || url.equals("http://m.portal.example")) {
				backButton.setVisibility(View.GONE);
			} else {
				backButton.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			Log.i(TAG, "-onReceivedError-" + failingUrl);
		}

		public void onProgressChanged(WebView view, int newProgress) {

		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

			// Any certificate error cancels the load, so the affected page is not displayed.
			handler.cancel();

		}
	}

	/**
	 * Keeps the activity only through a WeakReference, so the handler does not hold the activity
	 * reachable by itself.
	 */
	static class GameActivityHandler extends Handler {

		WeakReference<GameActivity> mActivity;

		GameActivityHandler(GameActivity activity) {

			mActivity = new WeakReference<GameActivity>(activity);

		}

	}

	@Override
	public void onBackPressed() {
		// On the home page, the first press only shows a hint. A second press within 2000 ms ends
		// the MiguSdk session and finishes the activity. For example, presses at 0 and 1500 ms
		// exit. Presses at 0 and 2500 ms only show the hint again and restart the window.
		if (mWebView.getUrl().equals("http://m.portal.example/") || mWebView.getUrl().equals("http://m.portal.example")) {
			// 请再按一次退出
			if (new Date().getTime() - lastTime > 2000) {
				Toast.makeText(this, "再按一次退出!", Toast.LENGTH_SHORT).show();
				lastTime = new Date().getTime();
			} else {
				
				MiguSdk.exitApp(this);
				super.onBackPressed();
	
			}

		}else{
			// Away from the home page, back steps through the WebView history instead of leaving
			// the activity.
			mWebView.goBack();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
			if (null != data) {
				// 识别出来的二维码值
				String codedContent = data.getStringExtra(DECODED_CONTENT_KEY);
				if (codedContent.startsWith("http://")) {
					// 网址内容不做处理
				}else if (codedContent.startsWith("EGC_")) {
					// After splitting on "_", more than four parts are required. values[1] is the
					// price in fen, values[2] the URL-encoded item name and values[3] the callback
					// info. For example, "EGC_150_Sword_cb1_x" yields price 150, name "Sword" and
					// callback "cb1".
					String values[] = codedContent.split("_");
					if (values.length > 4) {
						try {
							// A non-numeric price or an encoding failure is only logged, and no
							// dialog appears.
							showAlertConfirm(this, null, Integer.parseInt(values[1]), URLDecoder.decode(values[2], "utf-8"), values[3], "",
									new ElvarenFeeResultListener() {

										@Override
										public void elvarenFeeSucceed(int amount, String resultInfo) {
											Toast.makeText(GameActivity.this, "尊敬的用戶，您的支付已成功，请注意查收您的商品", Toast.LENGTH_SHORT).show();
										}

										@Override
										public void elvarenFeeFailed(String callbackInfo, String resultInfo, int channelCode) {
											Log.e(TAG, "elvarenFeeFailed " + channelCode + " ----- " + resultInfo);
											Toast.makeText(GameActivity.this, "对不起，支付失败了。", Toast.LENGTH_SHORT).show();
										}

										@Override
										public void elvarenFeeCancel(String callbackInfo, String resultInfo, int channelCode) {
											Toast.makeText(GameActivity.this, "您已经取消了支付", Toast.LENGTH_SHORT).show();
										}
									});
						} catch (NumberFormatException e) {
							e.printStackTrace();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					} else {
						Toast.makeText(this, "二维码格式有误！！！！ ", Toast.LENGTH_SHORT).show();
					}
				}else {
					Toast.makeText(this, "二维码内容 : "+codedContent, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	/**
	 * Builds a confirmation dialog from a layout and view ids looked up by name at runtime, so
	 * those resources must exist in the app package. Payment starts only when the user presses OK.
	 */
	private void showAlertConfirm(Context context, ChannelCode channelCode, int price, String unitName, String callBackInfo, String payType,
			final ElvarenFeeResultListener payCallBack) {
		LayoutInflater inflater = LayoutInflater.from(context);
		RelativeLayout layout = (RelativeLayout) inflater.inflate(context.getResources().getIdentifier("elvaren_confirm_dialog", "layout", context.getPackageName()), null);
		confirmDialog = new AlertDialog.Builder(context).create();
		// The dialog is shown before its content view is set, so the custom layout replaces the
		// default AlertDialog content.
		confirmDialog.show();
		confirmDialog.getWindow().setContentView(layout);

		TextView alert_message = (TextView) layout.findViewById(context.getResources().getIdentifier("alert_message", "id", context.getPackageName()));
		alert_message.setText("亲爱的用户，您将用" + moneyFormat(price) + "购买" + unitName + "，费用通过支付宝代收，确认购买吗？");

		WindowManager.LayoutParams lp = confirmDialog.getWindow().getAttributes();
		Rect frame = new Rect();
		((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The top of the visible display frame is taken as the status bar height. The content
		// view's top minus that value is the title bar height.
		int statusBarHeight = frame.top;
		int contentTop = ((Activity) context).getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
		// statusBarHeight是上面所求的状态栏的高度
		int titleBarHeight = contentTop - statusBarHeight;
		// titleBarHeight是上面所求的标题栏的高度
		lp.width = DeviceUtils.dip2px(context, 280);
		lp.height = DeviceUtils.dip2px(context, 181);
		// A non-zero title bar height selects a dialog size of 310 by 191 dp plus the status bar
		// height. Otherwise the dialog is 280 by 181 dp.
		if (titleBarHeight != 0) {// 标题兰可见
			lp.width = DeviceUtils.dip2px(context, 310);
			lp.height = DeviceUtils.dip2px(context, 191) + statusBarHeight;
		}
		confirmDialog.getWindow().setAttributes(lp);
		TextView btnCancel = (TextView) layout.findViewById(context.getResources().getIdentifier("btn_cancel", "id", context.getPackageName()));
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
			}
		});
		TextView btn_ok = (TextView) layout.findViewById(context.getResources().getIdentifier("btn_ok", "id", context.getPackageName()));
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
				// The dialog closes first, then the price, name and callback info captured from
				// the arguments are sent to ElvarenFee.pay along with the caller's listener.
				ElvarenFee.getInstance().pay(GameActivity.this, price, unitName, callBackInfo, "", payCallBack);
			}
		});
	}

	/**
	 * Formats an amount in fen as yuan with two decimal places. For example, 1505 becomes 15 and
	 * 5, giving "15.05元", and 1250 gives "12.50元".
	 */
	private String moneyFormat(int amount) {
		int yuan = amount / 100;
		int fen = amount % 100;
		String fenStr = "";
		if (fen < 10) {
			fenStr = "0" + fen;
		} else if (fen < 100) {
			fenStr = fen + "";
		}
		return yuan + "." + fenStr + "元";
	}
}
