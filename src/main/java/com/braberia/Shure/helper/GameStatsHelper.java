/*
 * Collects timing statistics between successive tick calls, plus a separate tap count. Each tick
 * after the first stores the gap since the previous tick and updates a running minimum and
 * maximum. It also keeps the data passed with the longest gap. reset returns every field to its
 * starting sentinel or zero.
 */
package com.braberia.Shure.helper;

import com.alibaba.fastjson2.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GameStatsHelper {
    /**
     * These are sentinel start values, so the getters report 0 until a first interval exists.
     */
    public long minInterval = Long.MAX_VALUE;
    public long maxInterval = Long.MIN_VALUE;
    public JSONObject longestIntervalData;
    public List<Long> intervals = new ArrayList<>();
    public int tickCount = 0;
    public int tapCount = 0;
    public long lastTimestamp = 0;

    // 获取平均时间间隔（秒）
    public float getAverageInterval() {
        if (intervals.isEmpty()) return 0f;
        long total = 0;
        for (long interval : intervals) total += interval;
        // Gaps of 200 and 400 ms give 600 / 2 / 1000 = 0.3 seconds.
        return (float) total / intervals.size() / 1000f;
    }

    public int getTapCount() {
        return tapCount;
    }

    public long getMinInterval() {
        return minInterval == Long.MAX_VALUE ? 0 : minInterval;
    }

    public long getMaxInterval() {
        return maxInterval == Long.MIN_VALUE ? 0 : maxInterval;
    }



    // 获取最长时间对应的数据
    public JSONObject getLongestIntervalData() {
        return longestIntervalData;
    }

    // 记录时钟点
    public void tick(JSONObject data) {
        long current = System.currentTimeMillis();

        // The first tick only sets the timestamp, so n ticks yield n - 1 intervals.
        if (lastTimestamp > 0) {
            long interval = current - lastTimestamp;
            intervals.add(interval);

            // 更新最长间隔及对应数据
            if (interval > maxInterval) {
                maxInterval = interval;
                longestIntervalData = data;
            }

            // 更新最短间隔
            minInterval = Math.min(minInterval, interval);
        }

        lastTimestamp = current;
        tickCount++;
    }

    public void recordTap() {
        tapCount++;
    }

    // 重置所有数据
    public void reset() {
        intervals.clear();
        minInterval = Long.MAX_VALUE;
        maxInterval = Long.MIN_VALUE;
        longestIntervalData = null;
        lastTimestamp = 0;
        tickCount = 0;
        tapCount = 0;
    }
}
