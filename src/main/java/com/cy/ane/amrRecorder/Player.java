/*
 * Plays a recorded AMR file for ActionScript. It builds the path the same way Encorder does,
 * releases any earlier shared player, then prepares a new MediaPlayer synchronously and starts it.
 * Any setup failure releases and clears the shared player and dispatches playFail with the
 * exception message. Normal end of playback dispatches playComplete.
 */
package com.cy.ane.amrRecorder;

import android.media.MediaPlayer;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import java.io.IOException;

public class Player implements FREFunction {

	@Override
	public FREObject call(final FREContext context, FREObject[] args) {
		String url = "";
		
		try {
			// When reading the argument fails, url stays empty and is passed to setDataSource as
			// is.
			url = Constants.path + args[0].getAsString() + Constants.AMR;
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (FRETypeMismatchException e1) {
			e1.printStackTrace();
		} catch (FREInvalidObjectException e1) {
			e1.printStackTrace();
		} catch (FREWrongThreadException e1) {
			e1.printStackTrace();
		}
		System.out.println("player url = " + url);
		// Releasing first keeps at most one player alive in the shared field.
		if (Constants.mediaPlayer != null)
			Constants.mediaPlayer.release();
		Constants.mediaPlayer = new MediaPlayer();
		try {
			Constants.mediaPlayer.setDataSource(url);
			// prepare blocks the calling thread until the file is ready to play.
			Constants.mediaPlayer.prepare();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			Constants.mediaPlayer.release();
			Constants.mediaPlayer = null;
			context.dispatchStatusEventAsync(Constants.PLAYFAIL, e.getMessage());
			return null;
		} catch (SecurityException e) {
			e.printStackTrace();
			Constants.mediaPlayer.release();
			Constants.mediaPlayer = null;
			context.dispatchStatusEventAsync(Constants.PLAYFAIL, e.getMessage());
			return null;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			Constants.mediaPlayer.release();
			Constants.mediaPlayer = null;
			context.dispatchStatusEventAsync(Constants.PLAYFAIL, e.getMessage());
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			Constants.mediaPlayer.release();
			Constants.mediaPlayer = null;
			context.dispatchStatusEventAsync(Constants.PLAYFAIL, e.getMessage());
			return null;
		}
		System.out.println("player");
		Constants.mediaPlayer.start();
		Constants.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer player) {
				player.release();
				// Clears the shared field only if it still holds this player, so a newer player
				// started by a later call is kept.
				if (Constants.mediaPlayer == player)
					Constants.mediaPlayer = null;
				context.dispatchStatusEventAsync(Constants.PLAYCOMPLETE, "");
			}
		});
		return null;
	}
	
}
