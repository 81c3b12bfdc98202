/*
 * Turns the SDK's login result into the base layer's user object and hands it, together with the
 * original userData, to the GameUserManager that started the login.
 */
package com.belsanex.cn.ganga.game8849.stub;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.brisania.multisdk.api.EEFN_Listener;
import com.belsanex.cn.ganga.base.ISFOnlineUserHoloder;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

final class LoginResultCallback implements EEFN_Listener {
	private GameUserManager userManager;
	private final Activity activity;
	private final Object userData;
	
	LoginResultCallback(GameUserManager userManager,Activity activity,Object userData) {
		this.userManager = userManager;
		this.activity = activity;
		this.userData = userData;
	}
	@Override
	public final void onSuccess(Bundle data) {
		// The user is built from the bundle's userid, username and token strings; a missing key
		// gives null for that field.
		SFOnlineUser user = ISFOnlineUserHoloder.createUser(activity, data.getString("userid"), data.getString("username"), data.getString("token"));
		userManager.onLoginSuccess(user, userData);
		Log.e("8849","userid:"+data.getString("userid")+" username:"+data.getString("username"));
	}

	@Override
	public final void onFailture(int statusCode, String errorMsg) {
		// Only the message is passed on; the status code is dropped.
		userManager.onLoginFailed(errorMsg, userData);
		Log.e("8849",errorMsg);
	}
}
