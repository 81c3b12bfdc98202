/*
 * Bridges an ActionScript call into SFOnlineHelper.onStop for the AIR context's activity, logging
 * first. It reads no arguments and always returns null.
 */
package com.belsanex.cn.ganga.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;

public class GangaOnStop implements FREFunction {

    private static final String TAG = "ganga";

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        Log.d(TAG, "GangaOnStop calling...");
        SFOnlineHelper.onStop(context.getActivity());
        return null;
    }

}
