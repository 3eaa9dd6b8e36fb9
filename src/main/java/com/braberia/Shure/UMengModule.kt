/*
 * Forwards analytics calls from JavaScript to MobclickAgent. initSDK configures UMConfigure for a
 * phone device and sets page collection to AUTO. onEvent reports custom events, converting their
 * parameters to strings first. The remaining methods pass page start/end and profile
 * sign-in/sign-off straight through.
 */
package com.braberia.Shure

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

import java.util.HashMap

class UMengModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "UMengModule"
    }

    @ReactMethod
    fun initSDK() {
        UMConfigure.init(
            reactApplicationContext.applicationContext,
            "YOUR_UMENG_APP_KEY",
            "Android",
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }

    @ReactMethod
    fun onEvent(eventId: String, params: ReadableMap?) {
        // Parameters are flattened into a String-to-String map, the form handed to
        // MobclickAgent.onEvent here.
        if (params != null) {
            val map = HashMap<String, String>()
            val iterator = params.keySetIterator()
            while (iterator.hasNextKey()) {
                val key = iterator.nextKey()
                try {
                    // Each value is tried as a string first, and a null string becomes "". If
                    // getString throws for a non-string value, the number is tried as a double, so
                    // 3 becomes "3.0". Failing that, the generic map value's toString is used, for
                    // example for booleans, arrays or nested maps.
                    map[key] = params.getString(key) ?: ""
                } catch (e: Exception) {
                    map[key] = try {
                        params.getDouble(key).toString()
                    } catch (e2: Exception) {
                        params.toHashMap()[key]?.toString() ?: ""
                    }
                }
            }
            MobclickAgent.onEvent(reactApplicationContext, eventId, map)
        } else {
            // Without params, the event is sent with only its ID.
            MobclickAgent.onEvent(reactApplicationContext, eventId)
        }
    }

    @ReactMethod
    fun onPageStart(pageName: String) {
        MobclickAgent.onPageStart(pageName)
    }

    @ReactMethod
    fun onPageEnd(pageName: String) {
        MobclickAgent.onPageEnd(pageName)
    }

    @ReactMethod
    fun onProfileSignIn(puid: String) {
        MobclickAgent.onProfileSignIn(puid)
    }

    @ReactMethod
    fun onProfileSignOff() {
        MobclickAgent.onProfileSignOff()
    }
}
