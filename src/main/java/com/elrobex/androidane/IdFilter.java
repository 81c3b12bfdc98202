/*
 * Checks the names of running processes against a list passed in as JSON and, on the first match,
 * shows a dialog whose button ends the whole process. call stores the context and parses the list
 * into ids, then runs queryAllRunningAppInfo, which reads both. The outcome goes back to the AIR
 * caller as a boolean. The query methods set pm before getAppInfo reads it.
 */
package com.elrobex.androidane;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.elrobex.androidane.vo.RunningAppInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IdFilter implements FREFunction{
	
	/**
	 * Rebuilt by each call before queryAllRunningAppInfo reads it; null until the first call.
	 */
	private ArrayList<String> ids = null; 
	private FREContext context;
	private PackageManager pm;

	/**
	 * pm must be set before this runs, because the label is loaded through it.
	 */
	private RunningAppInfo getAppInfo(ApplicationInfo applicationInfo,int pid,String processName){  
		RunningAppInfo appInfo = new RunningAppInfo();  
        appInfo.setAppLabel((String) applicationInfo.loadLabel(pm));  
        appInfo.setPkgName(applicationInfo.packageName);  
        appInfo.setPid(pid);  
        appInfo.setProcessName(processName);  
        return appInfo;  
    }  
	
	private Boolean queryAllRunningAppInfo() {  
        pm = this.context.getActivity().getPackageManager();   
        
        System.out.println("------getInstalledApplications------");      
        
        ActivityManager am=(ActivityManager)this.context.getActivity().getSystemService(Context.ACTIVITY_SERVICE);  
        
        System.out.println("------getSystemService------"); 
        
        List<ActivityManager.RunningAppProcessInfo> run=am.getRunningAppProcesses() ;  

        System.out.println("------getRunningAppProcesses------"); 
        
        for(ActivityManager.RunningAppProcessInfo ra : run)  
        {  
            // 获取每一个正在运行的进程的对象  
            int pid = ra.pid;  
            String processName = ra.processName; 
            
            System.out.println("processName: " + processName + "  pid: " + pid);
            
            // Each running process name is compared exactly, case included, with every id.
            for (int i = 0; i < ids.size(); ++i)
            {
				if (processName.equals(ids.get(i))) {
					System.out.println("****************************************************");
					AlertDialog.Builder builder = new AlertDialog.Builder(this.context.getActivity());
					builder.setTitle("\ufffd\ufffd\ufffd\ufffd");
					builder.setMessage("");
					builder.setPositiveButton("",new DialogInterface.OnClickListener() 
					{  
					 public void onClick(DialogInterface dialog, int which) 
					 { 
				     // Runs only when the user presses the button; by then call has already
				     // returned true, because show() does not block.
				     System.exit(0);            
					 }  
					});  
					builder.show();  
					// Stops at the first matching process, so at most one dialog is shown per
					// call.
					return true;
				}
			}
        }
        
        System.out.println("-------------end-------------"); 
        return false;
	}
	
	/**
	 * Builds one RunningAppInfo for each package name in the intent's extra; all of them share the
	 * given pid and the intent's process name. Names the PackageManager does not know are printed
	 * and skipped.
	 */
	private List<RunningAppInfo> querySpecailPIDRunningAppInfo(Intent intent,int pid){
		String[] pkgNameList = intent.getStringArrayExtra("EXTRA_PKGNAMELIST");  
        String processName = intent.getStringExtra("EXTRA_PROCESS_NAME");  
        
        ApplicationInfo applicationInfo = null;
        
        pm = this.context.getActivity().getPackageManager();   
        List<RunningAppInfo> runningAppInfoList = new ArrayList<RunningAppInfo>();   

        for (int i = 0; i < pkgNameList.length; i++) {  
            try {  
                applicationInfo=pm.getApplicationInfo(pkgNameList[i] , 0);  
                // 保存每一个正在运行的进程的信息  
                runningAppInfoList.add(getAppInfo(applicationInfo, pid, processName));  

            } catch (PackageManager.NameNotFoundException e) {  
               e.printStackTrace();  
            }  

        }
        return runningAppInfoList;  		 
	}
	
	
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) 
	{	
		System.out.println("------IdFilter------");      
		
		this.context = context;
		String keyword = "";
        try {
			// If reading the argument fails, keyword stays empty. JSON parsing below then fails,
			// ids stays empty and the result is false.
			keyword = args[0].getAsString();
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (FRETypeMismatchException e1) {
			e1.printStackTrace();
		} catch (FREInvalidObjectException e1) {
			e1.printStackTrace();
		} catch (FREWrongThreadException e1) {
			e1.printStackTrace();
		}  
        
        ids = new ArrayList<String>();
		try {
			// Expected shape: {"count":2,"0":"com.a","1":"com.b"}. On a missing key or bad JSON,
			// ids keeps the entries added before the error.
			JSONObject info = new JSONObject(keyword);
			int count = info.getInt("count");
			for (int i = 0; i < count; ++i)
			{
				ids.add("" + info.getString("" + i));
				System.out.println("" + info.getString("" + i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}  
        
        Boolean bool = queryAllRunningAppInfo();

        System.out.println("bool = " + bool);		
		FREObject result = null;
        try {
        	if (bool) {
        		result = FREObject.newObject(true);
			} else {
				result = FREObject.newObject(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
		
	}

}
