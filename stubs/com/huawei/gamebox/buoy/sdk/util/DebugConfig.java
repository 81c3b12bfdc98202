// Stand-in for the Huawei SDK's debug log switch.
package com.huawei.gamebox.buoy.sdk.util;

import android.util.Log;

public class DebugConfig {
	private static boolean log;

	public static void setLog(boolean on) {
		log = on;
	}

	public static void d(String tag, String msg) {
		if (log)
			Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		if (log)
			Log.e(tag, msg);
	}
}
