/*
 * Drives the rewarded-video wrapper through its show, reward, failure and retry paths, and checks
 * the scripts it hands the game and the Adsplayret results it reports. Most tests call the
 * wrapper's private listener directly, as the ad service would. The load tests work the main
 * looper because load answers come as posted tasks.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoADTest {

    private static final String TAG = "TMediationSDK_DEMO_";

    private RewardVideoAD ad;

    @Before
    public void start() {
        ad = Robolectric.buildActivity(AppActivity.class).setup().get().rewardVideoAD;
        // Clearing after setup drops the start's own load result, so playResults sees only what
        // each test causes.
        ShadowLog.clear();
    }

    /**
     * Collects playret values oldest first, and fails if any of them names another ad slot.
     */
    private static List<Integer> playResults() throws Exception {
        List<Integer> results = new ArrayList<>();
        for (JSONObject record : AppLog.events("Adsplayret")) {
            assertEquals("102066236", record.getJSONObject("properties").getString("adsid"));
            results.add(record.getJSONObject("properties").getInt("playret"));
        }
        return results;
    }

    /** The slot's own listener, as the ad service gets it. */
    private GMRewardedAdListener listener() throws Exception {
        return (GMRewardedAdListener) field("mGMRewardedAdListener").get(ad);
    }

    private static Field field(String name) throws Exception {
        // Private fields are reached by name, so renaming them in RewardVideoAD breaks these
        // tests.
        Field field = RewardVideoAD.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void showRewardVideoCallsTheCloseThenTheAwardHook() {
        // Calling the show directly runs the close hook before the award hook, the reverse of a
        // played ad below.
        ad.showRewardVideo();
        assertEquals(Arrays.asList("g_onRewardVideoClose();", "g_RewardVideoAward();"), AppLog.scripts());
    }

    @Test
    public void loadAndShowPlaysAnAdAwardsItAndLoadsTheNext() throws Exception {
        ad.loadRewardVideo(true);
        shadowOf(Looper.getMainLooper()).idle();

        // The played ad answers with the reward and then the close, so the award script comes
        // first.
        assertEquals(Arrays.asList("g_RewardVideoAward();", "g_onRewardVideoClose();"), AppLog.scripts());
        // Read as -1 for the load, 0 for the play, then -1 for the load of the next ad.
        assertEquals(Arrays.asList(-1, 0, -1), playResults());
    }

    @Test
    public void theAwardIsGrantedWhateverTheCustomDataSays() throws Exception {
        GMRewardedAdListener listener = listener();
        // An array lets the anonymous class count calls, since captured locals must be effectively
        // final.
        int[] verified = {0};
        Map<String, Object> server = new HashMap<>();
        server.put("isGroMoreServerSideVerify", true);
        server.put("transId", "srv-1");
        Map<String, Object> gdt = new HashMap<>();
        gdt.put("adnName", "gdt");
        gdt.put("transId", "gdt-1");

        // null is what an ad network that sends no custom data gives.
        for (Map<String, Object> customData : Arrays.asList(null, server, gdt)) {
            listener.onRewardVerify(new RewardItem(customData) {
                @Override
                public boolean rewardVerify() {
                    verified[0]++;
                    return true;
                }
            });
        }

        assertEquals(Arrays.asList("g_RewardVideoAward();", "g_RewardVideoAward();", "g_RewardVideoAward();"),
                AppLog.scripts());
        // rewardVerify runs once across the three items, yet each of them grants the award.
        assertEquals("only the server-side branch verifies", 1, verified[0]);
        List<String> log = AppLog.messages(TAG);
        assertTrue(log.toString(), log.stream().anyMatch(m -> m.endsWith("transid: srv-1")));
        assertTrue(log.toString(), log.contains("rewardItem gdt: gdt-1"));
    }

    @Test
    public void aShowFailureReportsMinusTwoUnlessItHasNoError() throws Exception {
        // The null error reports nothing; only the AdError adds a -2.
        listener().onRewardedAdShowFail(null);
        listener().onRewardedAdShowFail(new AdError(40001, "ad is not ready"));
        assertEquals(Arrays.asList(-2), playResults());
    }

    @Test
    public void aFailedLoadIsRetriedAtOnce() throws Exception {
        // An empty unit id makes AdManager fail the load; the test relies on false choosing this
        // horizontal unit.
        field("mAdUnitHorizontalId").set(ad, "");
        ad.loadRewardVideo(false);

        // Each task is one failed answer, and each failure queues the next load, so the test steps
        // one task at a time instead of idling.
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(2, AppLog.messages(TAG).stream().filter(m -> m.startsWith("load RewardVideo ad error")).count());
        assertFalse("a third load is waiting", shadowOf(Looper.getMainLooper()).isIdle());
    }
}
