/*
 * Login and logout calls that SFOnlineHelper forwards, passing the game's customParams through as
 * userData unchanged.
 */
package com.belsanex.cn.ganga.base;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;

/**
 * A channel's login and logout; results go to the listener set last.
 */
public interface IUserManager {

	void setUserListener(Activity ctx, SFOnlineLoginListener loginListener);

	void login(Activity activity, Object userData);

	void logout(Activity activity, Object userData);
}
