/*
 * Rates a Schulte grid result against age- and time-based thresholds kept in a JSON asset chosen
 * by test mode. getGridEvaluation checks its inputs, maps the mode string to a Mode and reads that
 * mode's asset. It parses the asset with fastjson2 into a SchulteStandard and passes it to
 * evaluateGridType. That method picks the grid size, and getTimeLevel then picks the age group and
 * time band. Every failure, including thrown exceptions, is logged and returned as the string
 * "未知".
 */
package com.braberia.Shure.utils;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson2.JSON;
import com.braberia.Shure.model.SchulteStandard;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SchulteGridUtils {

    /**
     * 根据模式、年龄、用时和网格尺寸获取舒尔特方格评价
     *
     * @param context  上下文环境
     * @param age      被测年龄
     * @param timeSec  被测时间
     * @param gridSize 被测网格尺寸
     * @param mode     测试模式
     * @return 评价结果或提示信息（若无法获取）
     */
    public static String getGridEvaluation(Context context, int age, int timeSec, int gridSize, String mode) {
        if (context == null) {
            Log.e("SchulteGridUtils", "Context cannot be null");
            return "未知";
        }
        // A time of 0 seconds and an age of 0 pass this check; the grid size must be at least 1.
        if (timeSec < 0 || gridSize <= 0 || age < 0) {
            Log.e("SchulteGridUtils", "Invalid parameters - timeSec: " + timeSec + ", gridSize: " + gridSize + ", age: " + age);
            return "未知";
        }
        try {
            Mode modeEnum = Mode.fromString(mode);
            String jsonFileName = modeEnum.getFileName();

            String jsonString = readAssetFile(context, jsonFileName);
            if (jsonString == null || jsonString.isEmpty()) {
                Log.e("SchulteGridUtils", "JSON file is empty or not found for mode: " + mode);
                return "未知";
            }

            // The asset is read and parsed again on every call; nothing is cached.
            SchulteStandard standard = JSON.parseObject(jsonString, SchulteStandard.class);
            if (standard == null || standard.getStandards() == null) {
                Log.e("SchulteGridUtils", "Invalid JSON structure - standards not found");
                return "未知";
            }

            return evaluateGridType(standard, age, timeSec, gridSize);
        } catch (Exception e) {
            Log.e("SchulteGridUtils", "Evaluation error", e);
            return "未知";
        }
    }

    public static String evaluateByUserAge(Context context, int timeSec, int gridSize, String mode) {
        // The Integer default 0 makes getPreference read userAge with getInt, so an unset age is
        // evaluated as age 0.
        int age = (Integer) SPUtils.getPreference(context, "userAge", 0);
        return getGridEvaluation(context, age, timeSec, gridSize, mode);
    }

    /**
     * Several grid types may share a size. They are tried in list order, and the first one whose
     * age groups give a level other than "未知" wins.
     */
    public static String evaluateGridType(SchulteStandard standard, int age, int timeSec, int gridSize) {
        List<SchulteStandard.GridType> gridTypes = standard.getStandards().getGridTypes();
        for (SchulteStandard.GridType gridType : gridTypes) {
            if (gridType.getSize() == gridSize) {
                String level = getTimeLevel(gridType.getAgeGroups(), age, timeSec);
                if (!"未知".equals(level)) {
                    return level;
                }
            }
        }
        return "未知";
    }

    public static String getTimeLevel(List<SchulteStandard.AgeGroup> ageGroups, int age, int timeSec) {
        if (ageGroups == null) {
            Log.e("SchulteGridUtils", "Age groups not found");
            return "未知";
        }
        // Age groups are scanned in list order, and the first whose maxAge is at least age is
        // used, so the list must run in ascending maxAge. An age above every maxAge gives "未知".
        for (SchulteStandard.AgeGroup ageGroup : ageGroups) {
            if (age <= ageGroup.getMaxAge()) {
                Map<Integer, String> timeStandards = ageGroup.getTimeStandards();
                if (timeStandards == null || timeStandards.isEmpty()) {
                    Log.e("SchulteGridUtils", "Time standards not found");
                    return "未知";
                }
                // Sorting by key puts the time thresholds in ascending seconds, so the first
                // threshold not below timeSec is the tightest band met. For example, with
                // thresholds 20 and 30, a time of 25 fails 20, matches 30 and returns the level
                // for 30.
                TreeMap<Integer, String> sortedTimeStandards = new TreeMap<>(timeStandards);
                for (Map.Entry<Integer, String> entry : sortedTimeStandards.entrySet()) {
                    if (timeSec <= entry.getKey()) return entry.getValue();
                }
                // Reached when the time is slower than the largest threshold, e.g. 35 against 20
                // and 30.
                return "不及格";
            }
        }
        return "未知";
    }

    /**
     * Joins the lines without their terminators, which JSON parsing does not need; IO errors
     * propagate to the caller.
     */
    public static String readAssetFile(Context context, String fileName) throws IOException {
        try (InputStream is = context.getAssets().open(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"))) {
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        }
    }

    /**
     * NUM and CALCULATE share one asset, and MOUSE, POEM and IDIOM share another, so each group is
     * rated against the same thresholds.
     */
    public enum Mode {
        NUM("schulte_standards.json"),                    // 数字舒尔特方格
        MOUSE("poem_schulte_standards.json"),             // 鼠标舒尔特方格
        PICK("pick_schulte_standards.json"),
        LETTER("letter_schulte_standards.json"),
        DOUBLE("double_schulte_standards.json"),
        REVERSE("reverse_schulte_standards.json"),
        CALCULATE("schulte_standards.json"),              // 计算舒尔特方格
        POEM("poem_schulte_standards.json"),              // 诗词舒尔特方格
        IDIOM("poem_schulte_standards.json");             // 成语舒尔特方格

        private final String fileName;

        Mode(String fileName) {
            this.fileName = fileName;
        }

        /**
         * 安全地将字符串转换为 Mode 枚举值。
         *
         * @param mode 模式名称字符串（不区分大小写）。
         * @return 对应的 Mode 枚举值，如果未找到则返回默认模式（NUM）。
         */
        public static Mode fromString(String mode) {
            try {
                // A null mode throws NullPointerException here, which this catch does not handle.
                return Mode.valueOf(mode.toUpperCase());
            } catch (IllegalArgumentException e) {
                Log.w("SchulteGridUtils", "Unknown mode: " + mode + ", using NUM as default");
                return NUM;
            }
        }

        public String getFileName() {
            return fileName;
        }

        /**
         * Builds a new array on each call, in declaration order.
         */
        public static Mode[] allModes() {
            return new Mode[]{NUM, MOUSE, PICK, LETTER, DOUBLE, REVERSE, CALCULATE, POEM, IDIOM};
        }
    }
}
