/*
 * Turns one poem into the data for a character grid game. createGameData splits the poem text into
 * single characters and keeps their reading order as the answer words. It builds a display text
 * from the title, dynasty, author and lines. It then shuffles the characters into a grid whose
 * columns and rows depend on the character count, and any slots beyond that count become cells
 * with empty titles.
 */
package com.braberia.Shure.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson2.JSONObject;
import com.braberia.Shure.db.TPoem;
import com.braberia.Shure.utils.GameUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Desc：诗词游戏工具类
 */
public class PoemDataHelper {
    public final Context context;
    public final TPoem poem;

    public PoemDataHelper(Context context, TPoem poem) {
        this.context = context;
        this.poem = poem;
    }

    /**
     * Pairs with getRows so the grid fits the poem. For example, 20 characters give 5 x 4 = 20
     * slots, and 28 give 6 x 5 = 30, leaving two spare.
     */
    public int getColumns(int characterCount) {
        int columns;
        switch (characterCount) {
            case 20:
                columns = 5;
                break;
            case 28:
            case 30:
                columns = 6;
                break;
            case 40:
                columns = 7;
                break;
            default:
                columns = 8;
                break;
        }
        return columns;
    }

    /**
     * Counts of 50 and 56 get 7 rows but fall to the default of 8 columns, giving 56 slots. Any
     * count not listed gets an 8 x 8 grid.
     */
    public int getRows(int characterCount) {
        int rows;
        switch (characterCount) {
            case 20:
                rows = 4;
                break;
            case 28:
            case 30:
                rows = 5;
                break;
            case 40:
                rows = 6;
                break;
            case 50:
            case 56:
                rows = 7;
                break;
            default:
                rows = 8;
                break;
        }
        return rows;
    }

    public Bitmap loadCustomImage() {
        String s = "" + SPUtils.getPreference(context, "customImage", "");
        if (!MatchUtils.isBlank(s)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            return BitmapFactory.decodeFile(s, options);
        }
        return null;
    }

    public GameData createGameData() {
        List<String> characters = splitCharacters();
        if (characters.isEmpty()) {
            return null;
        }
        GameData data = new GameData();
        data.words = new ArrayList<>(characters);
        data.firstWord = data.words.get(0);
        data.lastWord = data.words.get(data.words.size() - 1);
        data.content = buildContent();

        // The shuffle happens after words was copied, so words, firstWord and lastWord stay in
        // reading order.
        Collections.shuffle(characters);

        data.cells = buildCells(characters);

        return data;
    }

    public final List<String> splitCharacters() {
        List<String> characters = new ArrayList<>();
        String content = poem.getContent().trim();
        for (int i = 0; i < content.length(); i++) {
            String s = String.valueOf(content.charAt(i));
            // Only the full-width comma, full stop and question mark are dropped, and any other
            // punctuation becomes a cell. For example, 床前明月光，疑是地上霜。 gives 10 characters.
            if (s.equals("，") || s.equals("。") || s.equals("？")) {
                continue;
            }
            if (!MatchUtils.isBlank(s)) {
                characters.add(s);
            }
        }
        return characters;
    }

    public final String buildContent() {
        StringBuilder sb = new StringBuilder();
        // The header is the title, a bullet, then the dynasty and author run together, followed by
        // a blank line.
        sb.append(poem.getTitle())
                .append(" • ")
                .append(poem.getDynasty())
                .append(poem.getAuthor())
                .append("\n\n");
        String content = poem.getContent().trim();
        // A newline follows each full stop and question mark, so every sentence starts its own
        // line. These full-width marks act as plain characters in the regex.
        content = content.replaceAll("。", "。\n");
        content = content.replaceAll("？", "？\n");
        sb.append(content);

        if (sb.length() > 0) {
            sb.substring(0, sb.length() - 1);
        }
        return sb.toString();
    }

    public final List<JSONObject> buildCells(List<String> characters) {
        List<JSONObject> cells = new ArrayList<>();
        int columns = getColumns(characters.size());

        List<JSONObject> bgColorAndTxtColor = GameUtils.buildGameList(context, columns);
        // The loop runs over every grid slot, not only the characters, and slots past the last
        // character get an empty title. Colors are read at the slot index, so the color list needs
        // an entry for each slot.
        for (int i = 0; i < columns * getRows(characters.size()); i++) {
            JSONObject cell = new JSONObject();
            cell.put("title", characters.size() > i ? characters.get(i) : "");
            cell.put("bgColor", bgColorAndTxtColor.get(i).getString("bgColor"));
            cell.put("textColor", bgColorAndTxtColor.get(i).getString("textColor"));
            cell.put("isMiss", false);
            cells.add(cell);
        }
        return cells;
    }


    public static class GameData {
        public List<String> words;               // 所有词语
        public List<JSONObject> cells;           // 游戏格子数据
        public String firstWord;                 // 第一个词
        public String lastWord;                  // 最后一个词
        public String content;                   // 精选句
    }
}
