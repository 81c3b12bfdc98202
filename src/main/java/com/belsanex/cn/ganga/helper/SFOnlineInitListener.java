/*
 * Callback that IInitListener implementations receive to report the init result.
 */
package com.belsanex.cn.ganga.helper;

/**
 * Hears the channel's init result: "success" or "fail", with a message.
 */
public interface SFOnlineInitListener {

	void onResponse(String tag, String value);
}
