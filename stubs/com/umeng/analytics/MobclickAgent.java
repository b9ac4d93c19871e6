// Stand-in for Umeng's analytics agent, an outside service that no registry serves:
// it only logs what it is given.
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {

    public enum PageMode { AUTO }

    /**
     * This only logs the mode, while Umeng's agent applies it.
     */
    public static void setPageCollectionMode(PageMode mode) {
        Log.i("MobclickAgent", "setPageCollectionMode " + mode);
    }
}
