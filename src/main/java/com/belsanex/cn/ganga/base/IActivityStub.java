/*
 * Lifecycle hooks that SFOnlineHelper forwards, one per activity callback, from the game's
 * activity to the adapter's stub.
 */
package com.belsanex.cn.ganga.base;

import android.app.Activity;

/**
 * The game activity's lifecycle, as the channel hears it.
 */
public interface IActivityStub {

	void onCreate(Activity ctx);

	void onRestart(Activity ctx);

	void onResume(Activity ctx);

	void onPause(Activity ctx);

	void onStop(Activity ctx);

	void onDestroy(Activity ctx);
}
