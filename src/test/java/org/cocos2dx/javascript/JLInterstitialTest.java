/*
 * Checks that the preloaded interstitial serves the first show and that a later show loads a fresh
 * ad, by comparing the wrapper's log and the ad manager's log in order.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JLInterstitialTest {

    @Test
    public void startLoadsAnAdThatTheFirstShowUsesAndLaterShowsLoadAFreshOne() {
        JLInterstitial interstitial = Robolectric.buildActivity(AppActivity.class).setup().get().jlInterstitial;
        // Load answers arrive as tasks posted to the main looper, so this idle delivers the
        // start's load.
        shadowOf(Looper.getMainLooper()).idle();
        String loaded = "load interaction ad success ! ";
        assertEquals("start loads an ad and shows nothing", Arrays.asList(loaded), AppLog.messages("JLInterstitial"));

        for (int i = 0; i < 2; i++) {
            interstitial.showInterstitialAD();
            // Idling after each show delivers any load the show queued before the next show runs.
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Arrays.asList(loaded, "onInterstitialShow", "onInterstitialClosed", loaded, "onInterstitialShow",
                "onInterstitialClosed"), AppLog.messages("JLInterstitial"));
        String unit = "ad unit YOUR_INTERSTITIAL_AD_UNIT_ID";
        assertEquals(Arrays.asList("loaded " + unit, "shown " + unit, "shown " + unit, "loaded " + unit),
                AppLog.messages("InterstitialAdManager"));
    }
}
