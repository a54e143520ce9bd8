// Stand-in for the GroMore ad SDK (an ad service, not rebuilt here): only what this project calls.
package com.bytedance.msdk.api.reward;

import java.util.Map;

/** The reward of one played ad, with the ad network's custom data (null when it sends none). */
public class RewardItem {
    private final Map<String, Object> mCustomData;

    public RewardItem(Map<String, Object> customData) {
        mCustomData = customData;
    }

    public Map<String, Object> getCustomData() {
        return mCustomData;
    }

    /** The stand-in's ads are always played to the end, so the reward is always earned. */
    public boolean rewardVerify() {
        return true;
    }
}
