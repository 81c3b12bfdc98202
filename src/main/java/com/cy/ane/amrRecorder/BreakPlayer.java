/*
 * Stops and frees the shared player only while it is playing; a paused or finished player stays in
 * Constants.mediaPlayer. Always returns null.
 */
package com.cy.ane.amrRecorder;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class BreakPlayer implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		if(Constants.mediaPlayer != null && Constants.mediaPlayer.isPlaying()) {
			Constants.mediaPlayer.stop();
			Constants.mediaPlayer.reset();
			Constants.mediaPlayer.release();
			Constants.mediaPlayer = null;
		}
		return null;
	}
}
