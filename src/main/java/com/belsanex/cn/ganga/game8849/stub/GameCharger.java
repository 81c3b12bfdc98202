/*
 * Starts payments by storing the request as the latest payInfo and asking the base Charger to
 * create an order, with this object receiving the outcome as the DoAfter. A created order leads to
 * an SDK payment whose result goes to a new PayResultCallback, while an order failure goes to the
 * latest payInfo's callback.
 */
package com.belsanex.cn.ganga.game8849.stub;

import android.content.Context;

import com.belsanex.cn.ganga.base.Charger;
import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFMoney;
import com.belsanex.cn.ganga.base.SFOrder;

import java.math.BigDecimal;

/**
 * payInfo holds only the latest request; each payment's result callback keeps its own.
 */
public final class GameCharger extends Charger implements DoAfter {
	PayInfo payInfo;

	public final void pay(Context mContext, PayInfo payInfo) {
		payInfo.isCharge = false;
		this.payInfo = payInfo;
		createOrder(mContext, payInfo, this, null);
	}

	public final void charge(Context mContext, PayInfo payInfo) {
		payInfo.isCharge = true;
		this.payInfo = payInfo;
		createOrder(mContext, payInfo, this, null);
	}

	public final void afterFailed(String orderId, Exception e) {
		if (payInfo.payCallback != null)
			payInfo.payCallback.onFailed(orderId);
	}

	public final void afterSuccess(SFOrder order) {
		// Both branches start the same SDK payment, so isCharge does not change the path taken
		// here.
		if (payInfo.isCharge) {
			startGamePay(order);
		}else{
			startGamePay(order); 
		}
	}

	private void startGamePay(SFOrder order) {
		// unitPrice is read as fen, multiplied by defaultCount and expressed in yuan before
		// intValue gives a whole number; for example, 600 fen times 2 gives 12.
		int payNum = SFMoney.createFromRMBFen(new BigDecimal(payInfo.unitPrice)).multiply(new BigDecimal(payInfo.defaultCount)).valueOfRMBYuan().intValue();
		// Uses the server id stored by RoleDataExtend.setRoleData; if it was never set, string
		// concatenation yields "Snull".
		String serverId = "S"+RoleDataExtend.serverId;
		SdkActivityStub.sdk.gamePay(payNum, order.orderId, serverId, new PayResultCallback(this));
	}
}
