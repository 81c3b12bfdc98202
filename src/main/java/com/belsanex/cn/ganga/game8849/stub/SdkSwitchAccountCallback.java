/*
 * Handles account switches reported by the SDK. The new account is built into a user object and
 * reported to GameUserManager's static listener as a login success, with "Login" as userData.
 */
package com.belsanex.cn.ganga.game8849.stub;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.brisania.multisdk.api.EEFN_Listener;
import com.belsanex.cn.ganga.base.ISFOnlineUserHoloder;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

final class SdkSwitchAccountCallback implements EEFN_Listener {
	private final Activity activity;

	SdkSwitchAccountCallback(Activity activity) {
		this.activity = activity;
	}

	public final void onSuccess(Bundle data) {
		SFOnlineUser user = ISFOnlineUserHoloder.createUser(activity,
				data.getString("userid"), data.getString("username"),
				data.getString("token"));
		if (GameUserManager.getLoginListener() != null) {
			GameUserManager.getLoginListener().onLoginSuccess(user, "Login");
		}
	}

	public final void onFailture(int statusCode, String errorMsg) {
		// Status code 205 leads to neither a listener call nor a log; any other failure is
		// reported as a login failure and logged.
		if (statusCode != 205) {
			if (GameUserManager.getLoginListener() != null)
				GameUserManager.getLoginListener().onLoginFailed(errorMsg, "Login");
			Log.e("8849", "切换账号失败：" + errorMsg);
		}	
	}
}
