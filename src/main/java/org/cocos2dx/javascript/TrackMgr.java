/*
 * Wraps the Tracking SDK. initTrack initializes it with the application and a fixed channel, then
 * registers and logs in with the device id stored in accountId. The other methods pass their
 * arguments to Tracking almost unchanged.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;

import java.util.HashMap;

public class TrackMgr {
	private static final String TAG = "TrackMgr";
	/**
	 * This field is static, so all instances share it; it stays null until initTrack sets it, and
	 * setLoginSuccessBusiness passes it on as it is.
	 */
	public static String accountId;
	
	
	public void exitSdk() {
		Tracking.exitSdk();
	}
	
	public void initTrack() {
		InitParameters initParameters = new InitParameters();
		initParameters.appKey = "YOUR_TRACKING_APP_KEY";
		initParameters.channelId = "_default_";
		Tracking.initWithKeyAndChannelId(AppActivity.myGameActivity.getApplication(), initParameters);
		Tracking.setDebugMode(true);
		
		// The device id serves as the account id for both registration and login.
		accountId = Tracking.getDeviceId();
		Tracking.setRegisterWithAccountID(accountId);
		setLoginSuccessBusiness();
	}
	
	public void setAdShow(String adType,String adId, String adResult) {
		Tracking.setAdShow(adType,adId,adResult);
	}
	
	public void setEvent(String eventId,
			 String eventValue) {
		Log.d(TAG, "===========setEvent==========");
		HashMap<String, Object> eventValues = new HashMap<String, Object>();
		// The single value always goes under the key param1.
		eventValues.put("param1", eventValue);
		Tracking.setEvent(eventId, eventValues);
	}
	
	public void setLoginSuccessBusiness() {
		Tracking.setLoginSuccessBusiness(accountId);
	}
	
	public void setPayment(String transactionId,
			 String paymentType,
			 String currencyType,
			 float currencyAmount) {
		Tracking.setPayment(transactionId,paymentType,currencyType,currencyAmount);
	}
}
