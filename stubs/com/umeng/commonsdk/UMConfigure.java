// Stand-in for Umeng's analytics SDK set-up, an outside service that no registry serves:
// it only logs what it is given.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    /**
     * This only logs its arguments, while Umeng's init starts the SDK.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init appKey = " + appKey + ", channel = " + channel + ", deviceType = " + deviceType + ", pushSecret = " + pushSecret);
    }
}
