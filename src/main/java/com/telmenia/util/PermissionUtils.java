/*
 * Checks and requests a map of runtime permissions. requestPermissions asks only for those not yet
 * granted. onRequestPermissionsResult rechecks after the system answers and records whether some
 * denial can no longer be asked again. getPermissionInfoMap picks the texts of the ones still
 * missing for display. Every method takes the grant state from checkSelfPermission, so the map
 * passed in decides which permissions matter and in what order.
 */
package com.telmenia.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PermissionUtils {

    private static final String TAG = "PermissionUtils";

    /**
     * Set by onRequestPermissionsResult when a denied permission can no longer be asked for, so
     * only the app's settings page can grant it.
     */
    public static boolean noRequestPermission = false;

    /**
     * Asks for the permissions of the map that are not granted yet; the answer arrives in the
     * activity's onRequestPermissionsResult with requestCode. Returns false when none is missing.
     */
    public static boolean requestPermissions(Activity activity, Map<String, Map<String, String>> permissionMap, int requestCode, boolean again){
        List<String> missing = getMissingPermissions(activity, permissionMap);
        Log.i(TAG, "requestPermissions again = " + again + ", missing = " + missing);
        if(missing.isEmpty()){
            return false;
        }
        // Only missing permissions go in the array: with phone granted and location denied, the
        // array is just {location}.
        activity.requestPermissions(missing.toArray(new String[0]), requestCode);
        return true;
    }

    /**
     * Returns true when every permission of the map is granted.
     */
    public static boolean onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults, Map<String, Map<String, String>> permissionMap){
        // The flag is reset first so it reflects only this answer; a single denial without a
        // rationale is enough to set it.
        noRequestPermission = false;
        for(int i = 0; i < permissions.length; i++){
            // A denial with no rationale to show means the system will not ask again, so only the
            // settings page can grant the permission.
            if(grantResults[i] != PackageManager.PERMISSION_GRANTED && !activity.shouldShowRequestPermissionRationale(permissions[i])){
                noRequestPermission = true;
            }
        }
        // The result uses the live state of the whole map rather than grantResults, so permissions
        // outside this answer count too; an empty map gives true.
        return getMissingPermissions(activity, permissionMap).isEmpty();
    }

    /**
     * The "title" and "content" of each permission of the map that is still missing.
     */
    public static Map<String, Map<String, String>> getPermissionInfoMap(Activity activity, Map<String, Map<String, String>> permissionMap){
        Map<String, Map<String, String>> info = new LinkedHashMap<>();
        // This walks the missing list, so entries keep the map's order, and a permission granted
        // meanwhile drops out.
        for(String permission : getMissingPermissions(activity, permissionMap)){
            info.put(permission, permissionMap.get(permission));
        }
        return info;
    }

    private static List<String> getMissingPermissions(Activity activity, Map<String, Map<String, String>> permissionMap){
        List<String> missing = new ArrayList<>();
        for(String permission : permissionMap.keySet()){
            if(activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED){
                missing.add(permission);
            }
        }
        return missing;
    }
}
