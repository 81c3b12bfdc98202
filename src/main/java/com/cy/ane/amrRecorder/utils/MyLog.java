/*
 * Forwards debug messages unchanged to Android's Log.d under the caller's tag.
 */
package com.cy.ane.amrRecorder.utils;

import android.util.Log;

public class MyLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
