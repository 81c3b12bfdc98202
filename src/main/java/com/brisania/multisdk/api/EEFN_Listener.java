/*
 * Result callback shared by the SDKInterface calls and the handlers, which report failures with
 * code 203.
 */
package com.brisania.multisdk.api;

import android.os.Bundle;

/** What a channel answers a call with: success with its data, or a status code and message. */
public interface EEFN_Listener {

	void onSuccess(Bundle data);

	void onFailture(int statusCode, String errorMsg);
}
