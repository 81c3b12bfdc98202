// Stand-in for the Huawei SDK's floating buoy and its sign-in answer parsing.
package com.huawei.gamebox.buoy.sdk.impl;

import android.app.Activity;
import android.content.Context;

import com.huawei.gamebox.buoy.sdk.InitParams;
import com.huawei.gamebox.buoy.sdk.inter.UserInfo;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class BuoyOpenSDK {
	private static BuoyOpenSDK instance;

	private InitParams params;
	private boolean smallWindowVisible;

	public static synchronized BuoyOpenSDK getIntance() {
		if (instance == null)
			instance = new BuoyOpenSDK();
		return instance;
	}

	public void init(Context context, InitParams params) {
		this.params = params;
	}

	/** Turns the sign-in answer (JSON) into the user's fields for userInfo; false when it can't. */
	public boolean onUserInfo(String answer, UserInfo userInfo, Activity activity) {
		if (answer == null || userInfo == null)
			return false;
		HashMap<String, String> fields = new HashMap<String, String>();
		try {
			JSONObject json = new JSONObject(answer);
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				fields.put(key, json.getString(key));
			}
		} catch (Exception e) {
			return false;
		}
		userInfo.dealUserInfo(fields);
		return true;
	}

	/**
	 * This and hideSmallWindow only flip the flag read by isSmallWindowVisible, and no floating
	 * window is drawn, unlike the Huawei SDK, which puts its buoy on screen.
	 */
	public void showSmallWindow(Context context) {
		smallWindowVisible = true;
	}

	public void hideSmallWindow(Context context) {
		smallWindowVisible = false;
	}

	/** The stand-in never opens the big window, so there is nothing to hide. */
	public void hideBigWindow(Context context) {
	}

	/** Host side: whether the small buoy window shows now. */
	public boolean isSmallWindowVisible() {
		return smallWindowVisible;
	}
}
