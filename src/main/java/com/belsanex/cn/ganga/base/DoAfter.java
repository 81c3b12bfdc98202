/*
 * Callback that Charger.createOrder runs on the main thread, with the order it just made.
 */
package com.belsanex.cn.ganga.base;

/**
 * Goes on with a payment once its order is made.
 */
public interface DoAfter {

	void afterSuccess(SFOrder order);
}
