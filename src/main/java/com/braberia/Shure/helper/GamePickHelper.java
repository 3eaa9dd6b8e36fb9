/*
 * Sets up a round in which the player picks items from shuffled options. createPickData asks
 * GameUtils.buildPairGrid for a "list" and an "otherList", keeps the first in correctItems, and
 * copies the second into both otherItems and remainingItems. As items are picked, removeItem
 * shrinks remainingItems, getProgressText counts how many have been picked, and isComplete becomes
 * true when none remain. resetRemaining refills the list so the round can be retried.
 */
package com.braberia.Shure.helper;

import android.content.Context;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.braberia.Shure.utils.GameUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GamePickHelper {
    //正确答案的物品
    public List<String> correctItems = new ArrayList<>();
    // 其他元素
    public List<String> otherItems = new ArrayList<>();
    //剩余未选择的所有元素
    public List<String> remainingItems = new ArrayList<>();
    // 总元素个数
    public int totalCount = 0;
    public Context context;
    public int level;

    // 内部静态类，用于承载数据
    public static class PickData {
        public List<String> options;
        public String correctItem;
        public String progressText;
    }

    public GamePickHelper(Context context, int level) {
        this.context = context;
        this.level = level;
    }

    /**
     * 判断是否为其他元素
     */
    public boolean isOtherItem(String element) {
        return otherItems.contains(element);
    }

    /**
     * 获取进度文字
     */
    public String getProgressText() {
        // Counts picked items, not remaining ones: with 8 other items and 3 left it shows 5/8.
        int current = totalCount - remainingItems.size();
        return "剩余的元素：" + current + "/" + totalCount;
    }

    /**
     * 判断是否完成所有元素的选择
     */
    public boolean isComplete() {
        return remainingItems.isEmpty();
    }

    /**
     * 创建选择关卡数据
     *
     * @return PickData
     */
    public PickData createPickData() {
        JSONObject gameData = GameUtils.buildPairGrid(context, level);

        JSONArray list = gameData.getJSONArray("list");
        JSONArray otherList = gameData.getJSONArray("otherList");

        // Clearing first makes each call a fresh round instead of adding to the previous one.
        correctItems.clear();
        otherItems.clear();
        remainingItems.clear();

        for (int i = 0; i < list.size(); i++) {
            correctItems.add(list.getString(i));
        }
        for (int i = 0; i < otherList.size(); i++) {
            otherItems.add(otherList.getString(i));
            remainingItems.add(otherList.getString(i));
        }

        // Only otherList entries count toward progress; correctItems do not.
        totalCount = otherItems.size();

        PickData pickData = new PickData();
        pickData.options = new ArrayList<>();
        pickData.options.addAll(correctItems);
        pickData.options.addAll(otherItems);
        Collections.shuffle(pickData.options);

        // Throws if list is empty; only its first entry is reported as the correct item.
        pickData.correctItem = correctItems.get(0);
        pickData.progressText = "剩余的元素：" + (totalCount - remainingItems.size()) + "/" + totalCount;

        return pickData;
    }

    /**
     * 移除一个选中的元素
     */
    public void removeItem(String item) {
        // Removes one occurrence; an item that is not present, such as one from correctItems,
        // leaves progress unchanged.
        remainingItems.remove(item);
    }

    /**
     * 重置剩余元素
     */
    public void resetRemaining() {
        remainingItems.clear();
        // Restores every otherList entry; totalCount stays as createPickData set it.
        remainingItems.addAll(otherItems);
    }
}
