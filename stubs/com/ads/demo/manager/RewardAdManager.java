// Stand-in for the GroMore ad SDK's rewarded-video ad manager (an ad service, not rebuilt here):
// only what this project calls. A load makes a new ad and answers later on the main thread, as an
// ad service does.
package com.ads.demo.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

public class RewardAdManager {
    private static final String TAG = "RewardAdManager";

    private final GMRewardedAdLoadCallback mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private GMRewardAd mAd;
    private String mAdUnitId;

    public RewardAdManager(Activity activity, GMRewardedAdLoadCallback callback) {
        mCallback = callback;
    }

    public void loadAd(String adUnitId, int orientation) {
        mAdUnitId = adUnitId;
        mHandler.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                mCallback.onRewardVideoLoadFail(new AdError(40002, "no ad unit id"));
                return;
            }
            mAd = new GMRewardAd();
            mCallback.onRewardVideoAdLoad();
            mCallback.onRewardVideoCached();
        });
    }

    public GMRewardAd getAd() {
        return mAd;
    }

    public void onLoaded() {
        Log.d(TAG, "loaded ad unit " + mAdUnitId);
    }

    public void onShown() {
        Log.d(TAG, "shown ad unit " + mAdUnitId);
    }

    /** The stand-in's ads hold nothing to free: a loaded ad stays usable until the next load. */
    public void release() {
    }
}
