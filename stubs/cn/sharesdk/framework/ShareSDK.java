// Stand-in for ShareSDK: not served by Maven Central; a plain replacement written from this
// project's callers. Gives one Platform object per name. Test hook: setTestUser.
package cn.sharesdk.framework;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public final class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();
    private static volatile Map<String, String> testUser;
    private static volatile WeakReference<Activity> activity = new WeakReference<>(null);

    private ShareSDK() {
    }

    public static synchronized Platform getPlatform(String name) {
        Platform p = PLATFORMS.get(name);
        if (p == null) {
            if (Wechat.NAME.equals(name)) {
                p = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                p = new WechatMoments();
            } else {
                p = new Platform(name);
            }
            PLATFORMS.put(name, p);
        }
        return p;
    }

    public static void setActivity(Activity a) {
        activity = new WeakReference<>(a);
    }

    public static Activity getActivity() {
        return activity.get();
    }

    /**
     * Test hook: the user that authorize() signs in (its fields become the PlatformDb data), or
     * null for "no WeChat app" (authorize answers onError). Also forgets the platforms, so each
     * test starts with empty PlatformDbs.
     */
    public static synchronized void setTestUser(Map<String, String> dbData) {
        testUser = dbData == null ? null : new LinkedHashMap<>(dbData);
        PLATFORMS.clear();
    }

    static Map<String, String> getTestUser() {
        return testUser;
    }
}
