/*
 * Keeps the init listener in a static field so that SdkInitCallback can report the SDK's init
 * result to it; each setInitListener call replaces the previous one.
 */
package com.belsanex.cn.ganga.game8849.stub;

import android.content.Context;

import com.belsanex.cn.ganga.base.IInitListener;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;

public class InitListenerFactory implements IInitListener{
	
	private static SFOnlineInitListener mInitListener = null;
	
	@Override
	public void setInitListener(Context ctx, SFOnlineInitListener listener) {
		mInitListener = listener;
	}
	
	public static SFOnlineInitListener getInitListener() {
		return mInitListener;
	}
}
