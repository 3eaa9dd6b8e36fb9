/*
 * Converts a time in milliseconds into a rating of zero to three stars and stores the best rating
 * for each game and level. calculateStars compares whole seconds against timeLimit minus each
 * threshold. saveStars keeps all ratings in one JSON object under the "UserGameStar" preference,
 * keyed as gameKey_level.
 */
package com.braberia.Shure.helper;

import android.content.Context;

import com.alibaba.fastjson2.JSONObject;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;

/**
 * 等级结果、星级结果判断处理类
 */
public class GameLevelResultHelper {

    public final Context context;
    public final String gameKey;
    public final int timeLimit;
    public final int twoStarThreshold;
    public final int threeStarThreshold;
    public final int level;

    public GameLevelResultHelper(Context context, String gameKey, int level, int timeLimit, int twoStarThreshold, int threeStarThreshold) {
        this.context = context;
        this.gameKey = gameKey;
        this.level = level;
        this.timeLimit = timeLimit;
        this.twoStarThreshold = twoStarThreshold;
        this.threeStarThreshold = threeStarThreshold;
    }

    public int calculateStars(long timeMillis) {
        // Whole seconds, truncated; e.g. with timeLimit 60, threeStarThreshold 20 and
        // twoStarThreshold 40 the cutoffs are 40 and 20, so 45000 ms gives 3 stars, 30000 gives 2,
        // 10000 gives 1 and 999 gives 0.
        int seconds = (int) (timeMillis / 1000L);
        int threeStars = timeLimit - threeStarThreshold;
        int twoStars = timeLimit - twoStarThreshold;

        if (seconds > threeStars) {
            return 3;
        } else if (seconds > twoStars) {
            return 2;
        } else if (seconds > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    public void saveStars(int stars) {
        String starText = "" + SPUtils.getPreference(context, "UserGameStar", "");
        JSONObject starObj;
        if (MatchUtils.isBlank(starText)) {
            starObj = new JSONObject();
        } else {
            starObj = JSONObject.parseObject(starText);
        }

        // A missing key reads as 0, so the first result is always saved; a lower rating never
        // replaces a higher one, while an equal one is written again.
        if (stars >= starObj.getIntValue(gameKey + "_" + level)) {
            starObj.put(gameKey + "_" + level, stars);
            SPUtils.putPreference(context, "UserGameStar", starObj.toJSONString());
        }
    }

    public int getLevel() {
        return level;
    }

    public int getTimeLimit() {
        return timeLimit;
    }
}
