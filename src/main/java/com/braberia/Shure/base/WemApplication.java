/*
 * Holds app-wide state for the process, reachable through getInstance once onCreate has run.
 * Startup loads the mode list from assets and writes any missing default display settings. It also
 * restores the saved member if there is one and starts counting activities to detect a return from
 * the background. The SDKs start at once if consent is already stored, or otherwise when a
 * ProtocalOKEvent arrives on the main thread. All the mode getters read the same parsed items, so
 * a change made through one is seen by the others.
 */
package com.braberia.Shure.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.braberia.Shure.R;
import com.braberia.Shure.event.AppFrontBackEvent;
import com.braberia.Shure.event.ProtocalOKEvent;
import com.braberia.Shure.model.AppParam;
import com.braberia.Shure.model.Member;
import com.braberia.Shure.ttad.TTAdManagerHolder;
import com.braberia.Shure.utils.AppUtils;
import com.braberia.Shure.utils.EventUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;
import com.umeng.commonsdk.UMConfigure;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The application: app parameters, the member, the mode lists (assets/modes.json), the default
 * settings the screens read, SDK start after the privacy consent, and AppFrontBackEvent when the
 * app comes back to the foreground.
 */
public class WemApplication extends Application {

    /**
     * Set in onCreate; null before that.
     */
    private static WemApplication instance;

    private AppParam appParam;
    private Member member;
    private JSONArray modeConfig;
    /**
     * Number of activities between onStart and onStop; 0 means none is visible.
     */
    private int startedActivities;
    /**
     * Set only when the count drops to 0, so the first launch, which starts from false, posts no
     * foreground event.
     */
    private boolean wentToBackground;

    public static WemApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        modeConfig = JSONArray.parseArray(AppUtils.readAssetFile(this, "modes.json"));
        seedDefaults();
        String memberInfo = SPUtils.getString2(this, "memberInfo");
        if (!MatchUtils.isBlank(memberInfo)) {
            member = new Member(JSONObject.parseObject(memberInfo), this);
        }
        registerActivityLifecycleCallbacks(new FrontBackCallbacks());
        // Registration comes before the consent check, so a ProtocalOKEvent posted later still
        // reaches onProtocalOK.
        EventUtils.register(this);
        if ((boolean) SPUtils.getPreference(this, "isKnowProtocolTip", false)) {
            initSdk();
        }
    }

    /**
     * The SDKs start only once the user has accepted the privacy agreement.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProtocalOK(ProtocalOKEvent event) {
        initSdk();
    }

    private void initSdk() {
        UMConfigure.init(this, getString(R.string.umeng_app_key), AppUtils.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, "");
        TTAdManagerHolder.init(this);
    }

    public void seedDefaults() {
        // Each default is written only when its key is blank, so settings the user has changed
        // survive every launch.
        if (MatchUtils.isBlank(SPUtils.getString2(this, "colorStyle"))) {
            JSONArray colorStyle = new JSONArray();
            for (String color : new String[]{"#ffda6d", "#ff5875", "#55c0fb", "#ffffff"}) {
                // The white background gets black text; the other three get white text.
                colorStyle.add(JSONObject.of("bgColor", color, "textColor", "#ffffff".equals(color) ? "#000000" : "#ffffff"));
            }
            SPUtils.putPreference(this, "colorStyle", colorStyle.toJSONString());
        }
        if (MatchUtils.isBlank(SPUtils.getString2(this, "colorStyleMode2"))) {
            SPUtils.putPreference(this, "colorStyleMode2", JSONArray.of(JSONObject.of("bgColor", "#ffffff", "textColor", "#000000")).toJSONString());
        }
        if (MatchUtils.isBlank(SPUtils.getString2(this, "styleCalMode"))) {
            SPUtils.putPreference(this, "styleCalMode", JSONObject.of("modeJia", true, "modeJian", true, "modeCheng", false, "modeChu", false).toJSONString());
        }
    }

    public AppParam getAppParam() {
        return appParam;
    }

    public void setAppParam(AppParam appParam) {
        this.appParam = appParam;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    /**
     * Every mode: {mode, name, levels[]}.
     */
    public JSONArray getModeConfig() {
        return modeConfig;
    }

    /**
     * Serialises and reparses into the older fastjson type, so the result is a separate copy that
     * shares nothing with modeConfig.
     */
    public com.alibaba.fastjson.JSONArray getModeConfigArray() {
        return com.alibaba.fastjson.JSONArray.parseArray(modeConfig.toJSONString());
    }

    /**
     * Returns the same shared array as getModeConfig, so a caller's edits change it for every
     * reader.
     */
    public JSONArray getModes() {
        return modeConfig;
    }

    /**
     * The basic modes: num, pk, mouse, pick, letter.
     */
    public JSONArray getModesFirst5() {
        // Needs at least five modes; with fewer, subList throws IndexOutOfBoundsException.
        return new JSONArray(modeConfig.subList(0, 5));
    }

    /**
     * The advanced modes, after the first five.
     */
    public JSONArray getModesFrom5() {
        // Starts at index 5, where getModesFirst5 stops, so the two split the list without
        // overlap; with fewer than five modes subList throws.
        return new JSONArray(modeConfig.subList(5, modeConfig.size()));
    }

    public JSONArray getModesWithoutPk() {
        return without("pk");
    }

    public JSONArray getModesWithoutPkMouse() {
        return without("pk", "mouse");
    }

    private JSONArray without(String... modes) {
        JSONArray result = new JSONArray();
        // The labelled continue skips an item as soon as its mode matches any excluded name. Items
        // without a mode are kept, and the original order is preserved.
        outer:
        for (int i = 0; i < modeConfig.size(); i++) {
            JSONObject item = modeConfig.getJSONObject(i);
            for (String mode : modes) {
                if (mode.equals(item.getString("mode"))) {
                    continue outer;
                }
            }
            result.add(item);
        }
        return result;
    }

    /**
     * Counts started activities; when the first one starts again after all had stopped, the app
     * has come back to the foreground.
     */
    private class FrontBackCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
            // Example: A starts (1), B starts (2), A stops (1), B stops (0, background). When A
            // starts again (1), the event is posted once.
            if (startedActivities == 1 && wentToBackground) {
                wentToBackground = false;
                EventUtils.post(new AppFrontBackEvent());
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
            if (startedActivities == 0) {
                wentToBackground = true;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
