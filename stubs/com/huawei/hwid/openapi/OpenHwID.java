// Stand-in for the Huawei SDK's account sign-in; the host side sets the account signed in on the device.
package com.huawei.hwid.openapi;

import android.app.Activity;
import android.os.Bundle;

import com.huawei.hwid.openapi.out.IHwIDCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class OpenHwID {
	private static String signedInAccount;
	private static final Map<String, String> userIds = new HashMap<String, String>();

	private static IHwIDCallBack callBack;

	/** Host side: the account signed in on the device, or null for none. */
	public static synchronized void setSignedInAccount(String userName) {
		signedInAccount = userName;
	}

	public static void setLoginProxy(Activity activity, String appId, IHwIDCallBack callBack,
			Bundle options) {
		OpenHwID.callBack = callBack;
	}

	/**
	 * Answers the callback with the signed-in account and a new access token (loginStatus "1"),
	 * or with loginStatus "0" when no account is signed in.
	 */
	public static void login(Bundle options) {
		// Answers at once on the caller's thread from the host-set account and never shows a
		// sign-in screen, unlike the Huawei SDK, which can show its own account screen.
		JSONObject answer = new JSONObject();
		try {
			synchronized (OpenHwID.class) {
				if (signedInAccount == null) {
					answer.put("loginStatus", "0");
					answer.put("errMsg", "not signed in");
				} else {
					String userId = userIds.get(signedInAccount);
					if (userId == null) {
						userId = String.valueOf(10000 + userIds.size());
						userIds.put(signedInAccount, userId);
					}
					answer.put("loginStatus", "1");
					answer.put("userID", userId);
					answer.put("userName", signedInAccount);
					answer.put("accesstoken", UUID.randomUUID().toString().replace("-", ""));
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		callBack.onUserInfo(answer.toString());
	}
}
