/*
 * Produces the number tokens and shuffled cards for a square board of gridSize by gridSize cells.
 * createGameData builds the token list "1" to 2*gridSize*gridSize, stores it in tokens, and turns
 * a shuffled copy of the first gridSize*gridSize values into card objects coloured from
 * GameUtils.buildGameList. The stored tokens then act as a queue: getFirstToken reads its head,
 * removeFirstToken pops it, and hasEnoughTokens and getGridLastToken check whether, and which,
 * token still fills the last grid position. getCustomImage separately loads a user-chosen
 * background image from preferences.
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

public class DoubleDataHelper {
    public Context context;
    /**
     * Empty until createGameData fills it; the getters below return "" rather than throwing while
     * it is empty or too short.
     */
    public List<String> tokens = new ArrayList<>();
    public int gridSize;
    public String name;

    public DoubleDataHelper(Context context, int gridSize, String name) {
        this.context = context;
        this.gridSize = gridSize;
        this.name = name;
    }

    public List<String> copyTokens() {
        return new ArrayList<>(tokens);
    }

    public String getFirstToken() {
        return tokens.isEmpty() ? "" : tokens.get(0);
    }

    public String getGridLastToken() {
        // Index gridSize*gridSize-1 is the token for the last cell; for gridSize 3 and a full
        // queue that is "9", and it moves forward each time removeFirstToken pops the head.
        int size = gridSize * gridSize;
        int idx = size - 1;
        return tokens.size() > idx ? tokens.get(idx) : "";
    }

    public final List<String> generateTokens() {
        List<String> tokens = new ArrayList<>();

        tokens = buildNumberList(context,gridSize);
        return tokens;
    }

    public List<String> buildNumberList(Context context, int gridSize) {
        List<String> tokens = new ArrayList<>();
        // Twice the cell count, so gridSize 3 yields "1" through "18"; only the first nine go on
        // the board.
        int count = gridSize * gridSize * 2;

        for (int i = 1; i <= count; i++) {
            tokens.add(String.valueOf(i));
        }
        return tokens;
    }

    public boolean hasNoTokens() {
        return tokens.isEmpty();
    }

    public boolean hasEnoughTokens() {
        return tokens.size() >= gridSize * gridSize;
    }

    public Bitmap getCustomImage() {
        // Concatenating with "" turns a null preference result into the text "null" rather than a
        // null reference.
        String customBg = "" + SPUtils.getPreference(context, "customImage", "");
        if (!MatchUtils.isBlank(customBg)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 decodes at half width and half height, a quarter of the pixels.
            options.inSampleSize = 2;
            return BitmapFactory.decodeFile(customBg, options);
        }
        return null;
    }

    public static class GameData {
        public List<JSONObject> cards;
        public String firstToken;
        public String lastToken;
    }

    // 取前 gridSize*gridSize 个数字打乱后构造卡片
    public GameData createGameData() {
        List<String> tempTokens = generateTokens();
        if (tempTokens.isEmpty()) return null;

        GameData data = new GameData();

        // Replaces the whole queue, so calling createGameData again restarts from "1".
        this.tokens = new ArrayList<>(tempTokens);

        // subList throws if fewer than gridSize*gridSize tokens exist; buildNumberList makes twice
        // that many for a positive gridSize.
        List<String> gridTokens = new ArrayList<>(
                tempTokens.subList(0, gridSize * gridSize));
        Collections.shuffle(gridTokens);

        List<JSONObject> range = GameUtils.buildGameList(context, gridSize);
        List<JSONObject> cardData = new ArrayList<>();
        for (int i = 0; i < gridSize * gridSize && i < gridTokens.size(); i++) {
            JSONObject word = new JSONObject();
            word.put("title", gridTokens.get(i));
            // range must hold at least gridSize*gridSize entries, since get(i) throws past its
            // end.
            word.put("bgColor", range.get(i).getString("bgColor"));
            word.put("textColor", range.get(i).getString("textColor"));
            word.put("isMiss",false);
            cardData.add(word);
        }

        data.cards = cardData;
        data.firstToken = tokens.get(0);
        // Taken from the unshuffled queue, so firstToken is "1" and lastToken is the largest
        // number, e.g. "18" for gridSize 3.
        data.lastToken = tokens.get(tokens.size() - 1);

        return data;
    }

    public void removeFirstToken() {
        if (!tokens.isEmpty()) tokens.remove(0);
    }
}
