package com.belsanex.cn.ganga.game8849.stub;

import android.content.Context;

import com.belsanex.cn.ganga.base.IExtend;

public final class RoleDataExtend implements IExtend {
	/**
	 * Static, and read later by GameCharger to build the "S"-prefixed payment server id.
	 */
	public static String serverId;

	@Override
	public final void setRoleData(Context ctx, String roleId, String roleName, String roleLevel,
			String gameZone, String sever) {
		serverId = sever;
		// The server is set before gameZone is parsed, so a non-numeric zone still leaves it set.
		SdkActivityStub.sdk.gameServer(serverId);
		SdkActivityStub.sdk.submitExtendData(roleId, roleName, roleLevel,
				Integer.parseInt(gameZone), serverId);
	}

	@Override
	public final void setData(Context ctx, String key, Object value) {
	}

}
