/*
 * Binds the recorder extension's ActionScript names, taken from Constants, to the functions that
 * serve them; each getFunctions call builds a new map of new function objects.
 */
package com.cy.ane.amrRecorder;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class AMRContext extends FREContext {

	@Override
	public void dispose() {

	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> map = new HashMap<String, FREFunction>();
		map.put(Constants.BREAKPLAYER, new BreakPlayer());
		map.put(Constants.INIT, new RecorderInitilize());
		map.put(Constants.ENCORDER, new Encorder());
		map.put(Constants.GENERATE, new Generate());
		map.put(Constants.PLAYER, new Player());
		return map;
	}
}
