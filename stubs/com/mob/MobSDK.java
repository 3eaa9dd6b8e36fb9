// Stand-in for MobSDK: not served by Maven Central; a plain replacement written from this
// project's callers. Holds the application context given to init (null until then).
package com.mob;

import android.content.Context;

public final class MobSDK {
    private static volatile Context context;

    private MobSDK() {
    }

    public static void init(Context ctx) {
        context = ctx == null ? null : (ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
    }

    public static Context getContext() {
        return context;
    }
}
