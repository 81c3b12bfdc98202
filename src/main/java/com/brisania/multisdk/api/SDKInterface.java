/*
 * Operations one channel implementation provides. login, pay, changeAccount and logout each answer
 * through their own EEFN_Listener. setAccountListener registers a listener not tied to any one
 * call; the lifecycle methods take no arguments.
 */
package com.brisania.multisdk.api;

import android.content.Context;

/** One channel's SDK, as EEFN drives it. */
public interface SDKInterface {

	void setCurrentContext(Context ctx);

	void login(Context ctx, EEFN_Listener listener, LoginListener loginListener);

	void submitExtendData(String roleId, String roleName, String roleLevel, int serverId,
			String serverName);

	void pay(Context appContext, String productId, int price, String orderId,
			EEFN_Listener listener);

	void changeAccount(Context ctx, EEFN_Listener listener);

	void logout(Context ctx, EEFN_Listener listener);

	void setAccountListener(EEFN_Listener listener);

	void onResume();

	void onPause();

	void onStop();
}
