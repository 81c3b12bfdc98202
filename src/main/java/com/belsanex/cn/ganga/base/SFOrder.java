/*
 * Order handed to DoAfter; orderId holds the id that Charger.createOrder generated.
 */
package com.belsanex.cn.ganga.base;

/**
 * One payment's order.
 */
public class SFOrder {
	public String orderId;

	public SFOrder(String orderId) {
		this.orderId = orderId;
	}
}
