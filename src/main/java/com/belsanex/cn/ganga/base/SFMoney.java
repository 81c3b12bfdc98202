/*
 * Immutable amount of money: multiply returns a new instance, and valueOfRMBYuan moves the decimal
 * point two places, so 150 fen times 3 gives 4.50 yuan.
 */
package com.belsanex.cn.ganga.base;

import java.math.BigDecimal;

/**
 * An amount of money, kept in RMB fen without rounding.
 */
public class SFMoney {
	private final BigDecimal fen;

	private SFMoney(BigDecimal fen) {
		this.fen = fen;
	}

	public static SFMoney createFromRMBFen(BigDecimal fen) {
		return new SFMoney(fen);
	}

	public SFMoney multiply(BigDecimal factor) {
		return new SFMoney(fen.multiply(factor));
	}

	/**
	 * The amount in yuan, fraction kept: 450 fen gives 4.50.
	 */
	public BigDecimal valueOfRMBYuan() {
		return fen.movePointLeft(2);
	}
}
