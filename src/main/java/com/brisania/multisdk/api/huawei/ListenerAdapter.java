/*
 * Bridges the com.sdk8849game listener callbacks to the multisdk API listener: failures pass
 * through with code and message unchanged, and onFinish becomes onSuccess with the same bundle.
 */
package com.brisania.multisdk.api.huawei;

import android.os.Bundle;

import com.sdk8849game.EEFN_Listener;

class ListenerAdapter implements EEFN_Listener {
	final CallbackHost delegate;
	private final com.brisania.multisdk.api.EEFN_Listener listener ;
	
	ListenerAdapter(CallbackHost delegate,com.brisania.multisdk.api.EEFN_Listener listener){
		this.delegate = delegate;
		this.listener = listener ;
	}

	@Override
	public void onFailture(int code, String message) {
		listener.onFailture(code, message);
	}

	@Override
	public void onFinish(Bundle bundle) {
		System.out.println("onFinsih");
		listener.onSuccess(bundle);
	}

}
