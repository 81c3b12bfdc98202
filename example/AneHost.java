// The host's part of the AIR runtime, played under Robolectric (which stands in for the Android device):
// it loads an extension from its descriptor as AIR does and calls its functions. How to run it: README.md.
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Button;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.huawei.hwid.openapi.OpenHwID;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import sdkserver.SdkServer;

/**
 * Options (-D...): extension=descriptor path; calls=[["name",arg,...],...]; meta={"key":"value" or int,...};
 * processes=name,name (running on the device); sdcard=removed; pause=device ms between calls (1000);
 * click=positive|negative (the latest dialog's button, after the calls); sdkServer=true (start the SDK
 * server's stand-in); huaweiAccount=name (signed in on the device).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AneHost.Recorder.class)
public class AneHost {

	/** The device's recorder: a clip lasts from start to stop, and the device's player then knows its length. */
	@Implements(MediaRecorder.class)
	public static class Recorder extends ShadowMediaRecorder {
		/**
		 * Clip lengths in device milliseconds, keyed by output file. The field is static so the
		 * media info provider set in setUp can read it. It is never cleared, so a second recording
		 * to the same path replaces the first length.
		 */
		static final Map<DataSource, Integer> clips = new HashMap<DataSource, Integer>();
		/**
		 * Device uptime at the last start(); stop() subtracts it, so a clip recorded across one
		 * default pause is stored as about 1000.
		 */
		private long startedAt;

		@Implementation
		protected void start() {
			super.start();
			startedAt = SystemClock.uptimeMillis();
		}

		@Implementation
		protected void stop() {
			super.stop();
			// The output path that the extension set becomes the DataSource the player is later
			// opened with.
			clips.put(DataSource.toDataSource(getOutputPath()), (int) (SystemClock.uptimeMillis() - startedAt));
		}
	}

	/**
	 * The dialog settle() last printed; it keeps the same dialog from being printed twice and
	 * gives the click option its target.
	 */
	private AlertDialog shownDialog;

	@Test
	public void host() throws Exception {
		// setUp runs before the activity is built, so meta-data, storage, processes and accounts
		// are already in place when the activity and the extension first read them.
		setUp();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Only the first initializer element in the descriptor is used, its text trimmed; with no
		// such element, item(0) is null and the run ends with NullPointerException.
		String initializer = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(System.getProperty("extension")))
				.getElementsByTagName("initializer").item(0).getTextContent().trim();
		// The initializer class needs a no-argument constructor. initialize() runs before
		// createContext, and the context gets its activity and status listener before any function
		// is called.
		FREExtension extension = (FREExtension) Class.forName(initializer).getDeclaredConstructor().newInstance();
		extension.initialize();
		FREContext context = extension.createContext("");
		context.setActivity(activity);
		context.setStatusEventListener((code, level) -> System.out.println("event code=" + code + " level=" + level));

		// Each call is a JSON array: element 0 is the function name and the rest are arguments, so
		// ["pay",600,"coins"] calls pay with two FREObjects.
		JSONArray calls = new JSONArray(System.getProperty("calls", "[]"));
		for (int i = 0; i < calls.length(); i++) {
			JSONArray call = calls.getJSONArray(i);
			// A call holding only a name gets an empty argument array.
			FREObject[] args = new FREObject[call.length() - 1];
			for (int a = 0; a < args.length; a++)
				args[a] = toFREObject(call.get(a + 1));
			System.out.println("call " + call);
			// An unknown function name makes get return null, and the call then throws
			// NullPointerException, ending the run.
			FREObject result = context.getFunctions().get(call.getString(0)).call(context, args);
			System.out.println("return " + result);
			// Settling after each call lets posted work, background threads and the device clock
			// advance before the next call starts.
			settle();
		}
		String click = System.getProperty("click");
		// Only the dialog that settle() last recorded is clicked; any click value other than
		// negative presses the positive button.
		if (click != null && shownDialog != null) {
			Button button = shownDialog.getButton("negative".equals(click)
					? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE);
			System.out.println("click " + click + " \"" + button.getText() + "\"");
			button.performClick();
			settle();
		}
	}

	/** The device and the application descriptor, before the app starts. */
	private void setUp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Bundle meta = new Bundle();
		JSONObject json = new JSONObject(System.getProperty("meta", "{}"));
		for (Iterator<String> keys = json.keys(); keys.hasNext();) {
			String key = keys.next();
			// Ints stay ints and every other value is stored as a string: {"A":5,"B":"x"} gives
			// getInt("A") = 5 and getString("B") = "x".
			if (json.get(key) instanceof Integer)	// android:value="5" is an int in the Bundle, as on a device
				meta.putInt(key, json.getInt(key));
			else
				meta.putString(key, json.getString(key));
		}
		app.getApplicationInfo().metaData = meta;
		// The same Bundle is also put into the package manager's package info, because
		// getApplicationInfo(..., GET_META_DATA) reads it from there.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;

		// Unless sdcard=removed, external storage reports mounted, and StatFs for it reports the
		// host disk's sizes in BLOCK_SIZE blocks, cast to int.
		if (!"removed".equals(System.getProperty("sdcard"))) {
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			File sd = Environment.getExternalStorageDirectory();
			ShadowStatFs.registerStats(sd, (int) (sd.getTotalSpace() / ShadowStatFs.BLOCK_SIZE),
					(int) (sd.getFreeSpace() / ShadowStatFs.BLOCK_SIZE), (int) (sd.getUsableSpace() / ShadowStatFs.BLOCK_SIZE));
		}
		// The player knows a length only for files the Recorder has stopped, with no preparation
		// delay; any other source gets null from the provider.
		ShadowMediaPlayer.setMediaInfoProvider(source -> Recorder.clips.containsKey(source)
				? new ShadowMediaPlayer.MediaInfo(Recorder.clips.get(source), 0) : null);
		if (System.getProperty("processes") != null) {
			List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<ActivityManager.RunningAppProcessInfo>();
			for (String name : System.getProperty("processes").split(","))
				processes.add(new ActivityManager.RunningAppProcessInfo(name, 1000 + processes.size(), null));
			shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
		}
		// Ganga: the 8849 SDK's server (its local stand-in, reached as the HTTPS proxy; the app id and key are
		// AppConfig's, empty while its configuration stays hidden) and the Huawei account signed in on the device.
		if (Boolean.getBoolean("sdkServer")) {
			SdkServer server = new SdkServer(Collections.singletonMap("", ""));
			server.start();
			server.useAsProxy();
		}
		// Called on every run, with null when huaweiAccount is not set.
		OpenHwID.setSignedInAccount(System.getProperty("huaweiAccount"));
	}

	private static FREObject toFREObject(Object value) throws Exception {
		if (value instanceof Number)
			return FREObject.newObject(((Number) value).intValue());
		if (value instanceof Boolean)
			return FREObject.newObject((Boolean) value);
		return FREObject.newObject(String.valueOf(value));
	}

	/** Lets the main looper and background threads run, the device's clock move on, and prints a new dialog. */
	private void settle() throws Exception {
		// idle() runs what is already posted; the sleep gives background threads 100 ms of real
		// time; idleFor then moves the device clock on by pause ms (1000 by default) and runs
		// delayed work that falls due.
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.getLong("pause", 1000)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A dialog is printed only once, and only while it is showing.
		if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
			shownDialog = dialog;
			System.out.println("dialog title=\"" + shadowOf(dialog).getTitle() + "\" message=\"" + shadowOf(dialog).getMessage()
					+ "\" buttons=\"" + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "\",\""
					+ dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "\"");
		}
	}
}
