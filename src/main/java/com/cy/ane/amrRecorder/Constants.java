/*
 * Static state shared by the AMR recorder extension: the event codes sent to ActionScript, the
 * function names, the directory prefix and file of the current recording, and the single
 * MediaPlayer passed among Player, BreakPlayer and the completion listener.
 */
package com.cy.ane.amrRecorder;

import android.media.MediaPlayer;

public class Constants {
	/**
	 * Prepended with no separator added, so it must end in one, e.g. "dir/" and "x" give
	 * "dir/x.amr".
	 */
	public static String path = "";
	/*######extension context list  ######*/
	public static final String RECORDFAIL = "recordFail";
	public static final String PLAYFAIL = "playFail";
	public static final String GENERATECOMPLETE = "generateComplete";
	public static final String PLAYCOMPLETE = "playComplete";
	/*###funcation list###*/
	public static final String BREAKPLAYER = "breakPlayer";
	public static final String INIT = "recorderInitilize";
	public static final String ENCORDER = "encorder";
	public static final String GENERATE = "generate";
	public static final String PLAYER = "player";
	/*###amr file local address###*/
	public static String AMR_FILE_NAME = "";
	public static final String AMR = ".amr";
	/*###player###*/
	public static MediaPlayer mediaPlayer;

}
