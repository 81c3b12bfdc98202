// Stand-in for the Huawei SDK's billing: it answers unpaid unless the host side gave it a key to pay with.
package com.huawei.pay;

import android.content.Context;
import android.os.Handler;

import com.android.huawei.pay.util.HuaweiPayUtil;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class PayEntry {
	private static String payingKey;

	/**
	 * Host side: a PKCS#8 private key (Base64) that makes each pay succeed with its result signed
	 * by that key; null makes it answer unpaid again.
	 */
	public static synchronized void setPayingKey(String privateKeyBase64) {
		payingKey = privateKeyBase64;
	}

	/** Pays amount (yuan, "0.00") for the merchant's request id, then posts the result JSON to handler as what. */
	public static void pay(Context context, String requestId, String amount, String userName,
			Handler handler, int what) {
		// Settles at once with no payment screen or server, queuing the result on handler before
		// returning, unlike Huawei's billing, which takes payment in its own screen.
		String key;
		synchronized (PayEntry.class) {
			key = payingKey;
		}
		JSONObject result = new JSONObject();
		try {
			if (key == null) {
				// no payment was made, so no pay result comes: the code for "result not found in time"
				result.put("returnCode", "30002");
				result.put("errMsg", "unpaid");
			} else {
				Map<String, String> fields = new HashMap<String, String>();
				fields.put("userName", userName);
				// A random id made here, not issued by a payment server.
				fields.put("orderID", UUID.randomUUID().toString().replace("-", ""));
				fields.put("amount", amount);
				fields.put("errMsg", "success");
				fields.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
				fields.put("requestId", requestId);
				Signature signature = Signature.getInstance("SHA1WithRSA");
				PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(
						new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(key)));
				signature.initSign(privateKey);
				signature.update(HuaweiPayUtil.getSignData(fields).getBytes("UTF-8"));
				for (Map.Entry<String, String> e : fields.entrySet())
					result.put(e.getKey(), e.getValue());
				result.put("returnCode", "0");
				result.put("sign", Base64.getEncoder().encodeToString(signature.sign()));
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		handler.obtainMessage(what, result.toString()).sendToTarget();
	}
}
