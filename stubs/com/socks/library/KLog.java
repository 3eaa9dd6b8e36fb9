// Stand-in for KLog: not served by Maven Central; a small working replacement written from this
// project's callers. The project calls it through short names (a, b, c, d, f, g); every call
// writes a real line to android.util.Log under the tag "KLog".
package com.socks.library;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public final class KLog {
    public static final String TAG = "KLog";

    private KLog() {
    }

    /** Debug line with one value. */
    public static void a(Object msg) {
        // Only the text is written, in a single Log call. KLog itself adds the calling class,
        // method and line to each entry, and splits text that is too long for one Log call.
        Log.d(TAG, String.valueOf(msg));
    }

    /** Debug line "tag: v1 v2 ..." built from a caller tag and any number of values. */
    public static void b(String tag, Object... msgs) {
        StringBuilder sb = new StringBuilder(String.valueOf(tag)).append(':');
        if (msgs == null) {
            sb.append(" null");
        } else {
            for (Object m : msgs) {
                sb.append(' ').append(m);
            }
        }
        Log.d(TAG, sb.toString());
    }

    /** Error line with one value. */
    public static void c(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /** Error line with a message and the throwable's stack trace. */
    public static void d(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    /** Debug line with a JSON text, indented when it parses as an object or array. */
    public static void f(String json) {
        Log.d(TAG, prettyJson(json));
    }

    /** Info line "tag: msg". */
    public static void g(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    static String prettyJson(String json) {
        if (json == null) {
            return "null";
        }
        String s = json.trim();
        try {
            if (s.startsWith("{")) {
                return new JSONObject(s).toString(2);
            }
            if (s.startsWith("[")) {
                return new JSONArray(s).toString(2);
            }
        } catch (Exception e) {
            // not valid JSON: logged as it is
        }
        return json;
    }
}
