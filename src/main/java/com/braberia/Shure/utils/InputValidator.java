/*
 * Checks that an EditText holds an acceptable integer. At the first failed check it shows exactly
 * one toast and returns false.
 */
package com.braberia.Shure.utils;

import android.content.Context;
import android.widget.EditText;

import java.util.function.IntPredicate;

/**
 * 输入验证工具类
 */
public class InputValidator {

    /**
     * 验证用户输入
     *
     * @param context     上下文
     * @param et          输入框
     * @param minErrorTip 输入为空时的提示
     * @param validator   验证条件
     * @param maxErrorTip 验证条件不满足时的提示
     * @return 是否通过验证
     */
    public static boolean validateInput(Context context,
                                        EditText et,
                                        String minErrorTip,
                                        IntPredicate validator,
                                        String maxErrorTip) {
        if (et == null) {
            ToastUtils.showShort(context, "输入框未初始化");
            return false;
        }
        // The checks run in order: missing field, blank text (whitespace-only or the literal
        // "null"), parse, then the caller's predicate.
        String value = et.getText().toString();
        if (MatchUtils.isBlank(value)) {
            ToastUtils.showShort(context, minErrorTip);
            return false;
        }
        try {
            // Integer.parseInt rejects surrounding spaces and values beyond int range, so " 5" and
            // "99999999999" both reach the invalid-number toast.
            int intValue = Integer.parseInt(value);
            if (!validator.test(intValue)) {
                ToastUtils.showShort(context, maxErrorTip);
                return false;
            }
        } catch (NumberFormatException e) {
            ToastUtils.showShort(context, "请输入有效数字");
            return false;
        }
        return true;
    }
}
