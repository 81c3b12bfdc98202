/*
 * Static facade the game calls. Each method gets the adapter through factory() and forwards to one
 * of its parts: activity stub, user manager, charger, extend or exiter. Payment methods pack only
 * price, count and listener into a fresh PayInfo, and every other argument is dropped.
 * isMusicEnabled reads meta-data directly and never touches the adapter.
 */
package com.belsanex.cn.ganga.helper;

import android.app.Activity;

import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.game8849.stub.AdapterFactory;

/**
 * The game's door to the channel: each call is handed on to the channel's adapter, which is made
 * on the first call and kept for the rest.
 */
public class SFOnlineHelper {

	/** Meta-data key of the music switch; music is on when the key is absent. */
	public static final String META_MUSIC_ENABLED = "GANGA_MUSIC_ENABLED";

	/**
	 * Null until the first call; being static, the one adapter is shared by every later call in
	 * the process.
	 */
	private static IAdapterFactory factory;

	private static IAdapterFactory factory() {
		if (factory == null)
			factory = new AdapterFactory();
		return factory;
	}

	public static void onCreate(Activity activity) {
		factory().activityStub().onCreate(activity);
	}

	public static void onResume(Activity activity) {
		factory().activityStub().onResume(activity);
	}

	public static void onPause(Activity activity) {
		factory().activityStub().onPause(activity);
	}

	public static void onStop(Activity activity) {
		factory().activityStub().onStop(activity);
	}

	public static void onRestart(Activity activity) {
		factory().activityStub().onRestart(activity);
	}

	public static void onDestroy(Activity activity) {
		factory().activityStub().onDestroy(activity);
	}

	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
		factory().userManager().setUserListener(activity, listener);
	}

	public static void login(Activity activity, Object customParams) {
		factory().userManager().login(activity, customParams);
	}

	public static void logout(Activity activity, Object customParams) {
		factory().userManager().logout(activity, customParams);
	}

	/**
	 * Pays amount fen once. Only the amount and the listener reach the channel.
	 */
	public static void charge(Activity activity, String oderNo, int amount, int coinRate,
			String productName, String customParams, SFOnlinePayResultListener listener) {
		// A charge is a single unit: amount 600 becomes unitPrice 600 with defaultCount 1, so 600
		// fen.
		factory().charger().charge(activity, payInfo(amount, 1, listener));
	}

	/**
	 * Pays unitPrice fen count times. Only the price, the count and the listener reach the channel.
	 */
	public static void pay(Activity activity, int unitPrice, String unitName, int count,
			String orderInfo, String loginName, SFOnlinePayResultListener listener) {
		// For example, unitPrice 300 with count 2 becomes a PayInfo worth 600 fen in total.
		factory().charger().pay(activity, payInfo(unitPrice, count, listener));
	}

	/**
	 * Pays unitPrice fen amount times. Only the price, the amount and the listener reach the
	 * channel.
	 */
	public static void payExtend(Activity activity, int amount, String waresName,
			String orderInfo, String order, int unitPrice, String appOrderNo, String extInfo,
			SFOnlinePayResultListener listener) {
		// Here amount is the count: amount 5 with unitPrice 100 is 500 fen, sent through pay, not
		// charge.
		factory().charger().pay(activity, payInfo(unitPrice, amount, listener));
	}

	private static PayInfo payInfo(int unitPrice, int count, SFOnlinePayResultListener listener) {
		// A new PayInfo for each payment; isCharge stays false here and is left for the charger to
		// set.
		PayInfo payInfo = new PayInfo();
		payInfo.unitPrice = unitPrice;
		payInfo.defaultCount = count;
		payInfo.payCallback = listener;
		return payInfo;
	}

	public static void setRoleData(Activity activity, String roleId, String roleName,
			String roleLevel, String zoneId, String zoneName) {
		// The helper's zoneId and zoneName arrive as the extend's gameZone and sever.
		factory().extend().setRoleData(activity, roleId, roleName, roleLevel, zoneId, zoneName);
	}

	public static void setData(Activity activity, String key, String value) {
		// The String value goes to setData's Object parameter unchanged.
		factory().extend().setData(activity, key, value);
	}

	public static void exit(Activity activity, SFOnlineExitListener listener) {
		IExiter exiter = factory().exiter();
		// When the adapter has no exiter, the listener hears onNoExiterProvide and no exit flow
		// runs.
		if (exiter == null)
			listener.onNoExiterProvide();
		else
			exiter.exit(activity, listener);
	}

	public static boolean isMusicEnabled(Activity activity) {
		String value = IUtils.getMetaDataString(activity, META_MUSIC_ENABLED);
		// Any value present other than "true" (in any case) turns music off: "false", "0" and
		// "yes" all give false.
		return value == null || Boolean.parseBoolean(value);
	}
}
