/*
 * Fields that SFOnlineHelper fills for each payment; charge sends defaultCount 1, so the total is
 * unitPrice.
 */
package com.belsanex.cn.ganga.base;

import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

/**
 * One payment request: unitPrice fen, defaultCount times, reported to payCallback.
 */
public class PayInfo {
	/** Set by the charger: true for charge, false for pay. */
	public boolean isCharge;
	public SFOnlinePayResultListener payCallback;
	public int unitPrice;
	public int defaultCount;
}
