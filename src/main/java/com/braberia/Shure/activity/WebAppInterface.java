/*
 * Exposes openLocalPage to WebView JavaScript, starting LocalWebActivity with the given path and
 * title as extras. FLAG_ACTIVITY_NEW_TASK lets the start work even when the stored context is not
 * an Activity.
 */
package com.braberia.Shure.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

/**
 * APP与js/h5交互
 */
public class WebAppInterface {

    private Context context;

    public WebAppInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void openLocalPage(String localUrl, String title) {
        Intent intent = new Intent(context, LocalWebActivity.class);
        intent.putExtra("path", localUrl);
        intent.putExtra("title", title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
