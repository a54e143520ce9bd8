/*
 * Checks that the tracking wrapper passes events, ad shows and payments to the tracking client
 * with the app key, channel and device id, and that destroying the activity ends reporting.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TrackMgrTest {

    @Test
    public void reportsEventsAdShowsAndPaymentsUntilTheActivityIsDestroyed() throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        TrackMgr track = controller.get().trackMgr;
        // Clearing drops the register and login reports from the start.
        ShadowLog.clear();

        track.setEvent("stage_clear", "12");
        track.setAdShow("reward", "102066236", "1");
        track.setPayment("tx42", "alipay", "CNY", 6.5f);
        List<JSONObject> reports = AppLog.records("Tracking");
        assertEquals(3, reports.size());
        assertEquals("stage_clear", reports.get(0).getString("eventName"));
        // The single value is sent under the key param1.
        assertEquals("12", reports.get(0).getJSONObject("eventValues").getString("param1"));
        assertEquals("reward 102066236 1", reports.get(1).getString("adType") + " "
                + reports.get(1).getString("adId") + " " + reports.get(1).getString("adResult"));
        assertEquals("tx42 alipay CNY", reports.get(2).getString("transactionId") + " "
                + reports.get(2).getString("paymentType") + " " + reports.get(2).getString("currencyType"));
        // 6.5f is exact as a double, so a zero delta is enough.
        assertEquals(6.5, reports.get(2).getDouble("currencyAmount"), 0);
        for (JSONObject report : reports) {
            assertEquals("YOUR_TRACKING_APP_KEY", report.getString("appKey"));
            assertEquals("_default_", report.getString("channelId"));
            // The wrapper's account id equals the tracking client's device id.
            assertEquals(TrackMgr.accountId, report.getString("deviceId"));
        }

        // onDestroy calls exitSdk, which logs an exit report and ends the session. The clear drops
        // that report, so the check sees only the later event.
        controller.pause().stop().destroy();
        ShadowLog.clear();
        track.setEvent("after_exit", "1");
        assertTrue(AppLog.records("Tracking").isEmpty());
    }
}
