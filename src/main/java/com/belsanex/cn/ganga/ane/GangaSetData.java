/*
 * Passes a key and a value string from ActionScript to SFOnlineHelper.setData for the current
 * activity and returns null. Argument type or access errors are printed, and the call is skipped.
 */
package com.belsanex.cn.ganga.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;

public class GangaSetData implements FREFunction {

    private static final String TAG = "ganga";

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        Log.d(TAG, "GangaSetData");
        try {
            // Both arguments must be ActionScript strings. Another type raises
            // FRETypeMismatchException before setData is reached. Both values also go to the debug
            // log.
            String key = args[0].getAsString();
            String value = args[1].getAsString();
            Log.d(TAG, "GangaSetData key = " + key + " value = " + value);
            SFOnlineHelper.setData(context.getActivity(),key, value);
        } catch (FRETypeMismatchException e) {
            e.printStackTrace();
        } catch (FREInvalidObjectException e) {
            e.printStackTrace();
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
        }
        return null;
    }

}
