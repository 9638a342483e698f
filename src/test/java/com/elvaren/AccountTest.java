/*
 * Robolectric tests of the account flows against the server that AppTestBase starts. They cover
 * web sign-in through LoginActivity and its token exchange, reuse of a stored token, the cancel
 * and logout paths that clear it, a refused code, a token the server rejects, the exit dialog, and
 * paying from a parameter map. Each test drives the UI or the listener, uses await to run the main
 * looper while background tasks reach the server, then checks stored preferences, started intents,
 * toasts and the actions the server recorded.
 */
package com.elvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.elvaren.egc.ElvarenFee;
import com.elvaren.egc.bean.ElvarenUser;
import com.elvaren.egc.bean.PayParams;
import com.elvaren.egc.ipay.ElvarenUserListener;
import com.elvaren.egc.ui.LoginActivity;
import com.elvaren.egc.util.SPUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {

	/** Opens the LoginActivity that the intent names and hands its page the redirect of the given URL. */
	private LoginActivity signIn(Intent intent, String redirect) throws Exception {
		// setup runs the activity through onResume, so the WebView has already loaded the
		// authorize page.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		// LoginActivity sets the WebView as its only content, so it is child 0 of the content
		// frame.
		WebView page = (WebView) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
		String authorize = shadowOf(page).getLastLoadedUrl();
		// The authorize address must carry the intent's appId, appSecret and the redirect address
		// in that order.
		assertTrue(authorize, authorize.contains("/authorize?client_id=YOUR_APP_ID&client_secret=YOUR_APP_KEY&redirect_uri=http://www.portal.example"));
		// With no redirect given, the helper asks the server: it requests the authorize URL
		// without following redirects and takes the Location header a browser would follow.
		if (redirect == null) {
			HttpURLConnection connection = (HttpURLConnection) new URL(authorize).openConnection();
			connection.setInstanceFollowRedirects(false);
			redirect = connection.getHeaderField("Location");
		}
		// Calling the client directly plays the navigation; true shows the code was recognised and
		// AccessTokenTask was started.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, redirect));
		return login;
	}

	@Test
	public void loginSignsInOnTheWebThenStraightFromTheStoredToken() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// With no stored token, login starts LoginActivity and passes cpParams along.
		ElvarenFee.getInstance().login(activity, "cp");
		Intent intent = started(activity);
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("cp", intent.getStringExtra("cpParams"));
		LoginActivity login = signIn(intent, null);
		// The activity finishing and the phone number being saved together show that both
		// LoginTask and InitPhoneTask completed.
		await(() -> login.isFinishing() && "13800138000".equals(SPUtils.getString(login, "phone", "")));
		String token = SPUtils.getString(activity, "access_token", "");
		// Success is shown as toasts with the user id and the saved token.
		assertTrue(ShadowToast.showedToast("10001") && ShadowToast.showedToast(token));
		assertEquals("10001", SPUtils.getString(activity, "userId", ""));

		// Resetting the toasts means the next wait sees only toasts from the second login.
		ShadowToast.reset();
		ElvarenFee.getInstance().login(activity, "cp");
		// With the token now stored, login starts no activity: a dialog appears and the login
		// finishes in the background, reaching the server's login action.
		assertNull(started(activity));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		await(() -> ShadowToast.showedToast("10001"));
		await(() -> server.actions().contains("login"));
	}

	@Test
	public void refusedCodeFailsTheLogin() throws Exception {
		Robolectric.setupActivity(MainActivity.class);
		List<String> failed = new ArrayList<String>();
		ElvarenFee.getInstance().setUserListener(new ElvarenUserListener() {
			public void onLoginSuccess(ElvarenUser user, String cp) {
			}

			public void onLoginFailed(String reason, String cp) {
				failed.add(cp);
			}

			public void onLogout(String cp) {
			}
		});
		Intent intent = new Intent().putExtra("appId", "YOUR_APP_ID").putExtra("appSecret", "YOUR_APP_KEY").putExtra("cpParams", "cp");
		// The server refuses this code, so the exchange yields an empty token, the listener gets
		// onLoginFailed with the cp value, and no token is stored.
		LoginActivity login = signIn(intent, "http://www.portal.example?code=unknown");
		await(() -> !failed.isEmpty());
		assertEquals("[cp]", failed.toString());
		assertEquals("", SPUtils.getString(login, "access_token", ""));
	}

	@Test
	public void cancellingTheAutoLoginForgetsTheToken() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		SPUtils.saveString(activity, "userId", "10001");
		SPUtils.saveString(activity, "access_token", "stored");
		ElvarenFee.getInstance().login(activity, "cp");
		// Cancelling the auto-login dialog clears the token and userId and starts LoginActivity
		// with cancel set.
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
		assertEquals("", SPUtils.getString(activity, "access_token", "x"));
		assertEquals("", SPUtils.getString(activity, "userId", "x"));
		assertTrue(started(activity).getBooleanExtra("cancel", false));
	}

	@Test
	public void aTokenTheServerNoLongerShowsSignsInAfresh() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Waiting for the method list lets initialisation's own requests finish before answerAll
		// redirects every later call.
		await(() -> !ElvarenFee.getSdks().isEmpty());
		SPUtils.saveString(activity, "userId", "10001");
		SPUtils.saveString(activity, "access_token", "expired");
		// Every later call gets this error body, so the stored token is rejected and login falls
		// back to LoginActivity.
		answerAll("{\"error\":\"expired_token\"}");
		ElvarenFee.getInstance().login(activity, "cp");
		// The activity starts from a background result, so the test polls with peek, which leaves
		// the intent for started() to take.
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), started(activity).getComponent().getClassName());
	}

	@Test
	public void logoutTellsTheListenerAndSignsInAfresh() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		List<String> logouts = new ArrayList<String>();
		ElvarenFee.getInstance().setUserListener(new ElvarenUserListener() {
			public void onLoginSuccess(ElvarenUser user, String cp) {
			}

			public void onLoginFailed(String reason, String cp) {
			}

			public void onLogout(String cp) {
				logouts.add(cp);
			}
		});
		SPUtils.saveString(activity, "userId", "10001");
		SPUtils.saveString(activity, "access_token", "stored");
		ElvarenFee.getInstance().logout(activity, "cp");
		assertEquals("[cp]", logouts.toString());
		assertEquals("", SPUtils.getString(activity, "userId", "x"));
		Intent intent = started(activity);
		assertTrue(intent.getBooleanExtra("cancel", false));
		// The token is checked only after LoginActivity has run with cancel set, the step that
		// clears it.
		Robolectric.buildActivity(LoginActivity.class, intent).setup();
		assertEquals("", SPUtils.getString(activity, "access_token", "x"));
		await(() -> server.actions().contains("logout"));
	}

	@Test
	public void exitAsksAndOnlyOkConfirms() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		List<String> exits = new ArrayList<String>();
		ElvarenFee.getInstance().exit(controller.get(), () -> exits.add("exit"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Cancel closes the dialog without calling the exit callback.
		dialog.findViewById(R.id.btn_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(exits.isEmpty());
		ElvarenFee.getInstance().exit(controller.get(), () -> exits.add("exit"));
		// The second exit shows the same dialog object again rather than a new one.
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btn_ok).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("[exit]", exits.toString());
		// Destroying the activity must produce the appDestroy report alongside the exit report.
		controller.destroy();
		await(() -> server.actions().contains("exit") && server.actions().contains("appDestroy"));
	}

	@Test
	public void payByMapPaysAsPay() {
		Robolectric.setupActivity(MainActivity.class);
		await(() -> !ElvarenFee.getSdks().isEmpty());
		Map<String, String> map = new HashMap<String, String>();
		// A fee of 1 fen with an empty pay code and pay type "0".
		map.put(PayParams.ELVAREN_PAY_FEE, "1");
		map.put(PayParams.ELVAREN_PAY_PRODUCT_NAME, "道具");
		map.put(PayParams.ELVAREN_PAY_CALLBACKINFO, "cb");
		map.put(PayParams.ELVAREN_PAY_CODE, "");
		map.put(PayParams.ELVAREN_PAY_TYPE, "0");
		PayTest.Result result = new PayTest.Result();
		ElvarenFee.getInstance().pay(Robolectric.setupActivity(Activity.class), map, result);
		// Payment goes the SMS way; answering the sent broadcast with RESULT_OK completes it as
		// one success with fee 1 and the callback info.
		answerSms(awaitSms(), Activity.RESULT_OK);
		assertEquals("[succeed 1 cb]", result.calls.toString());
	}
}
