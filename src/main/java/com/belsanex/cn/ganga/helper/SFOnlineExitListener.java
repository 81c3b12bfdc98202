/*
 * SFOnlineHelper.exit calls onNoExiterProvide when the adapter offers no exiter.
 */
package com.belsanex.cn.ganga.helper;

/**
 * Hears the end of the exit flow, or that the channel has no exit flow of its own.
 */
public interface SFOnlineExitListener {

	void onNoExiterProvide();

	void onSDKExit(boolean bool);
}
