// Stand-in for the Pangle ad SDK's TTRewardVideoAd: not served by Maven Central; a plain
// replacement written from this project's callers. Showing it plays no video: the listener gets
// onAdShow, onVideoComplete, onRewardVerify(true, ...), onRewardArrived(true, ...) and
// onAdClose, posted on the main Looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public final class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    private final MediationManager mediationManager = new MediationManager();
    private RewardAdInteractionListener listener;
    private String sceneName;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationManager getMediationManager() {
        return mediationManager;
    }

    /** Scene name given to the last show, or null. */
    public String getSceneName() {
        return sceneName;
    }

    public void showRewardVideoAd(Activity activity) {
        showRewardVideoAd(activity, null, null);
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String customSceneName) {
        sceneName = customSceneName;
        final RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        TTAdSdk.post(l::onAdShow);
        TTAdSdk.post(l::onVideoComplete);
        // The reward is always granted with fixed values (amount 1, name "reward"), whereas the
        // real SDK reports it only once the video has been watched and verified.
        TTAdSdk.post(() -> l.onRewardVerify(true, 1, "reward", 0, null));
        TTAdSdk.post(() -> l.onRewardArrived(true, 0, new Bundle()));
        TTAdSdk.post(l::onAdClose);
    }
}
