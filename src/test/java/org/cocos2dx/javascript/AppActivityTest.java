/*
 * Checks that launching the activity publishes it as myGameActivity, registers and logs in a
 * tracking account, and starts the first rewarded-ad load without handing the game any script.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startRegistersTrackingAndLoadsTheFirstRewardedAd() throws Exception {
        // setup() runs onCreate, so every SDK wrapper is built and initialised before the checks
        // below.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertSame(activity, AppActivity.myGameActivity);

        // The tracking client logs a report only in debug mode, so any record here also shows that
        // the start turned that mode on.
        List<JSONObject> reports = AppLog.records("Tracking");
        assertEquals("register", reports.get(0).getString("kind"));
        assertEquals("loggedin", reports.get(1).getString("kind"));
        for (JSONObject report : reports) {
            assertEquals(TrackMgr.accountId, report.getString("accountId"));
            // The account id is the tracking client's own device id, which every report carries.
            assertEquals(report.getString("deviceId"), report.getString("accountId"));
        }

        List<JSONObject> played = AppLog.events("Adsplayret");
        assertEquals(1, played.size());
        JSONObject properties = played.get(0).getJSONObject("properties");
        assertEquals("102066236", properties.getString("adsid"));
        assertEquals(-1, properties.getInt("playret"));
        // The analytics wrapper logs in with its own client's device id.
        assertEquals(activity.thinkInstance.instance.getDeviceId(), played.get(0).getString("#account_id"));
        assertTrue("the first load plays no ad", AppLog.scripts().isEmpty());
    }
}
