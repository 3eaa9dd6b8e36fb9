/*
 * Shows a splash ad from the openadsdk library and finishes itself once the ad fails to load or
 * render, is closed, or the screen is resumed after being stopped. onCreate starts the load, the
 * load-success callback attaches the ad view to the container, and every exit goes through
 * closeSplash, which empties the container before finishing.
 */
package com.braberia.Shure.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.jaeger.library.StatusBarUtil;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.databinding.ActivitySplashBinding;
import com.braberia.Shure.ttad.TTAdManagerHolder;
import com.braberia.Shure.utils.DensityUtils;
import com.braberia.Shure.utils.ScreenUtils;
import com.braberia.Shure.utils.UIUtils;
import com.socks.library.KLog;

public class SplashADActivity extends BaseActivity {

    private ActivitySplashBinding binding;
    private TTAdNative adNative;
    /**
     * Set in onStop and read in onResume, so returning to this screen after it was hidden closes
     * the splash instead of showing it again.
     */
    private boolean isStopped;

    /**
     * binding is null-checked because it is cleared in onDestroy, so a callback that runs after
     * that point still only finishes.
     */
    private void closeSplash() {
        if (binding != null) {
            if (binding.splashContainerHalfSize != null) {
                binding.splashContainerHalfSize.removeAllViews();
            }
        }
        finish();
    }

    private void loadSplashAd() {

        // The requested image size is the full screen width by the screen height minus 70 dp; for
        // example, a 2400 px screen at density 3 gives 2400 - 210 = 2190 px.
        int adHeight = ScreenUtils.getScreenHeight(getContext()) - DensityUtils.dp2px(getContext(), 70.0F);
        int adWidth = ScreenUtils.getScreenWidth(getContext());

        adNative = TTAdManagerHolder.get().createAdNative(this);

        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(adWidth, adHeight)
                .build();

        //超时设置为3秒
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                KLog.a("广告加载失败：" + csjAdError.getMsg());
                closeSplash();
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                KLog.a("广告加载成功：");
                // Display starts as soon as loading succeeds; the render-success callback is left
                // empty.
                showSplashAd(csjSplashAd);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                KLog.a("广告加载失败：" + csjAdError.getMsg());
                closeSplash();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {

            }
        }, 3000);
    }

    /**
     * Registers the close listener before attaching the view, so closing the ad always ends the
     * activity. The view is first removed from any previous parent, because a View can have only
     * one parent. The early return covers an ad that arrives after onDestroy has cleared binding.
     */
    public void showSplashAd(CSJSplashAd csjSplashAd) {
        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                closeSplash();
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
            }
        });

        View splashView = csjSplashAd.getSplashView();
        UIUtils.removeFromParent(splashView);

        //把开屏广告放到容器中
        if (binding == null) {
            return;
        }
        binding.splashContainerHalfSize.removeAllViews();
        binding.splashContainerHalfSize.addView(splashView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarUtil.a(this);
        // get splash ad
        loadSplashAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截Home键，返回键交由系统处理
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            // Back keeps the default handling, while Home is reported as consumed.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return super.onKeyDown(keyCode, event);
            }
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        //判断是否该跳转到主页面
        if (isStopped) {
            // Skipped on the first resume, since isStopped starts false and is set only by onStop.
            closeSplash();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStopped = true;
    }

}
