/*
 * Holds one static helper that returns an empty array whatever data and key it is given.
 */
package com.belsanex.cn.ganga.base;

public class IBH {

	/**
	 * Decodes nothing: the hidden configuration stays hidden, so this is always empty.
	 */
	public static byte[] decodeXorVB1(byte[] data, int key) {
		return new byte[0];
	}
}
