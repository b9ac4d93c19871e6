/*
 * Hosts the game screen. On create it hands an empty FrameLayout to AdUtil, sets up analytics and
 * the ad SDK from resource values, and then subscribes to the default EventBus. Ad results posted
 * through ATAdUtil.SendMsg then reach onEventMainThread, which only logs them. onDestroy
 * unsubscribes before tearing AdUtil down, so results sent after the screen is gone are not
 * delivered.
 */
package com.telmenia.demo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.telmenia.util.AdUtil;
import com.telmenia.util.EventItem;
import com.ypy.eventbus.EventBus;

/**
 * The game screen. The game engine's own view is not part of this project: the main view stays
 * empty here and is handed to the ad bridge.
 */
public class AppActivity extends Activity {
    /**
     * The tests filter ShadowLog by this exact tag, so renaming it breaks them.
     */
    private static final String TAG = "##AppActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        FrameLayout mainView = new FrameLayout(this);
        setContentView(mainView);

        Application application = getApplication();
        AdUtil.init(this, mainView);
        AdUtil.initUmeng(application, getString(R.string.umeng_app_key), getString(R.string.umeng_channel));
        AdUtil.initSDk(application, getResources().getInteger(R.integer.ad_sdk_id), getString(R.string.ad_app_id), getString(R.string.ad_app_key),
                getString(R.string.ad_video_id), getString(R.string.ad_video_id2), getString(R.string.ad_splash_id), getString(R.string.ad_inter_id));
        // The bus finds onEventMainThread by its name and delivers to it on the main thread,
        // running it at once when the post already comes from that thread.
        EventBus.getDefault().register(this);
    }

    /**
     * Ad results that ATAdUtil.SendMsg posts, taken on the main thread for the game.
     */
    public void onEventMainThread(EventItem item) {
        // The tests match on the "onEvent" prefix and on the "func = , code = , msg = " layout, so
        // keep both as they are.
        Log.i(TAG, "onEvent func = " + item.getFunc() + ", code = " + item.getCode() + ", msg = " + item.getMsg());
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy");
        // Without this, the bus would keep a reference to the finished activity and still call it.
        EventBus.getDefault().unregister(this);
        AdUtil.onDestroy();
        super.onDestroy();
    }
}
