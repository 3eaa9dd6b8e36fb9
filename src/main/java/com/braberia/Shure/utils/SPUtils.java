/*
 * Stores and reads typed settings in one private SharedPreferences file named "WEM", which is
 * opened once and then reused from a concurrent cache. Every read and write first goes through
 * getSharedPreferences. On a read, the runtime class of the default picks the typed getter, and a
 * missing key returns that default. On a write, the class of the value picks the typed putter.
 * Writes are persisted by SharedPreferencesCompat, and several methods are aliases that delegate
 * to the longer-named versions.
 */
package com.braberia.Shure.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.braberia.Shure.base.WemApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SPUtils {

    /**
     * Keyed by file name; only "WEM" is ever put, so the map holds at most one entry.
     */
    public static final Map<String, SharedPreferences> preferencesCache = new ConcurrentHashMap<>();
    public static final Object preferencesLock = new Object();

    /**
     * Throws on every call, so the class is used only through its static members.
     */
    public SPUtils() {
        throw new UnsupportedOperationException("Cannot instantiate utility class");
    }

    /**
     * Clears every key in the shared file, not only the keys this class wrote; the application's
     * default settings are seeded again at once.
     */
    public static void clearAll(@NonNull Context context) {
        SharedPreferences preferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        SharedPreferencesCompat.applyOrCommit(editor);
        // With apply the in-memory values are already empty at this point, even while the disk
        // write is still pending.
        WemApplication.getInstance().seedDefaults();
    }

    /**
     * The runtime class of defaultObject picks the getter, so a default of 0 reads with getInt and
     * returns an Integer. A stored value of another type makes the typed getter throw
     * ClassCastException. A default of any other class, such as a Double, returns null without
     * reading the file.
     */
    public static Object getPreference(
            @NonNull Context context,
            @NonNull String key,
            @NonNull Object defaultObject
    ) {
        SharedPreferences sp = getSharedPreferences(context);

        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }

    public static boolean getBoolean2(
            @NonNull Context context,
            @NonNull String key,
            boolean defaultObject
    ) {
        SharedPreferences sp = getSharedPreferences(context);
        return sp.getBoolean(key, defaultObject);
    }

    public static SharedPreferences getSharedPreferences(@NonNull Context context) {
        final String spName = "WEM";
        // Double-checked lookup under preferencesLock: the common path reads the concurrent map
        // without locking, and the second get inside the lock stops a thread that waited from
        // opening and putting the file again.
        SharedPreferences preference = preferencesCache.get(spName);
        if (preference == null) {
            synchronized (preferencesLock) {
                preference = preferencesCache.get(spName);
                if (preference == null) {
                    preference = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
                    preferencesCache.put(spName, preference);
                }
            }
        }
        return preference;
    }

    public static Object get(@NonNull Context context, @NonNull String key, @NonNull Object defaultObject) {
        return getPreference(context, key, defaultObject);
    }

    public static boolean getBoolean(@NonNull Context context, @NonNull String key, boolean defaultObject) {
        return getBoolean2(context, key, defaultObject);
    }

    /**
     * getString calls getString2, which calls getStringWithDefault with an empty default, so an
     * absent key returns an empty string rather than null.
     */
    @NonNull
    public static String getString(@NonNull Context context, @NonNull String key) {
        return getString2(context, key);
    }

    @NonNull
    public static String getString2(@NonNull Context context, @NonNull String key) {
        return getStringWithDefault(context, key, "");
    }

    @NonNull
    public static String getStringWithDefault(
            @NonNull Context context,
            @NonNull String key,
            @NonNull String defaultValue
    ) {
        SharedPreferences sp = getSharedPreferences(context);
        return sp.getString(key, defaultValue);
    }

    /**
     * Any class other than the five handled ones is stored as its toString text, so a Double 1.5
     * is saved as the string "1.5" and must be read back with a String default.
     */
    public static void putPreference(
            @NonNull Context context,
            @NonNull String key,
            @NonNull Object object
    ) {
        SharedPreferences sp = getSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }

        SharedPreferencesCompat.applyOrCommit(editor);
    }

    public static void removePreference(@NonNull Context context, @NonNull String key) {
        SharedPreferences sp = getSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.applyOrCommit(editor);
    }

    /**
     * Resolves Editor.apply once by reflection and writes through it, falling back to the
     * synchronous commit when the method is missing or the reflective call throws.
     */
    public static class SharedPreferencesCompat {
        /**
         * Filled at class initialisation; when it is null, every write uses commit.
         */
        public static final Method applyMethod = findApplyMethod();

        public static void applyOrCommit(@NonNull SharedPreferences.Editor editor) {
            if (applyMethod != null) {
                try {
                    applyMethod.invoke(editor);
                    return;
                } catch (IllegalAccessException | InvocationTargetException e) {
                }
            }
            // commit writes to disk on the calling thread, and its boolean result is not checked.
            editor.commit();
        }

        public static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                return null;
            }
        }
    }

    // putPreference under the ButterKnife-era callers' name
    public static void put(@NonNull Context context, @NonNull String key, @NonNull Object object) {
        putPreference(context, key, object);
    }

    // whether the key is stored
    public static boolean contains(@NonNull Context context, @NonNull String key) {
        // True for a key of any stored type, even one whose typed getter would throw.
        return getSharedPreferences(context).contains(key);
    }
}
