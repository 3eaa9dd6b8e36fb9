// Stand-in for ShareSDK's Platform: not served by Maven Central; a plain replacement written from
// this project's callers. There is no WeChat app here, so authorize() answers onError, unless a
// test set a user with ShareSDK.setTestUser: then the user is stored in getDb() and onComplete
// is answered. Answers arrive on the main Looper.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    public void authorize() {
        final PlatformActionListener l = listener;
        final Map<String, String> user = ShareSDK.getTestUser();
        post(() -> {
            if (user == null) {
                if (l != null) {
                    l.onError(this, ACTION_AUTHORIZING, new IllegalStateException(name + " client is not available"));
                }
                return;
            }
            db.replaceAll(user);
            if (l != null) {
                l.onComplete(this, ACTION_AUTHORIZING, new HashMap<>(user));
            }
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
