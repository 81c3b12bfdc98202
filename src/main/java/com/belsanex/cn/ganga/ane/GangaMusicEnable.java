/*
 * Asks SFOnlineHelper whether music is enabled and sends the answer to ActionScript as an
 * isMusicEnable status event whose data is a JSON boolean, e.g. callbackType isMusicEnable with
 * data true. The function itself returns null, so callers read the answer from the event.
 */
package com.belsanex.cn.ganga.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GangaMusicEnable implements FREFunction {
	private static final String TAG = "ganga";
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.d(TAG, "GangaMusicEnable calling...");
		boolean isMusicEnable = SFOnlineHelper.isMusicEnabled(context.getActivity());
		JSONObject resultObject = new JSONObject();
		try {
			resultObject.put("callbackType", "isMusicEnable");
			resultObject.put("data", isMusicEnable);
			if (context != null) {
				Log.d(TAG, "dispatchStatusEventAsync isMusicEnable");
				context.dispatchStatusEventAsync(resultObject.toString(), "");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

}
