/*
 * Static helpers with no fields of their own. App id, app key and token live in the app's private
 * preferences file, so they persist across restarts. Meta-data is read through the package manager
 * on every call. hash and getOrder serve the channels: getOrder shows a dialog whose two buttons
 * end in an OrderCallback.
 */
package com.brisania.multisdk.api;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.widget.EditText;

import com.brisania.multisdk.api.huawei.OrderCallback;

import java.security.MessageDigest;

/**
 * The SDK's per-app state (app id, app key and the login token, kept in SharedPreferences), the
 * app's meta-data, and small helpers the channels share.
 */
public class SdkHelper {
	/** Meta-data key of the advertising key sent with each login. */
	public static final String AD_KEY = "MULTISDK_AD_KEY";

	private static final String PREFS = "multisdk";
	private static final String APP_ID = "app_id";
	private static final String APP_KEY = "app_key";
	private static final String TOKEN = "token";

	private static SharedPreferences prefs(Context ctx) {
		// MODE_PRIVATE makes the file readable only by this app.
		return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static void setAppInfo(Context ctx, String appId, String appKey) {
		// apply() writes to disk asynchronously, but getAppId and getAppKey see the new values at
		// once.
		prefs(ctx).edit().putString(APP_ID, appId).putString(APP_KEY, appKey).apply();
	}

	public static String getAppId(Context ctx) {
		// Null until setAppInfo has been called on this install.
		return prefs(ctx).getString(APP_ID, null);
	}

	public static String getAppKey(Context ctx) {
		return prefs(ctx).getString(APP_KEY, null);
	}

	public static void setToken(Context ctx, String token) {
		// LoginVerifyHandler stores the verified token here before it reports success.
		prefs(ctx).edit().putString(TOKEN, token).apply();
	}

	public static String getToken(Context ctx) {
		return prefs(ctx).getString(TOKEN, null);
	}

	/** The application's meta-data value for key as a String, or null when absent. */
	public static String getMetaData(Context ctx, String key) {
		try {
			ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			// A key that is present but holds null is treated as absent.
			if (metaData == null || metaData.get(key) == null)
				return null;
			return String.valueOf(metaData.get(key));
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String getDeviceId(Context ctx) {
		return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getAdKey(Context ctx) {
		return getMetaData(ctx, AD_KEY);
	}

	/** MD5 of the UTF-8 bytes, as lower-case hex. */
	public static String hash(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest)
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Asks the player for the amount (yuan) when the game gave none; the answer goes to callback. */
	public static void getOrder(Context ctx, final OrderCallback callback) {
		// The number input class takes digits only, so no sign or decimal point can be typed.
		final EditText input = new EditText(ctx);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Not cancelable, so back or an outside tap can't dismiss it; only the OK and Cancel
		// buttons end it, and each reaches the callback.
		new AlertDialog.Builder(ctx)
				.setTitle("请输入充值金额（元）")
				.setView(input)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int price;
						try {
							price = Integer.parseInt(input.getText().toString());
						} catch (NumberFormatException e) {
							// An empty field, or a number too large for an int, becomes 0, and 0
							// is still passed to onPrice.
							price = 0;
						}
						callback.onPrice(price);
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancel();
					}
				})
				.show();
	}
}
