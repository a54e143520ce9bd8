/*
 * Wraps one interstitial ad slot for the game activity. initInterstitialAd builds the show
 * listener and the loader, then starts the first load. showInterstitialAD shows a cached ad at
 * once. With nothing cached, it asks for a load and sets mIsLoadedAndShow so the load callback
 * shows the ad when it arrives. mLoadSuccess is the shared gate: the load callback sets it, and
 * load failure, show or show failure clear it.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.ads.demo.manager.InterstitialAdManager;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;

public class JLInterstitial {

    private static final String TAG = "JLInterstitial";

    private InterstitialAdManager mAdInterstitialManager;
    private String mAdUnitId;
    /**
     * True from a successful load until the ad's show or show failure; show() does nothing while
     * it is false.
     */
    private boolean mLoadSuccess;
    /**
     * Set by the first showInterstitialAD call and never cleared here, so from then on each
     * successful load shows its ad right away.
     */
    private boolean mIsLoadedAndShow;

    private GMInterstitialAdListener interstitialListener = null;

    /**
     * Returns silently unless an ad has loaded, the manager exists and the SDK reports the ad
     * ready. The listener is attached before showAd so the show and show-fail callbacks reach it.
     */
    private void show() {

        if (!mLoadSuccess) {
            return;
        }
        if (mAdInterstitialManager == null) {
            return;
        }
        if (mAdInterstitialManager.getAd() == null || !mAdInterstitialManager.getAd().isReady()) {
            return;
        }
        mAdInterstitialManager.getAd().setAdInterstitialListener(interstitialListener);
        mAdInterstitialManager.getAd().showAd(AppActivity.myGameActivity);

        mAdInterstitialManager.onShown();

    }

    /**
     * The listener is built before the loader because show() hands it to the ad. The first ad is
     * loaded here, so that the first showInterstitialAD finds it cached.
     */
    public void initInterstitialAd(){
        mAdUnitId = AppActivity.myGameActivity.getResources().getString(R.string.interstitialAd);
        initListener();
        initAdLoader();
        mAdInterstitialManager.loadAd(mAdUnitId);
    }

    public void showInterstitialAD() {
        mIsLoadedAndShow = true;
        if (mLoadSuccess) {
            show();
            return;
        }
        // No ad is cached, so start a load; onInterstitialLoad will call show() because
        // mIsLoadedAndShow is now true.
        mAdInterstitialManager.loadAd(mAdUnitId);
    }

    public void initAdLoader() {

        mAdInterstitialManager = new InterstitialAdManager(AppActivity.myGameActivity,
                new GMInterstitialAdLoadCallback() {
                    @Override
                    public void onInterstitialLoad() {
                        Log.e(TAG, "load interaction ad success ! ");

                        mLoadSuccess = true;

                        // Without an earlier show request the ad just stays cached until
                        // showInterstitialAD finds mLoadSuccess true.
                        if (mIsLoadedAndShow) {

                            show();
                        }
                        if (mAdInterstitialManager != null) {
                            mAdInterstitialManager.onLoaded();
                        }
                    }

                    @Override
                    public void onInterstitialLoadFail(AdError adError) {
                        mLoadSuccess = false;

                        Log.e(TAG, "load interaction ad error : " + adError.code + ", " + adError.message);
                        // The manager is released but kept in the field; the next
                        // showInterstitialAD calls loadAd on this same instance.
                        mAdInterstitialManager.release();
                    }
                });
    }


    public void initListener() {

        interstitialListener = new GMInterstitialAdListener() {
            @Override
            public void onAdLeftApplication() {
                Log.d(TAG, "onAdLeftApplication");
            }

            @Override
            public void onAdOpened() {
                Log.d(TAG, "onAdOpened");
            }

            @Override
            public void onInterstitialAdClick() {
                Log.d(TAG, "onInterstitialAdClick");
            }

            @Override
            public void onInterstitialClosed() {
                Log.d(TAG, "onInterstitialClosed");
            }

            @Override
            public void onInterstitialShow() {
                // Clearing the flag here makes the next showInterstitialAD request a fresh load
                // instead of offering this ad again.
                mLoadSuccess = false;
                Log.d(TAG, "onInterstitialShow");
            }

            @Override
            public void onInterstitialShowFail(AdError adError) {
                mLoadSuccess = false;
                Log.d(TAG, "onInterstitialShowFail");
            }

        };
    }


}
