/*
 * Callbacks for a call's two outcomes; an implementor must write both.
 */
package com.sdk8849game;

import android.os.Bundle;

/** The 8849 SDK's own result listener: a finished call with its data, or a failure. */
public interface EEFN_Listener {

	void onFinish(Bundle bundle);

	void onFailture(int code, String message);
}
