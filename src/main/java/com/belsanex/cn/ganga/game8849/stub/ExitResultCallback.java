/*
 * Relays the SDK's logout result to the exit listener given by GameExiter: success reports an exit
 * with true, while failure is only logged.
 */
package com.belsanex.cn.ganga.game8849.stub;

import android.os.Bundle;
import android.util.Log;

import com.brisania.multisdk.api.EEFN_Listener;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

final class ExitResultCallback implements EEFN_Listener{
	private final SFOnlineExitListener listener;
	
	ExitResultCallback(SFOnlineExitListener listener) {
		this.listener = listener;
	}
	public final void onSuccess(Bundle data) {
		// A null listener is accepted, and success then does nothing here.
		if(listener!=null){
			listener.onSDKExit(true);
		}
	}
	public final void onFailture(int statusCode, String errorMsg) {
		Log.e("8849","注销失败:" + errorMsg);
	}
}
