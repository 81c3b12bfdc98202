package com.belsanex.cn.ganga.game8849.stub;

import android.os.Bundle;
import android.util.Log;

import com.belsanex.cn.ganga.base.PayInfo;
import com.brisania.multisdk.api.EEFN_Listener;

/**
 * Keeps the charger's payInfo of the payment it was made for. It reports fixed strings and
 * ignores the SDK's data and status code.
 */
final class PayResultCallback implements EEFN_Listener{
	private final PayInfo payInfo;
	PayResultCallback(GameCharger charger) {
		this.payInfo = charger.payInfo;
	}

	public final void onSuccess(Bundle data) {
		payInfo.payCallback.onSuccess("success");
		Log.e("8849","支付成功");
	}

	public final void onFailture(int statusCode, String errorMsg) {
		payInfo.payCallback.onFailed("failed");
		Log.e("8849","支付失败"+errorMsg);
	}
}
