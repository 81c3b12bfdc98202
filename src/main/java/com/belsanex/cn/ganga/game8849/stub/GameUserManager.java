/*
 * Starts SDK login and logout and forwards their results to one listener held statically. login
 * and logout pass this manager and the caller's userData to the result callbacks, which call back
 * into the on methods below; those forward only after setUserListener has stored a listener.
 */
package com.belsanex.cn.ganga.game8849.stub;

import android.app.Activity;

import com.belsanex.cn.ganga.base.IUserManager;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

public final class GameUserManager implements IUserManager,SFOnlineLoginListener {

	/**
	 * Static so that SdkSwitchAccountCallback can reach it through getLoginListener without a
	 * manager instance; each setUserListener call replaces it.
	 */
	private static SFOnlineLoginListener loginListener = null;

	public static SFOnlineLoginListener getLoginListener() {
		return loginListener;
	}

	public final void login(Activity activity, Object userData) {
		// sdk is used without a null check, so SdkActivityStub.onCreate must have run first.
		SdkActivityStub.sdk.gameLogin(new LoginResultCallback(this,activity,userData));
	}

	public final void logout(Activity activity, Object userData) {
		SdkActivityStub.sdk.gameLogout(activity, new LogoutResultCallback(this,userData));
	}

	@Override
	public final void setUserListener(Activity ctx, SFOnlineLoginListener loginListener) {
		GameUserManager.loginListener = loginListener;
	}

	@Override
	public final void onLogout(Object userData) {
		if(loginListener != null) loginListener.onLogout(userData);
	}
	
	public final void onLoginSuccess(SFOnlineUser user, Object userData) {
		if(loginListener != null) loginListener.onLoginSuccess(user, userData);
	}

	public final void onLoginFailed(String error, Object userData) {
		if(loginListener != null) loginListener.onLoginFailed(error, userData);
	}
}
