/*
 * Base for Robolectric tests. Before each test it starts PlatformServer on a free port with the
 * data file and sets elvaren.server, so HttpUtils.url sends every request there. After each test
 * it stops the servers and clears the property. answerAll switches the target to a server that
 * returns one fixed JSON body. await, awaitSms, answerSms and started let tests wait on background
 * AsyncTasks, play SMS results and read started activities.
 */
package com.elvaren;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;

import com.elvaren.egc.util.HttpUtils;
import com.elvaren.stub.PlatformServer;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

/** Starts the pay platform stand-in on a free port and points the app at it. */
public abstract class AppTestBase {
	protected PlatformServer server;
	private HttpServer troubled;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port, which is read back through port().
		server = new PlatformServer(0, data());
		System.setProperty(HttpUtils.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
	}

	/**
	 * Subclasses can override this to serve different platform data.
	 */
	protected Path data() throws Exception {
		return Paths.get("stubs/platform.txt");
	}

	@After
	public void stopServer() {
		server.stop();
		if (troubled != null) {
			troubled.stop(0);
		}
		// Clearing the property keeps later tests from sending requests to a stopped server.
		System.clearProperty(HttpUtils.SERVER_PROPERTY);
	}

	/** Points the app at a server that answers every call with this JSON, as a platform in trouble may. */
	protected void answerAll(String json) throws Exception {
		// Bound to loopback on port 0; every path gets the same 200 reply.
		troubled = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		troubled.createContext("/", exchange -> {
			byte[] body = json.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		troubled.start();
		// Overwrites the property, so only requests made after this call reach this server.
		System.setProperty(HttpUtils.SERVER_PROPERTY, "http://127.0.0.1:" + troubled.getAddress().getPort());
	}

	/** Runs the main looper until the background tasks have brought the condition about. */
	protected static void await(BooleanSupplier condition) {
		// Gives up after 10 seconds. Each round idles the main looper so onPostExecute callbacks
		// and posted work run, then sleeps 20 ms so background threads can progress.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	protected static ShadowSmsManager.TextSmsParams awaitSms() {
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		await(() -> sms.getLastSentTextMessageParams() != null);
		ShadowSmsManager.TextSmsParams sent = sms.getLastSentTextMessageParams();
		// Clearing makes the next awaitSms wait for a new message instead of returning this one
		// again.
		sms.clearLastSentTextMessageParams();
		return sent;
	}

	/** The radio's answer to a sent SMS: the sent intent, broadcast in order with its result code. */
	protected static void answerSms(ShadowSmsManager.TextSmsParams sms, int resultCode) {
		Intent sent = shadowOf(sms.getSentIntent()).getSavedIntent();
		// An ordered broadcast with a result code lets receivers read getResultCode the way the
		// radio would set it.
		RuntimeEnvironment.getApplication().sendOrderedBroadcast(sent, null, null, null, resultCode, null, null);
		// A condition that is already true idles the main looper once, so the receivers run before
		// this returns.
		await(() -> true);
	}

	/** The next activity that the given one started. */
	protected static Intent started(Activity activity) {
		// getNextStartedActivity removes the intent it returns, and returns null when no activity
		// was started.
		return shadowOf(activity).getNextStartedActivity();
	}
}
