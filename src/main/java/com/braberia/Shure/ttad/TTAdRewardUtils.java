package com.braberia.Shure.ttad;

import com.bigkoo.svprogresshud.SVProgressHUD;

/**
 * Holds the reward flag written by onRewardArrived and read when the reward ad closes.
 */
public class TTAdRewardUtils {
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


}
