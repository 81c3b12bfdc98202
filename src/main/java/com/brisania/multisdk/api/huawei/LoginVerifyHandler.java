/*
 * Handler on the looper it is given; it turns AppClient's login verification reply into an
 * EEFN_Listener call. On success it saves the token with SdkHelper.setToken, then hands userid,
 * username and token on in a Bundle.
 */
package com.brisania.multisdk.api.huawei;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.SdkHelper;
import com.brisania.multisdk.net.AppClient;
import com.sdk8849game.EEFN;

import org.json.JSONObject;

/**
 * verify.php's answer: {"code":0,"data":{"userid","username","token"}} on success, else a non-zero
 * code with "msg". The answer goes to the login's listener, as sdk held it when the request went.
 */
class LoginVerifyHandler extends Handler {
	private final HuaweiSdk sdk;
	private final EEFN_Listener listener;

	LoginVerifyHandler(HuaweiSdk sdk, Looper looper) {
		super(looper);
		this.sdk = sdk;
		// The listener is captured at construction, so a later change to sdk.listener can't
		// redirect this reply.
		this.listener = sdk.listener;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any what other than AppClient.SUCCESS is a request failure; obj is only logged.
		if (msg.what != AppClient.SUCCESS) {
			EEFN.sendLog("登录验证失败: " + msg.obj);
			listener.onFailture(203, "登录出错");
			return;
		}
		EEFN.sendLog("登录验证结果: " + msg.obj);
		try {
			JSONObject answer = new JSONObject((String) msg.obj);
			if (answer.getInt("code") != 0) {
				listener.onFailture(203, answer.optString("msg", "登录失败"));
				return;
			}
			JSONObject data = answer.getJSONObject("data");
			String token = data.getString("token");
			// The token is stored before onSuccess, so a listener that calls SdkHelper.getToken
			// already sees the new one.
			SdkHelper.setToken(sdk.appContext, token);
			Bundle result = new Bundle();
			result.putString("userid", data.getString("userid"));
			result.putString("username", data.getString("username"));
			result.putString("token", token);
			listener.onSuccess(result);
		} catch (Exception e) {
			listener.onFailture(203, "登录出错");
		}
	}
}
