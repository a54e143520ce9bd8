// Stand-in for the GroMore ad SDK (an ad service, not rebuilt here): only what this project calls.
// A loaded ad is ready until it is shown once; showing it shows and closes it at once.
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;

public class GMInterstitialAd {
    private boolean mReady = true;
    private GMInterstitialAdListener mListener;

    public boolean isReady() {
        return mReady;
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        mListener = listener;
    }

    public void showAd(Activity activity) {
        if (!mReady) {
            mListener.onInterstitialShowFail(new AdError(40001, "ad is not ready"));
            return;
        }
        mReady = false;
        mListener.onInterstitialShow();
        mListener.onInterstitialClosed();
    }
}
