/*
 * Feeds HuaweiSdk.parsePayResult two JSON pay results, one with returnCode "0" and one with
 * "30000", and expects each to reach the listener's onFailture, so two status codes are recorded.
 */
package com.brisania.multisdk.api.huawei;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.InitBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HuaweiSdkTest {

	@Test
	public void everyFailedPayResultReachesTheListener() {
		final List<Integer> failures = new ArrayList<Integer>();
		EEFN_Listener listener = new EEFN_Listener() {
			// Left empty: only failures are counted, so a result taken as success shows up as a
			// missing entry.
			public void onSuccess(Bundle data) {
			}

			public void onFailture(int statusCode, String errorMsg) {
				failures.add(statusCode);
			}
		};
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		HuaweiSdk sdk = new HuaweiSdk(activity, new InitBean("", "", "", ""), listener);
		sdk.parsePayResult("{\"returnCode\":\"0\",\"errMsg\":\"fail\"}");
		sdk.parsePayResult("{\"returnCode\":\"30000\",\"errMsg\":\"cancelled\"}");
		assertEquals(2, failures.size());
	}
}
