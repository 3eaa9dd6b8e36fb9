/*
 * Shows a page in a WebView with JavaScript and DOM storage enabled, taking the address and an
 * optional header title from the Intent extras url and title. An address starting with http loads
 * as given, and any other address is treated as a path on a fixed host. When no title was passed,
 * the page's own title fills the header once loading finishes. onDestroy stops and destroys the
 * WebView before dropping the binding.
 */
package com.braberia.Shure.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.databinding.ActivityWebBinding;
import com.braberia.Shure.utils.MatchUtils;
import com.socks.library.KLog;

/**
 * 内置WebViewActivity
 */
public class WebActivity extends BaseActivity {

    private ActivityWebBinding binding;

    private String url;

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Kept final so the WebViewClient below can read it when deciding whether to replace the
        // header text.
        final String title = getIntent().getStringExtra("title");
        binding.titleText.setText(title);

        url = getIntent().getStringExtra("url");
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // The prefix check also matches https addresses, so they load unchanged; a path such as
        // /news/1 gets the fixed host put in front of it.
        if (url.startsWith("http")) {
            binding.webView.loadUrl(url);
        } else {
            binding.webView.loadUrl("http://www.app-host.example" + url);
        }
        KLog.a(url);
        // The client is set after loadUrl is called. Its callbacks only log, except
        // onPageFinished, which may set the title.
        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                KLog.a("onReceivedError");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                KLog.a("onPageStarted");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                KLog.a("onPageFinished");
                if (MatchUtils.isBlank(title)) {
                    binding.titleText.setText(view.getTitle());
                }
            }
        });

        // Sizes the statusBar spacer view to the system status bar height, so the title row sits
        // below the status bar.
        binding.statusBar.getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(getContext());

        binding.closeButton.setOnClickListener(this::onBackClick);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (binding.webView != null) {
            binding.webView.stopLoading();
            binding.webView.setWebViewClient(null);
            binding.webView.destroy();
        }
        binding = null;

    }


}
