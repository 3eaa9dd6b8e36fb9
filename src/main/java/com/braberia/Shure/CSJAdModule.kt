/*
 * Bridges a native ad SDK to React Native JavaScript through three kinds of ad: a full-screen
 * splash dialog, rewarded video and interstitial video, each answering JS through a Callback.
 * initSDK must run first: it sets the companion flag sdkInited, and every show path either checks
 * that flag or polls it. The splash path loads an ad, hosts its view in a Dialog above a bottom
 * brand bar, and keeps the dialog and the last close time in companion state. The video paths run
 * on one main-looper Handler, open a request through videoRequests, and post each SDK callback
 * back to that handler before touching the request or its shared Ref boxes. Host lifecycle events
 * are forwarded to videoRequests on the same handler.
 */
package com.braberia.Shure

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.common.LifecycleState

import kotlin.jvm.internal.Ref

/**
 * 穿山甲 CSJ 广告桥接模块
 */
class CSJAdModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext),
    LifecycleEventListener {

    /**
     * Kept as a field so lifecycle checks and listener removal can use the same context after
     * construction.
     */
    private val reactContext: ReactApplicationContext = reactContext
    /**
     * Every videoRequests call and every video SDK callback is posted here, so request state is
     * only read and written on the main thread.
     */
    private val videoHandler = Handler(Looper.getMainLooper())
    /**
     * The first lambda supplies a monotonic clock in milliseconds. The second schedules an action
     * after a delay on videoHandler and returns a function that cancels that same Runnable.
     */
    private val videoRequests = VideoAdRequests(
        { SystemClock.elapsedRealtime() },
        { delay, action ->
            val r = Runnable(action)
            // The semicolon ends this statement; without it, Kotlin would read the following
            // lambda as a trailing argument to postDelayed, and the block would not return the
            // cancel function.
            videoHandler.postDelayed(r, delay);
            { videoHandler.removeCallbacks(r) }
        },
    )

    /**
     * Passed to the SDK config in initSDK. Every capability query here returns false, and the
     * identifier getters return fixed empty values rather than device data.
     */
    private class NoopCustomController : TTCustomController() {
        override fun getDevImei(): String = ""
        override fun getMacAddress(): String = ""
        override fun alist(): Boolean = false
        override fun isCanUseLocation(): Boolean = false
        override fun isCanUseMessage(): Boolean = false
        override fun isCanUsePermissionRecordAudio(): Boolean = false
        override fun isCanUsePhoneState(): Boolean = false
        override fun isCanUseWifiState(): Boolean = false
        override fun isCanUseWriteExternal(): Boolean = false
    }

    /**
     * Registers for onHostResume, onHostPause and onHostDestroy; invalidate removes the
     * registration.
     */
    init {
        reactContext.addLifecycleEventListener(this)
    }

    /**
     * Companion state is shared by every instance of the module, so a module recreated on reload
     * still sees the same init flag, last splash time and open dialog.
     */
    companion object {
        const val TAG = "[CSJAd-Android]"
        const val NAME = "CSJAdBridge"
        
        // ============== 广告 ID 配置 ==============
        const val APP_ID = "YOUR_CSJ_APP_ID"                    // 应用 ID
        const val SPLASH_ID = "YOUR_SPLASH_CODE_ID"             // 开屏广告位
        const val REWARD_ID = "YOUR_REWARD_CODE_ID"             // 激励视频广告位
        const val INTERSTITIAL_ID = "YOUR_INTERSTITIAL_CODE_ID" // 插屏广告位
        
        // 开屏广告间隔控制：0 = 每次都展示
        private const val SPLASH_INTERVAL = 0L
        /**
         * Set when a splash closes, in either closeSplash or the close listener, and compared with
         * SPLASH_INTERVAL in showSplashAd.
         */
        private var lastSplashTime: Long = 0L
        /**
         * Points to the splash dialog currently shown, if any. It is cleared by closeSplash, or
         * when the splash view cannot be attached.
         */
        private var splashDialog: Dialog? = null
        
        // SDK 初始化标志：TTAdSdk.start 成功后置 true，用于控制展示时机
        var sdkInited = false
            /**
             * Only markSdkInited can change the flag, and nothing in this class sets it back to
             * false.
             */
            private set

        fun markSdkInited() {
            sdkInited = true
        }
    }

    /**
     * React Native registers the module under this name, so JS reaches it by that name.
     */
    override fun getName(): String = NAME

    // ==========================================
    // 1. 穿山甲 SDK 初始化
    // ==========================================

    @ReactMethod
    fun initSDK() {
        Log.i(TAG, "前端 JS 发起 initSDK，即将进行穿山甲完整初始化...")
        // 先捕获 applicationContext（生命周期稳定），再到 UI 线程执行 init()
        val appCtx = reactApplicationContext.applicationContext
        // SDK init runs on the React UI queue thread. initSDK returns at once and sends no reply
        // to JS; success or failure only shows in the log and in sdkInited.
        reactApplicationContext.runOnUiQueueThread {
            try {
                // 【核心：隐私权限 Controller 拦截】
                val customController = NoopCustomController()

                // init only configures the SDK. The start call below is what ends in success or
                // fail, and only success lets ads be shown.
                TTAdSdk.init(
                    appCtx,
                    TTAdConfig.Builder()
                        .appId(APP_ID)                      // 应用 ID（必填）
                        .useMediation(true)                 // 接入聚合（Mediation）渠道配置
                        .appName("Shure")                   // 应用名称
                        .customController(customController) // 禁止 SDK 获取 IMEI/MAC 等隐私信息
                        .titleBarTheme(1)                   // 标题栏主题
                        .allowShowNotify(true)              // 允许 SDK 弹出通知
                        .debug(true)                        // 打开调试日志
                        .directDownloadNetworkType(4, 3, 5, 6) // 允许直接下载的网络类型
                        .supportMultiProcess(false)         // 单进程模式
                        .build()
                )

                // 启动 SDK，成功后标记已初始化
                TTAdSdk.start(object : TTAdSdk.Callback {
                    // The splash, reward and interstitial paths all wait for or check this flag
                    // before loading.
                    override fun success() {
                        Log.i(TAG, "穿山甲 JS 层级（UI线程）初始化成功")
                        markSdkInited()
                    }
                    // On failure sdkInited stays false. showSplashAd then polls until it times
                    // out, and the video methods fail at once with "SDK/activity not ready".
                    override fun fail(code: Int, msg: String?) {
                        Log.e(TAG, "穿山甲 JS 层级（UI线程）初始化失败: $msg ($code)")
                    }
                })
            } catch (e: Exception) {
                // Exceptions from init or start are logged only; the flag stays false.
                Log.e(TAG, "穿山甲 SDK init error: ${e.message}")
            }
        }
    }

    // ==========================================
    // 1.5 开屏广告
    // ==========================================

    private fun doShowSplashAd(activity: Activity, callback: Callback?) {
        // Called on the UI thread, either straight from showSplashAd or from the polling loop once
        // sdkInited is true.
        val adManager = TTAdSdk.getAdManager()
        val adNative = adManager.createAdNative(activity)
        
        val density = activity.resources.displayMetrics.density
        val screenWidth = activity.resources.displayMetrics.widthPixels
        val totalHeight = activity.resources.displayMetrics.heightPixels
        
        // Requested height leaves room for the bar built in showSplashInDialog: 40dp for the bar
        // plus a 14dp bottom margin. At density 3.0 on a 2400px-tall screen this gives 2400 − 120
        // − 42 = 2238px.
        val splashHeight = totalHeight - (40 * density).toInt() - (14 * density).toInt()
        
        val slot = AdSlot.Builder()
            .setCodeId(SPLASH_ID)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(screenWidth, splashHeight)
            .build()

        Log.i(TAG, "开始加载开屏广告...")
        // The callback is answered here only on load or render failure; success goes on to
        // showSplashInDialog, which replies when the ad shows or when its view cannot be attached.
        // The third argument, 3500, is the load timeout handed to the SDK.
        adNative.loadSplashAd(slot, object : TTAdNative.CSJSplashAdListener {
            // A successful load is only logged. Showing waits for onSplashRenderSuccess.
            override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
                Log.i(TAG, "开屏广告资料加载成功")
            }
            override fun onSplashLoadFail(e: CSJAdError?) {
                Log.e(TAG, "开屏广告加载失败 ${e?.msg ?: "unknown"}")
                callback?.invoke(false, "LoadFail: ${e?.msg ?: "unknown"}")
            }
            override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                Log.i(TAG, "开屏广告渲染成功")
                if (ad != null) {
                    showSplashInDialog(activity, ad, callback)
                } else {
                    callback?.invoke(false, "RenderSuccess but ad is null")
                }
            }
            override fun onSplashRenderFail(ad: CSJSplashAd?, e: CSJAdError?) {
                Log.e(TAG, "开屏广告渲染失败 ${e?.msg ?: "unknown"}")
                callback?.invoke(false, "RenderFail: ${e?.msg ?: "unknown"}")
            }
        }, 3500)
    }

    /**
     * Polls sdkInited every 500ms on the main looper. Each miss calls again with one retry fewer,
     * and the call that sees retries at 0 or below fails with "SDK Init Timeout". Starting at 6,
     * there are at most six checks, about 3 seconds.
     */
    private fun waitForSDKAndShowSplash(activity: Activity, retries: Int, callback: Callback?) {
        if (retries <= 0) {
            Log.w(TAG, "SDK 等待超时, 放弃展示开屏")
            callback?.invoke(false, "SDK Init Timeout")
            return
        }

        // The flag is checked only after the delay, so even a flag that turns true at once costs
        // at least one 500ms wait.
        Handler(Looper.getMainLooper()).postDelayed({
            if (sdkInited) {
                doShowSplashAd(activity, callback)
            } else {
                waitForSDKAndShowSplash(activity, retries - 1, callback)
            }
        }, 500)
    }

    @ReactMethod
    fun showSplashAd(callback: Callback) {
        // Uses wall-clock time, the same clock that sets lastSplashTime on close.
        val now = System.currentTimeMillis()
        // With SPLASH_INTERVAL at 0, the difference is only below 0 if the wall clock moves
        // backwards, so no splash is skipped in normal running. With 60000, a request 30000ms
        // after the last close would get "Skipped by interval".
        if (now - lastSplashTime < SPLASH_INTERVAL) {
            Log.i(TAG, "开屏广告跳过 (间隔短)")
            callback.invoke(false, "Skipped by interval")
            return
        }

        // Both the dialog and the SDK's ad loader need an Activity, so a null activity ends the
        // request at once.
        val activity = reactContext.currentActivity
        if (activity == null) {
            callback.invoke(false, "CurrentActivity is null")
            return
        }

        activity.runOnUiThread {
            if (!sdkInited) {
                Log.i(TAG, "SDK 未就绪, 开启轮询等待...")
                waitForSDKAndShowSplash(activity, 6, callback) // 轮询最长 3 秒 (6 * 500)
            } else {
                doShowSplashAd(activity, callback)
            }
        }
    }

    /**
     * Builds a full-screen white layout with a bottom bar (launcher icon and app title) and the
     * splash view above it, then shows it in a non-cancelable Dialog. The callback gets true when
     * the SDK reports the ad shown, or false if the splash view cannot be attached.
     */
    private fun showSplashInDialog(activity: Activity, splashAd: CSJSplashAd, callback: Callback?) {
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        // The local dialog stays in scope for the close listener, which compares it with
        // splashDialog to tell whether this is still the current splash.
        splashDialog = dialog
        
        splashDialog?.setCancelable(false)
        splashDialog?.setCanceledOnTouchOutside(false)
        // Returning true consumes the back key's ACTION_UP, so back does not close the splash;
        // other keys fall through to the default handling.
        splashDialog?.setOnKeyListener { _, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
        }

        val contentLayout = FrameLayout(activity)
        contentLayout.setBackgroundColor(Color.WHITE)

        val displayMetrics = activity.resources.displayMetrics
        val density = displayMetrics.density
        // These two sizes must match those subtracted in doShowSplashAd, so the splash view fills
        // exactly the space above the bar.
        val bottomHeight = (40 * density).toInt()
        val bottomPadding = (14 * density).toInt()

        val bottomLayout = LinearLayout(activity)
        bottomLayout.orientation = LinearLayout.HORIZONTAL
        bottomLayout.gravity = Gravity.CENTER
        bottomLayout.setBackgroundColor(Color.WHITE)
        
        // The bar sits at the bottom of the FrameLayout, raised by bottomPadding. At density 2.0
        // it is 80px tall with a 28px gap below it.
        val bottomParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            bottomHeight
        )
        bottomParams.gravity = Gravity.BOTTOM
        bottomParams.setMargins(0, 0, 0, bottomPadding)
        bottomLayout.layoutParams = bottomParams

        val iconView = ImageView(activity)
        iconView.setImageResource(R.mipmap.ic_launcher_round)
        val iconSize = (24 * density).toInt()
        iconView.layoutParams = LinearLayout.LayoutParams(iconSize, iconSize)
        
        val textView = android.widget.TextView(activity).apply {
            text = "舒尔特方格"
            textSize = 15f
            setTextColor(Color.parseColor("#222222"))
            setTypeface(Typeface.DEFAULT_BOLD)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = (6 * density).toInt()
            }
        }

        bottomLayout.addView(iconView)
        bottomLayout.addView(textView)
        contentLayout.addView(bottomLayout)

        // setContentView comes before the window setup below, so the flags and layout are set on
        // the dialog's window once it has its content.
        splashDialog?.setContentView(contentLayout)
        
        // 窗口全屏设置
        splashDialog?.window?.apply {
            // 全屏，并允许布局延伸到整个屏幕
            addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            
            // 沉浸式隐藏状态栏与导航栏
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY 
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_FULLSCREEN 
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

            // 刘海屏/水滴屏：内容延伸到短边的刘海区域
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On API 28 and above, content is drawn into the cutout on the short edges, so the
                // white layout reaches the top of the screen.
                attributes.layoutInDisplayCutoutMode = 
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }

            // 去掉窗口默认背景
            setBackgroundDrawableResource(android.R.color.transparent)
            // Sets the window itself to MATCH_PARENT in both directions, so the dialog takes the
            // full screen rather than its content size.
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        val splashView = splashAd.getSplashView()
        // A view that already has a parent cannot be added again. If it is null or already
        // parented, the dialog is not shown and JS gets a failure reply.
        if (splashView != null && splashView.parent == null) {
            val splashParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // 留出底部 LOGO 位安全距离
            splashParams.setMargins(0, 0, 0, bottomHeight + bottomPadding)
            contentLayout.addView(splashView, splashParams)
        } else {
            // The dialog was built but never shown, so only the reference is dropped;
            // lastSplashTime is not updated on this path.
            splashDialog = null
            callback?.invoke(false, "SplashView unavailable")
            return
        }

        // The listener is set before show so the show and close events of this dialog reach it.
        splashAd.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
            // The success reply is sent when the SDK reports the ad on screen, not when the dialog
            // opens.
            override fun onSplashAdShow(ad: CSJSplashAd?) {
                Log.i(TAG, "开屏已展示")
                callback?.invoke(true, "Showed")
            }
            override fun onSplashAdClick(ad: CSJSplashAd?) {
                Log.i(TAG, "开屏被点击")
            }
            // Closing records the close time used by the interval check and dismisses this
            // dialog; the shared reference is dropped only while it still points to it.
            override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                Log.i(TAG, "开屏被关闭")
                if (splashDialog === dialog) {
                    closeSplash()
                } else {
                    // A newer splash owns splashDialog, so only this dialog is dismissed and the
                    // newer reference stays in place.
                    lastSplashTime = System.currentTimeMillis()
                    dialog.dismiss()
                }
            }
        })

        splashDialog?.show()
    }

    /**
     * Records the close time for the interval check, then dismisses and clears the current dialog;
     * calling it with no dialog only updates the time.
     */
    private fun closeSplash() {
        lastSplashTime = System.currentTimeMillis()
        splashDialog?.dismiss()
        splashDialog = null
    }

    // ==========================================
    // Video lifecycle
    // ==========================================

    override fun onHostResume() {
        // Each lifecycle event is posted, not run inline, so videoRequests is only touched on
        // videoHandler's thread, like the ad callbacks.
        videoHandler.post { videoRequests.hostResumed() }
    }

    override fun onHostPause() {
        videoHandler.post { videoRequests.leaveForeground() }
    }

    override fun onHostDestroy() {
        videoHandler.post { videoRequests.destroy() }
    }

    /**
     * Stops lifecycle events first, then posts destroy for any open request before React tears
     * down the module.
     */
    override fun invalidate() {
        reactContext.removeLifecycleEventListener(this)
        videoHandler.post { videoRequests.destroy() }
        super.invalidate()
    }

    /**
     * Video is shown only when the Activity is still React's current one, is neither finishing nor
     * destroyed, and the React lifecycle is RESUMED. It is checked before loading and again before
     * showing, since the app may have gone to the background in between.
     */
    private fun canShowVideo(activity: Activity): Boolean =
        reactContext.currentActivity === activity &&
            !activity.isFinishing &&
            !activity.isDestroyed &&
            reactContext.lifecycleState == LifecycleState.RESUMED

    /**
     * Reward replies send only the success flag; interstitial replies send success and the reason
     * string. Any exception from invoking the JS callback is logged, not thrown back into the
     * request code.
     */
    private fun deliverVideo(
        callback: Callback,
        success: Boolean,
        reason: String?,
        reward: Boolean,
    ) {
        Log.i(TAG, "Video result: success=$success reason=$reason")
        try {
            if (reward) callback.invoke(success) else callback.invoke(success, reason)
        } catch (e: Exception) {
            Log.w(TAG, "Video callback unavailable", e)
        }
    }

    // ==========================================
    // 2. 激励视频广告
    // ==========================================

    @ReactMethod
    fun showRewardVideo(callback: Callback) {
        // The whole request runs on videoHandler, so begin, the SDK callbacks and lifecycle events
        // are handled in one order on the main thread.
        videoHandler.post {
            // begin receives the reply function that the request uses to answer JS. When begin
            // returns null, this method returns without calling the callback.
            val request = videoRequests.begin(VideoAdRequests.Kind.REWARD) { success, reason ->
                deliverVideo(callback, success, reason, reward = true)
            } ?: return@post
            val activity = reactContext.currentActivity
            // sdkInited is read here, not polled as in the splash path, so a reward asked for
            // before SDK start succeeds fails at once.
            if (!sdkInited || activity == null || !canShowVideo(activity)) {
                request.fail("SDK/activity not ready")
                return@post
            }
            // Shared by the load, cached and dispose closures, so the loaded ad outlives this
            // block.
            val adRef = Ref.ObjectRef<TTRewardVideoAd>()
            // True only after the SDK reports a valid reward.
            val rewarded = Ref.BooleanRef()

            // Disposal destroys the mediated ad, logs any failure, and clears the box so the ad is
            // destroyed at most once through this closure.
            request.dispose = {
                try {
                    adRef.element?.mediationManager?.destroy()
                } catch (e: Exception) {
                    Log.w(TAG, "Reward dispose failed", e)
                }
                adRef.element = null
            }

            try {
                val slot = AdSlot.Builder()
                    .setCodeId(REWARD_ID)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(500f, 500f)
                    .build()

                Log.i(TAG, "Reward request started: slot=$REWARD_ID")
                // The loader is made for the Activity checked above; the same Activity is passed
                // on to showRewardCached.
                TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(
                    slot,
                    object : TTAdNative.RewardVideoAdListener {
                        // The fail is posted even if the request is no longer current; what
                        // happens then is left to the request.
                        override fun onError(code: Int, message: String?) {
                            videoHandler.post {
                                request.fail("LoadFail $code: $message")
                            }
                        }

                        // A late load, for a request that is no longer current, is destroyed at
                        // once instead of being stored where nothing would dispose of it.
                        override fun onRewardVideoAdLoad(loaded: TTRewardVideoAd) {
                            videoHandler.post {
                                if (request.current) {
                                    adRef.element = loaded
                                    Log.i(TAG, "Reward loaded; waiting for cache")
                                } else {
                                    // 请求已失效，静默销毁
                                    try {
                                        loaded.mediationManager?.destroy()
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        }

                        // The SDK may call either cached overload. Both go to showRewardCached,
                        // which uses the stored ad when no ad is passed.
                        override fun onRewardVideoCached() {
                            videoHandler.post {
                                showRewardCached(request, adRef, activity, rewarded, null)
                            }
                        }

                        override fun onRewardVideoCached(cached: TTRewardVideoAd?) {
                            videoHandler.post {
                                showRewardCached(request, adRef, activity, rewarded, cached)
                            }
                        }
                    },
                )
            } catch (e: Exception) {
                request.fail("Reward load failed: ${e.message}")
            }
        }
    }

    // ==========================================
    // 3. 插屏视频广告
    // ==========================================

    @ReactMethod
    fun showInterstitialAd(callback: Callback) {
        // Same flow as showRewardVideo, using the full-screen video loader and no reward tracking.
        videoHandler.post {
            val request = videoRequests.begin(VideoAdRequests.Kind.INTERSTITIAL) { success, reason ->
                deliverVideo(callback, success, reason, reward = false)
            } ?: return@post
            val activity = reactContext.currentActivity
            if (!sdkInited || activity == null || !canShowVideo(activity)) {
                request.fail("SDK/activity not ready")
                return@post
            }
            // Holds the loaded interstitial for the cached step and for the dispose closure.
            val adRef = Ref.ObjectRef<TTFullScreenVideoAd>()

            // Same disposal as the reward path: destroy the mediated ad, log any failure, then
            // clear the box.
            request.dispose = {
                try {
                    adRef.element?.mediationManager?.destroy()
                } catch (e: Exception) {
                    Log.w(TAG, "Interstitial dispose failed", e)
                }
                adRef.element = null
            }

            try {
                val slot = AdSlot.Builder()
                    .setCodeId(INTERSTITIAL_ID)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(500f, 500f)
                    .build()

                Log.i(TAG, "Interstitial request started: slot=$INTERSTITIAL_ID")
                // The loader is made for the Activity checked above; the same Activity is passed
                // to showInterstitialCached.
                TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(
                    slot,
                    object : TTAdNative.FullScreenVideoAdListener {
                        override fun onError(code: Int, message: String?) {
                            videoHandler.post {
                                request.fail("LoadFail $code: $message")
                            }
                        }

                        // A load for a request that is no longer current is destroyed, not stored.
                        override fun onFullScreenVideoAdLoad(loaded: TTFullScreenVideoAd) {
                            videoHandler.post {
                                if (request.current) {
                                    adRef.element = loaded
                                    Log.i(TAG, "Interstitial loaded; waiting for cache")
                                } else {
                                    // 请求已失效，静默销毁
                                    try {
                                        loaded.mediationManager?.destroy()
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        }

                        // Either cached overload may fire; both post to showInterstitialCached,
                        // which falls back to the ad stored in adRef.
                        override fun onFullScreenVideoCached() {
                            videoHandler.post {
                                showInterstitialCached(request, adRef, activity, null)
                            }
                        }

                        @Deprecated("Deprecated in Java")
                        override fun onFullScreenVideoCached(cached: TTFullScreenVideoAd?) {
                            videoHandler.post {
                                showInterstitialCached(request, adRef, activity, cached)
                            }
                        }
                    },
                )
            } catch (e: Exception) {
                request.fail("Interstitial load failed: ${e.message}")
            }
        }
    }

    /**
     * Runs on videoHandler after the SDK reports the video cached. It checks, in order: the
     * request is still current, an ad is on hand, request.cached() allows going on, the Activity
     * can still show video, and the mediated ad is ready. Then it attaches the listener and shows
     * the ad.
     */
    private fun showRewardCached(
        request: VideoAdRequests.Request,
        adRef: Ref.ObjectRef<TTRewardVideoAd>,
        activity: Activity,
        rewarded: Ref.BooleanRef,
        cached: TTRewardVideoAd?,
    ) {
        // A cached ad handed over for a request that is no longer current is destroyed, since
        // nothing else holds it.
        if (!request.current) {
            try {
                cached?.mediationManager?.destroy()
            } catch (e: Exception) {
            }
            return
        }
        // Prefers the ad passed by the cached overload. With neither that nor a stored ad, the
        // call returns and leaves the request untouched.
        val ad = cached ?: adRef.element ?: return
        // If both cached overloads fire, the second goes past this point only if request.cached()
        // returns true again.
        if (!request.cached()) return
        // Stored before any failure below, so a later dispose also destroys an ad that came only
        // through the cached argument.
        adRef.element = ad
        if (!canShowVideo(activity)) {
            request.fail("Activity no longer ready")
            return
        }

        try {
            // A mediated ad must report ready before it is shown; otherwise the request fails.
            val mediationManager = ad.mediationManager
            if (mediationManager != null && !mediationManager.isReady) {
                request.fail("Reward mediation ad no longer ready")
                return
            }
            // The listener is attached before showRewardVideoAd so the first events of the show
            // reach it.
            ad.setRewardAdInteractionListener(
                object : TTRewardVideoAd.RewardAdInteractionListener {
                    // Like the other listener methods, this posts to videoHandler, so request
                    // updates stay on the main thread.
                    override fun onAdShow() {
                        videoHandler.post { request.shown() }
                    }

                    override fun onAdVideoBarClick() = Unit

                    // rewarded.element is read only when the close is handled, so a reward posted
                    // earlier counts. A close with no valid reward passes false.
                    override fun onAdClose() {
                        videoHandler.post { request.close(rewarded.element) }
                    }

                    override fun onVideoComplete() = Unit

                    override fun onSkippedVideo() = Unit

                    override fun onVideoError() {
                        videoHandler.post { request.fail("Video playback failed") }
                    }

                    // Either reward event may mark the reward; a valid report for a request that
                    // is still current sets the flag, and neither event clears it.
                    override fun onRewardArrived(
                        isRewardValid: Boolean,
                        rewardType: Int,
                        extraInfo: Bundle?,
                    ) {
                        videoHandler.post {
                            if (request.current && isRewardValid) rewarded.element = true
                        }
                    }

                    @Deprecated("Deprecated in Java")
                    @Suppress("DEPRECATION")
                    override fun onRewardVerify(
                        rewardVerify: Boolean,
                        rewardAmount: Int,
                        rewardName: String?,
                        errorCode: Int,
                        errorMsg: String?,
                    ) {
                        videoHandler.post {
                            if (request.current && rewardVerify) rewarded.element = true
                        }
                    }
                },
            )
            // This call is inside the try, so an exception while showing fails the request with
            // the exception message.
            ad.showRewardVideoAd(activity)
        } catch (e: Exception) {
            request.fail("Reward show failed: ${e.message}")
        }
    }

    /**
     * Same checks and order as showRewardCached, but with no reward flag: a close is reported
     * without reward data.
     */
    private fun showInterstitialCached(
        request: VideoAdRequests.Request,
        adRef: Ref.ObjectRef<TTFullScreenVideoAd>,
        activity: Activity,
        cached: TTFullScreenVideoAd?,
    ) {
        // An ad handed to a request that is no longer current is destroyed here.
        if (!request.current) {
            try {
                cached?.mediationManager?.destroy()
            } catch (e: Exception) {
            }
            return
        }
        // Falls back to the ad stored on load; with neither, the call returns without changing the
        // request.
        val ad = cached ?: adRef.element ?: return
        // As in the reward path, a second cached callback goes on only if request.cached() allows
        // it.
        if (!request.cached()) return
        adRef.element = ad
        if (!canShowVideo(activity)) {
            request.fail("Activity no longer ready")
            return
        }

        try {
            // A mediated ad must report ready before it is shown; otherwise the request fails.
            val mediationManager = ad.mediationManager
            // A mediated ad that reports not ready fails the request instead of being shown.
            if (mediationManager != null && !mediationManager.isReady) {
                request.fail("Interstitial mediation ad no longer ready")
                return
            }
            // The listener is attached before showFullScreenVideoAd so show and close events are
            // not missed.
            ad.setFullScreenVideoAdInteractionListener(
                object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                    override fun onAdShow() {
                        videoHandler.post { request.shown() }
                    }

                    override fun onAdVideoBarClick() = Unit

                    override fun onAdClose() {
                        // An interstitial close takes no argument, unlike the reward close.
                        videoHandler.post { request.close() }
                    }

                    override fun onVideoComplete() = Unit

                    override fun onSkippedVideo() = Unit
                },
            )
            // The call sits in the try, so exceptions while showing fail the request.
            ad.showFullScreenVideoAd(activity)
        } catch (e: Exception) {
            request.fail("Interstitial show failed: ${e.message}")
        }
    }
}
