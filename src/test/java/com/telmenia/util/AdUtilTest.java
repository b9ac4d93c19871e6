/*
 * Checks AdUtil's static set-up: initSDk stores the SDK id and the ad unit ids, the splash and
 * video loaders pass the right unit id on to ATAdUtil, and initUmeng reaches both analytics calls.
 * The analytics classes here only log, so each test reads the newest line under the relevant tag
 * to see what was passed.
 */
package com.telmenia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** AdUtil keeps its ids in statics, so the test that sees them unset runs first (names in order). */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdUtilTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void initSDk() {
        // SDK id 3 and distinct unit ids, so each log line shows which id was picked.
        AdUtil.initSDk(app, 3, "app", "key", "video1", "video2", "splash", "inter");
    }

    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Takes the newest entry, since set-up calls log earlier lines under the same tags; it
        // throws when nothing was logged.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void getSurportSdkIdsReportsTheSdkIdThatInitSDkStores() {
        // Before initSDk the id reads as "0".
        assertEquals("0", AdUtil.getSurportSdkIds());
        initSDk();
        assertEquals("3", AdUtil.getSurportSdkIds());
    }

    @Test
    public void initUmengSetsUpAnalytics() {
        AdUtil.initUmeng(app, "umeng", "channel");
        // Only the prefix is checked, since the device type and push secret follow it.
        assertTrue(lastLog("UMConfigure").startsWith("init appKey = umeng, channel = channel"));
        assertEquals("setPageCollectionMode AUTO", lastLog("MobclickAgent"));
    }

    @Test
    public void loadAndShowSplashHandsOnTheStoredSplashId() {
        initSDk();
        // The id "other" passed here does not reach ATAdUtil; the stored splash id does.
        AdUtil.loadAndShowSplash(1, "other");
        assertTrue(lastLog(ATAdUtil.TAG).endsWith("splash"));
    }

    @Test
    public void loadVideoPassesTheFirstVideoIdUntilDayTwo() {
        initSDk();
        // With 1 as the first argument the first video id is passed; with 2 the second one is.
        AdUtil.setTopOnParams(1, 0);
        AdUtil.loadVideo(1, 0, 0, "other");
        assertTrue(lastLog(ATAdUtil.TAG).endsWith("adId = video1"));

        AdUtil.setTopOnParams(2, 0);
        AdUtil.loadVideo(1, 0, 0, "other");
        assertTrue(lastLog(ATAdUtil.TAG).endsWith("adId = video2"));
    }
}
