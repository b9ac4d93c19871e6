/*
 * Static facade the game calls for ads and analytics. initSDk stores app credentials and ad unit
 * ids, and the load and show calls pass those stored ids to ATAdUtil in place of any ids their
 * callers give. setTopOnParams records the registration day, which picks between the two video
 * ids, and initUmeng sets up Umeng analytics separately. initSDk and setTopOnParams must run
 * before ads load, otherwise the ids are still empty strings and the day is 0.
 */
package com.telmenia.util;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class AdUtil {

    private static String wnuoInterAdId      = "";
    private static String wnuoSplashAdId     = "";
    private static String wnuoVideoAdId      = "";
    private static String wnuoVideoAdId2      = "";
    private static String wnuoAppId         = "";
    private static String wnuoAppKey        = "";

    /**
     * Holds the weight passed to initSDk; getSurportSdkIds returns it as text, e.g. 3 becomes "3".
     */
    private static int    gSdkId;
    private static Application gApplication;
    /**
     * Registration day from setTopOnParams; until that call it is 0, which selects the first video
     * id.
     */
    private static int gRegDay;

    public static void init(Activity context, FrameLayout mainView){
        ATAdUtil.init(context, mainView);
    }

    public static void initSDk(Application application, int weight, String appId, String appKey, String videoId, String videoId2, String splashId, String interId){
        gApplication    = application;
        gSdkId          = weight;
        wnuoAppId       = appId;
        wnuoAppKey      = appKey;
        wnuoVideoAdId   = videoId;
        wnuoVideoAdId2   = videoId2;
        wnuoSplashAdId  = splashId;
        wnuoInterAdId   = interId;
        ATAdUtil.initSDk(application, appId, appKey);
    }

    public static void initUmeng(Application application, String appKey, String channel){
        // Initialises Umeng for a phone device with the given channel and no push secret; page
        // views are then collected automatically.
        UMConfigure.init(application, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public static void setTopOnParams(int day, int channel){
        gRegDay = day;
        ATAdUtil.setCustParams(day, channel);
    }

    //返回可用的sdkId
    public static String getSurportSdkIds(){
        return gSdkId + "";
    }

    public static boolean getIsHasSdk(){
        return true;
    }

    public static void setAdUserProtocolState(boolean bool) {

    }

    public static boolean isSpecifyPhone(){
        return true;
    }

    public static void loadBanner(String adId, int sdkId) {

    }

    public static void loadAndShowBanner(String position, int platform, float rectLeftScale, float rectTopScale, float rectWidthScale, float rectHeightScale, boolean autoShow) {

    }

    public static boolean clearBanner(String position, int platform) {
        return true;
    }

    public static void setBannerVisible(int platform, boolean visible) {

    }

    public static boolean clearInterstitial(String position, int platform) {
        return true;
    }

    public static void loadNative(String adId, int sdkId, boolean autoShow) {

    }

    public static void loadAndShowNative(String position, int platform, float rectLeftScale, float rectTopScale, float rectWidthScale, float rectHeightScale, String renderType, boolean dislikeable, boolean allowClick) {

    }

    public static boolean clearNative(String position, int platform) {
        return true;
    }

    public static void setNativeVisible(int platform, boolean visible){

    }

    public static boolean clearNativeExpress(String position, int platform) {
        return true;
    }

    public static void loadNativeExpress(String adId, int sdkId, boolean autoShow) {

    }

    public static void loadAndShowNativeExpress(String position, int platform, float rectLeftScale, float rectTopScale, float rectWidthScale, float rectHeightScale, boolean dislikeable, boolean allowClick) {

    }

    public static void setNativeExpressVisible(int platform, boolean visible){

    }

    public static boolean clearVideo(String videoId, int delayTime) {
        return false;
    }

    public static void loadAndShowInterstitial(int platform, int crowdScreen){
        // Uses the interstitial id from initSDk, which ATAdUtil loads with auto-show on.
        ATAdUtil.loadAndShowInterstitial(platform, crowdScreen, wnuoInterAdId);
    }

    public static void loadInterstitial(String adId, int sdkId) {
        // Both arguments are ignored; the stored interstitial id is loaded without showing it.
        ATAdUtil.loadInterstitial(wnuoInterAdId, false);
    }

    public static void showInterstitial(String position, int platform) {

    }

    public static void loadAndShowVideo(int sdkId, int crowdScreen, int screenType, String videoId) {
        // Users on day 1 or earlier get the first video id, later days the second, e.g. day 1 uses
        // wnuoVideoAdId and day 2 uses wnuoVideoAdId2; the videoId argument is not used.
        if(gRegDay <= 1) {
            ATAdUtil.loadAndShowVideo(sdkId, crowdScreen, screenType, wnuoVideoAdId);
        }else{
            ATAdUtil.loadAndShowVideo(sdkId, crowdScreen, screenType, wnuoVideoAdId2);
        }
    }

    public static void loadVideo(int sdkId, int crowdScreen, int screenType, String videoId){
        // Same day rule as loadAndShowVideo, but only loads; crowdScreen and screenType are not
        // forwarded, so ATAdUtil's sdkParams keeps its previous value.
        if(gRegDay <= 1) {
            ATAdUtil.loadVideo(wnuoVideoAdId, false);
        }else{
            ATAdUtil.loadVideo(wnuoVideoAdId2, false);
        }
    }

    public static void showVideo(int sdkId, int crowdScreen, int screenType, String videoId) {

    }

    public static void loadAndShowSplash(int platform, String splashId) {
        // The splashId argument is replaced by the splash id stored in initSDk.
        ATAdUtil.loadAndShowSplash(platform, wnuoSplashAdId);
    }

    public static void onDestroy(){

    }

    public static void clearAll(){
    }

}
