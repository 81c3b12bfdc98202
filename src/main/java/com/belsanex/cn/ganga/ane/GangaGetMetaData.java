/*
 * Looks up a metadata value by key and sends it to ActionScript as a getMetaData status event; the
 * function itself returns null. The key comes from the first argument, and if reading it throws,
 * no lookup or event happens.
 */
package com.belsanex.cn.ganga.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.belsanex.cn.ganga.base.IUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GangaGetMetaData implements FREFunction {

	private static final String TAG = "ganga";

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		Log.d(TAG, "GangaGetMetaData calling...");
		String key = null;

		try {
			key = args[0].getAsString();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		if (key != null) {
			String tmp = IUtils.getMetaDataString(context.getActivity(), key);
			// When the string lookup returns null, the integer lookup is tried and its result is
			// sent as text, e.g. an integer 42 is sent as "42".
			if (tmp == null)
				tmp = String.valueOf(IUtils.getMetaDataInt(context.getActivity(), key));
			if (tmp != null) {
				JSONObject resultObject = new JSONObject();
				try {
					Log.d(TAG, "dispatchStatusEventAsync metaValue = " + tmp);
					resultObject.put("callbackType", "getMetaData");
					resultObject.put("data", tmp);
					if (context != null)
						context.dispatchStatusEventAsync(resultObject.toString(), "");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		}

		return null;
	}

}
