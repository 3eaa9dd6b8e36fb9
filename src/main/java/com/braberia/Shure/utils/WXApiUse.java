/*
 * Builds, signs and sends a WeChat Pay APP request for a server prepay id, and returns only
 * whether the request was handed to WeChat.
 */
package com.braberia.Shure.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

/**
 * WeChat Pay for a prepay id from wx_pay/shurePrePay (the old screens called it WxPayHelper).
 * The server sends only the prepay id, so the request is completed here with the merchant id, a
 * nonce and the time, and signed as WeChat's APP payment says: MD5 over the key-sorted fields and
 * the merchant key, upper case. The result comes back through wxapi.WXPayEntryActivity as
 * event.WXPayEvent.
 */
public class WXApiUse {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String MCH_ID = "YOUR_WECHAT_MCH_ID";
    public static final String MCH_KEY = "YOUR_WECHAT_MCH_KEY";

    private final IWXAPI api;

    public WXApiUse(Context context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID);
        api.registerApp(APP_ID);
    }

    /**
     * The sign covers every other field, so none may be changed after the MD5 is computed.
     */
    public boolean pay(String prepayId) {
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = MCH_ID;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        // A random UUID with its four hyphens removed gives a 32-character hex nonce.
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        // Whole seconds: 12345678 ms becomes "12345".
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // the fields in the order of their keys
        req.sign = MD5Utils.md5("appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
                + "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
                + "&key=" + MCH_KEY).toUpperCase();
        // true means the request reached WeChat, not that anything was paid; the payment result
        // arrives later as a WXPayEvent.
        return api.sendReq(req);
    }
}
