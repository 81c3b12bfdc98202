/*
 * Relays the SDK's init result to the listener held by InitListenerFactory: "success" with an
 * empty message, or "fail" with the SDK's error message.
 */
package com.belsanex.cn.ganga.game8849.stub;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.brisania.multisdk.api.EEFN_Listener;

final class SdkInitCallback implements EEFN_Listener {
	private final Activity activity;
	private SdkActivityStub activityStub;

	SdkInitCallback(SdkActivityStub stub,Activity activity) {
		this.activityStub = stub;
		this.activity = activity;
	}

	public final void onSuccess(Bundle data) {
		// The listener is called only when the class check passes and a listener has been set;
		// otherwise the result is only logged.
		if (SdkActivityStub.hasInitListenerClass(activity)&&InitListenerFactory.getInitListener()!=null) {
			InitListenerFactory.getInitListener().onResponse("success", "");
		}
		Log.e("8849","初始化成功");
	}

	public final void onFailture(int statusCode, String errorMsg) {
		Log.e("8849","初始化失败");
		if (SdkActivityStub.hasInitListenerClass(activity)&&InitListenerFactory.getInitListener()!=null) {
			InitListenerFactory.getInitListener().onResponse("fail", errorMsg);
		}	
	}
}
