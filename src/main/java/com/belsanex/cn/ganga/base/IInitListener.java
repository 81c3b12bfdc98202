/*
 * Implemented by a part that is handed the SFOnlineInitListener which reports the channel's init
 * result.
 */
package com.belsanex.cn.ganga.base;

import android.content.Context;

import com.belsanex.cn.ganga.helper.SFOnlineInitListener;

/**
 * Takes the listener that hears the channel's init result.
 */
public interface IInitListener {

	void setInitListener(Context ctx, SFOnlineInitListener listener);
}
