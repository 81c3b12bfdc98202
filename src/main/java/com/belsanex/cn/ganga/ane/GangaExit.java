/*
 * Asks SFOnlineHelper to run its exit flow and relays the result to ActionScript as an exitApp
 * status event. call stores the calling context in mContext before starting the flow, and the
 * shared exitListener field dispatches to whichever context was stored last. The data field tells
 * which path ran: onNoExiterProvide, onSDKExitSuccess or onSDKExitFail.
 */
package com.belsanex.cn.ganga.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GangaExit implements FREFunction {

	/**
	 * Written by each call and read by the listener; while it is null, the callbacks send nothing.
	 */
	private FREContext mContext;

	private static final String TAG = "ganga";
	@Override
	public FREObject call(FREContext context, FREObject[] arg1) {
		Log.d(TAG, "GangaExit ");
		mContext=context;
		SFOnlineHelper.exit(context.getActivity(), exitListener);
		return null;
	}
	
	SFOnlineExitListener exitListener=new SFOnlineExitListener() {
		
		@Override
		public void onNoExiterProvide() {
			JSONObject resultObject = new JSONObject();
			try {
				Log.d(TAG, "dispatchStatusEventAsync exitApp onNoExiterProvide");
				resultObject.put("callbackType", "exitApp");
				resultObject.put("data", "onNoExiterProvide");
				if (mContext!=null)
					mContext.dispatchStatusEventAsync(resultObject.toString(), "");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		
		@Override
		public void onSDKExit(boolean bool) {
			Log.d(TAG, "GangaExit onSDKExit bool = " + bool);
			String str=null;
			// true maps to onSDKExitSuccess and false to onSDKExitFail.
			if (bool) {
				str="onSDKExitSuccess";
			}
			else {
				str="onSDKExitFail";
			}
			JSONObject resultObject = new JSONObject();
			try {
				Log.d(TAG, "dispatchStatusEventAsync exitApp str = " + str);
				resultObject.put("callbackType", "exitApp");
				if (str != null)
					resultObject.put("data", str);
				if (mContext!=null)
					mContext.dispatchStatusEventAsync(resultObject.toString(), "");
			} catch (JSONException e1) {
				Log.d(TAG, "dispatchStatusEventAsync e = " + e1.toString());
				e1.printStackTrace();
			}
		}
	};

}
