/*
 * Receives reward video load results for TTAdRewardUtils, which fills in the three fields before
 * handing this object to the SDK. On load it dismisses the progress HUD, attaches interaction
 * listeners and shows the ad at once. onRewardArrived records the reward on the utils object, and
 * onAdClose reports that flag to the listener. Errors are logged, sent as an analytics event
 * tagged with the channel and shown as a toast, and the HUD is dismissed; the listener is not
 * called.
 */
package com.braberia.Shure.ttad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.braberia.Shure.utils.AppUtils;
import com.braberia.Shure.utils.ToastUtils;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

class RewardVideoAdCallback implements TTAdNative.RewardVideoAdListener{


    public Context context;
    /**
     * Receives the reward result once, when the shown ad closes.
     */
    public TTAdRewardUtils.OnTTAdNativeListener listener;
    public TTAdRewardUtils utils;


    @Override
    public void onError(int code, String message) {
        KLog.a("=====rewardVideoAd "+code+message);
        // Tags the event with the channel from AppUtils.getChannel, which is an empty string when
        // the lookup fails.
        MobclickAgent.onEvent(context,"TaskADError", AppUtils.getChannel(context));
        ToastUtils.showShort(context,message);
        utils.progressHud.dismiss();
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        KLog.a("rewardVideoAd loaded");
        utils.progressHud.dismiss();
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                KLog.a("rewardVideoAd show");
            }

            @Override
            public void onAdVideoBarClick() {
                KLog.a("rewardVideoAd bar click");
            }

            @Override
            public void onAdClose() {
                KLog.a("rewardVideoAd close");
                // Reports whatever onRewardArrived last stored; if that callback never fired, the
                // flag keeps its prior value, which is false for a fresh TTAdRewardUtils.
                listener.onResult(TTAdRewardUtils.isRewarded(utils));
            }

            @Override
            public void onVideoComplete() {
                KLog.a("rewardVideoAd complete");
            }

            @Override
            public void onVideoError() {
                KLog.a("rewardVideoAd error");
                MobclickAgent.onEvent(context,"TaskADVideoError", AppUtils.getChannel(context));
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                KLog.a("verify:" + rewardVerify + " amount:" + rewardAmount +
                        " name:" + rewardName);
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                TTAdRewardUtils.setRewarded(utils,isRewardValid);
            }

            @Override
            public void onSkippedVideo() {
                KLog.a("rewardVideoAd has onSkippedVideo");
                MobclickAgent.onEvent(context,"TaskADSkipped", AppUtils.getChannel(context));
            }
        });
        // The cast requires context to be an Activity; the ad is shown as soon as it loads, with
        // no separate show step.
        ad.showRewardVideoAd((Activity) context, TTAdConstant.RitScenes.CUSTOMIZE_SCENES,"scenes_test");
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {

    }

    @Override
    public void onRewardVideoCached() {
        KLog.a("rewardVideoAd video cached");

    }
}
