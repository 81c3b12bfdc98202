// Stand-in for the Huawei SDK's sign-in callback.
package com.huawei.hwid.openapi.out;

public interface IHwIDCallBack {
	void onUserInfo(String userInfo);
}
