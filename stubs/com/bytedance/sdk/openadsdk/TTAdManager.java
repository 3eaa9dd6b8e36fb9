// Stand-in for the Pangle ad SDK's TTAdManager: not served by Maven Central; a plain replacement
// written from this project's callers. createAdNative returns a loader that always has an ad:
// a splash answers load + render success, videos answer load then cached. A slot without a code
// id is answered with an error.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    static final int ERROR_NO_CODE_ID = 40004;

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new Loader(context);
    }

    private static boolean hasCodeId(AdSlot slot) {
        return slot != null && slot.getCodeId() != null && !slot.getCodeId().isEmpty();
    }

    private static final class Loader implements TTAdNative {
        private final Context context;

        Loader(Context context) {
            this.context = context;
        }

        @Override
        public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
            TTAdSdk.post(() -> {
                if (!hasCodeId(adSlot)) {
                    listener.onSplashLoadFail(new CSJAdError(ERROR_NO_CODE_ID, "code id is empty"));
                    return;
                }
                CSJSplashAd ad = new CSJSplashAd(context);
                listener.onSplashLoadSuccess(ad);
                listener.onSplashRenderSuccess(ad);
            });
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
            TTAdSdk.post(() -> {
                if (!hasCodeId(adSlot)) {
                    listener.onError(ERROR_NO_CODE_ID, "code id is empty");
                    return;
                }
                TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            });
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            TTAdSdk.post(() -> {
                if (!hasCodeId(adSlot)) {
                    listener.onError(ERROR_NO_CODE_ID, "code id is empty");
                    return;
                }
                TTRewardVideoAd ad = new TTRewardVideoAd();
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            });
        }
    }
}
