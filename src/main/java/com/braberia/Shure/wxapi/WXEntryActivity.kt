/*
 * Receives WeChat SDK callbacks, turns a login or payment response into a broadcast limited to
 * this app's package, and then closes the activity. Both onCreate and onNewIntent pass the current
 * intent to handleIntent, which calls back onReq or onResp on this activity. onResp sends the
 * result out: login results carry an "action" extra of success, cancel or error, and payment
 * results carry errCode and errStr. onNewIntent reuses the wxApi created in onCreate.
 */
package com.braberia.Shure.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.braberia.Shure.event.WXLoginCancelEvent
import com.braberia.Shure.event.WXLoginEvent
import com.braberia.Shure.utils.EventUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信回调 Activity
 * 处理微信登录授权回调、支付回调
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Set in onCreate; while it is null, the safe calls in onNewIntent skip dispatch without
     * error.
     */
    private var wxApi: IWXAPI? = null

    companion object {
        private const val TAG = "WXEntryActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.d(TAG, "onCreate: 微信回调Activity被唤起")

        // 初始化微信API
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)

        // 交给微信SDK分发回调
        wxApi?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.d(TAG, "onNewIntent: 收到新的Intent")

        // Replaces the stored intent so that later reads of intent see this callback rather than
        // the one that launched the activity.
        setIntent(intent)

        wxApi?.handleIntent(intent, this)
    }

    /**
     * 微信请求回调
     */
    override fun onReq(req: BaseReq?) {
        Log.d(TAG, "onReq: type=${req?.type}")
    }

    /**
     * 微信响应回调
     * 根据 resp.type 判断是授权还是支付回调：
     * - 1 → 授权回调（SendAuth.Resp）
     * - 5 → 支付回调
     */
    override fun onResp(resp: BaseResp?) {
        // These values are read with safe calls because resp has not yet been checked for null at
        // this point.
        val respType = resp?.type
        val errCode = resp?.errCode
        val errStr = resp?.errStr
        Log.d(TAG, "onResp: resp=$resp, type=$respType, errCode=$errCode, errStr=$errStr")

        // A null response still finishes the activity, so it does not stay open with nothing to
        // handle.
        if (resp == null) {
            Log.w(TAG, "onResp: resp为null, 直接finish")
            finish()
            return
        }

        when (resp.type) {
            // 授权回调（登录）
            1 -> {
                Log.d(TAG, "onResp: 收到授权回调, errCode=${resp.errCode}")
                val action = Intent("com.braberia.shure.WECHAT_AUTH_RESULT")
                // setPackage limits delivery to receivers inside this app's own package.
                action.setPackage(packageName)
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        // The cast relies on a type 1 response with ERR_OK being a SendAuth.Resp,
                        // which is where the auth code comes from.
                        val authResp = resp as SendAuth.Resp
                        val code = authResp.code
                        Log.d(TAG, "onResp: 授权成功!")
                        action.putExtra("action", "success")
                        action.putExtra("code", code)
                        // On success the code reaches listeners two ways: through this event post
                        // and through the broadcast sent below.
                        EventUtils.post(WXLoginEvent(code))
                    }
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        Log.d(TAG, "onResp: 用户取消授权")
                        action.putExtra("action", "cancel")
                        EventUtils.post(WXLoginCancelEvent())
                    }
                    else -> {
                        Log.e(TAG, "onResp: 授权异常 errCode=${resp.errCode}")
                        action.putExtra("action", "error")
                        // Errors other than a cancel post no event; only the broadcast reports
                        // them, with the raw errCode.
                        action.putExtra("errCode", resp.errCode)
                    }
                }
                Log.d(TAG, "onResp: 正在发送授权广播 action=com.braberia.shure.WECHAT_AUTH_RESULT")
                sendBroadcast(action)
                Log.d(TAG, "onResp: 授权广播已发送")
            }
            // 支付回调
            5 -> {
                Log.d(TAG, "onResp: 收到支付回调, errCode=${resp.errCode}")
                val action = Intent("com.braberia.shure.WECHAT_PAY_RESULT")
                action.setPackage(packageName)
                action.putExtra("errCode", resp.errCode)
                // A null errStr becomes an empty string, so receivers always find a String under
                // this key.
                action.putExtra("errStr", resp.errStr ?: "")
                sendBroadcast(action)
                Log.d(TAG, "onResp: 支付广播已发送")
            }
        }
        // Reached for every non-null response, including types that neither branch handles, so the
        // activity always closes after a callback.
        finish()
    }
}
