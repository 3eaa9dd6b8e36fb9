/*
 * Receives WeChat SDK callbacks for payments only, reports each pay result and then closes. As in
 * the login handler, onCreate and onNewIntent pass the intent to handleIntent, which calls onResp
 * here.
 */
package com.braberia.Shure.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付回调 Activity
 * 处理微信支付结果回调
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初始化微信API
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)

        // 交给微信SDK分发回调
        wxApi?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Updates the stored intent before dispatch, so that intent reflects the latest callback.
        setIntent(intent)

        wxApi?.handleIntent(intent, this)
    }

    /**
     * 微信请求回调（不处理）
     */
    override fun onReq(req: BaseReq?) {
    }

    /**
     * 微信响应回调
     * 将支付结果以广播形式发出，并以 WXPayEvent 交给原生页面
     */
    override fun onResp(resp: BaseResp?) {
        if (resp == null) {
            finish()
            return
        }

        // Only pay responses produce output; any other type goes straight to finish.
        if (resp.type == 5) { // ConstantsAPI.COMMAND_PAY_BY_WX
            val action = Intent("com.braberia.shure.WECHAT_PAY_RESULT")
            action.setPackage(packageName)
            action.putExtra("errCode", resp.errCode)
            action.putExtra("errStr", resp.errStr ?: "")
            sendBroadcast(action)
            // The same errCode goes out both by broadcast and as a WXPayEvent, while errStr is
            // only in the broadcast.
            com.braberia.Shure.utils.EventUtils.post(com.braberia.Shure.event.WXPayEvent(resp.errCode))
        }

        finish()
    }
}
