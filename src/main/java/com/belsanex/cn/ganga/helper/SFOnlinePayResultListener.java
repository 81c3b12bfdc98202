/*
 * Carried in PayInfo.payCallback; Charger.createOrder calls onOderNo before the order goes any
 * further.
 */
package com.belsanex.cn.ganga.helper;

/**
 * Hears one payment: its order number first, then whether it succeeded or failed.
 */
public interface SFOnlinePayResultListener {

	void onFailed(String oderNo);

	void onOderNo(String oderNo);

	void onSuccess(String oderNo);
}
