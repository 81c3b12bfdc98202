/*
 * Exits by logging out through the SDK, wrapping the listener in an ExitResultCallback; with no
 * SDK instance, nothing happens and the listener is not called.
 */
package com.belsanex.cn.ganga.game8849.stub;

import android.app.Activity;

import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

public final class GameExiter implements IExiter {
	
	public final void exit(Activity activity, SFOnlineExitListener listener) {
		if(SdkActivityStub.sdk!=null){
			SdkActivityStub.sdk.gameLogout(activity,new ExitResultCallback(listener));
		}
	}
	
}
