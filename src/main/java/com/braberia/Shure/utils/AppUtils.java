/*
 * Static helpers that read app metadata from the PackageManager, compare dotted version strings,
 * read an asset file into a string and check the day's sign-in record. The constructor throws, so
 * the class is used only through its static methods.
 */
package com.braberia.Shure.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AppUtils {

    public AppUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Compares dotted numeric versions part by part and returns 1, 0 or -1. Parts are compared as
     * integers, so 1.10 is above 1.9. After an equal common prefix, any remaining nonzero part
     * decides, so 1.2 equals 1.2.0 but is below 1.2.0.1. A part that is not an integer makes
     * parseInt throw NumberFormatException.
     */
    public static int compareVersion(String version1, String version2){
        if (version1.equals(version2)) {
            return 0;
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        int index = 0;
        int minLen = Math.min(version1Array.length, version2Array.length);
        int diff = 0;
        // The loop stops at the first differing part without advancing index, and diff keeps that
        // part's difference.
        while (index < minLen
                && (diff = Integer.parseInt(version1Array[index])
                - Integer.parseInt(version2Array[index])) == 0) {
            index++;
        }
        if (diff == 0) {
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }

            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }    /**
     * 获取渠道名
     * @param ctx 此处习惯性的设置为activity，实际上context就可以
     * @return 如果没有获取成功，那么返回值为空
     */

    public static String getChannel(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            // GET_META_DATA is needed for metaData to be filled from the manifest.
            ApplicationInfo appInfo = pm.getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA);
            return appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "";
    }



    //读取资产目录下的文件内容为字符串
    public static String readAssetFile(Context context, String fileName) {
        try {
            // Lines are joined without separators, so the result contains no line breaks; any
            // exception, such as a missing asset, returns null.
            InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
            BufferedReader bufferReader = new BufferedReader(inputReader);

            String line;
            String result = "";
            while ((line = bufferReader.readLine()) != null) {
                result += line;
            }

            return result;
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // Returns null if the lookup of the app's own package fails.
            return packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    // whether today's sign-in tasks are all done: the record SPUtils keeps under today's date has
    // adCount >= 1, wx and timeline (as Sign2Activity writes them)
    public static boolean checkSignSuccess(Context context) {
        com.alibaba.fastjson2.JSONObject day = com.alibaba.fastjson2.JSON.parseObject(SPUtils.getString(context, DateUtils.getToday()));
        // getIntValue and getBooleanValue give 0 and false for missing keys, so a record that
        // lacks any of the three fails the check.
        return day != null && day.getIntValue("adCount") >= 1 && day.getBooleanValue("wx") && day.getBooleanValue("timeline");
    }
}
