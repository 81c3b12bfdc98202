/*
 * Calls each AndroidExtension function by name on a Robolectric Activity and checks the FREObjects
 * returned and the status events, kept as "code:level" strings.
 */
package com.elrobex.androidane;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class AndroidExtensionTest {
	private final List<String> events = new ArrayList<String>();
	private FREContext context;

	@Before
	public void setUp() {
		context = new AndroidExtension().createContext("");
		context.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		context.setStatusEventListener((code, level) -> events.add(code + ":" + level));
	}

	private FREObject call(String name, String... args) throws Exception {
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++)
			objects[i] = FREObject.newObject(args[i]);
		return context.getFunctions().get(name).call(context, objects);
	}

	@Test
	public void systemVerMacAndFreeSdBytes() throws Exception {
		assertEquals(35, call("getSystemVer").getAsInt());
		// The MAC must be six lowercase hex pairs joined by colons.
		assertTrue(call("getMac").getAsString().matches("([0-9a-f]{2}:){5}[0-9a-f]{2}"));
		// Before storage is marked mounted the size is 0.0.
		assertEquals("0.0", call("getAvailableSdCardSize").toString());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 20, 10);
		// registerStats gives 100 blocks, 20 free and 10 available; 40960.0 is 10 x 4096,
		// Robolectric's default block size, so available blocks count, in bytes, as a double.
		assertEquals("40960.0", call("getAvailableSdCardSize").toString());
	}

	@Test
	public void idFilterWarnsOnlyWhenAListedProcessRuns() throws Exception {
		// Names sit under the keys "0" to count - 1.
		String ids = "{\"count\":2,\"0\":\"com.a.cheat\",\"1\":\"com.b.cheat\"}";
		assertEquals("false", call("idFilter", ids).toString());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		ActivityManager am = (ActivityManager) context.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
		// Process com.b.cheat with pid 7 matches the second entry, so idFilter answers true and
		// shows its warning dialog.
		shadowOf(am).setProcesses(Arrays.asList(new ActivityManager.RunningAppProcessInfo("com.b.cheat", 7, null)));
		assertEquals("true", call("idFilter", ids).toString());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void showAlertClickSendsAlertClosedWithTheLabel() throws Exception {
		call("showAlert", "Save?", "Quit", "OK,Cancel");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Quit", shadowOf(dialog).getTitle());
		// Labels are split on commas and the second, Cancel, sits on the negative button; the
		// click sends the label as code and alertClosed as level.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("Cancel:alertClosed"), events);
	}
}
