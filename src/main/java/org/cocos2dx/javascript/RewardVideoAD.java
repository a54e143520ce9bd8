/*
 * Drives one rewarded-video slot and reports its events to the game's JavaScript and to
 * thinkInstance.adPlayOver. initRewardVideoAD must run first, because loadRewardVideo dereferences
 * mAdRewardManager without a check. mLoadSuccess and mIsLoadedAndShow are shared by
 * loadRewardVideo, the load callbacks and showRewardAd. A load clears readiness, and the cached
 * callback sets it and shows at once if that was requested. Each show clears readiness and
 * preloads the next ad. The listener sends rewards to the script as g_RewardVideoAward and closing
 * as g_onRewardVideoClose, both posted to the GL thread.
 */
package org.cocos2dx.javascript;

import android.text.TextUtils;
import android.util.Log;

import com.ads.demo.manager.RewardAdManager;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class RewardVideoAD {
    private static final String TAG = "TMediationSDK_DEMO_";

    /**
     * 激励
     */
    private RewardAdManager mAdRewardManager;
    private String mAdUnitVerticalId;
    /**
     * Unit id used for every load and every adPlayOver report in this class.
     */
    private String mAdUnitHorizontalId;

    /**
     * Primary listener: passes reward, completion, show failure and close on to the game.
     */
    private GMRewardedAdListener mGMRewardedAdListener;
    /**
     * Attached alongside the primary listener for the SDK's play-again flow; it only logs and
     * never sends anything to the script or to adPlayOver.
     */
    private GMRewardedAdListener mGMRewardedPlayAgainListener;

    /**
     * Set by either load callback and cleared by loadRewardVideo, by load failure and after each
     * show; while it is false showRewardAd starts a load instead of showing.
     */
    private boolean mLoadSuccess;
    /**
     * Taken from each loadRewardVideo call; onRewardVideoCached shows the ad immediately only when
     * it is true.
     */
    private boolean mIsLoadedAndShow;

    /**
     * Order matters: the listeners must exist before showRewardAd attaches them, and the manager
     * must exist before loadRewardVideo uses it.
     */
    public void initRewardVideoAD(){
        mAdUnitHorizontalId = "102066236";
        mAdUnitVerticalId = "";
        initListener();
        initAdLoader();
        loadRewardVideo(false);
    }

    /**
     * Does not touch the SDK: it evaluates the close callback and then the award callback in the
     * script, on the caller's thread rather than through runOnGLThread as the listener does.
     */
    public void showRewardVideo(){
        Cocos2dxJavascriptJavaBridge.evalString("g_onRewardVideoClose();");
        Cocos2dxJavascriptJavaBridge.evalString("g_RewardVideoAward();");
    }

    /**
     * With no loaded ad or no manager it starts a load and returns; with an ad that is not ready
     * it returns without loading. After showing it clears mLoadSuccess and preloads the next ad
     * with loadAndShow false, so that ad is cached but not shown automatically.
     */
    private void showRewardAd() {

        if (!mLoadSuccess) {
            Log.d(TAG, "----请先加载广告");
            loadRewardVideo(false);
            return;
        }
        if (mAdRewardManager == null) {
            Log.d(TAG, "----请先加载广告");
            loadRewardVideo(false);
            return;
        }

        if (mAdRewardManager.getAd() == null || !mAdRewardManager.getAd().isReady()) {
            Log.d(TAG, "----当前广告不满足show的条件");
            return;
        }

        mAdRewardManager.getAd().setRewardAdListener(mGMRewardedAdListener);
        mAdRewardManager.getAd().setRewardPlayAgainListener(mGMRewardedPlayAgainListener);
        mAdRewardManager.getAd().showRewardAd(AppActivity.myGameActivity);
        mAdRewardManager.onShown();
        mLoadSuccess = false;
        loadRewardVideo(false);

    }

    public void loadRewardVideo(boolean loadAndShow) {

        // Cleared before loading so showRewardAd cannot offer the previous ad while the new one is
        // in flight.
        mLoadSuccess = false;
        mIsLoadedAndShow = loadAndShow;

        // Throws NullPointerException if initAdLoader has not run yet.
        mAdRewardManager.loadAd(mAdUnitHorizontalId, 2);

    }

    public void initAdLoader() {

        mAdRewardManager = new RewardAdManager(AppActivity.myGameActivity,
                new GMRewardedAdLoadCallback() {
                    @Override
                    public void onRewardVideoAdLoad() {
                        // A load alone marks success but never shows; the cached callback handles
                        // a load-and-show request. adPlayOver receives -1 for this event.
                        mLoadSuccess = true;
                        Log.e(TAG, "load RewardVideo ad success !");

                        mAdRewardManager.onLoaded();
                        AppActivity.myGameActivity.thinkInstance.adPlayOver(mAdUnitHorizontalId,-1);
                    }


                    @Override
                    public void onRewardVideoCached() {
                        mLoadSuccess = true;
                        Log.d(TAG, "onRewardVideoCached....缓存成功");

                        // Only a load started with loadRewardVideo(true) shows here; the preloads
                        // in this class all pass false.
                        if (mIsLoadedAndShow) {
                            showRewardAd();
                        }
                    }

                    @Override
                    public void onRewardVideoLoadFail(AdError adError) {
                        mLoadSuccess = false;
                        Log.e(TAG, "load RewardVideo ad error : " + adError.code + ", " + adError.message);
                        // The manager is released, then loadRewardVideo asks it for another load
                        // at once, so each failure immediately starts a new attempt.
                        mAdRewardManager.release();
                        loadRewardVideo(false);
                    }

                });
    }

    public void initListener() {

        mGMRewardedAdListener = new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                Log.d(TAG, "onRewardedAdShow");
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {
                // A null error is ignored entirely, so adPlayOver gets no -2 report in that case.
                if (null == adError) {
                    return;
                }
                Log.d(TAG, "onRewardedAdShowFail, errCode: " + adError.code + ", errMsg: " + adError.message);

                AppActivity.myGameActivity.thinkInstance.adPlayOver(mAdUnitHorizontalId,-2);
            }

            @Override
            public void onRewardClick() {
                Log.d(TAG, "onRewardClick");
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                // The extra data is only logged; it does not affect whether the reward below is
                // sent to the script.
                Map<String, Object> rewardExtraInfo = rewardItem.getCustomData();
                if (rewardExtraInfo != null) {
                    Boolean isGroMoreServerSideVerify = (Boolean) rewardExtraInfo.get("isGroMoreServerSideVerify");
                    // Server-side verification path: rewardVerify is called on the item first,
                    // then the verification fields are read and logged.
                    if (isGroMoreServerSideVerify != null && isGroMoreServerSideVerify) {
                        //server verify
                        rewardItem.rewardVerify();
                        Integer reason = (Integer) rewardExtraInfo.get("reason");
                        if (reason != null) {
                            Logger.d(TAG, "rewardItem，开发者服务器回传的reason，开发者不传时为空");
                        }
                        Integer errorCode = (Integer) rewardExtraInfo.get("errorCode");
                        if (errorCode != null){
                            String errorMsg = (String) rewardExtraInfo.get("errorMsg");
                            Logger.d(TAG, "rewardItem, gromore服务端验证异常时的错误信息，未发生异常时为0或20000：errorCode:" + errorCode + ", errMsg: " + errorMsg);
                        }
                        String gromoreExtra = (String) rewardExtraInfo.get("gromoreExtra");
                        Logger.d(TAG, "rewardItem, 开发者通过AdSlot传入的extra信息，会透传给媒体的服务器。开发者不传时为空，extra:" + gromoreExtra);

                        String transId = (String) rewardExtraInfo.get("transId");
                        Logger.d(TAG, "rewardItem, gromore服务端验证产生的transId，一次广告播放会产生的唯一的transid: " + transId);


                    } else {
                        // Client-side path: only the "gdt" network's transId is logged; any other
                        // or empty network name logs nothing.
                        String adnName = (String) rewardExtraInfo.get("adnName");
                        if (!TextUtils.isEmpty(adnName)) {
                            switch (adnName) {
                                case "gdt":
                                    Object gdtTransId = rewardExtraInfo.get("transId");
                                    Logger.d(TAG, "rewardItem gdt: " + gdtTransId);
                                    break;
                            }
                        }
                    }
                }
                Log.d(TAG, "onRewardVerify--1--");
                // Posted to the GL thread, where the Cocos2d-x script engine runs. This happens on
                // every onRewardVerify, with or without custom data.
                AppActivity.myGameActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                      Cocos2dxJavascriptJavaBridge.evalString("g_RewardVideoAward();");
                    }
                });
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "onVideoComplete--2---");

                // adPlayOver receives 0 when playback completes, separately from the reward sent
                // in onRewardVerify.
                AppActivity.myGameActivity.thinkInstance.adPlayOver(mAdUnitHorizontalId,0);
            }

            @Override
            public void onVideoError() {
                Log.d(TAG, "onVideoError");

            }

            @Override
            public void onRewardedAdClosed() {
                Log.d(TAG, "onRewardedAdClosed--3--");

                // Close is reported on its own; the script gets the reward only through
                // onRewardVerify, so a close can arrive without any award.
                AppActivity.myGameActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("g_onRewardVideoClose();");
                    }
                });
            }

            @Override
            public void onSkippedVideo() {
            }
        };


        mGMRewardedPlayAgainListener = new GMRewardedAdListener() {

            @Override
            public void onRewardedAdShow() {
                Log.d(TAG, "onRewardedAdShow---play again");
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {
                if (null == adError) {
                    return;
                }
                Log.d(TAG, "onRewardedAdShowFail---play again, errCode: " + adError.code + ", errMsg: " + adError.message);
            }

            @Override
            public void onRewardClick() {
                Log.d(TAG, "onRewardClick---play again");
            }

            // Same extra-data handling as the primary listener, but nothing is sent to the script
            // or to adPlayOver.
            @Override
            public void onRewardVerify(RewardItem rewardItem) {

                Map<String, Object> rewardExtraInfo = rewardItem.getCustomData();
                if (rewardExtraInfo != null) {
                    Boolean isGroMoreServerSideVerify = (Boolean) rewardExtraInfo.get("isGroMoreServerSideVerify");
                    if (isGroMoreServerSideVerify != null && isGroMoreServerSideVerify) {
                        //server verify
                        rewardItem.rewardVerify();
                        Integer reason = (Integer) rewardExtraInfo.get("reason");
                        if (reason != null) {
                            Logger.d(TAG, "rewardItem，开发者服务器回传的reason，开发者不传时为空");
                        }
                        Integer errorCode = (Integer) rewardExtraInfo.get("errorCode");
                        if (errorCode != null){
                            String errorMsg = (String) rewardExtraInfo.get("errorMsg");
                            Logger.d(TAG, "rewardItem, gromore服务端验证异常时的错误信息，未发生异常时为0或20000：errorCode:" + errorCode + ", errMsg: " + errorMsg);
                        }
                        String gromoreExtra = (String) rewardExtraInfo.get("gromoreExtra");
                        Logger.d(TAG, "rewardItem, 开发者通过AdSlot传入的extra信息，会透传给媒体的服务器。开发者不传时为空，extra:" + gromoreExtra);

                        String transId = (String) rewardExtraInfo.get("transId");
                        Logger.d(TAG, "rewardItem, gromore服务端验证产生的transId，一次广告播放会产生的唯一的transid: " + transId);


                    } else {
                        String adnName = (String) rewardExtraInfo.get("adnName");
                        if (!TextUtils.isEmpty(adnName)) {
                            switch (adnName) {
                                case "gdt":
                                    Object gdtTransId = rewardExtraInfo.get("transId");
                                    Logger.d(TAG, "rewardItem gdt: " + gdtTransId);
                                    break;
                            }
                        }
                    }
                }

                Log.d(TAG, "onRewardVerify---play again");
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "onVideoComplete---play again");
            }

            @Override
            public void onVideoError() {
                Log.d(TAG, "onVideoError---play again");
            }

            @Override
            public void onRewardedAdClosed() {
                Log.d(TAG, "onRewardedAdClosed---play again");
            }

            @Override
            public void onSkippedVideo() {
            }

        };
    }


}
