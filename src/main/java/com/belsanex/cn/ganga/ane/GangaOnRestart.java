/*
 * Forwards the onRestart call to SFOnlineHelper.onRestart with the AIR activity; it returns null
 * and sends no event back to ActionScript.
 */
package com.belsanex.cn.ganga.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;

public class GangaOnRestart implements FREFunction {
	private static final String TAG = "ganga";
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.d(TAG, "GangaOnRestart calling...");
		SFOnlineHelper.onRestart(context.getActivity());
		return null;
	}

}
