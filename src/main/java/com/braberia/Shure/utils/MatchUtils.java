/*
 * Null and emptiness tests for strings, lists, maps and plain objects. isEmpty routes collections
 * and maps to their own isEmpty and everything else to isBlankObject.
 */
package com.braberia.Shure.utils;

import java.util.List;
import java.util.Map;

/**
 * 参数判空工具类
 */
public class MatchUtils {

    /**
     * 判断Object是否空字符串
     */
    public static boolean isBlankObject(Object obj) {
        // Only a String can be blank by content; any other non-null object counts as present.
        if(obj instanceof String) {
            return isBlank((String) obj);
        } else {
            return obj == null;
        }
    }

    /**
     * 判断String是否空字符串
     */
    public static boolean isBlank(String param){
        // Also true for whitespace-only text and for the literal text "null", so "  " and "null"
        // both count as blank.
        return param == null
                || "".equals(param)
                || param.trim().length()==0
                || "null".equals(param);
    }

    /**
     * 判断List是否空
     */
    public static boolean isEmptyList(List<?> param){
        return param == null || param.size() == 0;
    }

    /**
     * 判断Map是否空
     */
    public static boolean isEmptyMap(Map<?, ?> param){
        return param == null || param.size() == 0;
    }

    // null, a blank String, or an empty Collection or Map (the ButterKnife-era EmptyUtils.isEmpty)
    public static boolean isEmpty(Object obj) {
        if (obj instanceof java.util.Collection) {
            return ((java.util.Collection<?>) obj).isEmpty();
        } else if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        return isBlankObject(obj);
    }
}
