// Stand-in for the GroMore ad SDK's ad managers (an ad service, not rebuilt here): the part that
// RewardAdManager and InterstitialAdManager share. A load makes a new ad and answers later on the
// main thread, as an ad service does.
package com.ads.demo.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.msdk.api.AdError;

import java.util.function.Consumer;
import java.util.function.Supplier;

abstract class AdManager<T> {
    private final String mTag;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private T mAd;
    private String mAdUnitId;

    AdManager(String tag) {
        mTag = tag;
    }

    /** An empty ad unit id fails; any other gets a new ad. */
    void load(String adUnitId, Supplier<T> newAd, Runnable loaded, Consumer<AdError> failed) {
        mAdUnitId = adUnitId;
        mHandler.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                failed.accept(new AdError(40002, "no ad unit id"));
                return;
            }
            mAd = newAd.get();
            loaded.run();
        });
    }

    public T getAd() {
        return mAd;
    }

    public void onLoaded() {
        Log.d(mTag, "loaded ad unit " + mAdUnitId);
    }

    public void onShown() {
        Log.d(mTag, "shown ad unit " + mAdUnitId);
    }

    /** Frees the loaded ad: it can no longer be shown. */
    public void release() {
        mAd = null;
    }
}
