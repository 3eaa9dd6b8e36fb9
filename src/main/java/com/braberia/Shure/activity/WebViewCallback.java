/*
 * Exposes webViewCallback to WebView JavaScript, opening WebActivity in a new task for any
 * non-blank url. context is a public field with no constructor to set it, so it must be assigned
 * before a script calls the method.
 */
package com.braberia.Shure.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.braberia.Shure.utils.MatchUtils;
import com.socks.library.KLog;

public class WebViewCallback {
    public Context context;

    @JavascriptInterface
    public void webViewCallback(String url) {
        if (!MatchUtils.isBlank(url)) {
            KLog.a("WebviewActivity=========");
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
