/*
 * Forwards game events to the ThinkingAnalytics SDK. initThinkSDK builds the shared SDK instance
 * and logs in with the device id. setSuperPropers attaches common properties to later events and,
 * on first setup, writes user properties and turns on automatic tracking. Every other method packs
 * its arguments under fixed keys into a new JSONObject and tracks it under a fixed event name. All
 * methods read the instance field, so initThinkSDK must run first; until it does, instance is null
 * and any call throws NullPointerException.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.game.channel.reader.ChannelReader;

import cn.thinkingdata.android.TDConfig;
import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class ThinkSDK {
	private static final String TAG = "ThinkSDK";
	  /**
	   * adReport sends this as adsid and ignores any caller value; adPlayOver takes the id as an
	   * argument instead.
	   */
	  private String video_ID = "YOUR_AD_SLOT_ID";
	  /**
	   * initThinkSDK passes this and the next two fields to TDConfig.getInstance as the app id,
	   * receiver URL and config name.
	   */
	  private String TA_APP_ID = "YOUR_TA_APP_ID";
	  private String TA_SERVER_URL = "https://receiver.ta.thinkingdata.cn";
	  private String TA_CONFIG_NAME = "bzyx";
	  
	  /**
	   * Only initThinkSDK assigns this field, and every tracking method uses it without a null
	   * check.
	   */
	  public ThinkingAnalyticsSDK instance = null;

	 
	 
	  /**
	   * Example: adPlayOver("a1", 1) tracks Adsplayret with {adsid: "a1", playret: 1}. A
	   * JSONException from put is caught and printed, and the event is then not sent; the methods
	   * below that build JSON handle failure the same way.
	   */
	  public void adPlayOver(String adsId, int playResult)
	  {
	    Log.d(TAG, "===========adPlayOver==========");
	    try
	    {
	      JSONObject properties = new JSONObject();
	      properties.put("adsid", adsId);
	      properties.put("playret", playResult);
	      this.instance.track("Adsplayret", properties);
	    }
	    catch (JSONException e)
	    {
	      e.printStackTrace();
	    }
	  }

	  /**
	   * The event name comes from the caller, but adsid is always video_ID.
	   */
	  public void adReport(String eventName)
	  {
	    Log.d(TAG, "===========adReport==========");
	    try
	    {
	      JSONObject properties = new JSONObject();
	      properties.put("adsid", this.video_ID);
	      this.instance.track(eventName, properties);
	    }
	    catch (JSONException e)
	    {
	      e.printStackTrace();
	    }
	  }

	 
	  public void cjOverReport(int pubgType, int isWin)
	  {
	    Log.d(TAG, "===========cjOverReport==========");
	    try
	    {
	      JSONObject properties = new JSONObject();
	      properties.put("type_pubg", pubgType);
	      properties.put("is_win", isWin);
	      this.instance.track("Pubg", properties);
	    }
	    catch (JSONException e)
	    {
	      e.printStackTrace();
	    }
	  }

	  public void errorReport()
	  {
	    Log.d(TAG, "===========errorReport==========");
	    try
	    {
	      JSONObject properties = new JSONObject();
	      // error is always 0, so the event carries no data from the caller.
	      properties.put("error", 0);
	      this.instance.track("Error", properties);
	    }
	    catch (JSONException e)
	    {
	      e.printStackTrace();
	    }
	  }

	  public void gameClick(String eventName)
	  {
	    Log.d(TAG, "===========gameClick==========");
	    // Sends the caller's event name with no properties; since no JSON is built, there is no
	    // JSONException to catch.
	    this.instance.track(eventName);
	  }

	  /**
	   * The level and wave are sent under is_level and is_wellen; gameGKOver uses the same two
	   * keys and adds is_win.
	   */
	  public void gameGK(int level, int wave)
	  {
	    Log.d(TAG, "===========gameGK==========");
	    try
	    {
	      JSONObject properties = new JSONObject();
	      properties.put("is_level", level);
	      properties.put("is_wellen", wave);
	      this.instance.track("Inlevel", properties);
	    }
	    catch (JSONException e)
	    {
	      e.printStackTrace();
	    }
	  }

	  public void gameGKOver(int level, int wave, int isWin)
	  {
	    Log.d(TAG, "===========gameGKOver==========");
	    try
	    {
	      JSONObject properties = new JSONObject();
	      properties.put("is_level", level);
	      properties.put("is_wellen", wave);
	      properties.put("is_win", isWin);
	      this.instance.track("Levelfinish", properties);
	    }
	    catch (JSONException e)
	    {
	      e.printStackTrace();
	    }
	  }
	  
	  public void gameGuide(int step)
	  {
	    // Unlike most methods here, this appends the step to the log line.
	    Log.d(TAG, "===========gameGuide==========" + step);
	    try
	    {
	      JSONObject properties = new JSONObject();
	      properties.put("tutorial_step", step);
	      this.instance.track("Tutorial", properties);
	    }
	    catch (JSONException e)
	    {
	      e.printStackTrace();
	    }
	  }

	  public void getTask(int taskType)
	  {
	    Log.d(TAG, "===========getTask==========");
	    try
	    {
	      JSONObject properties = new JSONObject();
	      properties.put("type_task", taskType);
	      this.instance.track("TaskGet", properties);
	    }
	    catch (JSONException e)
	    {
	      e.printStackTrace();
	    }
	  }

	  public void heroLv(int heroId, int heroLevel)
	  {
	    Log.d(TAG, "===========heroLv==========");
	    try
	    {
	      JSONObject properties = new JSONObject();
	      properties.put("id_hero", heroId);
	      properties.put("hero_level", heroLevel);
	      this.instance.track("Lvhero", properties);
	    }
	    catch (JSONException e)
	    {
	      e.printStackTrace();
	    }
	  }

	  /**
	   * levelId goes under id_level, a different key from the is_level that gameGK and gameGKOver
	   * use.
	   */
	  public void heroSkillLv(int heroId, int skillLevel, int levelId)
	  {
	    Log.d(TAG, "===========heroSkillLv==========");
	    try
	    {
	      JSONObject properties = new JSONObject();
	      properties.put("id_hero", heroId);
	      properties.put("skill_level", skillLevel);
	      properties.put("id_level", levelId);
	      this.instance.track("Lvskill", properties);
	    }
	    catch (JSONException e)
	    {
	      e.printStackTrace();
	    }
	  }

	  
	  public void initThinkSDK()
	  {
	    // Turns on the SDK's own debug logging of tracked events.
	    ThinkingAnalyticsSDK.enableTrackLog(true);
	    TDConfig config = TDConfig.getInstance(Cocos2dxActivity.getContext(), this.TA_APP_ID, this.TA_SERVER_URL, this.TA_CONFIG_NAME);
	    this.instance = ThinkingAnalyticsSDK.sharedInstance(config);
	    // Logs in with the device id as the account id; userSet and userSetOnce later write the
	    // same device id as UserID.
	    this.instance.login(this.instance.getDeviceId());
	    Log.d(TAG, "===========initThinkSDK==========");
	  }
	  
	  
	  public void lineRewards(int rewardId, int rewardType)
	  {
	    Log.d(TAG, "===========lineRewards==========");
	    try
	    {
	      JSONObject properties = new JSONObject();
	      properties.put("id_rewards", rewardId);
	      properties.put("type_rewards", rewardType);
	      this.instance.track("Rewards", properties);
	    }
	    catch (JSONException e)
	    {
	      e.printStackTrace();
	    }
	  }
	  
	  public void loadingGame(int step)
	  {
	    Log.d(TAG, "===========loadingGame==========" + step);
	    try
	    {
	      JSONObject properties = new JSONObject();
	      properties.put("loading_step", step);
	      this.instance.track("Loading", properties);
	    }
	    catch (JSONException e)
	    {
	      e.printStackTrace();
	    }
	  }

	  /**
	   * The isnew key here is separate from the is_new super property that setSuperPropers sets,
	   * so a Login event can carry both.
	   */
	  public void loginGame(int isNew)
	  {
	    Log.d(TAG, "===========loginGame==========" + isNew);
	    try
	    {
	      JSONObject properties = new JSONObject();
	      properties.put("isnew", isNew);
	      this.instance.track("Login", properties);
	    }
	    catch (JSONException e)
	    {
	      e.printStackTrace();
	    }
	  }

	  public void powerVideo(int strengthType)
	  {
	    Log.d(TAG, "===========powerVideo==========");
	    try
	    {
	      JSONObject properties = new JSONObject();
	      properties.put("type_strength", strengthType);
	      this.instance.track("Strength", properties);
	    }
	    catch (JSONException e)
	    {
	      e.printStackTrace();
	    }
	  }

	 
	  public void ppOverReport(int pkLevel, int isWin)
	  {
	    Log.d(TAG, "===========ppOverReport==========");
	    try
	    {
	      JSONObject properties = new JSONObject();
	      properties.put("pk_level", pkLevel);
	      properties.put("is_win", isWin);
	      this.instance.track("Playkill", properties);
	    }
	    catch (JSONException e)
	    {
	      e.printStackTrace();
	    }
	  }
	  
	  // When initState is 0, user properties are also written and auto tracking is enabled.
	  public void setSuperPropers(int level, int coins, int gems, int isNew, int initState, String traceTime)
	  {
	    // An empty channel name falls back to "garrevex", so Channel is never empty in either the
	    // user properties or the super properties.
	    String channel = ChannelReader.getChannel(AppActivity.myGameActivity);
	    if (channel.isEmpty()) {
	      channel = "garrevex";
	    }
	    Log.d(TAG, "===========setSuperPropers====1======" + initState );
	    if (initState == 0)
	    {
	      // userSet overwrites UserID, tracetime and Channel on every run, while userSetOnce only
	      // fills them if they are not set yet, so the once-set copies keep their first values.
	      userSet(traceTime, channel);
	      userSetOnce(traceTime, channel);
	      Log.d(TAG, "===========setSuperPropers====2======" + initState );
	    }
	    
	    
	    try
	    {
	      JSONObject properties = new JSONObject();
	      properties.put("level", level);
	      properties.put("coins", coins);
	      properties.put("gems", gems);
	      properties.put("Channel", channel);
	      properties.put("tracetime", traceTime);
	      properties.put("is_new", isNew);
	      // sdkversion is a fixed string and is not read from the SDK.
	      properties.put("sdkversion", "2.8.0");
	      // Super properties are added to every later tracked event, so each event carries the
	      // level, coins, gems and channel from the most recent call.
	      this.instance.setSuperProperties(properties);
	    }
	    catch (JSONException e)
	    {
	      e.printStackTrace();
	    }
	    // Auto tracking is turned on only after the super properties are set in the same call.
	    if (initState == 0)
	    {
	      // Six event types are enabled: install, start, end, screen view, click and crash.
	      List<ThinkingAnalyticsSDK.AutoTrackEventType> eventTypes = new ArrayList<>();
	      eventTypes.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL);
	      eventTypes.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_START);
	      eventTypes.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_END);
	      eventTypes.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_VIEW_SCREEN);
	      eventTypes.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CLICK);
	      eventTypes.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CRASH);
	      this.instance.enableAutoTrack(eventTypes);
	    }
	  }
	 
	  public void shopBuyReport(int shopBuyType)
	  {
	    Log.d(TAG, "===========shopBuyReport==========");
	    try
	    {
	      JSONObject properties = new JSONObject();
	      properties.put("type_shopbuy", shopBuyType);
	      this.instance.track("shopbuy", properties);
	    }
	    catch (JSONException e)
	    {
	      e.printStackTrace();
	    }
	  }

	  public void signReport(int signIn)
	  {
	    Log.d(TAG, "===========signReport==========");
	    try
	    {
	      JSONObject properties = new JSONObject();
	      properties.put("sign_in", signIn);
	      this.instance.track("Signin", properties);
	    }
	    catch (JSONException e)
	    {
	      e.printStackTrace();
	    }
	  }

	 
	  /**
	   * Example: unlockHero(7, 1) tracks Unlockhero with {id_hero: 7, is_unlock: 1}; heroLv and
	   * heroSkillLv use the same id_hero key.
	   */
	  public void unlockHero(int heroId, int isUnlock)
	  {
	    Log.d(TAG, "===========unlockHero==========");
	    try
	    {
	      JSONObject properties = new JSONObject();
	      properties.put("id_hero", heroId);
	      properties.put("is_unlock", isUnlock);
	      this.instance.track("Unlockhero", properties);
	    }
	    catch (JSONException e)
	    {
	      e.printStackTrace();
	    }
	  }

	  
	  /**
	   * setSuperPropers calls this when initState is 0. It reads the device id from instance, so
	   * initThinkSDK must have run first.
	   */
	  public void userSet(String traceTime, String channel)
	  {
	    Log.d(TAG, "===========userSet==========");
	    try
	    {
	      JSONObject properties = new JSONObject();
	      properties.put("UserID", this.instance.getDeviceId());
	      properties.put("tracetime", traceTime);
	      properties.put("Channel", channel);
	      this.instance.user_set(properties);
	    }
	    catch (JSONException e)
	    {
	      e.printStackTrace();
	    }
	  }

	 
	  public void userSetOnce(String traceTime, String channel)
	  {
	    Log.d(TAG, "===========userSetOnce==========");
	    try
	    {
	      JSONObject properties = new JSONObject();
	      properties.put("UserID", this.instance.getDeviceId());
	      properties.put("tracetime", traceTime);
	      properties.put("Channel", channel);
	      this.instance.user_setOnce(properties);
	    }
	    catch (JSONException e)
	    {
	      e.printStackTrace();
	    }
	  }

	 
	  /**
	   * Example: winboxReport(2, 3) tracks Luckychest with {id_chest: 2, type_chest: 3}.
	   */
	  public void winboxReport(int chestId, int chestType)
	  {
	    Log.d(TAG, "===========winboxReport==========");
	    try
	    {
	      JSONObject properties = new JSONObject();
	      properties.put("id_chest", chestId);
	      properties.put("type_chest", chestType);
	      this.instance.track("Luckychest", properties);
	    }
	    catch (JSONException e)
	    {
	      e.printStackTrace();
	    }
	  }
	 
	  
	  public void xycjVideo(int turningType)
	  {
	    Log.d(TAG, "===========xycjVideo==========");
	    try
	    {
	      JSONObject properties = new JSONObject();
	      properties.put("type_turing", turningType);
	      this.instance.track("Turning", properties);
	    }
	    catch (JSONException e)
	    {
	      e.printStackTrace();
	    }
	  }
}
