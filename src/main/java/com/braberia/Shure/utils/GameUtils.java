/*
 * Builds the cell contents for the grid puzzle modes and launches the Activity for a level. Most
 * build methods size their output from currCol, usually to currCol × currCol cells. Their content
 * comes from SharedPreferences style JSON, the idiom.json asset, a string-array resource or fixed
 * character tables, and they return either a List or a JSONObject holding a "list" of cell values
 * and a "content" display text. Random picks go through RandomUtil. startLevelActivity reads the
 * per-mode config asset for a page, picks the target Activity from LEVEL_ACTIVITIES and passes the
 * page's settings as Intent extras.
 */
package com.braberia.Shure.utils;

import android.content.Context;
import android.content.Intent;

import androidx.core.util.Consumer;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.braberia.Shure.R;
import com.braberia.Shure.activity.level.CalculateLevelActivity;
import com.braberia.Shure.activity.level.DoubleLevelActivity;
import com.braberia.Shure.activity.level.GameLevelActivity;
import com.braberia.Shure.activity.level.IdiomLevelActivity;
import com.braberia.Shure.activity.level.PickLevelActivity;
import com.braberia.Shure.activity.level.PoemLevelActivity;
import com.braberia.Shure.db.TPoem;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Each row of SIMILAR_CHAR_PAIRS holds two lookalike characters for buildPairGrid.
 * LEVEL_ACTIVITIES maps a mode string to its Activity class and is filled once by the static block
 * when the class loads.
 */
public class GameUtils {
    // 使用常量管理相似字符对
    public static final String[][] SIMILAR_CHAR_PAIRS = {
            {"1", "7"}, {"3", "8"}, {"6", "9"}, {"0", "8"}, {"2", "7"}, {"2", "Z"},
            {"b", "d"}, {"p", "q"}, {"m", "n"}, {"u", "v"}, {"f", "t"}, {"g", "y"},
            {"a", "o"}, {"e", "c"}, {"i", "j"}, {"v", "w"}, {"0", "O"}
    };

    // 预加载游戏模式对应的Activity类
    public static final Map<String, Class<?>> LEVEL_ACTIVITIES = new HashMap<>();

    /**
     * Steps a level up to a column count. 1–3 gives 2, 4–5 gives 3, 6–8 gives 4, and anything
     * above 8 gives 5. Zero and negative levels also fall into the first branch and give 2.
     */
    public static int getColumnsForLevel(int level) {
        if (level <= 3) {
            return 2;
        }
        if (level <= 5) {
            return 3;
        }
        if (level <= 8) {
            return 4;
        }
        return 5;
    }

    static {
        // Keys must match the GAME_MODE strings passed to startLevelActivity. A mode missing here
        // opens GameLevelActivity instead.
        LEVEL_ACTIVITIES.put("idiom", IdiomLevelActivity.class);
        LEVEL_ACTIVITIES.put("pick", PickLevelActivity.class);
        LEVEL_ACTIVITIES.put("calculate", CalculateLevelActivity.class);
        LEVEL_ACTIVITIES.put("poem", PoemLevelActivity.class);
        LEVEL_ACTIVITIES.put("double", DoubleLevelActivity.class);
    }

    /**
     * Draws from [0, maxNum) and discards repeats until amount distinct values are collected, so
     * it can finish only when amount is at most maxNum. Values keep draw order; for example maxNum
     * 5 and amount 3 might give [4, 0, 2].
     */
    public static List<Integer> pickUniqueRandoms(int maxNum, int amount) {
        List<Integer> resultList = new ArrayList<>();
        while (resultList.size() < amount) {
            int value = RandomUtil.randomBelow(maxNum);
            if (!resultList.contains(value)) {
                resultList.add(value);
            }
        }
        return resultList;
    }

    /**
     * STYLE_MODE 0 and 1 both fill a varied color grid, and 2 repeats one style in every cell. Any
     * other value returns an empty list.
     */
    public static List<JSONObject> buildGameList(Context mContext, int currCol) {
        List<JSONObject> list = new ArrayList<>();
        int gameStyle = (int) SPUtils.getPreference(mContext, "STYLE_MODE", 0);
        switch (gameStyle) {
            case 0:
            case 1:
                fillColorStyleGrid(mContext, currCol, list);
                break;
            case 2:
                fillColorStyleMode2(mContext, list, currCol);
                break;
        }
        return list;
    }

