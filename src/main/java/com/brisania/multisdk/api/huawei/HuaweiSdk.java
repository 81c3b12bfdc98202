/*
 * Adapts a Huawei game SDK to the SDKInterface contract: it manages the floating buoy windows, the
 * OpenHwID account login and Huawei pay result checks. The constructor only builds InitParams and
 * reports success. login initializes the buoy with those params and hands the Activity to
 * OpenHwID, whose LoginCallback passes user info through UserInfoCallback into verifyLogin, which
 * posts the access token to the backend. pay either fetches an order through SdkHelper or posts an
 * order-create request, and pay results delivered to ResultHandler are checked by parsePayResult.
 * The static fields d.a and d.b carry the buoy instance and a flag set by changeAccount across
 * calls.
 */
package com.brisania.multisdk.api.huawei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.android.huawei.pay.util.HuaweiPayUtil;
import com.android.huawei.pay.util.Rsa;
import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.InitBean;
import com.brisania.multisdk.api.LoginListener;
import com.brisania.multisdk.api.SDKInterface;
import com.brisania.multisdk.api.SdkHelper;
import com.brisania.multisdk.net.AppClient;
import com.brisania.multisdk.net.RequestParams;
import com.brisania.multisdk.util.StringUtil;
import com.huawei.gamebox.buoy.sdk.InitParams;
import com.huawei.gamebox.buoy.sdk.impl.BuoyOpenSDK;
import com.huawei.gamebox.buoy.sdk.util.DebugConfig;
import com.huawei.hwid.openapi.OpenHwID;
import com.huawei.hwid.openapi.out.IHwIDCallBack;
import com.sdk8849game.EEFN;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONObject;

public class HuaweiSdk implements SDKInterface {
	/**
	 * Replaced by pay and changeAccount; LoginCallback casts it to Activity, so it must be one
	 * when login user info arrives.
	 */
	Context appContext ;
	InitBean initBean ;
	/**
	 * Replaced on each login and pay call, so parsePayResult and verifyLogin report to whichever
	 * of those ran last.
	 */
	EEFN_Listener listener ;
	/**
	 * Bound to the looper of the thread that builds this object; a message with what 1000 carries
	 * a pay result string to parsePayResult.
	 */
	Handler handler = new ResultHandler(this);
	private InitParams initParams ;
	private EEFN_Listener accountListener;
	
	/**
	 * Reports success synchronously, before any login; no network call or buoy init happens here,
	 * only the InitParams that login needs are built.
	 */
	public HuaweiSdk(Context appContext,InitBean initBean,EEFN_Listener listener){
		this.appContext = appContext ;
		this.initBean = initBean ;
		this.listener = listener ;
		EEFN.sendLog("初始化信息：appid: "+initBean.getAppid()+" cpId: "+initBean.getCpId());
		DebugConfig.setLog(true);
		// d.a is set here and again in login if it is null, so logout, onResume and onStop find it
		// once either has run.
		com.huawei.gb.huawei.d.a = BuoyOpenSDK.getIntance();
		initParams = new InitParams(initBean.getAppid(), initBean.getCpId(), initBean.getBuoyPrivateKey(),new com.huawei.gb.huawei.a(appContext));
		Bundle result = new Bundle();
		this.listener.onSuccess(result);
		
	}
	
	
	
	@Override
	public void setCurrentContext(Context ctx) {
		
	}



	@Override
	public void login(Context ctx, EEFN_Listener listener,LoginListener loginListener) {
		// The new listener replaces the constructor's, so later login verification results go to
		// it.
		this.listener = listener ;
		if (com.huawei.gb.huawei.d.a == null) {
			com.huawei.gb.huawei.d.a = BuoyOpenSDK.getIntance();
		}
		// The buoy is initialized with the constructor's params on every login, before OpenHwID is
		// set up.
		com.huawei.gb.huawei.d.a.init(ctx, initParams);
		Bundle options = new Bundle();
		// ctx must be an Activity or this cast throws ClassCastException; LoginCallback receives
		// the user info that the login below produces.
		OpenHwID.setLoginProxy((Activity)ctx, initBean.getAppid(), new LoginCallback(), options);
		Bundle bundle = new Bundle();
		OpenHwID.login(bundle);
	}



	@Override
	public void submitExtendData(String roleId, String roleName,
			String roleLevel, int serverId, String serverName) {
		
	}



