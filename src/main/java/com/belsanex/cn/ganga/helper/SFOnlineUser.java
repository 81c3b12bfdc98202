/*
 * Immutable record of a signed-in user, built by ISFOnlineUserHoloder.createUser. There id and
 * channelUserId both hold the channel's user id. channelId and productCode are null when the app's
 * meta-data lacks them.
 */
package com.belsanex.cn.ganga.helper;

/**
 * A user signed in through the channel.
 */
public class SFOnlineUser {
	private final String id;
	private final String channelId;
	private final String channelUserId;
	private final String userName;
	private final String token;
	private final String productCode;

	public SFOnlineUser(String id, String channelId, String channelUserId, String userName,
			String token, String productCode) {
		this.id = id;
		this.channelId = channelId;
		this.channelUserId = channelUserId;
		this.userName = userName;
		this.token = token;
		this.productCode = productCode;
	}

	public String getId() {
		return id;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public String getUserName() {
		return userName;
	}

	public String getToken() {
		return token;
	}

	public String getProductCode() {
		return productCode;
	}
}