    public static void fillColorStyleGrid(Context mContext, int currCol, List<JSONObject> list) {
        // The colorStyle preference holds the palette as JSON array text of style objects.
        JSONArray styleObjects = JSONArray.parseArray("" + SPUtils.getPreference(mContext, "colorStyle", ""));
        List<JSONObject> availableStyles = new ArrayList<>();
        if (styleObjects != null) {
            for (int i = 0; i < styleObjects.size(); i++) {
                availableStyles.add(styleObjects.getJSONObject(i));
            }
        }
        // Cells are filled row by row, so the cell above (i − currCol) and the one to the left (i
        // − 1) are already in list when cell i is chosen.
        for (int i = 0; i < currCol * currCol; i++) {
            List<JSONObject> filteredNeighbors = new ArrayList<>(availableStyles);
            // Removing the neighbours' styles keeps adjacent cells from matching. With currCol 3,
            // cell 4 excludes list[1] above it and list[3] to its left.
            if (i - currCol >= 0) filteredNeighbors.remove(list.get(i - currCol));
            // i % currCol != 0 skips the left check at the start of a row, where i − 1 is the
            // previous row's last cell.
            if (i % currCol != 0 && i - 1 >= 0) filteredNeighbors.remove(list.get(i - 1));
            if (!filteredNeighbors.isEmpty()) {
                list.add(filteredNeighbors.get(RandomUtil.randomBelow(filteredNeighbors.size())));
            } else {
                // Used when every style is excluded, for example a two-style palette whose top and
                // left neighbours differ. The first palette style is then placed even if it
                // repeats a neighbour.
                list.add(availableStyles.get(0));
            }
        }
    }

    public static JSONObject buildIdiomGrid(Context mContext, int currCol) {
        KLog.b("GameUtils", "initIdiom===currCol:" + currCol);
        JSONObject result = new JSONObject();
        // Each drawn idiom's characters become cells. With four-character entries, a 6-column grid
        // gets 9 × 4 = 36 cells.
        int requiredCount = getIdiomCountForCol(currCol);
        JSONArray wordList = JSONArray.parseArray(AppUtils.readAssetFile(mContext, "idiom.json"));
        // The indices are distinct, so no idiom appears twice in one grid.
        List<Integer> random = pickUniqueRandoms(wordList.size(), requiredCount);

        JSONArray list = new JSONArray();
        StringBuilder contentBuilder = new StringBuilder();

        for (int i = 0; i < random.size(); i++) {
            String s = wordList.getString(random.get(i)).trim();
            for (int k = 0; k < s.length(); k++) {
                list.add(String.valueOf(s.charAt(k)));
            }
            contentBuilder.append(s);
            // Idioms are joined two spaces apart, with a line break after every fourth.
            if ((i + 1) % 4 == 0) {
                contentBuilder.append("\n");
            } else {
                contentBuilder.append("  ");
            }
        }
        if (contentBuilder.length() > 0) {
            // Drops the last separator character. With 4, 8, 12 or 16 idioms, that character is
            // the trailing newline.
            contentBuilder.deleteCharAt(contentBuilder.length() - 1);
        }

        KLog.b("GameUtils", "initIdiom:" + contentBuilder.toString());
        result.put("list", list);
        result.put("content", contentBuilder.toString());
        return result;
    }

    /**
     * Column 5 gives 6 idioms, 6 gives 9, 7 gives 12 and 8 gives 16. Any other column, including
     * 4, gets 4.
     */
    public static int getIdiomCountForCol(int currCol) {
        switch (currCol) {
            case 5:
                return 6;
            case 6:
                return 9;
            case 7:
                return 12;
            case 8:
                return 16;
            default:
                return 4;
        }
    }

    public static List<String> buildLetterList(Context mContext, int currCol) {
        List<String> letterList = new ArrayList<>();
        List<String> allChar = new ArrayList<>();
        // Uppercase comes first, then lowercase, so a 5-column grid takes A through Y. The loop
        // stops at 52 letters, so an 8-column grid gets 52 entries rather than 64.
        for (char c = 'A'; c <= 'Z'; c++) allChar.add(String.valueOf(c));
        for (char c = 'a'; c <= 'z'; c++) allChar.add(String.valueOf(c));
        for (int i = 0; i < currCol * currCol && i < allChar.size(); i++) {
            letterList.add(allChar.get(i));
        }
        return letterList;
    }