	@Override
	public void pay(Context appContext, String productId, int price,
			String orderId, EEFN_Listener listener) {
		EEFN.sendLog("调用支付接口");
		this.appContext = appContext;
		this.listener = listener;
		// A price of 0 takes the SdkHelper.getOrder path with OrderCallback instead of creating an
		// order here.
		if(price == 0){
			SdkHelper.getOrder(appContext, new OrderCallback(this, appContext, productId, orderId, listener));
		}else{
			
			RequestParams request = new RequestParams();
			request.put("app_id", SdkHelper.getAppId(appContext));
			request.put("token", SdkHelper.getToken(appContext));
			request.put("object", orderId);
			// The appKey and token are joined by an underscore and hashed twice, e.g. key K and
			// token T give hash(hash("K_T")).
			request.put("sign", SdkHelper.hash(SdkHelper.hash(SdkHelper.getAppKey(appContext)+"_"+SdkHelper.getToken(appContext))));
			// The price goes out as its decimal string, e.g. 600 becomes "600".
			request.put("money", price+"");
			request.put("sid", productId);
			EEFN.sendLog("调用支付接口:提交支付信息到examplesdk:"+StringUtil.format(request.toString()));
				try {
					// OrderCreateHandler gets the listener, order id and product id to continue
					// once the server replies; the catch covers exceptions thrown while starting
					// the post.
					AppClient.post("https://app.examplesdk.example:9000/sdk/order/create.php", request, new OrderCreateHandler(this,listener,appContext,orderId,productId));
					
					
				} catch (Exception e) {
					listener.onFailture(203, "支付出错，请稍后重试");
				}
			
		}
		
	}



	@Override
	public void changeAccount(Context ctx, EEFN_Listener listener) {
		this.appContext = ctx ;
		// Sets d.b, which makes onResume hide both buoy windows, then broadcasts
		// com.yxd.gameLogout; the listener argument is not called.
		com.huawei.gb.huawei.d.b = true;
		appContext.sendBroadcast(new Intent("com.yxd.gameLogout"));
	}

	@Override
	public void logout(Context ctx, EEFN_Listener listener) {
		EEFN.sendLog("HUWEI logout");
		// Both windows are hidden only when d.a has been set; success is reported either way.
		if (com.huawei.gb.huawei.d.a != null) {
			com.huawei.gb.huawei.d.a.hideSmallWindow(ctx.getApplicationContext());
			com.huawei.gb.huawei.d.a.hideBigWindow(ctx.getApplicationContext());
		}
		Bundle result = new Bundle();
		listener.onSuccess(result);
		
	}



	@Override
	public void setAccountListener(EEFN_Listener listener) {
		this.accountListener = listener ;
	}
	
	/**
	 * Receives OpenHwID's user info string and passes it to d.a.onUserInfo with a UserInfoCallback
	 * that later reads sdk and writes accessToken on this instance.
	 */
	class LoginCallback implements IHwIDCallBack{

		// outer instance, used by UserInfoCallback
		final HuaweiSdk sdk = HuaweiSdk.this;
		String accessToken = "";

		private LoginCallback() {}

