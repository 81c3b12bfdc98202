// Stand-in for the Huawei SDK's buoy init parameters.
package com.huawei.gamebox.buoy.sdk;

import com.huawei.gb.huawei.a;

public class InitParams {
	public final String appId;
	public final String cpId;
	public final String privateKey;
	public final a handler;

	public InitParams(String appId, String cpId, String privateKey, a handler) {
		this.appId = appId;
		this.cpId = cpId;
		this.privateKey = privateKey;
		this.handler = handler;
	}
}
