/*
 * Handles the initSDK call by passing the AIR activity to SFOnlineHelper.onCreate and returning
 * null, without sending any event back to ActionScript. The public static fields are not read or
 * written by this call.
 */
package com.belsanex.cn.ganga.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;

/**
 * initialize the online sdk
 */
public class GangaInitSDK implements FREFunction {

	private static final String TAG = "ganga";
	public static String gameuserLoginResultSid;

	public static Object gameUserLoginSync = null;
	public static boolean gotGameUserAuthenticationResult = false;
	public static int gameUserLoginResultCode;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.d(TAG, "GangaInitSDK calling...");
		SFOnlineHelper.onCreate(context.getActivity());
		return null;
	}

}
