/*
 * Handles the user info map that the buoy returns after login. When loginStatus is "1", it copies
 * the access token onto the LoginCallback, has HuaweiSdk.verifyLogin check it with the backend and
 * shows the small buoy window. Any other status is ignored without notice.
 */
package com.brisania.multisdk.api.huawei;

import com.huawei.gamebox.buoy.sdk.inter.UserInfo;
import com.huawei.gamebox.buoy.sdk.util.DebugConfig;
import com.sdk8849game.EEFN;

import java.util.HashMap;

class UserInfoCallback implements UserInfo{
	HuaweiSdk.LoginCallback loginCallback ;
	
	UserInfoCallback(HuaweiSdk.LoginCallback loginCallback){
		this.loginCallback = loginCallback ;
	}
	@Override
	public void dealUserInfo(HashMap<String, String> userInfo) {
		 DebugConfig.d("logincallback", String.valueOf(userInfo));
		// A null map is only logged, and nothing reaches the listener.
		if (userInfo == null || "".equals(userInfo)) {
			EEFN.sendLog( "登录失败！ \n userInfo为空");
			return;
		} else {
			if ("1".equals(userInfo.get("loginStatus"))) {
				EEFN.sendLog("ResReqHandler onComplete="+ userInfo.toString());
				EEFN.sendLog("登录成功 \n MResReqHandler =  " + userInfo.toString());
				loginCallback.accessToken = userInfo.get("accesstoken");
				this.loginCallback.sdk.verifyLogin(userInfo);
				com.huawei.gb.huawei.d.a.showSmallWindow(this.loginCallback.sdk.appContext.getApplicationContext());
			}
			
		}
		
	}
	
}
