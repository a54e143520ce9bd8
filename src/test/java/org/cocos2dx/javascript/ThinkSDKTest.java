/*
 * Checks what the analytics wrapper sends: the event name and properties of each report method,
 * and how setSuperPropers adds shared properties and the channel. With initState 0 it also sends
 * the user profile and the install and start events. Records are read back from the analytics
 * client's log lines.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ThinkSDKTest {

    private AppActivity activity;
    private ThinkSDK think;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        think = activity.thinkInstance;
        // Clearing drops what the activity's start logged.
        ShadowLog.clear();
    }

    /** Each record as "type event properties", oldest first. */
    private static List<String> written() throws JSONException {
        List<String> written = new ArrayList<>();
        for (JSONObject record : AppLog.records("ThinkingAnalyticsSDK")) {
            // optString gives "" for records with no event name, such as user_set, so those lines
            // show two spaces.
            written.add(record.getString("#type") + " " + record.optString("#event_name")
                    + " " + record.getJSONObject("properties"));
        }
        return written;
    }

    @Test
    public void eachEventHasItsOwnNameAndProperties() throws Exception {
        // No super properties are set yet, so each record holds only the method's own properties,
        // in the order the method puts them.
        think.adPlayOver("unit7", 2);
        // The argument becomes the event name; the adsid is fixed and not taken from any argument.
        think.adReport("AdClick");
        think.cjOverReport(3, 1);
        think.errorReport();
        // The argument becomes the event name, and no properties are sent.
        think.gameClick("BtnStart");
        think.gameGK(4, 5);
        think.gameGKOver(6, 7, 0);
        think.gameGuide(8);
        think.getTask(9);
        think.heroLv(10, 11);
        think.heroSkillLv(12, 13, 14);
        think.lineRewards(15, 16);
        think.loadingGame(17);
        think.loginGame(1);
        think.powerVideo(18);
        think.ppOverReport(19, 1);
        think.shopBuyReport(20);
        think.signReport(21);
        think.unlockHero(22, 1);
        think.winboxReport(23, 24);
        think.xycjVideo(25);

        assertEquals(Arrays.asList(
                "track Adsplayret {\"adsid\":\"unit7\",\"playret\":2}",
                "track AdClick {\"adsid\":\"YOUR_AD_SLOT_ID\"}",
                "track Pubg {\"type_pubg\":3,\"is_win\":1}",
                "track Error {\"error\":0}",
                "track BtnStart {}",
                "track Inlevel {\"is_level\":4,\"is_wellen\":5}",
                "track Levelfinish {\"is_level\":6,\"is_wellen\":7,\"is_win\":0}",
                "track Tutorial {\"tutorial_step\":8}",
                "track TaskGet {\"type_task\":9}",
                "track Lvhero {\"id_hero\":10,\"hero_level\":11}",
                "track Lvskill {\"id_hero\":12,\"skill_level\":13,\"id_level\":14}",
                "track Rewards {\"id_rewards\":15,\"type_rewards\":16}",
                "track Loading {\"loading_step\":17}",
                "track Login {\"isnew\":1}",
                "track Strength {\"type_strength\":18}",
                "track Playkill {\"pk_level\":19,\"is_win\":1}",
                "track shopbuy {\"type_shopbuy\":20}",
                "track Signin {\"sign_in\":21}",
                "track Unlockhero {\"id_hero\":22,\"is_unlock\":1}",
                "track Luckychest {\"id_chest\":23,\"type_chest\":24}",
                "track Turning {\"type_turing\":25}"), written());
    }

    @Test
    public void superPropertiesGoOnLaterEventsAndInitStateZeroAlsoSetsTheUser() throws Exception {
        // The UserID is the analytics client's device id, kept for this install.
        String deviceId = think.instance.getDeviceId();
        String user = "{\"UserID\":\"" + deviceId + "\",\"tracetime\":\"t0\",\"Channel\":\"garrevex\"}";
        String supers = "{\"level\":1,\"coins\":2,\"gems\":3,\"Channel\":\"garrevex\",\"tracetime\":\"t0\","
                + "\"is_new\":1,\"sdkversion\":\"2.8.0\"";

        // The arguments set level 1, coins 2, gems 3, is_new 1, initState 0 and tracetime t0. With
        // no CHANNEL meta-data the channel reader gives "" and Channel comes out as garrevex.
        think.setSuperPropers(1, 2, 3, 1, 0, "t0");
        think.loadingGame(4);
        // ta_app_install is logged only on an install's first auto-track, so auto tracking starts
        // with this call. The super properties come before the event's own loading_step.
        assertEquals(Arrays.asList(
                "user_set  " + user,
                "user_setOnce  " + user,
                "track ta_app_install " + supers + "}",
                "track ta_app_start " + supers + "}",
                "track Loading " + supers + ",\"loading_step\":4}"), written());

        // initState 1 with a packaged channel: new super properties only.
        Bundle metaData = new Bundle();
        metaData.putString("CHANNEL", "store9");
        // ChannelReader reads CHANNEL from the application meta-data, so setting it on the package
        // info changes the channel for the next call.
        shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = metaData;
        ShadowLog.clear();
        // Super properties merge key by key, so these seven values replace the first call's
        // values. With initState 1, no user profile and no auto-tracked events are sent.
        think.setSuperPropers(5, 6, 7, 0, 1, "t1");
        think.signReport(1);
        assertEquals(Arrays.asList("track Signin {\"level\":5,\"coins\":6,\"gems\":7,\"Channel\":\"store9\","
                + "\"tracetime\":\"t1\",\"is_new\":0,\"sdkversion\":\"2.8.0\",\"sign_in\":1}"), written());
    }
}
