/*
 * AIR native extension entry point: every context type gets a new AMRContext, while initialize and
 * dispose do nothing.
 */
package com.cy.ane.amrRecorder;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AMRExtension implements FREExtension {

	@Override
	public FREContext createContext(String contextType) {
		return new AMRContext();
	}

	@Override
	public void dispose() {

	}

	@Override
	public void initialize() {

	}

}
