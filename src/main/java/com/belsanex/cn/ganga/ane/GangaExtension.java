/*
 * Entry class the host builds by name; every createContext call returns a new GangaContext,
 * whatever the type asked for.
 */
package com.belsanex.cn.ganga.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class GangaExtension implements FREExtension {

	@Override
	public FREContext createContext(String contextType) {
		return new GangaContext();
	}

	@Override
	public void dispose() {

	}

	@Override
	public void initialize() {

	}

}
