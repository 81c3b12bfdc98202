/*
 * Maps the function names that ActionScript calls on this native extension context to the
 * FREFunction objects that handle them. getFunctions builds a fresh map with new handler instances
 * each time it runs. Handlers that keep state, such as the exit handler's stored context,
 * therefore hold it per map.
 */
package com.belsanex.cn.ganga.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class GangaContext extends FREContext {
 
	/**
	 * No cleanup is done when the context is disposed.
	 */
	@Override
	public void dispose() {
	}
 
	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put("initSDK", new GangaInitSDK());//初始化相关
		functionMap.put("login", new GangaLogin());//登陆相关
		functionMap.put("executeHttpGet", new GangaExecuteHttpGet());//网络请求相关
		functionMap.put("logout", new GangaLogout());
		functionMap.put("charge", new GangaCharge());
		functionMap.put("pay", new GangaPay());
		functionMap.put("payExtend", new GangaPayExtend());
		functionMap.put("setRoleData", new GangaSetRoleData());
		functionMap.put("exit", new GangaExit());
		functionMap.put("onStop", new GangaOnStop());
		functionMap.put("onDestroy", new GangaOnDestroy());
		functionMap.put("onResume", new GangaOnResume());
		functionMap.put("onPause", new GangaOnPause());
		functionMap.put("onRestart", new GangaOnRestart());
		functionMap.put("setData", new GangaSetData());
		functionMap.put("isMusicEnable", new GangaMusicEnable());
		functionMap.put("getMetaData", new GangaGetMetaData());
		return functionMap;
	}

}
