/*
 * Set through SFOnlineHelper.setLoginListener and passed on to the adapter's user manager with
 * setUserListener.
 */
package com.belsanex.cn.ganga.helper;

/**
 * Hears the channel's login and logout results. userData is what the caller passed with the
 * request, handed back unchanged.
 */
public interface SFOnlineLoginListener {

	void onLoginSuccess(SFOnlineUser user, Object userData);

	void onLoginFailed(String error, Object userData);

	void onLogout(Object userData);
}
