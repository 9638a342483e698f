package com.elvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;

import com.elvaren.egc.ElvarenFee;
import com.elvaren.egc.bean.ChannelCode;
import com.elvaren.egc.ipay.ElvarenFeeResultListener;
import com.elvaren.egc.proxy.BaseProxy;
import com.elvaren.egc.task.SMSOrderTask;
import com.elvaren.egc.util.HttpUtils;
import com.karics.library.zxing.android.CaptureActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends AppTestBase {
	private Path data;

	/** Records what a pay call reports. */
	static class Result implements ElvarenFeeResultListener {
		final List<String> calls = new ArrayList<String>();

		public void elvarenFeeSucceed(int count, String callbackInfo) {
			calls.add("succeed " + count + " " + callbackInfo);
		}

		public void elvarenFeeFailed(String orderId, String msg, int code) {
			calls.add("failed " + code);
		}

		public void elvarenFeeCancel(String orderId, String msg, int code) {
			calls.add("cancel " + code);
		}
	}

	@Override
	protected Path data() throws Exception {
		return data == null ? super.data() : data;
	}

	private MainActivity start() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		await(() -> !ElvarenFee.getSdks().isEmpty());
		return activity;
	}

	@Test
	public void button1PaysBySmsWithTheHighestPriorityCode() {
		MainActivity activity = start();
		activity.findViewById(R.id.button1).performClick();
		ShadowSmsManager.TextSmsParams sms = awaitSms();
		assertEquals("10658002", sms.getDestinationAddress());
		assertEquals("BJ1002", sms.getText());
		answerSms(sms, Activity.RESULT_OK);
		assertTrue(ShadowToast.showedToast("elvarenFeeSucceed 1 ----- 1234566484884"));
		await(() -> server.smsStatuses().containsValue("1"));
	}

	@Test
	public void failedSendRecordsStatus3AndFails330() {
		start();
		Result result = new Result();
		ElvarenFee.getInstance().pay(Robolectric.setupActivity(Activity.class), 1, "道具", "cb", "", result);
		ShadowSmsManager.TextSmsParams sms = awaitSms();
		answerSms(sms, SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		answerSms(sms, SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		// the receiver is gone after the first answer
		assertEquals("[failed 330]", result.calls.toString());
		await(() -> server.smsStatuses().containsValue("3"));
	}

	@Test
	public void twoPayWaysAskWhichOneAndSmsPays() throws Exception {
		data = Files.createTempFile("platform", ".txt");
		List<String> lines = new ArrayList<String>(Files.readAllLines(Paths.get("stubs/platform.txt")));
		lines.add("sdk sdkId=1 priority=2 sdk_type=2");
		Files.write(data, lines);
		stopServer();
		startServer();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		await(() -> ElvarenFee.getSdks().size() == 2);
		activity.findViewById(R.id.button1).performClick();
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pay_confirm) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.sms_pay_layout).getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.alipay_pay_layout).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.weichat_pay_layout).getVisibility());
		dialog.findViewById(R.id.sms_pay_layout).performClick();
		dialog.findViewById(R.id.pay_confirm).performClick();
		assertEquals("BJ1002", awaitSms().getText());
		Files.delete(data);
	}

	@Test
	public void webChannelsAskForTheCodeAndVerifyIt() {
		start();
		Activity activity = Robolectric.setupActivity(Activity.class);
		// 5 and 6 go to the Migu game/comic check, 9 to BestPay; each is verified unpaid, then paid.
		for (int price : new int[] { 5, 6, 9 }) {
			for (boolean paid : new boolean[] { false, true }) {
				Result result = new Result();
				ElvarenFee.getInstance().pay(activity, price, "道具", "cb" + price, "", result);
				await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
						&& ShadowDialog.getLatestDialog().findViewById(R.id.tv) != null);
				Dialog dialog = ShadowDialog.getLatestDialog();
				assertEquals(price, BaseProxy.getOrder().getPayWay());
				if (paid) {
					server.markPaid(BaseProxy.getOrder().getOrderId());
				}
				int asked = server.paths().size();
				((EditText) dialog.findViewById(R.id.tv)).setText("123456");
				dialog.findViewById(R.id.btn_ok).performClick();
				await(() -> !result.calls.isEmpty());
				String path = server.paths().get(asked);
				assertEquals(price == 9 ? "/egc/paysdk/order/web/bestpay/status.do" : "/egc/paysdk/order/sms/migugamepay/status.do", path);
				assertEquals(paid ? "[succeed " + price + " cb" + price + "]" : "[failed 402]", result.calls.toString());
			}
		}
	}

	@Test
	public void scannedCodesPayOrToast() {
		MainActivity activity = start();
		activity.findViewById(R.id.button3).performClick();
		Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
		scan(activity, scan, "http://m.portal.example/");
		assertNull(ShadowToast.getLatestToast());
		scan(activity, scan, "EGC_1_2");
		assertEquals("二维码格式有误！！！！ ", ShadowToast.getTextOfLatestToast());
		scan(activity, scan, "hello");
		assertEquals("二维码内容 : hello", ShadowToast.getTextOfLatestToast());
		scan(activity, scan, "EGC_100_name_cb_x");
		ShadowSmsManager.TextSmsParams sms = awaitSms();
		assertEquals("IDO1003", sms.getText());
		answerSms(sms, Activity.RESULT_OK);
		assertEquals("elvarenFeeSucceed 100 ----- cb", ShadowToast.getTextOfLatestToast());
	}

	private void scan(MainActivity activity, Intent scan, String content) {
		activity.startActivityForResult(scan, 0);
		shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", content));
	}

	@Test
	public void emptyCallbackInfoFailsWithoutAskingThePlatform() {
		start();
		int asked = server.paths().size();
		Result result = new Result();
		ElvarenFee.getInstance().pay(Robolectric.setupActivity(Activity.class), 1, "道具", " ", "", result);
		assertEquals("[failed -200]", result.calls.toString());
		await(() -> true);
		assertEquals(asked, server.paths().size());
	}

	@Test
	public void noCodeForThePriceOrNoPayWayFails310() {
		start();
		Activity activity = Robolectric.setupActivity(Activity.class);
		Result result = new Result();
		// SMS is the only pay way and the platform has no code for 7
		ElvarenFee.getInstance().pay(activity, 7, "画", "cb7", "", result);
		await(() -> !result.calls.isEmpty());
		ElvarenFee.getSdks().clear();
		ElvarenFee.getInstance().pay(activity, 1, "道具", "cb", "", result);
		assertEquals("[failed 310, failed 310]", result.calls.toString());
	}

	@Test
	public void platformTroubleFailsThePay() throws Exception {
		start();
		Activity activity = Robolectric.setupActivity(Activity.class);
		Result result = new Result();
		// the order for a code the platform doesn't know is refused
		new SMSOrderTask(1, "道具", "cb", new ChannelCode(1, 0, 2, "X", "1", 999, 1, 1), "YOUR_APP_KEY", activity, result).execute("");
		await(() -> result.calls.size() == 1);
		// an error answer holds no codes, so SMS, the only pay way, is dropped
		answerAll("{\"status\":\"500\"}");
		ElvarenFee.getInstance().pay(activity, 1, "道具", "cb", "", result);
		await(() -> result.calls.size() == 2);
		// no answer at all
		server.stop();
		System.setProperty(HttpUtils.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
		ElvarenFee.getInstance().pay(activity, 1, "道具", "cb", "", result);
		await(() -> result.calls.size() == 3);
		assertEquals("[failed 400, failed 310, failed 300]", result.calls.toString());
	}
}
