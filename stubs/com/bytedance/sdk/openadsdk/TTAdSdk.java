// Stand-in for the Pangle ad SDK's TTAdSdk: not served by Maven Central; a plain replacement
// written from this project's callers so the app runs without the ad service. init() stores the
// config; start() answers success (or fail when init was not called) on the main Looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static Context context;
    private static TTAdConfig config;
    private static boolean started;

    private TTAdSdk() {
    }

    public static synchronized void init(Context ctx, TTAdConfig cfg) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        config = cfg;
    }

    public static void start(Callback callback) {
        // No service is contacted; success is posted on the next main-Looper turn whenever init
        // has stored a config, unlike the real SDK, which starts its service before answering.
        post(() -> {
            synchronized (TTAdSdk.class) {
                if (config == null) {
                    callback.fail(4000, "TTAdSdk.init was not called");
                    return;
                }
                started = true;
            }
            callback.success();
        });
    }

    public static synchronized boolean isSdkReady() {
        return started;
    }

    public static synchronized TTAdConfig getConfig() {
        return config;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    /** Runs an SDK answer on the main thread, as the real service's callbacks do. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
