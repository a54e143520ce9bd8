// Small working replacement for the Reyun tracking client (not served by the registries here).
// Each call builds the report that the service would receive; the service can't be reached, so
// with debug mode on each report is written to the log as one line instead of being sent.
package com.reyun.tracking.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Tracking {

    private static final String TAG = "Tracking";
    private static final String KEY_DEVICE_ID = "device_id";

    private static SharedPreferences sPrefs;
    private static String sAppKey;
    private static String sChannelId;
    private static boolean sDebugMode;

    /** Starts a session; reports are recorded until exitSdk. */
    public static void initWithKeyAndChannelId(Context context, InitParameters parameters) {
        sPrefs = context.getSharedPreferences("reyun_tracking", Context.MODE_PRIVATE);
        sAppKey = parameters.appKey;
        sChannelId = parameters.channelId;
    }

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    /** Made once at random on this install and kept. */
    public static synchronized String getDeviceId() {
        String deviceId = sPrefs.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            sPrefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    public static void setRegisterWithAccountID(String accountId) {
        report("register", "accountId", accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        report("loggedin", "accountId", accountId);
    }

    public static void setEvent(String eventName, Map<String, Object> eventValues) {
        report("event", "eventName", eventName, "eventValues", new JSONObject(eventValues));
    }

    public static void setAdShow(String adType, String adId, String adResult) {
        report("adShow", "adType", adType, "adId", adId, "adResult", adResult);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount) {
        report("payment", "transactionId", transactionId, "paymentType", paymentType,
                "currencyType", currencyType, "currencyAmount", currencyAmount);
    }

    /** Ends the session: nothing is recorded until the next init. */
    public static void exitSdk() {
        report("exit");
        sPrefs = null;
    }

    /** fields: the call's own names and values, in pairs. */
    private static void report(String kind, Object... fields) {
        if (sPrefs == null) {
            return;
        }
        try {
            JSONObject report = new JSONObject();
            report.put("kind", kind);
            report.put("appKey", sAppKey);
            report.put("channelId", sChannelId);
            report.put("deviceId", getDeviceId());
            for (int i = 0; i < fields.length; i += 2) {
                report.put((String) fields[i], fields[i + 1]);
            }
            if (sDebugMode) {
                Log.d(TAG, report.toString());
            }
        } catch (JSONException e) {
            Log.e(TAG, "report not built: " + kind, e);
        }
    }
}
