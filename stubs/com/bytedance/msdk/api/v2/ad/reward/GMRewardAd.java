// Stand-in for the GroMore ad SDK (an ad service, not rebuilt here): only what this project calls.
// A loaded ad is ready until it is shown once; showing it plays it to the end at once.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

public class GMRewardAd {
    private boolean mReady = true;
    private GMRewardedAdListener mListener;

    public boolean isReady() {
        return mReady;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        mListener = listener;
    }

    /** No replay is offered by the stand-in, so this listener is never called. */
    public void setRewardPlayAgainListener(GMRewardedAdListener listener) {
    }

    public void showRewardAd(Activity activity) {
        if (!mReady) {
            mListener.onRewardedAdShowFail(new AdError(40001, "ad is not ready"));
            return;
        }
        mReady = false;
        mListener.onRewardedAdShow();
        mListener.onRewardVerify(new RewardItem(null));
        mListener.onVideoComplete();
        mListener.onRewardedAdClosed();
    }
}
