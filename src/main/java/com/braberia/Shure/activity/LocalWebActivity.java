/*
 * Shows a bundled HTML page from the app's assets in a WebView, with the title and asset path
 * taken from the starting intent. The close button finishes the activity, and the view binding is
 * released in onDestroy.
 */
package com.braberia.Shure.activity;

import android.os.Bundle;
import android.view.View;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.databinding.ActivityLocalWebBinding;

public class LocalWebActivity extends BaseActivity {
    public ActivityLocalWebBinding binding;
    public String path;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLocalWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String title = getIntent().getStringExtra("title");
        binding.tvTitle.setText(title);
        path = getIntent().getStringExtra("path");
        binding.webView.loadUrl("file:///android_asset/" + path);

        // The placeholder view is sized to the system status bar height, so the title row sits
        // below the status bar.
        binding.statusBar.getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        binding.btnClose.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(@SuppressWarnings("unused") View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view references after destroy, so any later use of binding would throw.
        binding = null;
    }
}
