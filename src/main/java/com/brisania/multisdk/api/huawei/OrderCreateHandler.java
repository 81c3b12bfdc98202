/*
 * Handles AppClient's order-creation reply on the context's main looper. Request errors, a
 * non-zero code and parse failures all reach the listener as code 203. On success the server's
 * money string goes through sdk.formatAmount, and PayEntry.pay starts with the server's order id
 * and username.
 */
package com.brisania.multisdk.api.huawei;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.net.AppClient;
import com.huawei.pay.PayEntry;
import com.sdk8849game.EEFN;

import org.json.JSONObject;

/**
 * create.php's answer: {"code":0,"data":{"order_id","money","username"}} on success, else a
 * non-zero code with "msg". Success starts the Huawei pay, whose result reaches sdk.handler as
 * message 1000.
 */
class OrderCreateHandler extends Handler {
	private final HuaweiSdk sdk;
	private final EEFN_Listener listener;
	private final Context context;
	private final String orderId;
	private final String productId;

	OrderCreateHandler(HuaweiSdk sdk, EEFN_Listener listener, Context context, String orderId,
			String productId) {
		// The context's main looper, so handleMessage, and the PayEntry.pay call it makes, run on
		// the main thread.
		super(context.getMainLooper());
		this.sdk = sdk;
		this.listener = listener;
		this.context = context;
		this.orderId = orderId;
		this.productId = productId;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != AppClient.SUCCESS) {
			EEFN.sendLog("下单失败: " + msg.obj);
			listener.onFailture(203, "支付出错，请稍后重试");
			return;
		}
		// orderId and productId appear only in this log; the order id passed to pay comes from the
		// server's reply.
		EEFN.sendLog("下单结果 (" + orderId + ", " + productId + "): " + msg.obj);
		try {
			JSONObject answer = new JSONObject((String) msg.obj);
			if (answer.getInt("code") != 0) {
				listener.onFailture(203, answer.optString("msg", "支付出错，请稍后重试"));
				return;
			}
			JSONObject data = answer.getJSONObject("data");
			// money arrives as a string and is parsed with Double, so "6" and "6.00" reach
			// formatAmount as the same value.
			String amount = sdk.formatAmount(Double.valueOf(data.getString("money")));
			// The pay result does not come back to this handler's listener; it goes to sdk.handler
			// as message 1000.
			PayEntry.pay(context, data.getString("order_id"), amount, data.getString("username"),
					sdk.handler, 1000);
		} catch (Exception e) {
			listener.onFailture(203, "支付出错，请稍后重试");
		}
	}
}
