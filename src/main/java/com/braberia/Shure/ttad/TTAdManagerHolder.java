/*
 * Holds a static started flag so the ad SDK is initialised and started at most once per process,
 * and returns the SDK's ad manager.
 */
package com.braberia.Shure.ttad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.socks.library.KLog;

/**
 * Starts the ad SDK once (after the privacy consent) and hands out its ad manager.
 */
public class TTAdManagerHolder {

    /**
     * Guarded by the class lock through the synchronized init.
     */
    private static boolean started;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static synchronized void init(Context context) {
        if (started) {
            return;
        }
        // Set before the SDK calls, so a start that fails is only logged and is never retried by a
        // later call.
        started = true;
        // Mediation is on, and the app id comes from the csj_app_id string resource.
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(context.getString(com.braberia.Shure.R.string.csj_app_id))
                .useMediation(true)
                .appName("Shure")
                .build());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                KLog.a("TTAdSdk started");
            }

            @Override
            public void fail(int code, String msg) {
                KLog.a("TTAdSdk failed: " + code + " " + msg);
            }
        });
    }
}
