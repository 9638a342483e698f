package com.elvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.elvaren.egc.ElvarenFee;
import com.elvaren.egc.constant.ElvarenSDK;
import com.elvaren.egc.proxy.ElvarenProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

	@Test
	public void startFillsPayWaysAndCodesFromThePlatform() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof ElvarenApplication);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		for (int id : new int[] { R.id.button1, R.id.button2, R.id.button3, R.id.button4 }) {
			assertNotNull(activity.findViewById(id));
		}
		assertEquals("10001", ElvarenFee.getInstance().getChannelId());
		await(() -> server.actions().contains("appinit") && ElvarenFee.getSdks().size() == 1);
		assertEquals(ElvarenSDK.SMS.getmId(), ElvarenFee.getSdks().get(0).getSdkId());
		assertEquals(2, ElvarenProxy.getCodes().get(1).size());
		assertEquals(102, ElvarenProxy.getCodes().get(1).get(1).getPayCodeId());
		assertEquals(7, ElvarenProxy.getCodes().get(100).get(0).getChannelId());
	}

	@Test
	public void startWithThePlatformDownToastsTheFailure() {
		server.stop();
		Robolectric.setupActivity(MainActivity.class);
		await(() -> ShadowToast.showedToast("初始化失败"));
	}
}
