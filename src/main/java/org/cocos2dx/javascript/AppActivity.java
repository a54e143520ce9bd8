package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity. It builds the SDK wrappers that the game's scripts call and that call
 * each other through myGameActivity. ThinkSDK comes first because the others report through it.
 */
public class AppActivity extends Cocos2dxActivity {

    public static AppActivity myGameActivity;

    public ThinkSDK thinkInstance;
    public TrackMgr trackMgr;
    public RewardVideoAD rewardVideoAD;
    public JLInterstitial jlInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myGameActivity = this;

        thinkInstance = new ThinkSDK();
        thinkInstance.initThinkSDK();
        trackMgr = new TrackMgr();
        trackMgr.initTrack();
        rewardVideoAD = new RewardVideoAD();
        rewardVideoAD.initRewardVideoAD();
        jlInterstitial = new JLInterstitial();
        jlInterstitial.initInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        trackMgr.exitSdk();
        super.onDestroy();
    }
}
