/*
 * Base for chargers. createOrder tells the payment's listener its order id at once, on the calling
 * thread, and posts afterSuccess to the main looper. So the listener always hears onOderNo before
 * the subclass goes on with the payment.
 */
package com.belsanex.cn.ganga.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Base of a channel's charger: makes each payment's order before the channel pays it.
 */
public abstract class Charger implements ICharger {

	/**
	 * Makes a new order for payInfo here on the device (no server names one), reports its id to
	 * payInfo.payCallback, then hands the order to doAfter on the main thread. extra is not used
	 * by an order made this way.
	 */
	protected void createOrder(Context ctx, PayInfo payInfo, final DoAfter doAfter, String extra) {
		// A random UUID with its dashes removed gives 32 hex digits; no server is asked, so this
		// never fails or waits.
		final String orderId = UUID.randomUUID().toString().replace("-", "");
		payInfo.payCallback.onOderNo(orderId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				doAfter.afterSuccess(new SFOrder(orderId));
			}
		});
	}
}
