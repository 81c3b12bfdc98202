/*
 * Ties the SDK's lifetime to the host activity. onCreate builds the shared static sdk instance
 * from AppConfig values, an init callback and an account-switch callback, and onResume, onPause
 * and onStop forward to it. The other classes in this package reach the SDK only through the
 * static field, so they depend on onCreate having run. hasInitListenerClass lets the init callback
 * check that a class named by a stored byte array can be loaded.
 */
package com.belsanex.cn.ganga.game8849.stub;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sdk8849game.EEFN;
import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.game8849.config.AppConfig;

public final class SdkActivityStub implements IActivityStub {

	/**
	 * Replaced on every onCreate call, so a recreated activity gets a new SDK instance.
	 */
	public static EEFN sdk;
	
	private static final byte[] listenerClassBytes = {99,111,109,46,115,110,111,119,102,105,115,104,46,99,110,46,103,97,110,103,97,46,98,97,115,101,46,73,73,110,105,116,76,105,115,116,101,110,101,114};
	
	// Checks whether the init listener interface is present in the host app
	static boolean hasInitListenerClass(Activity ctx) {
		try {
			// Any exception while loading, such as ClassNotFoundException, is logged and the
			// method returns false.
			Class<?> clz = ctx.getClassLoader().loadClass(IUtils.bytesToString(listenerClassBytes));
			if(clz != null)
				return true;
		} catch (Exception e) {
			Log.w("game8849", IUtils.bytesToString(listenerClassBytes)+" not found");
		}
		return false;
	}

	public final void applicationInit(Activity ctx) {
	}

	public final void applicationDestroy(Activity ctx) {
	}

	public final void onCreate(Activity ctx) {
		sdk = new EEFN(ctx,AppConfig.getInstance().primaryValue, AppConfig.getInstance().secondaryValue, new SdkInitCallback(this,ctx));
		sdk.gameSetAccountListener(new SdkSwitchAccountCallback(ctx));
	}

	public final void onRestart(Activity ctx) {
	}

	public final void onResume(Activity ctx) {
		sdk.onResume();
		// Each resume also points the SDK at the resumed activity as its current context.
		sdk.setCurrentContext(ctx);
	}

	public final void onNewIntent(Intent intent) {
	}

	public final void onPause(Activity ctx) {
		sdk.onPause();
	}

	public final void onStop(Activity ctx) {
		sdk.onStop();
	}

	public final void onDestroy(Activity ctx) {
	}

	public final void onActivityResult(Activity ctx, int requestCode,
			int resultCode, Intent data) {
		
	}
}
