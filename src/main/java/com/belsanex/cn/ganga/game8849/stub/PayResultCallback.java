package com.belsanex.cn.ganga.game8849.stub;

import android.os.Bundle;
import android.util.Log;

import com.brisania.multisdk.api.EEFN_Listener;

/**
 * Reads charger.payInfo when the result arrives, not when the payment started. It reports fixed
 * strings and ignores the SDK's data and status code.
 */
final class PayResultCallback implements EEFN_Listener{
	private GameCharger charger;
	PayResultCallback(GameCharger charger) {
		this.charger = charger;
	}

	public final void onSuccess(Bundle data) {
		charger.payInfo.payCallback.onSuccess("success");
		Log.e("8849","支付成功");
	}

	public final void onFailture(int statusCode, String errorMsg) {
		charger.payInfo.payCallback.onFailed("failed");
		Log.e("8849","支付失败"+errorMsg);
	}
}
