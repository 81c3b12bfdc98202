/*
 * Stops the current recording through MediaRecordFunc, then dispatches generateComplete with an
 * empty level, so ActionScript hears of it only after stopRecordAndFile returns.
 */
package com.cy.ane.amrRecorder;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.cy.ane.amrRecorder.utils.MediaRecordFunc;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class Generate implements FREFunction {
	private DataInputStream dis = null;
	private DataOutputStream dos = null;
	private byte[] dist;
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		MediaRecordFunc.getInstance().stopRecordAndFile();
		context.dispatchStatusEventAsync(Constants.GENERATECOMPLETE, "");
		return null;
	}

}
