/*
 * Builds the data for an idiom grid game of gridSize by gridSize cells from a grid that GameUtils
 * produces. createGameData first copies the idiom list in its original order as the answer words.
 * It then shuffles the list for the cells and pairs each cell with a color entry from
 * GameUtils.buildGameList. loadCustomImage separately decodes an optional background image whose
 * path is stored in preferences.
 */
package com.braberia.Shure.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.braberia.Shure.utils.GameUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Desc：成语游戏工具类
 */
public class IdiomDataHelper {

    public Context context;
    public int gridSize;

    public IdiomDataHelper(Context context, int gridSize) {
        this.context = context;
        this.gridSize = gridSize;
    }

    public final List<String> toStringList(JSONArray jsonArray) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            words.add(jsonArray.getString(i));
        }
        return words;
    }

    public Bitmap loadCustomImage() {
        String s = "" + SPUtils.getPreference(context, "customImage", "");
        if (!MatchUtils.isBlank(s)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 decodes at half width and half height. The method returns null
            // when no path is stored or decoding fails.
            options.inSampleSize = 2;
            return BitmapFactory.decodeFile(s, options);
        }
        return null;
    }

    public GameData createGameData() {
        List<String> startPosition = new ArrayList<>();
        JSONObject idiomGrid = GameUtils.buildIdiomGrid(context, gridSize);
        List<String> idiomList = toStringList(idiomGrid.getJSONArray("list"));
        // An empty idiom list yields null instead of game data.
        if (idiomList.isEmpty()) {
            return null;
        }
        GameData data = new GameData();
        data.words = new ArrayList<>(idiomList);

        // The shuffle runs after the copy, so words, firstWord and lastWord keep the original
        // order while cells get the shuffled order.
        Collections.shuffle(idiomList);
        List<JSONObject> bgColorAndTxtColor = GameUtils.buildGameList(context, gridSize);
        List<JSONObject> cells = new ArrayList<>();
        for (int i = 0; i < gridSize * gridSize; i++) {
            // The cell count is the smaller of gridSize squared and the idiom count. Colors are
            // read at the same index, so the color list needs at least that many entries.
            if (i >= idiomList.size()) {
                break;
            }
            JSONObject cell = new JSONObject();
            cell.put("title", idiomList.get(i));
            cell.put("bgColor", bgColorAndTxtColor.get(i).getString("bgColor"));
            cell.put("textColor", bgColorAndTxtColor.get(i).getString("textColor"));
            cell.put("isMiss", false);
            cells.add(cell);
        }
        data.cells = cells;
        data.firstWord = data.words.get(0);
        data.lastWord = data.words.get(data.words.size() - 1);
        data.content = idiomGrid.getString("content");
        return data;
    }

    public static class GameData {
        public List<String> words;               // 所有词语
        public List<JSONObject> cells;   // 游戏格子数据
        public String firstWord;           // 第一个词
        public String lastWord;           // 最后一个词
        public String content;           // 精选句
    }
}
