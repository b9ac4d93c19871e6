/*
 * Keeps static ad state for the host Activity and reports ad results over the default EventBus.
 * init stores the Activity and its main view. loadAndShowVideo records the last video request's
 * platform, crowd-screen and screen-type values in sdkParams. SendMsg attaches that string to
 * every message it posts, so events carry the parameters of the most recent video request.
 */
package com.telmenia.util;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ypy.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ATAdUtil {

    public static String TAG = "ATAdUtil";
    private static Activity context;
    private static FrameLayout mainView;
    private static boolean mAutoShowVideo;
    private static RelativeLayout splashLayout;
    private static String sdkParams = "";
    private static ViewGroup container;

    public static void init(Activity cont, FrameLayout main){
        Log.i(TAG, "init");
        context = cont;
        mainView = main;

        Log.i(TAG, "init ok");
    }


    public static void initSDk(Application application, String appId, String appKey){
        Log.i(TAG, "initSDk");
    }


    public static void setCustParams(int day, int channel){
        Map<String, Object> customMap = new HashMap<>();
        customMap.put("registerDay", day);
        customMap.put("channel", channel);
    }

    public static void loadInterstitial(String intersID, boolean autoShow){
        Log.i(TAG, "loadInterstitial autoShow = " + autoShow);
    }

    public static void loadAndShowInterstitial(int platform, int crowdScreen, String adId){
        loadInterstitial(adId, true);
    }

    private static void removeSplashView(){
    }

    public static void loadAndShowSplash(int platform, String splashId){
        Log.d(TAG, "开屏广告加载" + splashId);
    }

    public static void loadVideo(String videoID, boolean autoShow) {
        Log.i(TAG, "loadVideo autoShow = " + autoShow + ", adId = " + videoID);
    }

    public static void loadAndShowVideo(int platform, int crowdScreen, int screenType, String videoID) {
        // Joins the values with "##", e.g. platform 1, crowdScreen 0, screenType 2 gives
        // "1##0##2"; the video id is not stored.
        sdkParams = platform + "##" + crowdScreen + "##" + screenType;
    }

    public static void showVideo(int platform, int crowdScreen, int screenType, String videoID){
    }

    public static void clearAll(){
        
    }

    public static boolean clearVideo(String videoId, int delayTime) {

        return true;
    }

    private static void showToast(String msg){
    }

    public static void SendMsg(String func, int code, String msg) {
         EventItem eventItem = new EventItem();
        // A 200 code or a null msg sends sdkParams alone, dropping msg; otherwise msg is appended,
        // e.g. code 500 with "fail" after the call above gives "1##0##2##fail", or "##fail" if no
        // video was requested yet.
        if(code != 200 && msg != null){
            msg = sdkParams + "##" + msg;
        }else{
            msg = sdkParams;
        }
         eventItem.setInfo(func ,code, msg);  //设置参数
         EventBus.getDefault().post(eventItem); //发送消息
       }

}
