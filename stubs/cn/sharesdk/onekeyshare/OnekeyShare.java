// Stand-in for ShareSDK's OnekeyShare: not served by Maven Central; a plain replacement written
// from this project's callers. show() shares nothing (no WeChat app here): it records this share
// (test hook: getLastShown) and answers the callback, on the main Looper, with onError, or with
// onComplete when a test called setTestShareSucceeds(true).
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private static volatile OnekeyShare lastShown;
    private static volatile boolean testShareSucceeds;

    private String platform;
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private PlatformActionListener callback;
    private Context shownWith;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        shownWith = context;
        lastShown = this;
        final PlatformActionListener l = callback;
        if (l == null) {
            return;
        }
        final Platform p = platform == null ? null : ShareSDK.getPlatform(platform);
        final boolean ok = testShareSucceeds;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                l.onComplete(p, Platform.ACTION_SHARE, new HashMap<>());
            } else {
                l.onError(p, Platform.ACTION_SHARE, new IllegalStateException("no share client is available"));
            }
        });
    }

    public String getPlatform() {
        return platform;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    /** The context show() was called with (may be null). */
    public Context getShownWith() {
        return shownWith;
    }

    /** Test hook: the last OnekeyShare whose show() was called, or null. */
    public static OnekeyShare getLastShown() {
        return lastShown;
    }

    /** Test hook: forget the last shown share. */
    public static void clearLastShown() {
        lastShown = null;
    }

    /** Test hook: true makes show() answer onComplete instead of onError. */
    public static void setTestShareSucceeds(boolean succeeds) {
        testShareSucceeds = succeeds;
    }
}
