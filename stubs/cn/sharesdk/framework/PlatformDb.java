// Stand-in for ShareSDK's PlatformDb: not served by Maven Central; a plain replacement written
// from this project's callers. The signed-in user's fields (empty until authorize succeeds).
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlatformDb {
    private final Map<String, String> data = new LinkedHashMap<>();

    public synchronized String get(String key) {
        return data.get(key);
    }

    public synchronized void put(String key, String value) {
        data.put(key, value);
    }

    /** All fields as a JSON object text. */
    public synchronized String exportData() {
        return new JSONObject(data).toString();
    }

    synchronized void replaceAll(Map<String, String> values) {
        data.clear();
        data.putAll(values);
    }
}
