/*
 * Shows a web page in a WebView under a title bar, both taken from the title and url intent
 * extras. A url starting with http is loaded as is, and any other value is treated as a path and
 * appended to a fixed host. JavaScript and DOM storage are enabled, the client only logs page
 * events, and when a page finishes its own title replaces an empty passed-in title.
 */
package com.braberia.Shure.activity;

import com.orhanobut.logger.Logger;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.utils.MatchUtils;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.btnClose)
    LinearLayout btnClose;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    private String url;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        final String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        // The url extra must be present: a null value would throw at the startsWith check below.
        url = getIntent().getStringExtra("url");

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The prefix test also matches https; a value such as /help.html is loaded as the fixed
        // host followed by /help.html.
        if (url.startsWith("http")) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl("http://www.app-host.example" + url);
        }
        Logger.d(url);


        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverviewUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                    String failingUrl) {
                Logger.d("onReceivedError");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger.d("onPageStarted");
            }

            // 没有传入标题时使用网页标题
            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.d("onPageFinished");
                // The title extra is captured as a final local, so this checks the title that was
                // passed in, not the one currently shown.
                if (MatchUtils.isEmpty(title)) {
                    tvTitle.setText(view.getTitle());
                }
            }
        });

        // The status-bar placeholder is resized to the real status-bar height.
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
    }


    @OnClick(R.id.btnClose)
    public void onViewClicked() {
        finish();
    }
}
