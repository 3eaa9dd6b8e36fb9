/*
 * Generates one arithmetic question for the calculate mode. The number range comes from the app's
 * mode config for the page and the operator from the styleCalMode preference. A per-operator
 * generator picks the operands; applyOperator then gives the answer and buildOptionList the
 * choices for a currCol × currCol grid. usedExpressions is static and shared by all generators, so
 * an expression such as "3+5" is not produced again until clearUsedExpressions empties it.
 * RandomUtil.randomBetween excludes its upper bound, which shapes every operand range below.
 */
package com.braberia.Shure.utils;

import android.content.Context;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.braberia.Shure.base.WemApplication;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MathExerciseGenerator {
    // 用于存储已生成的表达式，确保唯一性
    public static Set<String> usedExpressions = new HashSet<>();

    /**
     * 清除历史生成的表达式
     */
    public static void clearUsedExpressions() {
        usedExpressions.clear();
    }

    /**
     * Returns null when the page has no usable level string.
     */
    public static JSONObject buildCalculateData(Context mContext, int currPage, int currCol) {
        JSONObject calData = new JSONObject();
        String max = getCalculateLevel(currPage);
        if (MatchUtils.isBlank(max)) {
            KLog.b("MathExerciseGenerator", "initCalculate数据异常");
            return null;
        }
        // Level strings carry the 以内 suffix, so "20以内" parses to 20. Any other non-numeric text
        // makes parseInt throw.
        int maxInt = Integer.parseInt(max.replace("以内", ""));

        // 获取配置的运算类型
        int type = randomOperatorType(mContext);
        // The generator records the new expression in usedExpressions before returning.
        int[] abVal = generateExpression(type, maxInt);

        int a = abVal[0];
        int b = abVal[1];

        int ans = applyOperator(type, a, b);
        // The answer sits at index 0 of the option list.
        List<String> list = buildOptionList(ans, maxInt, currCol);

        calData.put("a", a);
        calData.put("b", b);
        calData.put("type", type);
        calData.put("list", list);

        return calData;
    }

    /**
     * 根据难度级别和可用的运算类型生成数学表达式
     * @param type 0=加法，1=减法，2=乘法，3=除法
     * @param maxInt 最大值
     * @return {a, b}表达式
     */
    public static int[] generateExpression(int type, int maxInt) {
        // An unrecognised type falls through with {1, 1}, which is not recorded in
        // usedExpressions.
        int[] abVal = new int[]{1, 1};
        switch (type) {
            case 0: // 加法
                abVal = generateAddition(maxInt);
                break;
            case 1: // 减法
                abVal = generateSubtraction(maxInt);
                break;
            case 2: // 乘法
                abVal = generateMultiplication(maxInt);
                break;
            case 3: // 除法
                abVal = generateDivision(maxInt);
                break;
        }
        return abVal;
    }

    /**
     * 生成加法算式 (a + b <= maxInt)
     */
    public static int[] generateAddition(int maxInt) {
        int maxAttempts = 100;
        int attempts = 0;
        int[] abVal;

        do {
            // a comes from 1..maxInt − 2 and b from 1..maxInt − a − 1, so the sum reaches at most
            // maxInt − 1. With maxInt 10, a = 8 forces b = 1, giving 9.
            int a = RandomUtil.randomBetween(1, maxInt - 1);
            int b = RandomUtil.randomBetween(1, maxInt - a);
            abVal = new int[]{a, b};
            attempts++;
        } while (usedExpressions.contains(abVal[0] + "+" + abVal[1]) && attempts < maxAttempts);

        // The key keeps operand order, so 3+5 and 5+3 are distinct. If all 100 draws hit used
        // keys, the last key is still used and this throws.
        if (usedExpressions.contains(abVal[0] + "+" + abVal[1])) {
            throw new RuntimeException("无法生成唯一的加法算式");
        }

        usedExpressions.add(abVal[0] + "+" + abVal[1]);
        return abVal;
    }

    /**
     * 生成减法算式 (a - b >= 0 且 a > b)
     */
    public static int[] generateSubtraction(int maxInt) {
        int maxAttempts = 100;
        int attempts = 0;
        int[] abVal;

        do {
            // With maxInt 10, a falls in 2..9. For a = 9, b falls in 1..7, leaving a positive
            // difference.
            int a = RandomUtil.randomBetween(2, maxInt);  // 被减数至少为2
            int b = RandomUtil.randomBetween(1, a - 1);   // 减数至少为1，且小于被减数
            abVal = new int[]{a, b};
            attempts++;
        } while (usedExpressions.contains(abVal[0] + "-" + abVal[1]) && attempts < maxAttempts);

        if (usedExpressions.contains(abVal[0] + "-" + abVal[1])) {
            throw new RuntimeException("无法生成唯一的减法算式");
        }

        usedExpressions.add(abVal[0] + "-" + abVal[1]);
        return abVal;
    }

    /**
     * 生成乘法算式，两个因数均取自 [1, √(maxInt - 1)]，积小于 maxInt
     */
    public static int[] generateMultiplication(int maxInt) {
        // Only floor(√(maxInt − 1))² ordered factor pairs exist, so maxInt 10 allows 9. Once all 9
        // are in usedExpressions, every call throws until the set is cleared.
        int maxAttempts = 100;
        int attempts = 0;
        int[] abVal;
        do {
            // The factor bound is exclusive, so each factor is at most √(maxInt - 1). maxInt 10
            // allows 3*3 = 9, and maxInt 50 allows 7*7 = 49.
            int maxFactor = (int) Math.sqrt(maxInt - 1) + 1;
            int a = RandomUtil.randomBetween(1, maxFactor);
            int b = RandomUtil.randomBetween(1, maxFactor);
            abVal = new int[]{a, b};
            attempts++;
        } while (usedExpressions.contains(abVal[0] + "*" + abVal[1]) && attempts < maxAttempts);

        if (usedExpressions.contains(abVal[0] + "*" + abVal[1])) {
            throw new RuntimeException("无法生成唯一的乘法算式");
        }

        usedExpressions.add(abVal[0] + "*" + abVal[1]);
        return abVal;
    }

    /**
     * 生成除法算式 (a / b, 保证整除且不超过范围)
     * 生成 a 为被除数，b 为除数，即 a / b = c
     */
    public static int[] generateDivision(int maxInt) {
        // 确保 maxInt 至少为 2 以生成有效的除法（例如，除数为 1）
        if (maxInt < 2) {
            throw new IllegalArgumentException("Max value must be at least 2");
        }

        // 第一阶段：尝试只生成非平凡的除法（b > 1）
        int[] result = generateFraction(maxInt, false);
        if (result != null) {
            return result;  // 找到非平凡的解，返回 {a, b} 即 {被除数, 除数}
        }

        // 第二阶段：如果失败，再尝试包括平凡除法（b = 1，即 a / 1 = a）
        result = generateFraction(maxInt, true);
        if (result != null) {
            return result;
        }

        throw new RuntimeException("无法生成除法算式，请增大max值或清除历史记录");
    }

    // 辅助方法：生成除法算式的尝试循环，失败返回 null
    public static int[] generateFraction(int maxInt, boolean allowTrivial) {
        int attempts = 0;
        int maxAttempts = 100;

        while (attempts < maxAttempts) {
            // 确保除数 b 有效：对于 trivial=false，b >=2；否则 b >=1
            int minB = allowTrivial ? 1 : 2;
            // With allowTrivial false and maxInt 20, b is drawn from 2..9. The quotient C then
            // comes from 1 to 20 / b − 1, so b = 6 gives C of 1 or 2 and a of 6 or 12.
            int b = RandomUtil.randomBetween(minB, Math.max(minB, maxInt / 2));  // 限制 b 以增加覆盖

            // 计算商 C 的有效范围：确保 C * b <= maxInt
            int minC = allowTrivial ? 2 : 1;  // 即使 allowTrivial，也最好 C >=2 以获得更好的分布
            int maxC = Math.max(minC, maxInt / b);

            if (maxC < minC) {
                attempts++;
                continue;  // 对于这个 b，无法有效除法
            }

            int C = RandomUtil.randomBetween(minC, maxC);
            // In phase one C = 1 makes a equal b, which the check below rejects, so 6 / 6 never
            // appears.
            int aVal = C * b;

            // 避免 a=0，以及除数大于 1 时被除数与除数相同
            if (aVal == 0 || (aVal == b && b != 1)) {
                attempts++;
                continue;
            }

            String expr = aVal + "/" + b;
            // Rejected draws and already-used draws both consume an attempt. After 100 misses the
            // phase returns null.
            if (!usedExpressions.contains(expr)) {
                usedExpressions.add(expr);
                // 返回 {a, b} 即 {被除数, 除数}
                return new int[]{aVal, b};
            }
            attempts++;
        }

        return null;  // 此阶段失败
    }

    /**
     * 生成选项列表
     */
    public static List<String> buildOptionList(int ans, int maxInt, int currCol) {
        List<String> list = new ArrayList<>();
        // The answer goes in first, so the fill loop never adds it again.
        list.add(ans + "");

        // 生成相近的数
        addNearbyNumbers(list, ans);

        // 填充其余选项
        while (list.size() < currCol * currCol) {
            // Fillers come from maxInt / 10 up to 2 × maxInt − 1 and are skipped if already
            // listed. The loop ends only once that range holds enough unlisted values; maxInt 10,
            // for example, gives 1..19.
            int randomNum = RandomUtil.randomBetween(maxInt / 10, maxInt * 2);
            if (!list.contains(randomNum + "")) {
                list.add(randomNum + "");
            }
        }

        return list;
    }

    /**
     * 添加相近的数字到选项列表中
     */
    public static void addNearbyNumbers(List<String> list, int ans) {
        // The neighbours added grow with ans. 5 adds 6, 7, 4 and 3, while 25 adds 26, 27, 24, 23
        // and also 35, 45, 15 and 5.
        list.add((ans + 1) + "");
        list.add((ans + 2) + "");
        if (ans > 1) {
            list.add((ans - 1) + "");
        }
        if (ans > 2) {
            list.add((ans - 2) + "");
        }
        if (ans >= 20) {
            list.add((ans + 10) + "");
            list.add((ans + 20) + "");
            list.add((ans - 10) + "");
            list.add((ans - 20) + "");
        }
        // From 100 upward, ±100 and ±200 join, so 250 also adds 350, 450, 150 and 50.
        if (ans >= 100) {
            list.add((ans + 100) + "");
            list.add((ans + 200) + "");
            list.add((ans - 100) + "");
            list.add((ans - 200) + "");
        }
    }

    /**
     * 获取配置的运算类型，默认为加法
     * @param mContext 上下文
     * @return 随机的运算类型 (0=加法, 1=减法, 2=乘法, 3=除法)
     */
    public static int randomOperatorType(Context mContext) {
        // 首先，尝试从偏好设置中获取配置的类型
        List<Integer> configuredTypes = new ArrayList<>();
        String key = "styleCalMode";
        // The preference holds a JSON object of boolean flags. A missing flag reads as false
        // through getBooleanValue.
        String gameSetStr = "" + SPUtils.getPreference(mContext, key, "");
        if (!MatchUtils.isBlank(gameSetStr)) {
            JSONObject gameSetJson = JSONObject.parseObject(gameSetStr);
            if (gameSetJson != null) {
                // Each enabled flag adds its operator once. With modeJia and modeChu both on,
                // addition and division are each picked half the time.
                if (gameSetJson.getBooleanValue("modeJia")) {
                    configuredTypes.add(0); // 加法
                }
                if (gameSetJson.getBooleanValue("modeJian")) {
                    configuredTypes.add(1); // 减法
                }
                if (gameSetJson.getBooleanValue("modeCheng")) {
                    configuredTypes.add(2); // 乘法
                }
                if (gameSetJson.getBooleanValue("modeChu")) {
                    configuredTypes.add(3); // 除法
                }
            }
        }

        // 如果未选择配置，默认启用加法（即包含加法）
        if (configuredTypes.isEmpty()) {
            configuredTypes.add(0); // 默认 -> 加法
        }

        // 随机选择类型
        return configuredTypes.get(RandomUtil.randomBelow(configuredTypes.size()));
    }

    /**
     * 应用运算符
     * @param type 0=加法，1=减法，2=乘法，3=除法
     * @param a 操作数a
     * @param b 操作数b
     * @return 运算结果
     */
    public static int applyOperator(int type, int a, int b) {
        int ans;
        switch (type) {
            case 0: // 加法
                ans = a + b;
                break;
            case 1: // 减法
                ans = a - b;
                break;
            case 2: // 乘法
                ans = a * b;
                break;
            case 3: // 除法
                // 确保除法是整除
                if (b != 0 && a % b == 0) {
                    // Only exact quotients are returned. A zero divisor or a remainder throws
                    // ArithmeticException instead of truncating.
                    ans = a / b;
                } else {
                    throw new ArithmeticException("无效的除法运算");
                }
                break;
            default:
                // An unrecognised type yields 0.
                ans = 0;
        }
        return ans;
    }

    public static String getCalculateLevel(int index) {
        // Searches the app-wide mode config for the first entry whose mode is "calculate" and
        // returns its levels entry at index. With no such entry it returns "", which
        // buildCalculateData turns into null.
        JSONArray dataList = WemApplication.getInstance().getModeConfig();
        for (int i = 0; i < dataList.size(); i++) {
            JSONObject mode = dataList.getJSONObject(i);
            if ("calculate".equals(mode.getString("mode"))) {
                JSONArray list = mode.getJSONArray("levels");
                return list.getString(index);
            }
        }
        return "";
    }
}
