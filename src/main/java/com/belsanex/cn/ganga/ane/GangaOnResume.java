/*
 * Forwards the onResume call to SFOnlineHelper.onResume with the AIR activity; it returns null and
 * sends no event to ActionScript.
 */
package com.belsanex.cn.ganga.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;

public class GangaOnResume implements FREFunction {
	private static final String TAG = "ganga";

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.d(TAG, "GangaOnResume calling...");
		SFOnlineHelper.onResume(context.getActivity());
		return null;
	}

}
