/*
 * Registers a login listener with SFOnlineHelper and, when an argument is read, starts a login,
 * relaying login results and logouts to ActionScript as status events. call first tries to read a
 * string from the first argument. It then registers a new LoginListener bound to the calling
 * context on every call, and calls SFOnlineHelper.login only when that string was read. Each event
 * is JSON whose callbackType is onLoginFailed, onLoginSuccess or onLogout.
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
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

import org.json.JSONException;
import org.json.JSONObject;

public class GangaLogin implements FREFunction {
	private static final String TAG = "ganga";
	public static String gameuserLoginResultSid;

	public static Object gameUserLoginSync = null;
	public static boolean gotGameUserAuthenticationResult = false;
	public static int gameUserLoginResultCode;

	/**
	 * Wraps the FREContext for the anonymous listener; with a null context each callback logs and
	 * skips the dispatch.
	 */
	static class LoginListener {

		FREContext context;

		public LoginListener(FREContext context) {
			this.context = context;
		}

		private SFOnlineLoginListener loginResultListener = new SFOnlineLoginListener() {

			@Override
			public void onLoginFailed(String loginMsg, Object arg1) {
				JSONObject resultObject = new JSONObject();
				try {
					resultObject.put("callbackType", "onLoginFailed");
					resultObject.put("data", loginMsg);
					if (context != null) {
						Log.d(TAG, "dispatchStatusEventAsync onLoginFailed");
						context.dispatchStatusEventAsync(resultObject.toString(), "");
					} else
						Log.d(TAG, "dispatchStatusEventAsync onLoginFailed canceled: context is null");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

			}

			@Override
			public void onLoginSuccess(SFOnlineUser user, Object arg1) {
				JSONObject resultObject = new JSONObject();
				try {
					resultObject.put("callbackType", "onLoginSuccess");

					JSONObject data = new JSONObject();
					data.put("id", user.getId());
					data.put("channelId", user.getChannelId());
					data.put("channelUserId", user.getChannelUserId());
					data.put("userName", user.getUserName());
					data.put("token", user.getToken());
					data.put("productCode", user.getProductCode());
					data.put("customParams", arg1);

					resultObject.put("data", data);
					if (context != null) {
						Log.d(TAG, "dispatchStatusEventAsync onLoginSuccess");
						context.dispatchStatusEventAsync(resultObject.toString(), "");
					} else
						Log.d(TAG, "dispatchStatusEventAsync onLoginSuccess canceled: context is null");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}

			@Override
			public void onLogout(Object arg0) {
				// The logout event has only callbackType and no data field.
				JSONObject resultObject = new JSONObject();
				try {
					Log.d(TAG, "dispatchStatusEventAsync onLogout");
					resultObject.put("callbackType", "onLogout");
					if (context != null)
						context.dispatchStatusEventAsync(resultObject.toString(), "");
					else
						Log.d(TAG, "dispatchStatusEventAsync onLogout canceled: context is null");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		};
	}

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.d(TAG, "GangaLogin calling...");
		String str = null;

		try {
			str = args[0].getAsString();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}

		// Registered before the login call, and even when no string was read, in which case no
		// login is started.
		SFOnlineHelper.setLoginListener(context.getActivity(),
				new LoginListener(context).loginResultListener);
		Log.d(TAG, "GangaLogin calling... str = " + str);
		if (str != null) {
			SFOnlineHelper.login(context.getActivity(), str);
		}
		return null;
	}

}
