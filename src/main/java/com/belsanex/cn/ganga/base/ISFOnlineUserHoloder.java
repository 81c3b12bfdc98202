/*
 * Builds an SFOnlineUser from a channel login's id, name and token. Channel id and product code
 * come from the application's meta-data through IUtils, which turns an int value such as 12 into
 * "12".
 */
package com.belsanex.cn.ganga.base;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineUser;

/**
 * Makes the framework's user from what the channel's login answered.
 */
public class ISFOnlineUserHoloder {

	/** Meta-data key of the channel id. */
	public static final String META_CHANNEL_ID = "GANGA_CHANNEL_ID";
	/** Meta-data key of the product code. */
	public static final String META_PRODUCT_CODE = "GANGA_PRODUCT_CODE";

	/**
	 * The channel's user id is both the user's id and its channel user id; channel id and product
	 * code come from the app's meta-data (null when absent).
	 */
	public static SFOnlineUser createUser(Activity activity, String userId, String userName,
			String token) {
		return new SFOnlineUser(userId, IUtils.getMetaDataString(activity, META_CHANNEL_ID),
				userId, userName, token, IUtils.getMetaDataString(activity, META_PRODUCT_CODE));
	}
}
