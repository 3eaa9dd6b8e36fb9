/*
 * Starts a reward video request and collects its outcome. loadRewardAd shows a progress HUD and
 * passes the SDK a RewardVideoAdCallback wired to this object. The callback sets rewarded through
 * the static setter and reports it when the ad closes.
 */
package com.braberia.Shure.ttad;

import android.content.Context;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;

public class TTAdRewardUtils {
    /**
     * Written by the callback's onRewardArrived and read when the ad closes; it starts as false.
     */
    public boolean rewarded;
    public SVProgressHUD progressHud;
    public  interface  OnTTAdNativeListener{
        void onResult(Boolean isReward);
    }

    public static boolean isRewarded(TTAdRewardUtils utils) {
        return utils.rewarded;
    }

    public static void setRewarded(TTAdRewardUtils utils, boolean rewarded) {
        utils.rewarded = rewarded;
    }

    // loads a reward video and shows it (RewardVideoAdCallback); the listener hears on close
    // whether the reward was earned
    public void loadRewardAd(Context context, OnTTAdNativeListener listener) {
        // A new HUD is made on each call and kept in the field so the callback can dismiss it.
        progressHud = new SVProgressHUD(context);
        progressHud.showWithStatus("正在拉取视频");
        RewardVideoAdCallback callback = new RewardVideoAdCallback();
        callback.context = context;
        callback.listener = listener;
        callback.utils = this;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_CODE_ID")
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        TTAdManagerHolder.get().createAdNative(context).loadRewardVideoAd(adSlot, callback);
    }
}
