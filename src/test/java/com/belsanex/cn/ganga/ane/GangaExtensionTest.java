/*
 * Drives each native function of GangaExtension as the AIR runtime would, by name through the
 * context's function map, on a Robolectric Activity whose meta-data holds the channel settings and
 * a Huawei pay public key. A local SdkServer answers the login and order requests, while OpenHwID,
 * PayEntry and BuoyOpenSDK are set directly. Results arrive as JSON status-event codes with
 * callbackType and data, collected in events and polled by await.
 */
package com.belsanex.cn.ganga.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.belsanex.cn.ganga.game8849.stub.SdkActivityStub;
import com.huawei.gamebox.buoy.sdk.impl.BuoyOpenSDK;
import com.huawei.hwid.openapi.OpenHwID;
import com.huawei.pay.PayEntry;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import sdkserver.SdkServer;

/** Every Ganga function through GangaExtension, down to the Huawei and server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class GangaExtensionTest {
	/**
	 * Kept static so the slow RSA generation runs once per test run; its public half goes into the
	 * meta-data, and only its private half as PayEntry's paying key makes a charge succeed.
	 */
	private static KeyPair payKeys;
	private final List<String> events = new ArrayList<String>();
	private SdkServer server;
	private FREContext context;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		if (payKeys == null)
			payKeys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Bundle meta = new Bundle();
		meta.putString("HUAWEI_PAY_RSA_PUBLIC", base64(payKeys.getPublic().getEncoded()));
		meta.putString("GANGA_CHANNEL_ID", "huawei");
		meta.putString("GANGA_PRODUCT_CODE", "p1");
		meta.putString("k", "v");
		meta.putString("GANGA_MUSIC_ENABLED", "false");
		// Robolectric's mutable package info gives the app this meta-data without a manifest
		// entry, before any extension call.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData = meta;
		server = new SdkServer(Collections.singletonMap("", ""));
		server.start();
		server.useAsProxy();
		// Static SDK state is reset in every setUp so no test inherits another's; a null paying
		// key makes every charge end in payFailed until a test sets one.
		OpenHwID.setSignedInAccount("alice");
		PayEntry.setPayingKey(null);
		GangaExtension extension = new GangaExtension();
		extension.initialize();
		context = extension.createContext("");
		context.setActivity(activity);
		context.setStatusEventListener((code, level) -> events.add(code));
	}

	@After
	public void tearDown() {
		server.stop();
		SdkServer.clearProxy();
	}

	private static String base64(byte[] bytes) {
		return Base64.getEncoder().encodeToString(bytes);
	}

	/**
	 * Integer arguments become int FREObjects and all others are cast to String, so any other type
	 * throws ClassCastException; the function's own return value is passed back.
	 */
	private FREObject call(String name, Object... args) throws Exception {
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++)
			objects[i] = args[i] instanceof Integer ? FREObject.newObject((Integer) args[i])
					: FREObject.newObject((String) args[i]);
		return context.getFunctions().get(name).call(context, objects);
	}

	/** Lets the main looper and the worker threads run until an event of this type arrives. */
	private JSONObject await(String type) throws Exception {
		// Up to 250 passes with a 20 ms sleep each, about five seconds in all; events are scanned
		// oldest first, so the earliest match wins and tests clear events to see a later one.
		for (int i = 0; i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (String code : events)
				if (new JSONObject(code).getString("callbackType").equals(type))
					return new JSONObject(code);
			Thread.sleep(20);
		}
		throw new AssertionError("no " + type + " in " + events);
	}

	/**
	 * Init, an awaited login, then role data: the steps every pay function needs before it creates
	 * an order, whose number must be 32 characters long.
	 */
	private void loggedInPay(String function, Object... args) throws Exception {
		call("initSDK");
		call("login", "hi");
		await("onLoginSuccess");
		// The fifth argument is the server id: it becomes sid "S7" in the order form here, and
		// "S8" after setRoleData with "8" in payAndPayExtendSendUnitPriceTimesCount.
		call("setRoleData", "r1", "Role", "10", "7", "7");
		call(function, args);
		assertEquals(32, await("payonOderNo").getString("data").length());
	}

	@Test
	public void loginSendsTheUserWithTheCustomParams() throws Exception {
		call("initSDK");
		call("login", "hi");
		JSONObject user = await("onLoginSuccess").getJSONObject("data");
		assertFalse(user.getString("userName").isEmpty());
		assertEquals(user.getString("id"), user.getString("channelUserId"));
		assertEquals("huawei", user.getString("channelId"));
		assertEquals("p1", user.getString("productCode"));
		assertFalse(user.getString("token").isEmpty());
		assertEquals("hi", user.getString("customParams"));
		assertTrue(BuoyOpenSDK.getIntance().isSmallWindowVisible());
	}

	@Test
	public void loginFailsWhenTheServerIsDown() throws Exception {
		server.stop();
		call("initSDK");
		call("login", "hi");
		await("onLoginFailed");
	}

	@Test
	public void chargeIsUnpaidUntilBillingPaysAndChecksTheSignature() throws Exception {
		loggedInPay("charge", "o1", 450, 10, "gold", "x");
		assertEquals("failed", await("payFailed").getString("data"));
		Map<String, String> form = server.lastCreateForm();
		assertEquals("S7", form.get("sid"));
		// 450 is sent as money "4": the amount divided by 100 with the remainder dropped.
		assertEquals("4", form.get("money"));

		PayEntry.setPayingKey(base64(payKeys.getPrivate().getEncoded()));
		events.clear();
		call("charge", "o2", 300, 10, "gold", "x");
		assertEquals("success", await("paySuccess").getString("data"));

		// A key from another pair still signs, but the check against the meta-data public key
		// fails, so this charge ends in payFailed.
		PayEntry.setPayingKey(base64(KeyPairGenerator.getInstance("RSA").generateKeyPair()
				.getPrivate().getEncoded()));
		events.clear();
		call("charge", "o3", 300, 10, "gold", "x");
		await("payFailed");
	}

	@Test
	public void payAndPayExtendSendUnitPriceTimesCount() throws Exception {
		// 150 per unit times 4 units is 600, sent as money "6".
		loggedInPay("pay", 150, "gem", 4, "info", "alice");
		await("payFailed");
		assertEquals("6", server.lastCreateForm().get("money"));
		events.clear();
		call("setRoleData", "r1", "Role", "10", "east", "8");
		// The total is the first argument times the fifth: 5 x 200 = 1000, sent as money "10".
		call("payExtend", 5, "gem", "info", "order", 200, "a1", "ext");
		await("payonOderNo");
		await("payFailed");
		assertEquals("10", server.lastCreateForm().get("money"));
		assertEquals("S8", server.lastCreateForm().get("sid"));
	}

	@Test
	public void aTotalUnderOneYuanAsksForTheAmount() throws Exception {
		// 50 x 1 = 50 is under 100, so a dialog asks for the amount; the 3 typed in is sent as
		// money "3", and Cancel also ends in payFailed.
		loggedInPay("pay", 50, "gem", 1, "info", "alice");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("3");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await("payFailed");
		assertEquals("3", server.lastCreateForm().get("money"));

		events.clear();
		call("pay", 50, "gem", 1, "info", "alice");
		await("payonOderNo");
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		await("payFailed");
	}

	@Test
	public void logoutAndExit() throws Exception {
		SdkActivityStub.sdk = null;
		call("exit");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(events.isEmpty());
		call("initSDK");
		call("login", "hi");
		call("logout");
		await("onLogout");
		call("exit");
		assertEquals("onSDKExitSuccess", await("exitApp").getString("data"));
	}

	@Test
	public void lifecycleShowsAndHidesTheBuoy() throws Exception {
		call("initSDK");
		call("onStop");
		assertFalse(BuoyOpenSDK.getIntance().isSmallWindowVisible());
		call("onResume");
		assertTrue(BuoyOpenSDK.getIntance().isSmallWindowVisible());
		assertNull(call("onPause"));
		assertNull(call("onRestart"));
		assertNull(call("onDestroy"));
		assertNull(call("setData", "key", "value"));
		assertTrue(events.isEmpty());
	}

	@Test
	public void musicAndMetaData() throws Exception {
		call("isMusicEnable");
		assertFalse(await("isMusicEnable").getBoolean("data"));
		call("getMetaData", "k");
		call("getMetaData", "absent");
		// Read by position without await: index 0 is the isMusicEnable answer, 1 the value of k
		// and 2 the absent key, which comes back as "0".
		assertEquals("v", new JSONObject(events.get(1)).getString("data"));
		assertEquals("0", new JSONObject(events.get(2)).getString("data"));
	}

	@Test
	public void executeHttpGetDropsLineBreaks() throws Exception {
		HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		page.createContext("/p", exchange -> {
			byte[] body = "a\nb\n".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		page.start();
		try {
			call("executeHttpGet", "http://127.0.0.1:" + page.getAddress().getPort() + "/p");
			// The body "a\nb\n" comes back as "ab": every line break is dropped.
			assertEquals("ab", await("executeHttpGet").getString("data"));
		} finally {
			page.stop(0);
		}
	}
}
