package com.braberia.Shure.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay for a prepay id from wx_pay/shurePrePay (the old screens called it WxPayHelper).
 * The client holds no merchant key, so partnerId, nonceStr, timeStamp and sign (which the server
 * signs together) are not in the request. The result comes back through wxapi.WXPayEntryActivity
 * as event.WXPayEvent.
 */
public class WXApiUse {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private final IWXAPI api;

    public WXApiUse(Context context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID);
        api.registerApp(APP_ID);
    }

    public boolean pay(String prepayId) {
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        return api.sendReq(req);
    }
}
