/*
 * Immutable holder of four channel keys, set only through the constructor. The constants are the
 * meta-data names they are read under. Constructor order matches the constants: app id, CP id,
 * buoy private key, RSA public key.
 */
package com.brisania.multisdk.api;

/** The channel's keys, read from the app's meta-data under the names below. */
public class InitBean {
	public static final String APP_ID = "HUAWEI_APP_ID";
	public static final String CP_ID = "HUAWEI_CP_ID";
	public static final String BUOY_PRIVATE_KEY = "HUAWEI_BUOY_PRIVATE_KEY";
	public static final String RSA_PUBLIC = "HUAWEI_PAY_RSA_PUBLIC";

	private final String appid;
	private final String cpId;
	private final String buoyPrivateKey;
	private final String rsaPublic;

	public InitBean(String appid, String cpId, String buoyPrivateKey, String rsaPublic) {
		this.appid = appid;
		this.cpId = cpId;
		this.buoyPrivateKey = buoyPrivateKey;
		this.rsaPublic = rsaPublic;
	}

	public String getAppid() {
		return appid;
	}

	public String getCpId() {
		return cpId;
	}

	public String getBuoyPrivateKey() {
		return buoyPrivateKey;
	}

	public String getRsaPublic() {
		return rsaPublic;
	}
}
