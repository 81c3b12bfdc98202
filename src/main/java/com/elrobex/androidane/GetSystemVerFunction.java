/*
 * Returns the device's Android API level to the AIR caller; if that value cannot be wrapped, the
 * exception message is sent as a status event with level "GetSystemVer" and null is returned.
 */
package com.elrobex.androidane;

import android.os.Build;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetSystemVerFunction implements FREFunction
{

    @Override
    public FREObject call(FREContext context, FREObject[] objects)
	{

        String msg = null;
        FREObject freSysVerJsonFormat = null;

        try
        {
            freSysVerJsonFormat = FREObject.newObject(Build.VERSION.SDK_INT);
        }
        catch(Exception e)
        {
            msg = e.getMessage();
            context.dispatchStatusEventAsync(msg, "GetSystemVer");
        }

        return freSysVerJsonFormat;
    }

}
