/*
 * Runs a five-round arithmetic quiz. Each createRound call asks MathExerciseGenerator for
 * operands, an operation type and answer options, stores the correct result in answer, shuffles
 * the options and advances roundIndex. checkAnswer compares a chosen option with that stored
 * answer, so it must follow the createRound whose question is shown. isFinished becomes true after
 * five rounds, and reset starts over and clears the generator's record of used expressions.
 */
package com.braberia.Shure.helper;

import android.content.Context;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.braberia.Shure.utils.MathExerciseGenerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameCalculateHelper {
    public int roundIndex = 0;
    public final int totalRounds = 5;
    public int answer = 0;
    public int mode;
    public int level;
    public Context context;


    public static class CalculateData {
        public String question;
        public List<String> options;
        public String progress;
    }

    public GameCalculateHelper(Context context, int level,int mode) {
        this.context=context;
        this.level=level;
        this.mode=mode;
    }

    /**
     * Non-numeric text counts as a wrong answer instead of throwing.
     */
    public boolean checkAnswer(String answerText) {
        try {
            int choice = Integer.parseInt(answerText);
            return choice == answer;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public final String formatQuestion(int a, int b, int mode) {
        String[] symbols = {" + ", " - ", " x ", " ÷ "};
        // mode indexes symbols, so only 0 to 3 are valid; formatQuestion(7, 2, 3) gives "7 ÷ 2 =
        // ?".
        return a + symbols[mode] + b + " = ?";
    }

    public boolean isFinished() {
        return roundIndex >= totalRounds;
    }

    public CalculateData createRound() {
        JSONObject gameData = MathExerciseGenerator.buildCalculateData(context,mode,level);
        int a = gameData.getInteger("a");
        int b = gameData.getInteger("b");
        int modeType = gameData.getInteger("type");
        // A type outside 0 to 3 leaves answer at its value from the previous round.
        switch (modeType) {
            case 0: answer = a + b; break;
            case 1: answer = a - b; break;
            case 2: answer = a * b; break;
            // Integer division truncates, so 7 and 2 give 3.
            case 3: answer = a / b; break;
        }

        List<String> options = new ArrayList<>();
        JSONArray list = gameData.getJSONArray("list");
        for (int i = 0; i < list.size(); i++) {
            options.add(list.getString(i));
        }
        Collections.shuffle(options);

        CalculateData calculateData = new CalculateData();
        calculateData.question = formatQuestion(a, b, modeType);
        calculateData.options = options;
        // Read before the increment, so the first round shows "(1/5)" and the fifth "(5/5)", after
        // which isFinished is true.
        calculateData.progress = "(" + (roundIndex + 1) + "/" + totalRounds + ")";

        roundIndex++;
        return calculateData;
    }

    public void reset() {
        roundIndex = 0;
        answer = 0;
        MathExerciseGenerator.clearUsedExpressions();
    }
}
