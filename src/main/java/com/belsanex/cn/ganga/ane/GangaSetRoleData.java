/*
 * Forwards role details from ActionScript to SFOnlineHelper.setRoleData with the context's
 * activity and returns null. Any FRE conversion failure is only printed, and the role data is then
 * not sent.
 */
package com.belsanex.cn.ganga.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;

public class GangaSetRoleData implements FREFunction {

    private static final String TAG = "ganga";

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        Log.d(TAG, "GangaSetRoleData calling...");
        try {
            // All five values, including role level and zone id, are read as strings in the order
            // id, name, level, zone id, zone name. ActionScript must pass strings in every
            // position, or a type mismatch skips the whole call.
            String roleId = args[0].getAsString();
            String roleName = args[1].getAsString();
            String roleLevel = args[2].getAsString();
            String zoneId = args[3].getAsString();
            String zoneName = args[4].getAsString();
            Log.d(TAG, "GangaSetRoleData roleId = " + roleId + " roleName = " + roleName + " roleLevel = " + roleLevel + " zoneId = " + zoneId + " zoneName = " + zoneName);
            SFOnlineHelper.setRoleData(context.getActivity(),roleId, roleName, roleLevel, zoneId, zoneName);
        } catch (FRETypeMismatchException e) {
            e.printStackTrace();
        } catch (FREInvalidObjectException e) {
            e.printStackTrace();
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
        }
        return null;
    }

}
