/*
 * Performs an HTTP GET for a URL passed from ActionScript and returns the body as a status event.
 * call reads the URL, starts a new thread for the request and returns null immediately, so the
 * caller never waits on the network. The thread reads the whole response, wraps it in JSON with
 * callbackType executeHttpGet and dispatches it. If an exception reaches the outer catch, it is
 * only logged and no event is sent.
 */
package com.belsanex.cn.ganga.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class GangaExecuteHttpGet implements FREFunction {

	private static final String TAG = "ganga";

	@Override
	public FREObject call(final FREContext context, FREObject[] args) {
		try {
			final String url = args[0].getAsString();

			// Network I/O runs on its own thread so the calling thread is not blocked.
			new Thread(new Runnable() {
				public void run() {
					InputStreamReader inr = null;
					HttpURLConnection actlUrlConnection = null;
					try {
						URL gangaUrl = new URL(url);
						actlUrlConnection = (HttpURLConnection) gangaUrl.openConnection();
						// Only the read timeout is set, 3000 ms between reads; connecting uses the
						// connection's default timeout.
						actlUrlConnection.setReadTimeout(3000);

						inr = new InputStreamReader(actlUrlConnection.getInputStream());

						BufferedReader buffer = new BufferedReader(inr);
						StringBuffer buff = new StringBuffer();

						String line = null;
						// readLine drops line terminators, so lines are joined with no separator:
						// a body of a, newline, b arrives as ab.
						while ((line = buffer.readLine()) != null) {
							buff.append(line);
						}
						String result = buff.toString();

						JSONObject resultObject = new JSONObject();
						try {
							resultObject.put("callbackType", "executeHttpGet");
							resultObject.put("data", result);
							if (context != null) {
								Log.d(TAG, "dispatchStatusEventAsync executeHttpGet result = " + result);
								context.dispatchStatusEventAsync(resultObject.toString(), "");
							} else
								Log.d(TAG, "dispatchStatusEventAsync executeHttpGet canceled: context is null");
						} catch (JSONException e1) {
							Log.e(TAG, "GangaExecuteHttpGet JSONException = " + e1.toString());
							e1.printStackTrace();
						}
					} catch (Exception e) {
						Log.e(TAG, "GangaExecuteHttpGet e = " + e.toString());
						e.printStackTrace();
					} finally {
						// Disconnect and close run whether the request succeeded or failed; each
						// is skipped if its object was never created.
						try {
							if (actlUrlConnection != null) {
								actlUrlConnection.disconnect();
							}
							if (inr != null) {
								inr.close();
							}
						} catch (IllegalStateException e1) {
							e1.printStackTrace();
						} catch (IOException e1) {
							e1.printStackTrace();
						}

					}
				}
			}).start();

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
