/*
 * Builds the list of permissions asked for at launch, as an ordered map from each Android
 * permission to the localized "title" and "content" the splash screen shows while that permission
 * is missing, handed out by one shared Authorize object.
 */
package com.telmenia.authorize;

import android.Manifest;
import android.content.Context;

import com.telmenia.demo.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Authorize {

    private static Authorize instance;

    public static Authorize getInstance(){
        // The object is created on the first call and reused after that, without any locking.
        if(instance == null){
            instance = new Authorize();
        }
        return instance;
    }

    /**
     * The permissions the game asks for at launch, each with the "title" and "content" that the
     * splash screen's permission view shows while it is missing.
     */
    public Map<String, Map<String, String>> getLaunchPerimissionMap(Context context){
        // LinkedHashMap keeps insertion order, so the request array and the rows shown list phone
        // state before coarse location.
        Map<String, Map<String, String>> permissionMap = new LinkedHashMap<>();
        permissionMap.put(Manifest.permission.READ_PHONE_STATE, getInfo(context, R.string.permission_phone_title, R.string.permission_phone_content));
        permissionMap.put(Manifest.permission.ACCESS_COARSE_LOCATION, getInfo(context, R.string.permission_location_title, R.string.permission_location_content));
        return permissionMap;
    }

    /**
     * The strings are resolved from context on each call, so they follow whatever locale is
     * current at that moment.
     */
    private Map<String, String> getInfo(Context context, int titleId, int contentId){
        Map<String, String> info = new HashMap<>();
        info.put("title", context.getString(titleId));
        info.put("content", context.getString(contentId));
        return info;
    }
}
