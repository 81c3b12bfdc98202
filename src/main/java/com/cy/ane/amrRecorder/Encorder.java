/*
 * Starts a recording for ActionScript. It builds AMR_FILE_NAME from path, the first argument and
 * ".amr", then calls MediaRecordFunc.startRecordAndFile and returns its int result as an
 * FREObject.
 */
package com.cy.ane.amrRecorder;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.cy.ane.amrRecorder.utils.MediaRecordFunc;
import com.cy.ane.amrRecorder.utils.MyLog;

public class Encorder implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			// If reading the argument fails, the exception is only printed and the earlier
			// AMR_FILE_NAME stays; an empty args array throws ArrayIndexOutOfBoundsException,
			// which these catches do not cover.
			Constants.AMR_FILE_NAME = Constants.path + args[0].getAsString() + Constants.AMR;
			System.out.println("Constants.AMR_FILE_NAME = " + Constants.AMR_FILE_NAME);
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (FRETypeMismatchException e1) {
			e1.printStackTrace();
		} catch (FREInvalidObjectException e1) {
			e1.printStackTrace();
		} catch (FREWrongThreadException e1) {
			e1.printStackTrace();
		}
		int mResult;
		// The permission check result is only printed; recording starts either way.
		System.out.println("RECORD_AUDIO = "  + context.getActivity().checkCallingPermission("android.permission.RECORD_AUDIO"));
		mResult = MediaRecordFunc.getInstance().startRecordAndFile();
		System.out.println("mResult = " + mResult);
		MyLog.d("Encorder", "mResult = " + mResult);
		FREObject object = null;
		// If wrapping fails, null is returned in place of the result code.
		try {
			object = FREObject.newObject(mResult);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return object;
	}
}
