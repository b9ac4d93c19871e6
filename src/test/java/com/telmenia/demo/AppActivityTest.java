/*
 * Runs AppActivity under Robolectric and reads what it logs under its tag. The first test checks
 * that the activity stores the configured SDK id in AdUtil and takes ad results only between setup
 * and destroy. The second checks the message a result carries: the video call's three numbers
 * joined by "##", then the failure text when one is given.
 */
package com.telmenia.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telmenia.util.ATAdUtil;
import com.telmenia.util.AdUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** What AppActivity has logged of the ad results it took. */
    private static List<String> received() {
        // Only lines starting with "onEvent" are kept, so the activity's onCreate and onDestroy
        // lines under the same tag are not counted.
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("##AppActivity")) {
            if (item.msg.startsWith("onEvent")) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    @Test
    public void gameScreenSetsUpTheAdIdsAndTakesAdResultsWhileItLives() {
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        // The integer SDK id from resources comes back from getSurportSdkIds as its decimal
        // string.
        assertEquals(String.valueOf(game.get().getResources().getInteger(R.integer.ad_sdk_id)), AdUtil.getSurportSdkIds());

        ATAdUtil.SendMsg("onVideoReward", 200, null);
        // The test already runs on the main thread, so the bus delivers during SendMsg and the
        // line is there at once.
        assertEquals(1, received().size());
        assertTrue(received().get(0).contains("func = onVideoReward, code = 200"));

        game.pause().stop().destroy();
        // destroy unregistered the activity, so this post adds no line and the count stays at 1.
        ATAdUtil.SendMsg("onVideoReward", 200, null);
        assertEquals(1, received().size());
    }

    @Test
    public void adResultCarriesTheVideoContextAndTheFailureMessage() {
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        // The values 1, 0 and 2 passed here come back in each message below as "1##0##2".
        AdUtil.loadAndShowVideo(1, 0, 2, "");

        // Traced: code 200 with "ok" gives just 1##0##2, code 500 with "timeout" appends
        // ##timeout, and code 500 with null appends nothing.
        ATAdUtil.SendMsg("onVideo", 200, "ok");
        ATAdUtil.SendMsg("onVideo", 500, "timeout");
        ATAdUtil.SendMsg("onVideo", 500, null);
        List<String> received = received();
        assertTrue(received.get(0).endsWith("code = 200, msg = 1##0##2"));
        assertTrue(received.get(1).endsWith("code = 500, msg = 1##0##2##timeout"));
        assertTrue(received.get(2).endsWith("code = 500, msg = 1##0##2"));
        // The bus outlives the test: the game screen leaves it as it does in the app.
        game.destroy();
    }
}
