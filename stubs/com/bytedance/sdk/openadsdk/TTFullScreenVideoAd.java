// Stand-in for the Pangle ad SDK's TTFullScreenVideoAd: not served by Maven Central; a plain
// replacement written from this project's callers. Showing it plays no video: the listener gets
// onAdShow, onVideoComplete and onAdClose, posted on the main Looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public final class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final MediationManager mediationManager = new MediationManager();
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationManager getMediationManager() {
        return mediationManager;
    }

    public void showFullScreenVideoAd(Activity activity) {
        final FullScreenVideoAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        TTAdSdk.post(l::onAdShow);
        TTAdSdk.post(l::onVideoComplete);
        TTAdSdk.post(l::onAdClose);
    }
}
