// Stand-in for the GroMore ad SDK's interstitial ad manager (an ad service, not rebuilt here):
// only what this project calls.
package com.ads.demo.manager;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;

public class InterstitialAdManager extends AdManager<GMInterstitialAd> {
    private final GMInterstitialAdLoadCallback mCallback;

    public InterstitialAdManager(Activity activity, GMInterstitialAdLoadCallback callback) {
        super("InterstitialAdManager");
        mCallback = callback;
    }

    public void loadAd(String adUnitId) {
        load(adUnitId, GMInterstitialAd::new, mCallback::onInterstitialLoad, mCallback::onInterstitialLoadFail);
    }
}
