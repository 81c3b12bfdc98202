/*
 * Starts a charge through SFOnlineHelper from five ActionScript arguments and reports the outcome
 * back as status events. call reads the order number, amount, coin rate, product name and custom
 * parameters. It then passes them on together with a new PayResultListener bound to the calling
 * context. Each listener callback builds a JSON string with callbackType and data fields and
 * dispatches it asynchronously as the event code, with an empty level. The call itself returns
 * null at once, so results reach ActionScript only through these events.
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

public class GangaCharge implements FREFunction {
	private static final String TAG = "ganga";

	/**
	 * Holds the FREContext so the anonymous listener below can dispatch to it; one instance is
	 * made per charge call, so each charge reports to the context that started it.
	 */
	static class PayResultListener {

		FREContext context;

		public PayResultListener(FREContext context) {
			this.context = context;
		}

		private SFOnlinePayResultListener payResultListener = new SFOnlinePayResultListener() {

			@Override
			public void onFailed(String oderNo) {
				JSONObject resultObject = new JSONObject();
				try {
					// Event code payFailed carries the order number as data, e.g. order A1 yields
					// callbackType payFailed and data A1.
					resultObject.put("callbackType", "payFailed");
					resultObject.put("data", oderNo);
					if (context != null) {
						Log.d(TAG, "dispatchStatusEventAsync payFailed");
						context.dispatchStatusEventAsync(
								resultObject.toString(), "");
					} else
						Log.d(TAG,
								"dispatchStatusEventAsync payFailed canceled: context is null");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}

			@Override
			public void onOderNo(String oderNo) {
				JSONObject resultObject = new JSONObject();
				try {
					// The order number is also reported through its own payonOderNo callback type,
					// apart from success or failure.
					resultObject.put("callbackType", "payonOderNo");
					resultObject.put("data", oderNo);
					if (context != null) {
						Log.d(TAG, "dispatchStatusEventAsync onOderNo");
						context.dispatchStatusEventAsync(
								resultObject.toString(), "");
					} else
						Log.d(TAG,
								"dispatchStatusEventAsync onOderNo canceled: context is null");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}

			@Override
			public void onSuccess(String oderNo) {
				JSONObject resultObject = new JSONObject();
				try {
					resultObject.put("callbackType", "paySuccess");
					resultObject.put("data", oderNo);
					if (context != null) {
						Log.d(TAG, "dispatchStatusEventAsync PaySuccess");
						context.dispatchStatusEventAsync(
								resultObject.toString(), "");
					} else
						Log.d(TAG,
								"dispatchStatusEventAsync PaySuccess canceled: context is null");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		};
	}

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.d(TAG, "GangaCharge calling...");
		try {
			// Argument order is fixed: 0 order number, 1 amount, 2 coin rate, 3 product name, 4
			// custom parameters; if a conversion throws one of the caught exceptions, the charge
			// is skipped and only a stack trace is printed.
			String oderNo = args[0].getAsString();
			int amount = args[1].getAsInt();
			int coinRate = args[2].getAsInt();
			String productName = args[3].getAsString();
			String customParams = args[4].getAsString();
			SFOnlineHelper.charge(
					context.getActivity(),
					oderNo,
					amount,
					coinRate,
					productName,
					customParams,
					new PayResultListener(context).payResultListener);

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
}