    public static List<String> buildMoleList(Context mContext, int currCol) {
        List<String> moleList = new ArrayList<>();
        // Four visible moles, one hit mole and holes for the rest, so 3 columns gives 4 + 1 + 4 =
        // 9 cells. Below 5 cells the count is negative and Collections.nCopies throws
        // IllegalArgumentException.
        moleList.addAll(Collections.nCopies(4, "mole_visible"));
        moleList.add("mole_hit");
        moleList.addAll(Collections.nCopies(currCol * currCol - 5, "mole_hole"));
        // The shuffle scatters the five moles across the grid.
        Collections.shuffle(moleList);
        return moleList;
    }

    public static List<String> buildNumberList(Context mContext, int currCol) {
        List<String> list = new ArrayList<>();
        // Labels run in ascending order from 1 to currCol², for example "1".."16" for 4 columns.
        for (int i = 1; i <= currCol * currCol; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    public static JSONObject buildPairGrid(Context mContext, int currCol) {
        // The odd-cell count comes from getColumnsForLevel(currCol). For example, 4 columns gives
        // 3 pair characters and 16 − 3 = 13 main characters.
        int pairCount = getColumnsForLevel(currCol);
        JSONObject pairJson = new JSONObject();
        Random random = new Random();
        String[] selectedPair = SIMILAR_CHAR_PAIRS[random.nextInt(SIMILAR_CHAR_PAIRS.length)];
        // A coin flip decides which side of the chosen pair fills most cells. pairChar is always
        // the other side.
        int selectedIndex = random.nextInt(2);
        String mainChar = selectedPair[selectedIndex];
        String pairChar = mainChar.equals(selectedPair[0]) ? selectedPair[1] : selectedPair[0];

        // The two lists are returned separately and unshuffled, with the odd characters under
        // "otherList".
        List<String> list = new ArrayList<>(Collections.nCopies(currCol * currCol - pairCount, mainChar));
        List<String> otherList = new ArrayList<>(Collections.nCopies(pairCount, pairChar));
        pairJson.put("otherList", otherList);
        pairJson.put("list", list);
        KLog.b("GameUtils", otherList.toString());
        KLog.b("GameUtils", list.toString());
        return pairJson;
    }

    public static JSONObject buildPoemGrid(Context mContext, int currCol) {
        JSONObject result = new JSONObject();
        // Picks a random entry of the poem5y string array. A pick that MatchUtils.isBlank rejects
        // leaves result with no keys.
        String[] arr5yExcluded = mContext.getResources().getStringArray(R.array.poem5y);
        int idx = RandomUtil.randomBelow(arr5yExcluded.length);
        if (!MatchUtils.isBlank(arr5yExcluded[idx])) {
            String poem = arr5yExcluded[idx].trim();
            JSONArray list = new JSONArray();
            StringBuilder contentBuilder = new StringBuilder();
            for (int j = 0; j < poem.length(); j++) {
                String s = String.valueOf(poem.charAt(j));
                contentBuilder.append(s);
                // The full-width comma, full stop and question mark go only into content, never
                // into the cell list. The full stop and question mark also end a display line.
                if (s.equals("，") || s.equals("。") || s.equals("？")) {
                    if (s.equals("。") || s.equals("？")) {
                        contentBuilder.append("\n");
                    }
                } else {
                    list.add(s);
                }
            }
            if (contentBuilder.length() > 0) {
                // Removes the last character, which is the line break when the poem ends in a full
                // stop or question mark.
                contentBuilder.deleteCharAt(contentBuilder.length() - 1);
            }
            result.put("list", list);
            result.put("content", contentBuilder.toString());
        }
        return result;
    }

    public static List<String> buildReversedNumberList(Context mContext, int currCol) {
        List<String> list = buildNumberList(mContext, currCol);
        // Same labels as buildNumberList in descending order, for example "9".."1" for 3 columns.
        Collections.reverse(list);
        return list;
    }

    public static void fillColorStyleMode2(Context mContext, List<JSONObject> list, int currCol) {
        JSONArray arr = JSONArray.parseArray("" + SPUtils.getPreference(mContext, "colorStyleMode2", ""));
        // Only the first stored style is used, copied into all currCol² cells. A missing or empty
        // array leaves list unchanged.
        if (arr != null && !arr.isEmpty()) {
            list.addAll(Collections.nCopies(currCol * currCol, arr.getJSONObject(0)));
        }
    }

    public static boolean startLevelActivity(Context context, final int currPage, final String GAME_MODE) {
        // 参数校验
        if (context == null || GAME_MODE == null) {
            throw new IllegalArgumentException("Context and mode cannot be null");
        }

        // 获取配置JSON
        JSONArray configJson = JSONArray.parseArray(AppUtils.readAssetFile(context, String.format("advance/advance_%s_config.json", GAME_MODE)));

        // 检查页码有效性
        if (currPage >= configJson.size()) {
            // Pages index the config array from 0, so a page at or past its length launches
            // nothing and reports false.
            return false;
        }

        // 获取当前关卡的配置数据
        JSONObject dataCfgJson = configJson.getJSONObject(currPage);
        // level and col come from this page's entry and are sent as extras alongside the whole
        // entry as JSON text.
        int level = dataCfgJson.getInteger("level");
        int col = dataCfgJson.getInteger("col");

        KLog.g("GameUtils", "toGameVC:" + dataCfgJson.toJSONString());

        // 从预加载的 Map 中获取对应的 Activity 类，如果未找到则使用默认的 GameLevelActivity
        Class<?> targetActivityClass = LEVEL_ACTIVITIES.get(GAME_MODE);
        if (targetActivityClass == null) {
            targetActivityClass = GameLevelActivity.class;
        }

        // 创建 Intent
        Intent intent = new Intent(context, targetActivityClass);

        // 如果是诗词模式，添加标题信息
        if ("poem".equals(GAME_MODE)) {
            intent.putExtra("title", dataCfgJson.getString("title"));
        }

        // 设置 Intent 数据
        intent.putExtra("level", level)
                .putExtra("col", col)
                .putExtra("mode", GAME_MODE)
                .putExtra("json", dataCfgJson.toJSONString());

        // 启动 Activity
        context.startActivity(intent);

        // Returns true only after startActivity has been called.
        return true;
    }

    // whole seconds of a timer text "hh:mm:ss" or "hh:mm:ss.fff" (the ButterKnife-era
    // GameNavigator.formatTurnSecond)
    public static int formatTurnSecond(String time) {
        int seconds = 0;
        // Drops everything after the first dot, then folds each colon field in base 60.
        // "01:02:03.450" accumulates 1, then 62, then 3723 seconds; "5:07" gives 307.
        for (String part : time.split("\\.")[0].split(":")) {
            seconds = seconds * 60 + Integer.parseInt(part.trim());
        }
        return seconds;
    }

    /**
     * Turns a TPoem into the same list/content JSON as buildPoemGrid, adding a header line, and
     * hands the result to callback. callback must be set before accept runs. A null TPoem produces
     * no callback.
     */
    static class PoemGridConsumer implements Consumer<TPoem> {
        public Consumer callback;

        @Override
        public void accept(TPoem tPoem) {
            JSONObject poem = new JSONObject();
            if (tPoem != null) {
                JSONArray list = new JSONArray();
                StringBuilder contentBuilder = new StringBuilder();
                // The header is the title, two spaces and a bullet, then dynasty and author run
                // together, then a blank line.
                contentBuilder.append(tPoem.getTitle()).append("  • ").append(tPoem.getDynasty())
                        .append(tPoem.getAuthor()).append("\n\n");
                String content = tPoem.getContent().trim();
                for (int j = 0; j < content.length(); j++) {
                    String s = String.valueOf(content.charAt(j));
                    contentBuilder.append(s);
                    // Whitespace is kept in content but never becomes a cell, the same as the
                    // three full-width punctuation marks.
                    if (MatchUtils.isBlank(s) || s.equals("，") || s.equals("。") || s.equals("？")) {
                        if (s.equals("。") || s.equals("？")) {
                            contentBuilder.append("\n");
                        }
                    } else {
                        list.add(s);
                    }
                }
                if (contentBuilder.length() > 0) {
                    contentBuilder.deleteCharAt(contentBuilder.length() - 1);
                }
                for (int k = 0; k < list.size(); k++) {
                    KLog.a("index:" + k);
                    KLog.a(list.getString(k));
                }
                poem.put("list", list);
                poem.put("content", contentBuilder.toString());
                callback.accept(poem);
            }
        }
    }

    /**
     * Orders numeric strings by value, so "9" sorts before "10". Any non-numeric string makes
     * Integer.parseInt throw NumberFormatException.
     */
    static class NumericStringComparator implements Comparator<String> {
        public NumericStringComparator() {
        }

        public int compare(String a, String b) {
            return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
        }
    }

    /**
     * Uses the same parsed-int ordering, so "2", "11", "3" sorts to "2", "3", "11".
     */
    static class ParsedIntComparator implements Comparator<String> {
        public ParsedIntComparator() {
        }

        public int compare(String a, String b) {
            return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
        }
    }
}
