/*
 * Gives the fixed path prefix under which the bundled configuration resources are looked up.
 */
package com.belsanex.cn.ganga.base;

public class IR {

	/**
	 * The resource folder the bundled configuration is read from.
	 */
	public static String Base() {
		return "/assets/";
	}
}
