/*
 * Reads the application's meta-data through the package manager on every call. A missing package
 * or Bundle gives null, or 0 for ints. bytesToString returns an empty string for any input.
 */
package com.belsanex.cn.ganga.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class IUtils {

	/**
	 * The application's meta-data value for key as a String, or null when it is absent.
	 */
	public static String getMetaDataString(Context ctx, String key) {
		Bundle metaData = metaData(ctx);
		if (metaData == null)
			return null;
		Object value = metaData.get(key);
		// String.valueOf turns an int value such as 5 into "5", so ints stored by a manifest still
		// come back as strings.
		return value == null ? null : String.valueOf(value);
	}

	/**
	 * The application's int meta-data value for key, or 0 when it is absent.
	 */
	public static int getMetaDataInt(Context ctx, String key) {
		Bundle metaData = metaData(ctx);
		// Bundle.getInt also gives 0 when the key holds a value that is not an int, such as a
		// string.
		return metaData == null ? 0 : metaData.getInt(key, 0);
	}

	/**
	 * Decodes nothing: the code's hidden strings stay hidden, so this is always "".
	 */
	public static String bytesToString(byte[] bytes) {
		return "";
	}

	private static Bundle metaData(Context ctx) {
		try {
			return ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
