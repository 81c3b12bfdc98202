/*
 * Carries one payment's sdk, context, product, order and listener across the amount dialog. OK
 * calls sdk.pay again with the yuan the player entered (0 if the field was empty). Cancel fails
 * the payment with code 203.
 */
package com.brisania.multisdk.api.huawei;

import android.content.Context;

import com.brisania.multisdk.api.EEFN_Listener;

/** Goes on with a payment once the player has entered its amount (SdkHelper.getOrder). */
public class OrderCallback {
	private final HuaweiSdk sdk;
	private final Context context;
	private final String productId;
	private final String orderId;
	private final EEFN_Listener listener;

	public OrderCallback(HuaweiSdk sdk, Context context, String productId, String orderId,
			EEFN_Listener listener) {
		this.sdk = sdk;
		this.context = context;
		this.productId = productId;
		this.orderId = orderId;
		this.listener = listener;
	}

	/** The amount the player entered, in yuan. */
	public void onPrice(int price) {
		sdk.pay(context, productId, price, orderId, listener);
	}

	public void onCancel() {
		listener.onFailture(203, "支付已取消");
	}
}
