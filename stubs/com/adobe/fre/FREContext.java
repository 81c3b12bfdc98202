// Stand-in for the AIR runtime's FREContext. The host side (setActivity, setStatusEventListener)
// is what the runtime does itself: it gives the context its Activity and receives its status events.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

public abstract class FREContext {

	/** Receives each status event as the runtime would hand it to ActionScript. */
	public interface StatusEventListener {
		void onStatusEvent(String code, String level);
	}

	private Activity activity;
	private StatusEventListener statusEventListener;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	/**
	 * Calls the listener at once on the caller's thread, unlike AIR, which queues it for
	 * ActionScript.
	 */
	public void dispatchStatusEventAsync(String code, String level) {
		if (statusEventListener != null)
			statusEventListener.onStatusEvent(code, level);
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setStatusEventListener(StatusEventListener listener) {
		this.statusEventListener = listener;
	}
}
