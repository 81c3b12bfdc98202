/*
 * Reports a successful SDK logout to the GameUserManager with the caller's userData; a failed
 * logout is only logged, so the listener is not told.
 */
package com.belsanex.cn.ganga.game8849.stub;

import android.os.Bundle;
import android.util.Log;

import com.brisania.multisdk.api.EEFN_Listener;

final class LogoutResultCallback implements EEFN_Listener {
	private GameUserManager userManager;
	private final Object userData;
	
	LogoutResultCallback(GameUserManager userManager,Object userData) {
		this.userManager = userManager;
		this.userData = userData;
	}

	@Override
	public final void onSuccess(Bundle data) {
		userManager.onLogout(userData);
		Log.e("8849", "注销成功: username = " + data.getString("username"));
	}

	@Override
	public final void onFailture(int statusCode, String erroMsg) {
		// Neither the status code nor the error message is logged.
		Log.e("8849", "注销失败");
	}
}
