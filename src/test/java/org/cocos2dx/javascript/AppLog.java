package org.cocos2dx.javascript;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

/** Reads what the app and its SDKs wrote to the log under Robolectric. */
final class AppLog {

    static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The one-line JSON records written under tag. */
    static List<JSONObject> records(String tag) throws JSONException {
        List<JSONObject> records = new ArrayList<>();
        for (String message : messages(tag)) {
            records.add(new JSONObject(message));
        }
        return records;
    }

    /** The ThinkingData records of one event, oldest first. */
    static List<JSONObject> events(String eventName) throws JSONException {
        List<JSONObject> events = new ArrayList<>();
        for (JSONObject record : records("ThinkingAnalyticsSDK")) {
            if (eventName.equals(record.optString("#event_name"))) {
                events.add(record);
            }
        }
        return events;
    }

    /** The scripts that the app handed to the game's script engine. */
    static List<String> scripts() {
        return messages("Cocos2dxJavascriptJavaBridge");
    }
}
