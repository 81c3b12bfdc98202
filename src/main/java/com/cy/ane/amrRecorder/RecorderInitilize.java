/*
 * Creates the recordings folder and stores its path, ending in a separator, in the shared
 * Constants.path that later record and play calls build file names on, so it runs before them.
 */
package com.cy.ane.amrRecorder;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.io.File;

public class RecorderInitilize implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// the app's own folder on the external storage: no permission needed to write there
		File dir = new File(context.getActivity().getExternalFilesDir(null), "amr");
		dir.mkdirs();
		Constants.path = dir.getAbsolutePath() + File.separator;
		System.out.println("Constants.path = " + Constants.path);
		return null;
	}
}
