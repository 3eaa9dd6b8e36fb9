/*
 * Builds the cards for a level-by-level board from a category-specific item list. loadItems picks
 * the GameUtils generator by category. createGameData keeps the items in their generated order in
 * words, shuffles the list for placement, and pairs each of the first level*level items with
 * colours from GameUtils.buildGameList. The first and last entries of the unshuffled order are
 * returned as firstWord and lastWord. getCustomBitmap loads a user-chosen background image from
 * preferences at reduced size.
 */
package com.braberia.Shure.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson2.JSONObject;
import com.braberia.Shure.utils.GameUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 游戏数据管理类
 * 主要实现游戏数据随机生成、卡片构造的逻辑
 */
public class GameDataHelper {
    // 游戏等级
    public int level;
    public String category;
    public Context context;

    public static class GameData {
        public List<String> words;
        public List<JSONObject> cards;
        public String firstWord;
        public String lastWord;
    }

    public GameDataHelper(Context context, int level, String category) {
        this.context = context;
        this.level = level;
        this.category = category;
    }


    // 按类别生成元素列表
    public final List<String> loadItems() {
        List<String> items = new ArrayList<>();
        // category must be non-null, because a switch on a null String throws; an unknown category
        // leaves the list empty, which makes createGameData return null.
        switch (category) {
            case "num":
                items = GameUtils.buildNumberList(context,level);
                break;
            case "reverse":
                items = GameUtils.buildReversedNumberList(context,level);
                break;
            case "letter":
                items = GameUtils.buildLetterList(context,level);
                break;
            // "pk" uses the same number list as "num".
            case "pk":
                items = GameUtils.buildNumberList(context,level);
                break;
        }
        return items;
    }

    public Bitmap getCustomBitmap() {
        String customBg = "" + SPUtils.getPreference(context, "customImage", "");
        if (!MatchUtils.isBlank(customBg)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Half width and half height, so the bitmap holds a quarter of the pixels.
            options.inSampleSize = 2;
            return BitmapFactory.decodeFile(customBg, options);
        }
        return null;
    }

    public GameData createGameData() {
        List<String> items = loadItems();
        if (items.isEmpty()) return null;

        GameData data = new GameData();
        // Copied before the shuffle below, so words and the first and last words keep the
        // generated order while the cards use the shuffled one.
        data.words = new ArrayList<>(items);

        Collections.shuffle(items);
        List<JSONObject> range = GameUtils.buildGameList(context, level);
        List<JSONObject> cardData = new ArrayList<>();
        // Stops at the smaller of the cell count and the item count; range needs at least that
        // many entries.
        for (int i = 0; i < level * level && i < items.size(); i++) {
            JSONObject word = new JSONObject();
            word.put("title", items.get(i));
            word.put("bgColor", range.get(i).getString("bgColor"));
            word.put("textColor", range.get(i).getString("textColor"));
            word.put("isMiss",false);
            cardData.add(word);
        }

        data.cards = cardData;
        data.firstWord = data.words.get(0);
        data.lastWord = data.words.get(data.words.size() - 1);
        return data;
    }
}
