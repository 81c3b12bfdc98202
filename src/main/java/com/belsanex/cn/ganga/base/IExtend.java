/*
 * Target of SFOnlineHelper.setRoleData and setData; setRoleData receives the helper's zoneId as
 * gameZone and its zoneName as sever.
 */
package com.belsanex.cn.ganga.base;

import android.content.Context;

/**
 * What the game tells the channel about its player beyond login and payment.
 */
public interface IExtend {

	void setRoleData(Context ctx, String roleId, String roleName, String roleLevel,
			String gameZone, String sever);

	void setData(Context ctx, String key, Object value);
}
