// Stand-in for the Pangle ad SDK's CSJSplashAd: not served by Maven Central; a plain replacement
// written from this project's callers. getSplashView() is a plain grey view with a "Skip" button.
// Attached to a window it reports onSplashAdShow; tapping it reports onSplashAdClick; "Skip"
// (or the 3-second countdown) reports onSplashAdClose.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class CSJSplashAd {
    public static final int CLOSE_TYPE_SKIP = 1;
    public static final int CLOSE_TYPE_COUNTDOWN = 2;
    static final long COUNTDOWN_MS = 3000;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final FrameLayout view;
    private final TextView skip;
    private SplashAdListener listener;
    private boolean closed;
    private final Runnable countdown = () -> close(CLOSE_TYPE_COUNTDOWN);

    CSJSplashAd(Context context) {
        // The splash view shows no ad content and needs no network, unlike the real SDK, whose
        // splash view renders a creative it has downloaded.
        view = new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (listener != null) {
                    listener.onSplashAdShow(CSJSplashAd.this);
                }
                postDelayed(countdown, COUNTDOWN_MS);
            }

            @Override
            protected void onDetachedFromWindow() {
                removeCallbacks(countdown);
                super.onDetachedFromWindow();
            }
        };
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        });
        skip = new TextView(context);
        skip.setText("Skip");
        skip.setPadding(24, 12, 24, 12);
        skip.setOnClickListener(v -> close(CLOSE_TYPE_SKIP));
        view.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public View getSplashView() {
        return view;
    }

    /** The "Skip" button inside the splash view. */
    public View getSkipView() {
        return skip;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    private void close(int type) {
        if (closed) {
            return;
        }
        closed = true;
        view.removeCallbacks(countdown);
        if (listener != null) {
            listener.onSplashAdClose(this, type);
        }
    }
}
