// Stand-in for the GroMore ad SDK's rewarded-video ad manager (an ad service, not rebuilt here):
// only what this project calls.
package com.ads.demo.manager;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

public class RewardAdManager extends AdManager<GMRewardAd> {
    private final GMRewardedAdLoadCallback mCallback;

    public RewardAdManager(Activity activity, GMRewardedAdLoadCallback callback) {
        super("RewardAdManager");
        mCallback = callback;
    }

    public void loadAd(String adUnitId, int orientation) {
        load(adUnitId, GMRewardAd::new, () -> {
            mCallback.onRewardVideoAdLoad();
            mCallback.onRewardVideoCached();
        }, mCallback::onRewardVideoLoadFail);
    }
}
