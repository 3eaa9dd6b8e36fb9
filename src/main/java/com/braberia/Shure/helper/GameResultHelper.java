/*
 * Stores, uploads and gates game results for one game mode. Local records go through RecordHelper.
 * Quota counters and the VIP flag live in shared preferences, read and written through SPUtils.
 * saveRecord raises a per-day counter and, for non-VIP users, lowers the free-play count.
 * isFreeLimitReached reads a JSON map of per-mode-and-level arrays from the same preferences, and
 * uploads happen only when a stored token exists.
 */
package com.braberia.Shure.helper;

import android.content.Context;

import androidx.core.util.Consumer;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.braberia.Shure.base.WemNetworkManager;
import com.braberia.Shure.db.RecordHelper;
import com.braberia.Shure.db.TBreakRecord;
import com.braberia.Shure.listener.ResponseListener;
import com.braberia.Shure.utils.DateUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class GameResultHelper {

    public Context context;
    public RecordHelper recordHelper;
    public String gameMode;

    /**
     * Used by isFreeLimitReached and changed by setLevel; getBestRecord, saveRecord and
     * uploadRecord take their own level argument instead.
     */
    public int level;

    public GameResultHelper(Context context, String gameMode, int level) {
        this.context = context;
        this.recordHelper = new RecordHelper(context);
        this.gameMode = gameMode;
        this.level = level;
    }

    public void getBestRecord(int level, Consumer<TBreakRecord> callback) {
        recordHelper.getBestRecordByLevelAndMode(level, gameMode, record -> callback.accept(record));
    }


    public boolean isVip() {
        return (boolean) SPUtils.getPreference(context, "isVIP", false);
    }

    public void saveRecord(int level, String useTime, int milli, int step, float completeRate, String matrix, float speed, float count, String title) {
        recordHelper.saveData(level, gameMode, useTime, milli, step, completeRate, matrix, speed, count, title);
        String today = DateUtils.getToday();
        // The counter key includes the date, so each day starts from 0.
        int todayFreeTimes = (int) SPUtils.getPreference(context, "todayFreeTimes" + today, 0);
        SPUtils.putPreference(context, "todayFreeTimes" + today, todayFreeTimes + 1);
        if (!isVip()) {
            int freeTimes = (int) SPUtils.getPreference(context, "freeTimes", 0);
            SPUtils.putPreference(context, "freeTimes", freeTimes - 1);
        }
    }

    public void uploadRecord(int level, int milli, String useTime, ResponseListener listener) {
        String token = SPUtils.getString2(context, "token");
        // With no token the upload is skipped and the listener is never called.
        if (MatchUtils.isBlank(token)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mode", gameMode);
        map.put("level", String.valueOf(level));
        map.put("milli", String.valueOf(milli));
        map.put("useTime", useTime);
        WemNetworkManager.getInstance().post2(listener, context, map, "record/updateRecord");
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isFreeLimitReached() {
        String data = "" + SPUtils.getPreference(context, "data", "");
        JSONObject record;
        if (MatchUtils.isBlank(data)) {
            record = new JSONObject();
        } else {
            record = JSONObject.parseObject(data);
        }
        JSONArray array = new JSONArray();
        // The key is the mode and level joined as text, so mode "timed" with level 3 gives
        // "timed3". A missing key leaves an empty array.
        if (record.containsKey(gameMode + level)) {
            array = record.getJSONArray(gameMode + level);
        }
        // The limit is reached only for non-VIP users with 11 or more entries, because the test is
        // strictly greater than 10.
        return !isVip() && array.size() > 10;
    }
}
