/*
 * Returns the free space of the primary external storage, in bytes, to the AIR caller, or 0 when
 * that storage is not mounted. On an error, the message is sent as a status event with level
 * "GetAvailableSdCardSize" and null is returned.
 */
package com.elrobex.androidane;

import android.os.Environment;
import android.os.StatFs;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * 获取SD卡剩余容量
 */
public class GetAvailableSdCardSize implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] objects)
    {
        String msg = null;
        FREObject freAvailableSdCardSize = null;

        try
        {
            freAvailableSdCardSize = FREObject.newObject(getAvailableSdCardSize());
        }
        catch (Exception e)
        {
            msg = e.getMessage();
            context.dispatchStatusEventAsync(msg, "GetAvailableSdCardSize");
        }

        return freAvailableSdCardSize;
    }

    /**
     * 获取SD卡剩余容量
     * 
     * @return 可用容量，单位为字节 B；未挂载时为 0
     */
    public long getAvailableSdCardSize()
    {
        long size = 0;
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))  // 判断SDCARD是否存在
        {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // The cast to long happens before the multiply, so a large card cannot overflow int:
            // 2,000,000 blocks of 4096 bytes is 8,192,000,000.
            size = (long)statFs.getAvailableBlocks() * statFs.getBlockSize();	// 数据块数量 * 数据块字节数 = 可用容量
        }

        return size;
    }
}
