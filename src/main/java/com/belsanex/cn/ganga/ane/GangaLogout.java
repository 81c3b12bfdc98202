/*
 * Handles the logout call by passing the AIR activity and the fixed string LoginOut to
 * SFOnlineHelper.logout, returning null without sending any event.
 */
package com.belsanex.cn.ganga.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;

public class GangaLogout implements FREFunction {
	private static final String TAG = "ganga";

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.d(TAG, "GangaLogout calling...");
		SFOnlineHelper.logout(context.getActivity(), "LoginOut");
		return null;
	}

}
