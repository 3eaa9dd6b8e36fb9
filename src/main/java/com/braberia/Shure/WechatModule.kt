/*
 * Bridges React Native JavaScript to the WeChat open SDK for app login, QR-code login, payment,
 * mini-program launch and image sharing. initialize creates and registers the SDK client, then
 * registers two non-exported receivers whose broadcasts settle the shared authPromise and
 * payPromise. sendAuthRequest and pay store those promises before sending the SDK request, and
 * clear them on send failure, settlement or timeout. QR login keeps its own session state, which
 * is only read and changed inside tasks on the main-thread handler; a session id keeps stale
 * callbacks from acting. Teardown rejects any pending QR login and unregisters both receivers.
 */
package com.braberia.Shure

import android.util.Base64
import android.util.Log

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth
import com.tencent.mm.opensdk.diffdev.OAuthErrCode
import com.tencent.mm.opensdk.diffdev.OAuthListener
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WechatModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    companion object {
        private const val TAG = "WechatModule"
        const val WX_APP_ID = "YOUR_WECHAT_APP_ID"
        /**
         * These live in the companion object, so every module instance and both receivers share
         * them. Each holds at most one pending JS promise, and whichever path settles it also sets
         * it back to null.
         */
        var authPromise: Promise? = null
        var payPromise: Promise? = null
        /** 授权回调超时时间（ms），防止 Promise 永远悬挂 */
        private const val AUTH_TIMEOUT_MS = 30_000L
        /**
         * The receivers below match these actions. They read "action", "code" and "errCode" extras
         * for auth, and "errCode" and "errStr" extras for pay.
         */
        const val ACTION_WECHAT_AUTH_RESULT = "com.braberia.shure.WECHAT_AUTH_RESULT"
        const val ACTION_WECHAT_PAY_RESULT = "com.braberia.shure.WECHAT_PAY_RESULT"
    }

    private var wxApi: IWXAPI? = null
    private var authReceiver: android.content.BroadcastReceiver? = null
    private var payReceiver: android.content.BroadcastReceiver? = null

    /**
     * This handler runs on the main looper. It carries the auth timeout and every QR login step,
     * so the qr fields are only touched on that one thread.
     */
    val handler = android.os.Handler(android.os.Looper.getMainLooper())
    /** 授权超时 Runnable，用于取消 */
    private var authTimeoutRunnable: Runnable? = null

    /**
     * These fields track the single active QR login. qrSession is the JS-supplied id that
     * callbacks must match, qrOAuth is the SDK session and qrTimeout is the pending expiry task.
     * clearQr resets all of them except qrPromise.
     */
    private var qrPromise: Promise? = null
    private var qrSession: String? = null
    private var qrOAuth: IDiffDevOAuth? = null
    private var qrTimeout: Runnable? = null

    override fun getName() = "WechatModule"

    override fun initialize() {
        super.initialize()
        Log.d(TAG, "initialize: 开始初始化微信SDK, appId=$WX_APP_ID")
        // 初始化微信SDK并注册 appId
        // WXAPIFactory.createWXAPI 是 java 静态方法
        wxApi = WXAPIFactory.createWXAPI(reactApplicationContext, WX_APP_ID, true)
        wxApi?.registerApp(WX_APP_ID)
        Log.d(TAG, "initialize: 微信SDK registerApp 完成")

        // 注册接收微信授权结果的广播接收器
        authReceiver = object : android.content.BroadcastReceiver() {
            override fun onReceive(ctx: android.content.Context?, intent: android.content.Intent?) {
                Log.d(TAG, "authReceiver.onReceive: 收到广播")
                // 收到回调，立即清除超时定时器和 promise 悬挂保护
                cancelAuthTimeout()
                val action = intent?.getStringExtra("action")
                if (action == null) {
                    Log.w(TAG, "authReceiver: intent中无action字段, 忽略")
                    return
                }
                Log.d(TAG, "authReceiver: action=$action")
                when (action) {
                    "success" -> {
                        val code = intent.getStringExtra("code")
                        Log.d(TAG, "authReceiver: 授权成功")
                        authPromise?.resolve(code)
                    }
                    "cancel" -> {
                        Log.d(TAG, "authReceiver: 用户取消授权")
                        authPromise?.reject("USER_CANCEL", "用户取消")
                    }
                    "error" -> {
                        val errCode = intent.getIntExtra("errCode", -1)
                        Log.e(TAG, "authReceiver: 授权失败, errCode=$errCode")
                        authPromise?.reject("AUTH_FAILED", "微信授权失败($errCode)")
                    }
                }
                // The promise is cleared after any action, so a repeated broadcast finds nothing
                // left to settle.
                authPromise = null
            }
        }
        reactApplicationContext.registerReceiver(
            authReceiver,
            android.content.IntentFilter(ACTION_WECHAT_AUTH_RESULT),
            android.content.Context.RECEIVER_NOT_EXPORTED
        )
        Log.d(TAG, "initialize: 授权广播接收器已注册(RECEIVER_NOT_EXPORTED)")

        // 注册接收微信支付结果的广播接收器
        payReceiver = object : android.content.BroadcastReceiver() {
            override fun onReceive(ctx: android.content.Context?, intent: android.content.Intent?) {
                Log.d(TAG, "payReceiver.onReceive: 收到支付回调广播")
                // A null intent gives errCode -1 and errStr "". The promise is resolved, never
                // rejected, so JS must read errCode to learn the outcome.
                val errCode = intent?.getIntExtra("errCode", -1) ?: -1
                val errStr = intent?.getStringExtra("errStr") ?: ""
                Log.d(TAG, "payReceiver: errCode=$errCode, errStr=$errStr")
                val result = Arguments.createMap()
                result.putInt("errCode", errCode)
                result.putString("errStr", errStr)
                payPromise?.resolve(result)
                payPromise = null
            }
        }
        reactApplicationContext.registerReceiver(
            payReceiver,
            android.content.IntentFilter(ACTION_WECHAT_PAY_RESULT),
            android.content.Context.RECEIVER_NOT_EXPORTED
        )
        Log.d(TAG, "initialize: 支付广播接收器已注册(RECEIVER_NOT_EXPORTED)")
    }

    /**
     * 取消授权超时定时器。收到微信回调广播时调用。
     */
    private fun cancelAuthTimeout() {
        authTimeoutRunnable?.let { handler.removeCallbacks(it) }
        authTimeoutRunnable = null
    }

    override fun onCatalystInstanceDestroy() {
        // QR cleanup is posted to the main handler like every other QR change. The receivers are
        // unregistered directly, and the catch absorbs the exception Android throws when a
        // receiver is not registered.
        handler.post {
            qrPromise?.reject("USER_CANCEL", "页面已关闭")
            qrPromise = null
            clearQr()
        }
        super.onCatalystInstanceDestroy()
        try { authReceiver?.let { reactApplicationContext.unregisterReceiver(it) } } catch (e: Exception) { /* ignore */ }
        try { payReceiver?.let { reactApplicationContext.unregisterReceiver(it) } } catch (e: Exception) { /* ignore */ }
    }

    /** 检查微信是否已安装 */
    @ReactMethod
    fun isWXAppInstalled(promise: Promise) {
        try {
            val installed = wxApi?.isWXAppInstalled ?: false
            promise.resolve(installed)
        } catch (e: Exception) {
            // An SDK exception is reported as not installed instead of rejecting the promise.
            promise.resolve(false)
        }
    }

    /**
     * 发起微信授权登录，结果通过授权广播返回，30秒内未收到则超时。
     */
    @ReactMethod
    fun sendAuthRequest(promise: Promise) {
        Log.d(TAG, "sendAuthRequest: 开始发起微信授权请求")
        try {
            if (wxApi?.isWXAppInstalled != true) {
                Log.w(TAG, "sendAuthRequest: 微信未安装")
                promise.reject("NOT_INSTALLED", "微信未安装")
                return
            }

            // 若有旧的 authPromise 未完成（比如上次没收到广播），先拒绝它
            authPromise?.reject("REPLACED", "被新的授权请求替代")
            authPromise = promise

            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "shure_auth"
            // The login code does not come back from sendReq. It arrives later through
            // authReceiver, or the timer below rejects the promise.
            val sendResult = wxApi?.sendReq(req)
            Log.d(TAG, "sendAuthRequest: wxApi.sendReq 结果=$sendResult")

            // 发送失败时立即给出反馈，不必等待30秒超时
            if (sendResult != true) {
                Log.e(TAG, "sendAuthRequest: sendReq 返回 false, 微信可能未正常响应")
                authPromise = null
                promise.reject("SEND_FAILED", "拉起微信失败，请重试")
                return
            }

            // 先取消可能存在的旧超时定时器
            cancelAuthTimeout()
            // 创建新的超时定时器，30秒后如果微信还没回调就 reject
            val timeoutTask = Runnable {
                // The timer rejects whatever authPromise holds when it fires. That is this
                // request's promise, unless a newer sendAuthRequest has replaced both the promise
                // and this timer.
                Log.e(TAG, "sendAuthRequest: 30秒超时, 微信回调广播未收到")
                authPromise?.reject("TIMEOUT", "微信登录超时，请重试")
                authPromise = null
            }
            authTimeoutRunnable = timeoutTask
            handler.postDelayed(timeoutTask, AUTH_TIMEOUT_MS)

        } catch (e: Exception) {
            Log.e(TAG, "sendAuthRequest: 发送失败 ${e.message}", e)
            promise.reject("SEND_FAILED", "发送微信请求失败: ${e.message}")
        }
    }

    @ReactMethod
    fun startQrAuth(params: ReadableMap, sessionId: String, promise: Promise) {
        // Any previous session is rejected with REPLACED and torn down before the appId check, so
        // even an invalid request ends the old login.
        handler.post {
            qrPromise?.reject("REPLACED", "扫码登录已刷新")
            qrPromise = null
            clearQr()
            if (params.getString("appId") != WX_APP_ID) {
                promise.reject("APPID_MISMATCH", "微信应用配置不一致")
                return@post
            }
            // Session and promise are stored before auth is called because endQrAuth only settles
            // when qrSession equals the id. Storing them later would leave the !started and
            // exception paths unable to reject.
            qrSession = sessionId
            qrPromise = promise
            try {
                qrOAuth = DiffDevOAuthFactory.getDiffDevOAuth()
                // nonceStr, timeStamp and signature are passed to the SDK unchanged from JS. Each
                // listener callback reposts to the main handler before touching qr state.
                val started = qrOAuth!!.auth(WX_APP_ID, "snsapi_userinfo", params.getString("nonceStr"), params.getString("timeStamp"), params.getString("signature"), object : OAuthListener {
                    override fun onAuthGotQrcode(path: String?, image: ByteArray?) {
                        handler.post {
                            if (image == null) return@post endQrAuth(sessionId, null, null, "获取二维码失败，请刷新")
                            // The PNG bytes reach JS as a data URI. NO_WRAP keeps the Base64 text
                            // free of line breaks.
                            emitQr(sessionId, "qrcode", "data:image/png;base64," + Base64.encodeToString(image, Base64.NO_WRAP))
                        }
                    }
                    override fun onQrcodeScanned() { handler.post { emitQr(sessionId, "scanned") } }
                    override fun onAuthFinish(errCode: OAuthErrCode?, authCode: String?) {
                        // Only WechatAuth_Err_OK passes the code through. Any other error code, or
                        // a blank code, turns into a QR_AUTH_FAILED rejection inside endQrAuth.
                        handler.post { endQrAuth(sessionId, if (errCode == OAuthErrCode.WechatAuth_Err_OK) authCode else null, null, "二维码已失效或授权被取消，请重试") }
                    }
                })
                if (!started) return@post endQrAuth(sessionId, null, null, "无法发起扫码登录，请重试")
                qrTimeout = Runnable { endQrAuth(sessionId, null, null, "二维码已过期，请刷新") }
                // 180000 ms is three minutes. The expiry rejects with QR_AUTH_FAILED unless a
                // result or a cancel clears it first.
                handler.postDelayed(qrTimeout!!, 180000)
            } catch (e: Exception) {
                endQrAuth(sessionId, null, null, "微信扫码登录暂不可用，请重试")
            }
        }
    }

    @ReactMethod
    fun cancelQrAuth(sessionId: String, promise: Promise) {
        // The cancel promise resolves even when sessionId no longer matches, because endQrAuth
        // then simply returns.
        handler.post { endQrAuth(sessionId, null, "USER_CANCEL", "已取消扫码登录"); promise.resolve(null) }
    }

    private fun emitQr(sessionId: String, type: String, image: String? = null) {
        // Events for a replaced or finished session are dropped. JS receives "WechatQrAuth" with
        // sessionId and type ("qrcode" or "scanned"), plus the image for qrcode.
        if (qrSession != sessionId) return
        reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit("WechatQrAuth", Arguments.createMap().apply { putString("sessionId", sessionId); putString("type", type); image?.let { putString("image", it) } })
    }

    private fun endQrAuth(sessionId: String, code: String?, errCode: String?, errMessage: String?) {
        if (qrSession != sessionId) return
        // The promise is detached and the session cleared before settling, so any later call for
        // the same id stops at the guard. For example, if onAuthFinish and the expiry both fire,
        // the first settles the promise and the second sees qrSession as null and exits.
        val promise = qrPromise
        qrPromise = null
        clearQr()
        if (code.isNullOrBlank()) promise?.reject(errCode ?: "QR_AUTH_FAILED", errMessage) else promise?.resolve(code)
    }

    private fun clearQr() {
        qrSession = null
        qrTimeout?.let { handler.removeCallbacks(it) }
        qrTimeout = null
        // Detaching here means every exit path, including replace, cancel and teardown, releases
        // the SDK session.
        qrOAuth?.detach()
        qrOAuth = null
    }

    /** 分享图片（通过系统分享 Intent 分享本地图片文件） */
    @ReactMethod
    fun shareImage(imagePath: String, scene: Int, promise: Promise) {
        try {
            val filePath = imagePath.removePrefix("file://")
            val file = java.io.File(filePath)
            if (!file.exists()) {
                promise.reject("FILE_NOT_FOUND", "图片文件不存在: $filePath")
                return
            }

            val context = reactApplicationContext
            // The authority must match a FileProvider declared for this package. getUriForFile
            // throws for files outside its configured paths, and that surfaces as SHARE_FAILED.
            val uri = androidx.core.content.FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                file
            )

            val shareIntent = android.content.Intent(android.content.Intent.ACTION_SEND).apply {
                type = "image/png"
                putExtra(android.content.Intent.EXTRA_STREAM, uri)
                addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // NEW_TASK is required because the activity is started from the application
                // context, not from an Activity. The MIME type is always image/png, whatever the
                // file holds.
                addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // Any other scene, or scene 0 without WeChat installed, leaves the intent without a
            // target package, so Android chooses the receiving app.
            if (scene == 0) {
                // scene 为 0 且已安装微信时，指定微信为目标 App
                if (wxApi?.isWXAppInstalled == true) {
                    shareIntent.setPackage("com.tencent.mm")
                }
            }

            context.startActivity(shareIntent)
            promise.resolve(true)
        } catch (e: Exception) {
            promise.reject("SHARE_FAILED", "分享失败: ${e.message}")
        }
    }

    @ReactMethod
    fun launchRenewal(payload: ReadableMap, promise: Promise) {
        handler.post {
            try {
                // This runs on the main handler. A missing WeChat install is rejected before the
                // payload is read.
                if (wxApi?.isWXAppInstalled != true) return@post promise.reject("NOT_INSTALLED", "请先安装微信")
                val userName = payload.getString("userName") ?: ""
                val path = payload.getString("path") ?: ""
                // A missing userName or path becomes "". The request is rejected when appId
                // differs, userName lacks the gh_ prefix, or path is blank. For example, userName
                // "abc" fails the prefix test.
                if (payload.getString("appId") != WX_APP_ID || !userName.startsWith("gh_") || path.isBlank()) return@post promise.reject("INVALID_CONTRACT", "微信签约参数无效")
                val req = WXLaunchMiniProgram.Req()
                req.userName = userName
                req.path = path
                // Resolving true only means sendReq accepted the launch. No broadcast reports the
                // outcome of the mini-program.
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                if (wxApi?.sendReq(req) == true) promise.resolve(true) else promise.reject("SEND_FAILED", "无法打开微信签约页，请重试")
            } catch (e: Exception) {
                promise.reject("SIGN_FAILED", "微信签约暂不可用")
            }
        }
    }

    /** 微信支付（调起微信原生支付UI） */
    @ReactMethod
    fun pay(payInfo: ReadableMap, promise: Promise) {
        try {
            if (wxApi?.isWXAppInstalled != true) {
                promise.reject("NOT_INSTALLED", "微信未安装")
                return
            }

            // Once the request is sent, this promise is settled by payReceiver.
            payPromise = promise

            val req = PayReq()
            // 支付信息从 JS 传入
            req.appId = payInfo.getString("appId") ?: WX_APP_ID
            req.partnerId = payInfo.getString("partnerId") ?: ""
            req.prepayId = payInfo.getString("prepayId") ?: ""
            req.nonceStr = payInfo.getString("nonceStr") ?: ""
            req.timeStamp = payInfo.getString("timeStamp") ?: ""
            req.packageValue = payInfo.getString("packageValue") ?: "Sign=WXPay"
            req.sign = payInfo.getString("sign") ?: ""

            // The outcome arrives through the pay broadcast once the request is sent.
            if (wxApi?.sendReq(req) != true) {
                // The promise is cleared before rejecting, so a late pay broadcast cannot settle
                // it a second time.
                payPromise = null
                promise.reject("SEND_FAILED", "拉起微信失败，请重试")
            }

        } catch (e: Exception) {
            promise.reject("PAY_FAILED", "微信支付请求失败: ${e.message}")
        }
    }

}
