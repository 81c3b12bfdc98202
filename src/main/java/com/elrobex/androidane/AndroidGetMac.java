/*
 * Returns the Wi-Fi MAC address, read from WifiManager's current connection info, to the AIR
 * caller as a string object.
 */
package com.elrobex.androidane;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class AndroidGetMac implements FREFunction {

	//获取mac
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		WifiManager wifiManager = (WifiManager) context.getActivity().getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		FREObject outMacInfo = null;
		try {
			// If the object cannot be created on the current thread, the stack trace is printed
			// and the caller gets null.
			outMacInfo = FREObject.newObject(wifiInfo.getMacAddress());
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return outMacInfo;
	}

}
