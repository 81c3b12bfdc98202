/*
 * Records microphone audio as AMR-NB into the file named by Constants.AMR_FILE_NAME, through one
 * MediaRecorder held by a lazily made singleton. Starting reports its outcome as one of the int
 * codes instead of throwing, and stopping releases the recorder and may be called at any time,
 * even when none exists.
 */
package com.cy.ane.amrRecorder.utils;

import android.media.MediaRecorder;
import android.os.Environment;

import com.cy.ane.amrRecorder.Constants;

import java.io.IOException;

public class MediaRecordFunc {
	/*###startRecordAndFile results###*/
	public static final int SUCCESS = 1000;
	public static final int E_NOSDCARD = 1001;
	public static final int E_START_FAILED = 1002;

	private static MediaRecordFunc instance;
	private MediaRecorder mediaRecorder;

	private MediaRecordFunc() {
	}

	public static synchronized MediaRecordFunc getInstance() {
		if (instance == null)
			instance = new MediaRecordFunc();
		return instance;
	}

	public int startRecordAndFile() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			return E_NOSDCARD;
		// MediaRecorder needs this order: source, format, encoder, output file, then prepare and
		// start.
		mediaRecorder = new MediaRecorder();
		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		mediaRecorder.setOutputFile(Constants.AMR_FILE_NAME);
		try {
			mediaRecorder.prepare();
			mediaRecorder.start();
		} catch (IOException e) {
			e.printStackTrace();
			// Releases the half-set-up recorder so a failed start leaves the field null, just as a
			// stop does.
			stopRecordAndFile();
			return E_START_FAILED;
		} catch (RuntimeException e) {
			e.printStackTrace();
			stopRecordAndFile();
			return E_START_FAILED;
		}
		return SUCCESS;
	}

	public void stopRecordAndFile() {
		if (mediaRecorder != null) {
			try {
				mediaRecorder.stop();
			} catch (RuntimeException e) {
				// nothing was recorded (stopped before or just after start)
				e.printStackTrace();
			}
			mediaRecorder.release();
			mediaRecorder = null;
		}
	}
}
