/*
 * Maps the ActionScript names of the extension's five native functions to their objects; each name
 * must match the ActionScript call exactly, and every getFunctions call builds a new map.
 */
package com.elrobex.androidane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class AndroidContext extends FREContext {

	@Override
	public void dispose() {

	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put("getMac", new AndroidGetMac());
		functionMap.put("getAvailableSdCardSize", new GetAvailableSdCardSize());
		functionMap.put("getSystemVer", new GetSystemVerFunction());
		functionMap.put("idFilter", new IdFilter());
		functionMap.put("showAlert", new ShowAlert());
		return functionMap;
	}
}
