/*
 * Shows a progress HUD, requests a full-screen video ad with a fixed code id and a 1080 by 1920
 * image size, and plays the ad as soon as it loads. Each loadAd call creates a new TTAdNative from
 * TTAdManagerHolder and keeps it in adNative. The listener's onAdClose fires both when the ad
 * closes and when loading fails, so callers continue the same way in either case. Skip and
 * completion events are only logged.
 */
package com.braberia.Shure.ttad;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.socks.library.KLog;

public class TTAdFullScreenUtils{
    public SVProgressHUD progressHud;
    public Context context;
    public TTAdNative adNative;
    public interface OnTTAdNativeListener{
        void onAdClose();
    }

    /**
     * The HUD is built once here and reused by every loadAd call; loadAd later casts this same
     * context to Activity.
     */
    public TTAdFullScreenUtils(Context context) {
        this.context = context;
        this.progressHud=new SVProgressHUD(context);
    }

    public static Context getContext(TTAdFullScreenUtils utils) {
        return utils.context;
    }

    /**
     * listener must not be null, because both the error path and the close callback call it
     * without a check.
     */
    public void loadAd(final OnTTAdNativeListener listener){
        progressHud.showWithStatus("正在拉取视频");

        adNative=TTAdManagerHolder.get().createAdNative(context);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("947975284")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {

                KLog.a("message:"+message+"code"+code);
                // Dismissing the HUD before calling the listener clears it even when loading
                // fails.
                progressHud.dismiss();
                listener.onAdClose();

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                progressHud.dismiss();
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        KLog.a("FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        KLog.a("FullVideoAd bar click");
                    }

                    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
                    @Override
                    public void onAdClose() {
                        KLog.a("FullVideoAd close");
                        listener.onAdClose();
                    }

                    @Override
                    public void onVideoComplete() {
                        KLog.a("FullVideoAd complete");

                    }

                    @Override
                    public void onSkippedVideo() {
                        KLog.a("FullVideoAd skipped");
                    }
                });

                // Goes through the static getContext accessor; the cast throws ClassCastException
                // unless the constructor received an Activity.
                ad.showFullScreenVideoAd((Activity) getContext(TTAdFullScreenUtils.this));
            }
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
            @Override
            public void onFullScreenVideoCached() {
                KLog.a("FullVideoAd video cached");
            }
        });
    }
}
