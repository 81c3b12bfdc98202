/*
 * Sends a form as a POST on a new thread for each call and answers only through the given Handler,
 * whose Looper decides which thread sees the result. The body is RequestParams' text in UTF-8.
 */
package com.brisania.multisdk.net;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a form on a worker thread. The handler gets what=SUCCESS with the answer body as obj, or
 * what=FAILURE with a message as obj.
 */
public class AppClient {
	public static final int SUCCESS = 0;
	public static final int FAILURE = 1;

	public static void post(final String url, final RequestParams params, final Handler handler) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(params.toString().getBytes("UTF-8"));
					out.close();
					int code = conn.getResponseCode();
					// Only 200 succeeds; any other code, even 204, sends FAILURE with text such as
					// "HTTP 500" and leaves the body unread.
					if (code != HttpURLConnection.HTTP_OK) {
						handler.obtainMessage(FAILURE, "HTTP " + code).sendToTarget();
						return;
					}
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					int n;
					// Reads to the end of the stream in 4 KB chunks and decodes only once
					// everything is in, so a UTF-8 character split between two chunks stays whole.
					while ((n = in.read(buf)) != -1)
						body.write(buf, 0, n);
					in.close();
					handler.obtainMessage(SUCCESS, body.toString("UTF-8")).sendToTarget();
				} catch (Exception e) {
					handler.obtainMessage(FAILURE, String.valueOf(e)).sendToTarget();
				} finally {
					if (conn != null)
						conn.disconnect();
				}
			}
		}).start();
	}
}