		@Override
		public void onUserInfo(String userInfo) {
			// A false return is only logged; the listener hears nothing. appContext is cast to
			// Activity here.
			if (!com.huawei.gb.huawei.d.a.onUserInfo(userInfo, new UserInfoCallback(this),
	                (Activity)appContext)) {
	            DebugConfig.e("logincallback", "Fail to login on");
	        }
		}
		
	}
	
	
	/**
	 * Logs and reports a pay result JSON. The listener gets onSuccess only when returnCode is "0",
	 * errMsg is "success" and the RSA signature checks against initBean's public key. Every other
	 * case calls onFailture(203), including a missing field or bad JSON caught below. The returned
	 * text is used only for logging.
	 */
	String  parsePayResult(String result) {
		String resultMessage  = "支付失败！";
		try {
	        EEFN.sendLog( "GET PAY RESULT = " + result);
            JSONObject resu = new JSONObject(result);
            String returnCode = resu.getString("returnCode");
            if(returnCode.equals("0")) {
            	String msg = resu.getString("errMsg");
				if(msg.equals("success")){
					String amount = resu.getString("amount");
					String  time = resu.getString("time");
					String sign = resu.getString("sign");
					String orderID = resu.getString("orderID");
					String requestId = resu.getString("requestId");
					String userName = resu.getString("userName");
					// These six fields, not sign itself, form the signed data that
					// HuaweiPayUtil.getSignData builds and Rsa.doCheck verifies.
					HashMap<String , String> path = new HashMap<String, String>();
					path.put("userName", userName);
					path.put("orderID", orderID);
					path.put("amount", amount);
					path.put("errMsg", msg);
					path.put("time", time);
					path.put("requestId", requestId);
					String data = HuaweiPayUtil.getSignData(path);
					boolean rs = Rsa.doCheck(data, sign, initBean.getRsaPublic());
					// A failed check yields a paid-but-unverified message while the listener still
					// gets a failure.
					resultMessage = rs?"支付成功！":"支付成功，但验签失败！";
					EEFN.sendLog( "Rsa.doChec = " + rs);
					if (rs) {
						listener.onSuccess(new Bundle());
					} else {
						listener.onFailture(203, "支付失败, 请稍候再试");
					}
					
					
					
				}else{
					listener.onFailture(203, "支付失败, 请稍候再试");
				}
            }else if(returnCode.equals("30002")){
            	listener.onFailture(203, "支付失败, 请稍候再试");
				resultMessage = "支付结果查询超时！";
			}else{
				listener.onFailture(203, "支付失败, 请稍候再试");
			}
        } catch (Exception e) {
        	listener.onFailture(203, "支付失败, 请稍候再试");
            e.printStackTrace();
        }
		return resultMessage;
	}
	
	/**
	 * Posts app id, device id, ad key and the "accesstoken" entry to the verify endpoint;
	 * LoginVerifyHandler, on appContext's main looper, handles the reply. String.valueOf turns a
	 * missing token into the text "null" rather than throwing.
	 */
	void verifyLogin(HashMap userInfo){
		RequestParams request = new RequestParams();
		request.put("app_id", SdkHelper.getAppId(appContext));
		request.put("device_id",SdkHelper.getDeviceId(appContext));
		request.put("ad_key",SdkHelper.getAdKey(appContext));
		request.put("access_token",String.valueOf(userInfo.get("accesstoken")));
		EEFN.sendLog("调用登录接口:提交登录信息到examplesdk:"+StringUtil.format(request.toString()));
		try {
			String url = "https://app.examplesdk.example:9000/sdk/user/verify.php";
			AppClient.post(url, request, new LoginVerifyHandler(this, appContext.getMainLooper()));
		} catch (Exception e) {
			EEFN.sendLog("appclient post error: " + e.getMessage());
			listener.onFailture(203, "登录出错");
		}
	}
	
	
	
	/**
	 * Gives at least one integer digit and exactly two decimals, e.g. 5.0 gives "5.00", 1234.567
	 * gives "1234.57" and null gives "0.00"; the decimal separator follows the default locale.
	 */
	public String formatAmount(Double amount) {
        if (amount == null) {
            return "0.00";
        }
        DecimalFormat format = new DecimalFormat("###0.00");
        return format.format(amount);
    }
	
	
	

	/**
	 * Shows the small window first, then hides both when d.b is set, so after changeAccount the
	 * buoy stays hidden on resume.
	 */
	@Override
	public void onResume() {
		EEFN.sendLog("huawei onresume----------");
		EEFN.sendLog("GlobalParam.mIsSwitchAccount： "+com.huawei.gb.huawei.d.b);
		if (com.huawei.gb.huawei.d.a != null) {
			com.huawei.gb.huawei.d.a.showSmallWindow(appContext.getApplicationContext());
        }
		if(com.huawei.gb.huawei.d.b)
		{
			com.huawei.gb.huawei.d.a.hideBigWindow(appContext.getApplicationContext());
			com.huawei.gb.huawei.d.a.hideSmallWindow(appContext.getApplicationContext());
			
		}
	}



	@Override
	public void onPause() {
		
	}



	@Override
	public void onStop() {
		// Hides both windows whenever d.a exists, pairing with the show in onResume.
		if (com.huawei.gb.huawei.d.a != null) {
			com.huawei.gb.huawei.d.a.hideSmallWindow(appContext.getApplicationContext());
			com.huawei.gb.huawei.d.a.hideBigWindow(appContext.getApplicationContext());
        }
		
	}
	
}
