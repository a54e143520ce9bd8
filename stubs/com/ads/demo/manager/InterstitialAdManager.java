// Stand-in for the GroMore ad SDK's interstitial ad manager (an ad service, not rebuilt here):
// only what this project calls. A load makes a new ad and answers later on the main thread, as an
// ad service does.
package com.ads.demo.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;

public class InterstitialAdManager {
    private static final String TAG = "InterstitialAdManager";

    private final GMInterstitialAdLoadCallback mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private GMInterstitialAd mAd;
    private String mAdUnitId;

    public InterstitialAdManager(Activity activity, GMInterstitialAdLoadCallback callback) {
        mCallback = callback;
    }

    public void loadAd(String adUnitId) {
        mAdUnitId = adUnitId;
        mHandler.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                mCallback.onInterstitialLoadFail(new AdError(40002, "no ad unit id"));
                return;
            }
            mAd = new GMInterstitialAd();
            mCallback.onInterstitialLoad();
        });
    }

    public GMInterstitialAd getAd() {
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
