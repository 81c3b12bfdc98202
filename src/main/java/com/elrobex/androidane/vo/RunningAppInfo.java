/*
 * Plain value holder for one running app: label, icon, package name, process id and process name,
 * with accessors for all but the icon.
 */
package com.elrobex.androidane.vo;

import android.graphics.drawable.Drawable;

public class RunningAppInfo {
    private String appLabel; // 应用程序标签
    private Drawable appIcon; // 应用程序图像
    private String pkgName; // 应用程序所在的包名
    /**
     * An int, so it reads 0 before setPid, while the String fields read null.
     */
    private int pid; // 应用程序进程PID
    private String processName; // 进程名称

    /**
     * @return the processName
     */
    public String getProcessName() {
        return processName;
    }

    /**
     * @param processName
     *            the processName to set
     */
    public void setProcessName(String processName) {
        this.processName = processName;
    }

    /**
     * @param appLabel
     *            the appLabel to set
     */
    public void setAppLabel(String appLabel) {
        this.appLabel = appLabel;
    }


    /**
     * @param pkgName
     *            the pkgName to set
     */
    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    /**
     * @param pid
     *            the pid to set
     */
    public void setPid(int pid) {
        this.pid = pid;
    }


    /**
     * @return the appLabel
     */
    public String getAppLabel() {
        return appLabel;
    }

    /**
     * @return the pkgName
     */
    public String getPkgName() {
        return pkgName;
    }

    /**
     * @return the pid
     */
    public int getPid() {
        return pid;
    }
}
