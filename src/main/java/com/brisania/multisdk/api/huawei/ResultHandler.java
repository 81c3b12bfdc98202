/*
 * Handler for a HuaweiSdk that acts only on what 1000: it treats obj as the pay result string, has
 * parsePayResult check and report it, and logs the returned message.
 */
package com.brisania.multisdk.api.huawei;

import android.os.Handler;
import android.os.Message;

import com.sdk8849game.EEFN;

class ResultHandler extends Handler {
	final HuaweiSdk sdk;
	
	ResultHandler(HuaweiSdk sdk){
		this.sdk = sdk;
	}
	@Override
	public void handleMessage(Message msg) {
		EEFN.sendLog("handleMessage = " + msg.what);
		switch(msg.what) {
        case 1000: // payment result
        	// obj must be a String or this cast throws ClassCastException.
        	String result = (String)msg.obj;
        	EEFN.sendLog("支付结果 -> "+sdk.parsePayResult(result));
            break;
		}
	}
}
