/*
 * Runs the AMR recorder extension's functions by name on a Robolectric Activity with external
 * storage marked mounted, and checks the shared Constants state and the status events, kept as
 * "code:level" strings. setUp calls INIT first, so Constants.path is set in every test.
 */
package com.cy.ane.amrRecorder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.cy.ane.amrRecorder.utils.MediaRecordFunc;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AMRExtensionTest {
	private final List<String> events = new ArrayList<String>();
	private FREContext context;

	@Before
	public void setUp() throws Exception {
		context = new AMRExtension().createContext("");
		context.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		context.setStatusEventListener((code, level) -> events.add(code + ":" + level));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		call(Constants.INIT);
	}

	private FREObject call(String name, String... args) throws Exception {
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++)
			objects[i] = FREObject.newObject(args[i]);
		return context.getFunctions().get(name).call(context, objects);
	}

	@Test
	public void recordsIntoTheFolderAndGenerates() throws Exception {
		assertTrue(Constants.path.endsWith(File.separator) && new File(Constants.path).isDirectory());
		// The argument is the clip name, and the file becomes Constants.path + name + ".amr".
		assertEquals(MediaRecordFunc.SUCCESS, call(Constants.ENCORDER, "take1").getAsInt());
		assertEquals(Constants.path + "take1.amr", Constants.AMR_FILE_NAME);
		call(Constants.GENERATE);
		assertEquals(Arrays.asList("generateComplete:"), events);
	}

	@Test
	public void playsToTheEndOrIsBroken() throws Exception {
		// Registers a 500 ms clip at that path with ShadowMediaPlayer so Robolectric can play it;
		// the 0 is its preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Constants.path + "take1.amr"), new ShadowMediaPlayer.MediaInfo(500, 0));
		call(Constants.PLAYER, "take1");
		assertTrue(Constants.mediaPlayer.isPlaying());
		// Breaking playback clears Constants.mediaPlayer without sending playComplete.
		call(Constants.BREAKPLAYER);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(Constants.mediaPlayer);
		assertEquals(0, events.size());
		// Playing again 300 ms in restarts the clip: at 600 ms it still plays, where the first
		// start would have ended at 500, and it ends later with a single playComplete.
		call(Constants.PLAYER, "take1");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		call(Constants.PLAYER, "take1");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertTrue(Constants.mediaPlayer.isPlaying());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(Constants.mediaPlayer);
		assertEquals(Arrays.asList("playComplete:"), events);
	}

	@Test
	public void failsWithoutStorageOrClip() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertEquals(MediaRecordFunc.E_NOSDCARD, call(Constants.ENCORDER, "take2").getAsInt());
		call(Constants.PLAYER, "take2");
		// Longer than 10 characters means the event carries text after the 9-character
		// "playFail:"; no take2 file exists, since recording was refused.
		assertTrue(events.get(0).startsWith("playFail:") && events.get(0).length() > 10);
	}
}
