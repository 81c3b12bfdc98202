/*
 * Starts a payment from ActionScript. call reads five arguments, hands them with the context's
 * activity to SFOnlineHelper.pay, and returns null at once, so the outcome reaches ActionScript
 * only later. A new PayResultListener for each call captures the FREContext and turns each SDK
 * callback into a JSON string sent as an asynchronous status event. The ActionScript side must
 * listen for status events on the extension context and parse the event code to tell the
 * order-number, success and failure callbacks apart.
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
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class GangaPay implements FREFunction {

    private static final String TAG = "ganga";

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        Log.d(TAG, "GangaPay calling...");
        try {
            // Arguments are positional: price, unit name, count, order info, login name. A wrong
            // type or a released object raises one of the FRE exceptions caught below, which only
            // prints a stack trace and skips the pay call. Too few arguments throw an
            // ArrayIndexOutOfBoundsException, which none of these catches handle.
            int unitPrice = args[0].getAsInt();
            String unitName = args[1].getAsString();
            int count = args[2].getAsInt();
            String orderInfo = args[3].getAsString();
            String mloginName = args[4].getAsString();
            Log.d(TAG, " pay unitPrice =" + unitPrice + " unitName = " + unitName + " count = " + count);
            // Only the inner SFOnlinePayResultListener is passed on. The wrapper object stays
            // reachable through it because the anonymous class reads the wrapper's context field.
            SFOnlineHelper.pay(context.getActivity(),unitPrice, unitName, count, orderInfo, mloginName, new PayResultListener(context).payResultListener);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (FRETypeMismatchException e) {
            e.printStackTrace();
        } catch (FREInvalidObjectException e) {
            e.printStackTrace();
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Holds the FREContext for the callbacks. The listener field is initialised before the
     * constructor assigns context, which works because context is read only when a callback fires.
     */
    static class PayResultListener {
        private SFOnlinePayResultListener payResultListener = new SFOnlinePayResultListener() {
            @Override
            public void onFailed(String s) {
                JSONObject callBackContent = new JSONObject();
                try {
                    callBackContent.put("callbackType", "payFailed");
                    callBackContent.put("data", s);
                    if (context != null) {
                        Log.d(TAG, "dispatchStatusEventAsync payFailed");
                        context.dispatchStatusEventAsync(callBackContent.toString(), "");
                    } else {
                        Log.d(TAG, "dispatchStatusEventAsync payFailed canceled: context is null");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            
            @Override
            public void onOderNo(String s) {
                JSONObject callBackContent = new JSONObject();
                try {
                    callBackContent.put("callbackType", "payonOderNo");
                    callBackContent.put("data", s);
                    if (context != null) {
                        Log.d(TAG, "dispatchStatusEventAsync onOderNo");
                        context.dispatchStatusEventAsync(callBackContent.toString(), "");
                    } else {
                        Log.d(TAG, "dispatchStatusEventAsync onOderNo canceled: context is null");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            
            @Override
            public void onSuccess(String s) {
                JSONObject callBackContent = new JSONObject();
                try {
                    // For example, onSuccess("abc") sends an event whose code is a JSON object
                    // with callbackType paySuccess and data abc, and whose level is an empty
                    // string.
                    callBackContent.put("callbackType", "paySuccess");
                    callBackContent.put("data", s);
                    if (context != null) {
                        Log.d(TAG, "dispatchStatusEventAsync PaySuccess");
                        context.dispatchStatusEventAsync(callBackContent.toString(), "");
                    } else {
                        Log.d(TAG, "dispatchStatusEventAsync PaySuccess canceled: context is null");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        FREContext context;
        public PayResultListener(FREContext context) {
            this.context = context;
        }
    }

}
