/*
 * Entry point of the AIR native extension: createContext returns a single AndroidContext, created
 * on the first call, whatever contextType is passed.
 */
package com.elrobex.androidane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AndroidExtension implements FREExtension {


	AndroidContext context;
	@Override
	public FREContext createContext(String contextType) {
		if(context == null)
		{
			context = new AndroidContext();
		}
		return context;
	}

	@Override
	public void dispose() {

	}

	@Override
	public void initialize() {

	}

}
