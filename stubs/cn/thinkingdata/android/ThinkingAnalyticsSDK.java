// Small working replacement for the ThinkingData analytics client (not served by the registries
// here). Each call builds the record that the receiver would get; the receiver at the configured
// server URL cannot be reached and is never called: with track log on, each record is written to
// the log as one JSON line instead.
package cn.thinkingdata.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ThinkingAnalyticsSDK {

    private static final String TAG = "ThinkingAnalyticsSDK";
    private static final String PREFS = "thinkingdata_";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_INSTALLED = "installed";

    public enum AutoTrackEventType {
        APP_START, APP_END, APP_INSTALL, APP_VIEW_SCREEN, APP_CLICK, APP_CRASH
    }

    private static boolean sTrackLog;
    private static final Map<Context, Map<String, ThinkingAnalyticsSDK>> sInstances = new WeakHashMap<>();

    private final SharedPreferences mPrefs;
    private final JSONObject mSuperProperties = new JSONObject();
    private String mAccountId;

    private ThinkingAnalyticsSDK(TDConfig config) {
        mPrefs = config.context.getSharedPreferences(PREFS + config.appId, Context.MODE_PRIVATE);
    }

    public static void enableTrackLog(boolean enable) {
        sTrackLog = enable;
    }

    /** One instance per app id in an app. */
    public static synchronized ThinkingAnalyticsSDK sharedInstance(TDConfig config) {
        Map<String, ThinkingAnalyticsSDK> forApp = sInstances.computeIfAbsent(config.context, c -> new HashMap<>());
        return forApp.computeIfAbsent(config.appId, appId -> new ThinkingAnalyticsSDK(config));
    }

    /** Made once at random on this install and kept. */
    public synchronized String getDeviceId() {
        String deviceId = mPrefs.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            mPrefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    public void login(String accountId) {
        mAccountId = accountId;
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    /** The super properties go into every event; the event's own properties win. */
    public void track(String eventName, JSONObject properties) {
        send("track", eventName, mSuperProperties, properties);
    }

    public void setSuperProperties(JSONObject superProperties) {
        try {
            putAll(mSuperProperties, superProperties);
        } catch (JSONException e) {
            Log.e(TAG, "super properties not set", e);
        }
    }

    public void user_set(JSONObject properties) {
        send("user_set", null, properties);
    }

    public void user_setOnce(JSONObject properties) {
        send("user_setOnce", null, properties);
    }

    /** Install (first time on this install only) and start are recorded at once. */
    public void enableAutoTrack(List<AutoTrackEventType> eventTypes) {
        if (eventTypes.contains(AutoTrackEventType.APP_INSTALL) && !mPrefs.getBoolean(KEY_INSTALLED, false)) {
            mPrefs.edit().putBoolean(KEY_INSTALLED, true).apply();
            track("ta_app_install");
        }
        if (eventTypes.contains(AutoTrackEventType.APP_START)) {
            track("ta_app_start");
        }
    }

    /** Later property sets win over earlier ones. */
    private void send(String type, String eventName, JSONObject... propertySets) {
        try {
            JSONObject properties = new JSONObject();
            for (JSONObject set : propertySets) {
                putAll(properties, set);
            }
            JSONObject record = new JSONObject();
            record.put("#type", type);
            record.putOpt("#event_name", eventName);
            record.put("#distinct_id", getDeviceId());
            record.putOpt("#account_id", mAccountId);
            record.put("#time", System.currentTimeMillis());
            record.put("properties", properties);
            if (sTrackLog) {
                Log.i(TAG, record.toString());
            }
        } catch (JSONException e) {
            Log.e(TAG, "record not built: " + eventName, e);
        }
    }

    private static void putAll(JSONObject to, JSONObject from) throws JSONException {
        if (from == null) {
            return;
        }
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            to.put(key, from.get(key));
        }
    }
}
