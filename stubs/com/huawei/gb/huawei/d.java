// Stand-in for the Huawei SDK's global state: the buoy (a) and the switch-account flag (b).
package com.huawei.gb.huawei;

import com.huawei.gamebox.buoy.sdk.impl.BuoyOpenSDK;

public class d {
	public static BuoyOpenSDK a;
	public static boolean b;
}
