/*
 * Shows a centred alert whose body is a WebView loading the bundled privacy agreement page, with
 * cancel and confirm buttons reported to an OnInviteListener. The constructor inflates the layout
 * and finds the views in initViews, then configures and loads the WebView in initWebView, which
 * needs the webView field that initViews sets. Link clicks inside the page go through
 * CustomWebViewClient.
 */
package com.braberia.Shure.custom;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.braberia.Shure.R;
import com.braberia.Shure.activity.WebAppInterface;
import com.braberia.Shure.base.BaseCustomAlertView;
import com.socks.library.KLog;

public class ProtocalAlertView extends BaseCustomAlertView {

    public final OnInviteListener inviteListener;

    /**
     * Logs page events, keeps bundled asset pages inside the same WebView and opens other links
     * in an external viewer.
     */
    public static class CustomWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            KLog.a("onPageFinished");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            KLog.a("onPageStarted");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Asset URLs stay in this WebView; any other URL is handed to the system as
            // ACTION_VIEW. True is returned in both cases, so the WebView never navigates to an
            // outside URL itself, and if no app can open it the click is only logged.
            if (url != null && url.startsWith("file:///android_asset/")) {
                view.loadUrl(url);
                return true;
            }
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                KLog.a("No activity to open url");
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            KLog.a("onReceivedError");
        }

    }

    public WebView webView;

    public ProtocalAlertView(Context context, OnInviteListener inviteListener) {
        super(context);
        this.inviteListener = inviteListener;

        initViews();
        initWebView();
    }

    public interface OnInviteListener {
        void onCancel();

        void onConfirm();
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onClick(View v) {
        // Cancel only notifies, so the dialog stays open unless the listener closes it; confirm
        // notifies and then dismisses. The mask is registered as a click target but reaches
        // default, so tapping it does nothing.
        switch (v.getId()) {
            case R.id.btnCancel:
                inviteListener.onCancel();
                break;
            case R.id.btnOK:
                inviteListener.onConfirm();
                dismiss();
                break;
            default:
                break;
        }
    }

    public final void initViews() {
        inflateView(R.layout.alert_protocal);
        findView(R.id.mask).setOnClickListener(this);
        findView(R.id.btnCancel).setOnClickListener(this);
        findView(R.id.btnOK).setOnClickListener(this);

        webView = findView(R.id.webView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);  //开启DOM
        // Page scripts can call WebAppInterface methods through the global name "Android", which
        // works only because JavaScript is enabled above.
        webView.addJavascriptInterface(new WebAppInterface(getContext()), "Android");
        webView.setWebViewClient(new CustomWebViewClient());
        webView.loadUrl("file:///android_asset/html/privacy_agreement.html");
    }
}
