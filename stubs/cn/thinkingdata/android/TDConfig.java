// Small working replacement for the ThinkingData analytics client's configuration (the client is
// not served by the registries here): it keeps what ThinkingAnalyticsSDK needs.
package cn.thinkingdata.android;

import android.content.Context;

public class TDConfig {

    final Context context;
    final String appId;

    private TDConfig(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    public static TDConfig getInstance(Context context, String appId, String serverUrl, String name) {
        return new TDConfig(context, appId);
    }
}
