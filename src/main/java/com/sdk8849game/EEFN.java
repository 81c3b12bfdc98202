/*
 * Gives a game one object for the channel flow: the constructor stores the app id and key through
 * SdkHelper, gathers four InitBean values with SdkHelper.getMetaData and builds a HuaweiSdk, and
 * every later method forwards to it. The stored Activity is what login and pay use, so
 * setCurrentContext must follow a switch of Activity.
 */
package com.sdk8849game;

import android.app.Activity;
import android.util.Log;

import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.InitBean;
import com.brisania.multisdk.api.SDKInterface;
import com.brisania.multisdk.api.SdkHelper;
import com.brisania.multisdk.api.huawei.HuaweiSdk;

/**
 * The 8849 SDK's door for a game: it keeps the game's activity, app id and app key, and hands each
 * call on to the channel's SDKInterface (Huawei here).
 */
public class EEFN {
	private static final String TAG = "8849";

	private Activity activity;
	/**
	 * Built once in the constructor; every call on this EEFN goes to the same channel object.
	 */
	private final SDKInterface sdk;

	public EEFN(Activity activity, String appId, String appKey, EEFN_Listener initListener) {
		this.activity = activity;
		SdkHelper.setAppInfo(activity, appId, appKey);
		InitBean initBean = new InitBean(SdkHelper.getMetaData(activity, InitBean.APP_ID),
				SdkHelper.getMetaData(activity, InitBean.CP_ID),
				SdkHelper.getMetaData(activity, InitBean.BUOY_PRIVATE_KEY),
				SdkHelper.getMetaData(activity, InitBean.RSA_PUBLIC));
		sdk = new HuaweiSdk(activity, initBean, initListener);
	}

	public static void sendLog(String msg) {
		Log.d(TAG, msg);
	}

	public void gameSetAccountListener(EEFN_Listener listener) {
		sdk.setAccountListener(listener);
	}

	public void setCurrentContext(Activity activity) {
		this.activity = activity;
		sdk.setCurrentContext(activity);
	}

	public void gameLogin(EEFN_Listener listener) {
		sdk.login(activity, listener, null);
	}

	/**
	 * Logout goes through the Activity passed here, not the stored one.
	 */
	public void gameLogout(Activity activity, EEFN_Listener listener) {
		sdk.logout(activity, listener);
	}

	/** The server the role plays on; the channel takes it with each payment instead. */
	public void gameServer(String serverId) {
		// Nothing is stored or sent on.
		sendLog("gameServer " + serverId);
	}

	public void submitExtendData(String roleId, String roleName, String roleLevel, int serverId,
			String serverName) {
		sdk.submitExtendData(roleId, roleName, roleLevel, serverId, serverName);
	}

	/**
	 * The channel's pay takes serverId before price; the order here differs.
	 */
	public void gamePay(int price, String orderId, String serverId, EEFN_Listener listener) {
		sdk.pay(activity, serverId, price, orderId, listener);
	}

	public void onResume() {
		sdk.onResume();
	}

	public void onPause() {
		sdk.onPause();
	}

	public void onStop() {
		sdk.onStop();
	}
}
