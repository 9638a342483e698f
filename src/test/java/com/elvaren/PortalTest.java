package com.elvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvaren.bean.Product;
import com.elvaren.egc.ElvarenFee;
import com.elvaren.egc.util.SPUtils;
import com.elvaren.util.DataUtil;
import com.karics.library.zxing.android.CaptureActivity;
import com.migu.sdk.api.MiguSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PortalTest extends AppTestBase {

	@After
	public void unpaid() {
		MiguSdk.setPaid(false);
	}

	@Test
	public void portalShowsThePageAndItsBridge() {
		GameActivity activity = Robolectric.setupActivity(GameActivity.class);
		assertEquals("版权家", ((TextView) activity.findViewById(R.id.titie_txt)).getText().toString());
		WebView webView = (WebView) activity.findViewById(R.id.webview);
		ShadowWebView page = shadowOf(webView);
		assertEquals("http://m.portal.example", page.getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertSame(activity, page.getJavascriptInterface("qrcode"));
		activity.jsPay("");
		assertEquals(MyProductActivity.class.getName(), started(activity).getComponent().getClassName());
		activity.userCenter();
		assertEquals("暂未开放，敬请期待!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backGoesBackOrLeavesOnASecondPress() {
		GameActivity activity = Robolectric.setupActivity(GameActivity.class);
		WebView webView = (WebView) activity.findViewById(R.id.webview);
		shadowOf(webView).pushEntryToHistory("http://m.portal.example");
		shadowOf(webView).pushEntryToHistory("http://m.portal.example/works");
		activity.onBackPressed();
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		assertEquals("http://m.portal.example", webView.getUrl());
		activity.onBackPressed();
		assertEquals("再按一次退出!", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bridgeScanIsConfirmedThenPaid() {
		GameActivity activity = Robolectric.setupActivity(GameActivity.class);
		await(() -> !ElvarenFee.getSdks().isEmpty());
		((GameActivity) shadowOf((WebView) activity.findViewById(R.id.webview)).getJavascriptInterface("qrcode")).scan();
		ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
		assertEquals(0, scan.requestCode);
		shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", "EGC_100_%E4%BD%9C%E5%93%81_cb_x"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		String message = ((TextView) dialog.findViewById(R.id.alert_message)).getText().toString();
		assertTrue(message, message.contains("1.00元") && message.contains("购买作品"));
		dialog.findViewById(R.id.btn_ok).performClick();
		assertEquals("IDO1003", awaitSms().getText());
	}

	@Test
	public void worksListShowsTheTenWorksAndOpensOne() {
		SPUtils.saveString(Robolectric.setupActivity(Activity.class), "pro2", "1");
		MyProductActivity activity = Robolectric.setupActivity(MyProductActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.my_products);
		assertEquals(10, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("说走就走(第68回)", text(row, R.id.product_name));
		assertEquals("登记价格:0.10元", text(row, R.id.product_price));
		assertEquals("2016-01-20 ", text(row, R.id.product_time));
		assertEquals("[章回作品]", text(row, R.id.product_type));
		assertEquals("未登记", text(row, R.id.pay_btn));
		assertEquals(R.drawable.elvaren_btn_pay_bg, shadowOf(row.findViewById(R.id.pay_btn).getBackground()).getCreatedFromResId());
		View registered = list.getAdapter().getView(1, row, list);
		assertEquals("已登记", text(registered, R.id.pay_btn));
		assertEquals(R.drawable.elvaren_btn_pay_bg_gray, shadowOf(registered.findViewById(R.id.pay_btn).getBackground()).getCreatedFromResId());
		list.performItemClick(registered, 1, 1);
		Intent detail = started(activity);
		assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(2, ((Product) detail.getSerializableExtra("product")).getProductId());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private ProductDetailActivity detail(Activity context) {
		Intent intent = new Intent(context, ProductDetailActivity.class).putExtra("product", DataUtil.getProducts(context).get(0));
		return Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
	}

	@Test
	public void registrationUnpaidFailsAndPaidShowsThePrn() {
		ProductDetailActivity activity = detail(Robolectric.setupActivity(Activity.class));
		TextView button = (TextView) activity.findViewById(R.id.pay_btn_large);
		assertEquals("0.10元", ((TextView) activity.findViewById(R.id.pay_price)).getText().toString());
		assertEquals("版权登记", button.getText().toString());
		button.performClick();
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("说走就走(第68回)登记失败！"));
		button.performClick();
		assertEquals("支付请求已处理，请稍后", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paidRegistrationIsStoredAndShowsThePrn() {
		MiguSdk.setPaid(true);
		ProductDetailActivity activity = detail(Robolectric.setupActivity(Activity.class));
		TextView button = (TextView) activity.findViewById(R.id.pay_btn_large);
		button.performClick();
		await(() -> "查看版号".equals(button.getText().toString()));
		assertEquals("说走就走(第68回)登记成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("1", SPUtils.getString(activity, "pro1", "0"));
		button.performClick();
		TextView prn = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_message);
		assertEquals("PRN000000120160121000000121", prn.getText().toString());
	}
}
