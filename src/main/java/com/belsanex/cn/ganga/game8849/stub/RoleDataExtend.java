/*
 * Passes the game's role data to the SDK and keeps the server id in a static field, which
 * GameCharger reads when it starts a payment.
 */
package com.belsanex.cn.ganga.game8849.stub;

import android.content.Context;

import com.belsanex.cn.ganga.base.IExtend;

public final class RoleDataExtend implements IExtend {
	public static String serverId;

	@Override
	public final void setRoleData(Context ctx, String roleId, String roleName, String roleLevel,
			String gameZone, String sever) {
		serverId = sever;
		// sdk is used without a null check, so SdkActivityStub.onCreate must have run first.
		SdkActivityStub.sdk.gameServer(serverId);
		// A zone that is not a number is submitted as zone 0.
		int zone;
		try {
			zone = Integer.parseInt(gameZone);
		} catch (NumberFormatException e) {
			zone = 0;
		}
		SdkActivityStub.sdk.submitExtendData(roleId, roleName, roleLevel,
				zone, serverId);
	}

	/**
	 * Any key and value are ignored.
	 */
	@Override
	public final void setData(Context ctx, String key, Object value) {
	}

}
