/*
 * Display only: "a=1&b=2" becomes "a=1, b=2", and a null request throws.
 */
package com.brisania.multisdk.util;

public class StringUtil {

	/** A request string as the log shows it: its fields separated by ", ". */
	public static String format(String request) {
		return request.replace("&", ", ");
	}
}
