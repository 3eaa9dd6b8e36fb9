/*
 * Loads a full-screen video ad through the ad SDK and keeps the result in fullScreenVideoAd,
 * skipping the request when the isVIP preference is true. The loading flag refuses a second
 * request while one is in flight, and both the error and load callbacks clear it. When a loaded ad
 * closes, the helper notifies its listener and calls loadAd again, so a new request follows every
 * close. context, adNative and codeId must be set before loadAd is called.
 */
package com.braberia.Shure.ttad;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.braberia.Shure.utils.SPUtils;
import com.braberia.Shure.utils.ScreenUtils;

public class PangleInterstitialAdHelper {
    public Context context;
    public TTAdNative adNative;
    public TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * True from the start of a request until onError or onFullScreenVideoAdLoad runs; the cached
     * callbacks leave it unchanged.
     */
    public boolean loading;
    public String codeId;
    public InterstitialAdListener listener;

    public interface InterstitialAdListener {
        void onAdClose();
    }

    /**
     * Static accessors that read and write the helper's fields from outside the instance.
     */
    public static InterstitialAdListener getListener(PangleInterstitialAdHelper helper) {
        return helper.listener;
    }

    public static void setFullScreenVideoAd(PangleInterstitialAdHelper helper, TTFullScreenVideoAd ad) {
        helper.fullScreenVideoAd = ad;
    }

    public static void setLoading(PangleInterstitialAdHelper helper, boolean loading) {
        helper.loading = loading;
    }


    public boolean isVip(){
        // Reads the isVIP preference through SPUtils, defaulting to false when it was never
        // stored.
        return (boolean) SPUtils.getPreference(context,"isVIP",false);
    }



    public void loadAd() {
        if(isVip())
        {
            Log.d("PangleInterstitialAd", "会员不加载广告");
            return;
        }
        if (loading) {
            Log.d("PangleInterstitialAd", "Already loading an ad");
            return;
        }
        loading = true;
        int w = ScreenUtils.getScreenWidth(context);
        int h = ScreenUtils.getScreenHeight(context);
        // Requested height is twice the screen width, capped at the screen height: a 1080 by 2340
        // screen gives 2160, and a 1080 by 1920 screen gives 1920.
        int width = (int) (w * 2.0f);
        int height = width > h ? h : width;
        Log.d("PangleInterstitialAd", "Ad size - width: " + w + ", height: " + height);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(w, height)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                loading = false;
                Log.e("PangleInterstitialAd", "loadFullScreenVideoAd onError: " + code + ", " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                loading = false;

                Log.d("PangleInterstitialAd", "onFullScreenVideoAdLoad");
                // Storing the ad before attaching listeners means each successful load replaces
                // any earlier ad.
                fullScreenVideoAd = ad;

                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d("PangleInterstitialAd", "onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("PangleInterstitialAd", "onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d("PangleInterstitialAd", "onAdClose");
                        if (listener != null) {
                            listener.onAdClose();
                        }
                        // Requests the next ad right after the listener runs; loading was cleared
                        // when this ad loaded, so the guard only blocks it if another request has
                        // started since.
                        loadAd(); // Load new ad after closing current one
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("PangleInterstitialAd", "onVideoComplete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("PangleInterstitialAd", "onSkippedVideo");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d("PangleInterstitialAd", "onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.d("PangleInterstitialAd", "onFullScreenVideoCached with ad");
                // A cached callback that carries an ad also replaces the stored ad.
                fullScreenVideoAd = ad;
            }
        });
    }
}
